/*
 * Fills each list row from a post (A8_ShuoShuo) with the author's avatar, name, formatted time,
 * text, like and reply counts, and a media area. The media area shows either a video thumbnail
 * with a play icon or one to six images laid out in two rows. Tapping the text, the comment icon
 * or the reply count opens the comment screen for that post's talk_id, and tapping media opens the
 * image viewer or the video player. Delete and like taps send a JSON request through DataParser
 * with a per-click handler from replyFor. That handler forwards the reply to mHandler, which
 * updates or removes the post in the shared list and calls notifyDataSetChanged so the rows are
 * bound again. Within this class the list is changed only in mHandler.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vedioplayer.MainvedioplayermainActivity;
import com.ixvafen.zhongshuojiaoyu.A8_ShuoShuoActivity;
import com.ixvafen.zhongshuojiaoyu.A8_ShuoShuopinglunActivity;
import com.ixvafen.zhongshuojiaoyu.ImageShowerActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.entity.A8_1_ShuoShuoTuPian;
import com.ixvafen.zhongshuojiaoyu.entity.A8_ShuoShuo;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each tap handler captures the row's position and reads the post from list when the tap happens,
 * not when the row was bound.
 */
public class A8_ShuoShuoAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference, so removals made in mHandler also change the list the
	 * caller sees.
	 */
	private ArrayList<A8_ShuoShuo> list;
	private Context mContext;
	/**
	 * Reassigned on every getView call to the holder of the row being bound; the click listeners
	 * never read it, so later binds do not affect them.
	 */
	ViewHolder holder;

	/**
	 * Overwritten on each bind before the avatar and media loads read it; the listeners look the
	 * post up again by position instead.
	 */
	A8_ShuoShuo shuoshuo;

	Bitmap bitmap1;
	Bitmap bitmap2;
	Bitmap bitmap3;
	Bitmap bitmap4;
	Bitmap bitmap5;
	Bitmap bitmap6;
	/**
	 * 0 shows the delete icon on every row and 1 hides it; any other value leaves the icon as the
	 * layout defines it.
	 */
	int shan;
	public A8_ShuoShuoAdapter(Context mContext, ArrayList<A8_ShuoShuo> list,int shan) {
		this.mContext = mContext;
		this.list = list;
		this.shan=shan;
	}

	@Override
	public int getCount() {
		// Returns list.size(); an empty list yields 0 through either path.
		int count = 0;
		if (list.size() > 0) {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position rather than a post id, so a post's id shifts when an earlier post
		// is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view;
		// A recycled row is reused as is; only when there is none is the layout inflated, with
		// attachToRoot false because the ListView adds the row itself.
		if (convertView != null) {
			view = convertView;
		} else {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.a8_activity_shuoshuo_listview_item, parent, false);
		}
		// The tag is null only on a row that has not been set up yet, so the findViewById lookups
		// below run once per row view rather than once per bind.
		holder = (ViewHolder) view.getTag();
		if (holder == null) {
			holder = new ViewHolder();
			holder.img_head = (CustomImageView) view
					.findViewById(R.id.a2_1_1_1_1_shuoshuo_item_imghead);
			holder.txt_name = (TextView) view
					.findViewById(R.id.a2_1_1_1_1_shuoshuo_item_txtname);
			holder.txt_date = (TextView) view
					.findViewById(R.id.a2_1_1_1_1_shuoshuo_item_txtdate);
			holder.txt_content = (TextView) view
					.findViewById(R.id.a2_1_1_1_1_shuoshuo_item_content);
			holder.txt_zan_num = (TextView) view
					.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_listview_item_txt_zannum);
			holder.txt_pinglun_num = (TextView) view
					.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_listview_item_txt_pinglunnum);

			holder.img_pinglun = (ImageView) view
					.findViewById(R.id.a8_activity_shuoshuo_listview_item_imgpinglun);

			holder.llTupian = (LinearLayout) view
					.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_tuwen);
			holder.llTupian2 = (LinearLayout) view
					.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_tuwen2);
			holder.flShipin = (FrameLayout) view
					.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_shipin);

			/** 六张 */
			holder.image1 = (ImageView) view.findViewById(R.id.image1);
			holder.image2 = (ImageView) view.findViewById(R.id.image2);
			holder.image3 = (ImageView) view.findViewById(R.id.image3);
			holder.image4 = (ImageView) view.findViewById(R.id.image4);
			holder.image5 = (ImageView) view.findViewById(R.id.image5);
			holder.image6 = (ImageView) view.findViewById(R.id.image6);

			holder.img_bofang = (ImageView) view.findViewById(R.id.imagebofang);

			holder.zan = (ImageView) view
					.findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_listview_item_txt_zan);
			
			
			holder.shan = (ImageView) view
					.findViewById(R.id.shanchushuoshuo);
			
			// This runs only while the holder is being built, so the icon's visibility is fixed
			// once for each row view.
			if(shan==0){
				holder.shan.setVisibility(View.VISIBLE);
			}else if(shan==1){
				holder.shan.setVisibility(View.GONE);
			}
			

			// Storing the holder lets later binds of this row skip every lookup above.
			view.setTag(holder);
		}
		ToolsUtil.print("----", "wode shuoshuo zan ================="
				+ list.get(position).getReply_good());
		// A reply_good of "0" shows the unliked icon; any other non-null value shows the liked
		// one.
		if (list.get(position).getReply_good()
				.equals("0")) {
			
			holder.zan.setImageResource(R.drawable.zan_false);

		} else {
			
			holder.zan.setImageResource(R.drawable.zan_true);

		}

		// Listeners are set again on every bind so that a recycled row opens the post now at this
		// position, not the one it showed before.
		holder.txt_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(mContext,
						A8_ShuoShuopinglunActivity.class);
				intent.putExtra("talk_id", list.get(position)
						.getTalk_id());
				mContext.startActivity(intent);

			}

		});

		holder.img_pinglun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(mContext,
						A8_ShuoShuopinglunActivity.class);
				intent.putExtra("talk_id", list.get(position).getTalk_id());
				mContext.startActivity(intent);
			}
		});

		holder.txt_pinglun_num.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, A8_ShuoShuopinglunActivity.class);
				
				intent.putExtra("talk_id", list.get(position)
						.getTalk_id());
				mContext.startActivity(intent);
			}
		});

		shuoshuo = list.get(position);

		// The avatar URL is a fixed upload path followed by member_headpic; the default head image
		// shows while loading and on error, and into() replaces any earlier load aimed at this
		// view.
		Glide.with(mContext).load("http://www.media-host.example/uploads/member/"+shuoshuo.getMember_headpic())
				.placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead).fitCenter()
				.into(holder.img_head);

		holder.txt_name.setText(shuoshuo.getMember_username());
		// The raw talk_time is passed to ToolsUtil.formatDateTime for display.
		holder.txt_date.setText(ToolsUtil.formatDateTime(list.get(position).getTalk_time()));
		holder.txt_pinglun_num.setText(shuoshuo.getTalk_reply());
		holder.txt_zan_num.setText(shuoshuo.getTalk_good());
		holder.txt_content.setText(shuoshuo.getTalk_content());
		/** 删除说说 */
		holder.shan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Read at tap time, so the request names whichever post occupies this position
				// when the icon is pressed.
				final A8_ShuoShuo shanshuoshuo = list.get(position);
				Map<String, String> map = new HashMap<String, String>();
				map.put("talk_id", shanshuoshuo
						.getTalk_id());

				// The request body is a JSON object with talk_id as its single key.
				String json = JsonUtils.toJson(map);
				// The reply reaches mHandler with the post that this click deleted, so two deletes
				// in flight remove their own posts.
				DataParser.ShanhuoShuo(mContext, 0, HttpUtils.ShanShuoShuo(json),
						replyFor(shanshuoshuo));

			}
		});

		holder.zan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The request carries the current member id from A8_ShuoShuoActivity's static
				// field together with the post's talk_id.
				final A8_ShuoShuo zanshuoshuo = list.get(position);
				Map<String, String> map = new HashMap<>();
				map.put("member_id", A8_ShuoShuoActivity.member_id);
				map.put("talk_id", zanshuoshuo
						.getTalk_id());
				String json = JsonUtils.toJson(map);
				// The reply reaches mHandler with the post that this click liked and the reply's
				// counts, so two likes in flight update their own posts.
				DataParser.ZanShuoShuo(mContext, 0, HttpUtils.Zanshuoshuo(json),
						replyFor(zanshuoshuo));
			}
		});
		// With no files, both image rows are hidden. Otherwise, a first file whose type is "2"
		// makes the whole media area a video: only that file is shown, with a play icon over it.
		if (list.get(position).getFilelist().size() > 0) {
			if (list.get(position).getFilelist().get(0)
					.getFile_type().toString().equals("2")) {
				// The video thumbnail is loaded from file_name, while the playback URL below is
				// built from file_path.
				holder.llTupian.setVisibility(View.VISIBLE);
				holder.llTupian2.setVisibility(View.GONE);
				holder.img_bofang.setVisibility(View.VISIBLE);

				Glide.with(mContext)
						.load("http://www.media-host.example/uploads/talk/"
								+ shuoshuo.getFilelist().get(0)
										.getFile_name().toString())
						.placeholder(R.drawable.wo_defaulthead)
						.error(R.drawable.wo_defaulthead).fitCenter()
						.into(holder.image1);

				// INVISIBLE rather than GONE keeps these two slots' space in the first row, so
				// image1 stays where it sits in a full row.
				holder.image2.setVisibility(View.INVISIBLE);
				holder.image3.setVisibility(View.INVISIBLE);

				

				// Opens the video player with the file's full URL in the "url" extra.
				holder.image1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(mContext,
								MainvedioplayermainActivity.class);
						Log.i("GG","----"+ list.get(position).getFilelist().get(0).getFile_path());

						it.putExtra("url", "http://www.media-host.example/uploads/talk/"
								+ list.get(position).getFilelist().get(0)
										.getFile_path());

						mContext.startActivity(it);
					}
				});

			} else {
				// The file count picks the layout. One to three files fill only the first row.
				// Four to six also show the second row, with unused slots set INVISIBLE. For
				// example, five files make image1 to image5 visible and image6 INVISIBLE, with
				// both rows visible.
				holder.img_bofang.setVisibility(View.GONE);
				// Image posts load from file_path, unlike the video thumbnail above.
				if (shuoshuo.getFilelist().size() == 1) {
					holder.llTupian.setVisibility(View.VISIBLE);
					holder.llTupian2.setVisibility(View.GONE);
					

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(0)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image1);

					holder.image2.setVisibility(View.INVISIBLE);
					holder.image3.setVisibility(View.INVISIBLE);

				} else if (shuoshuo.getFilelist().size() == 2) {
					holder.llTupian.setVisibility(View.VISIBLE);
					holder.llTupian2.setVisibility(View.GONE);
					

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(0)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image1);

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(1)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image2);

					holder.image2.setVisibility(View.VISIBLE);
					holder.image3.setVisibility(View.INVISIBLE);
				} else if (shuoshuo.getFilelist().size() == 3) {
					holder.image3.setVisibility(View.VISIBLE);
					holder.llTupian.setVisibility(View.VISIBLE);
					holder.llTupian2.setVisibility(View.GONE);
					holder.image2.setVisibility(View.VISIBLE);

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(0)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image1);

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(1)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image2);

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(2)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image3);
				} else if (shuoshuo.getFilelist().isEmpty()) {
					holder.llTupian.setVisibility(View.GONE);
					holder.llTupian2.setVisibility(View.GONE);
				} else if (shuoshuo.getFilelist().size() == 4) {
					// The second row holds image4 to image6, so four files need both rows visible.
					holder.llTupian.setVisibility(View.VISIBLE);
					holder.llTupian2.setVisibility(View.VISIBLE);
					
					holder.image1.setVisibility(View.VISIBLE);
					holder.image2.setVisibility(View.VISIBLE);
					holder.image3.setVisibility(View.VISIBLE);
					holder.image4.setVisibility(View.VISIBLE);
					holder.image5.setVisibility(View.INVISIBLE);
					holder.image6.setVisibility(View.INVISIBLE);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(0)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image1);

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(1)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image2);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(2)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image3);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(3)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image4);
				} else if (shuoshuo.getFilelist().size() == 5) {
					// All five slots are made visible first, because a recycled row may have
					// hidden some of them for an earlier post.
					holder.image1.setVisibility(View.VISIBLE);
					holder.image2.setVisibility(View.VISIBLE);
					holder.image3.setVisibility(View.VISIBLE);
					holder.image4.setVisibility(View.VISIBLE);
					holder.image5.setVisibility(View.VISIBLE);
					holder.llTupian.setVisibility(View.VISIBLE);
					holder.llTupian2.setVisibility(View.VISIBLE);
					
					holder.image6.setVisibility(View.INVISIBLE);

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(0)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image1);

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(1)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image2);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(2)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image3);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(3)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image4);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(4)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image5);
				} else if (shuoshuo.getFilelist().size() == 6) {
					// Six files fill every slot in both rows.
					holder.llTupian.setVisibility(View.VISIBLE);
					holder.llTupian2.setVisibility(View.VISIBLE);
					holder.image1.setVisibility(View.VISIBLE);
					holder.image2.setVisibility(View.VISIBLE);
					holder.image3.setVisibility(View.VISIBLE);
					holder.image4.setVisibility(View.VISIBLE);
					holder.image5.setVisibility(View.VISIBLE);
					holder.image6.setVisibility(View.VISIBLE);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(0)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image1);

					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(1)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image2);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(2)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image3);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(3)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image4);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(4)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image5);
					Glide.with(mContext)
							.load("http://www.media-host.example/uploads/talk/"
									+ shuoshuo.getFilelist().get(5)
											.getFile_path().toString())
							.placeholder(R.drawable.wo_defaulthead)
							.error(R.drawable.wo_defaulthead).fitCenter()
							.into(holder.image6);
				}

				// All six listeners are set whatever the count. Each one opens the image viewer
				// with the URL of the file at its own index, read from the list at tap time.
				holder.image1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent(mContext, ImageShowerActivity.class);
						it.putExtra("url", "http://www.media-host.example/uploads/talk/"
								+ list.get(position).getFilelist().get(0)
										.getFile_path().toString());
						mContext.startActivity(it);

					}
				});
				holder.image2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it2 = new Intent(mContext, ImageShowerActivity.class);
						it2.putExtra("url", "http://www.media-host.example/uploads/talk/"
								+ list.get(position).getFilelist().get(1)
										.getFile_path().toString());
						mContext.startActivity(it2);

					}
				});
				holder.image3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it3 = new Intent(mContext, ImageShowerActivity.class);
						it3.putExtra("url", "http://www.media-host.example/uploads/talk/"
								+ list.get(position).getFilelist().get(2)
										.getFile_path().toString());
						mContext.startActivity(it3);

					}
				});
				holder.image4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it4 = new Intent(mContext, ImageShowerActivity.class);
						it4.putExtra("url", "http://www.media-host.example/uploads/talk/"
								+ list.get(position).getFilelist().get(3)
										.getFile_path().toString());
						mContext.startActivity(it4);

					}
				});
				holder.image5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it5 = new Intent(mContext, ImageShowerActivity.class);
						it5.putExtra("url", "http://www.media-host.example/uploads/talk/"
								+ list.get(position).getFilelist().get(4)
										.getFile_path().toString());
						mContext.startActivity(it5);

					}
				});
				holder.image6.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it6 = new Intent(mContext, ImageShowerActivity.class);
						it6.putExtra("url", "http://www.media-host.example/uploads/talk/"
								+ list.get(position).getFilelist().get(5)
										.getFile_path().toString());
						mContext.startActivity(it6);

					}
				});
			}
		} else {
			// Both image rows are hidden for a post with no files.
			holder.llTupian.setVisibility(View.GONE);
			holder.llTupian2.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * img_zan and txt_pinglun are never looked up, so they stay null. flShipin is looked up but
	 * never used.
	 */
	class ViewHolder {
		CustomImageView img_head;
		TextView txt_name;
		TextView txt_date;
		TextView txt_content;
		TextView txt_zan_num;
		TextView txt_pinglun_num;
		ImageView img_zan;
		TextView txt_pinglun;
		ImageView img_pinglun;
		/**
		 * The branches above treat llTupian as holding image1 to image3 and llTupian2 as holding
		 * image4 to image6.
		 */
		LinearLayout llTupian;
		LinearLayout llTupian2;
		FrameLayout flShipin;
		ImageView image1;
		ImageView image2;
		ImageView image3;
		ImageView image4;
		ImageView image5;
		ImageView image6;
		/**
		 * The play icon, shown only when the first file is a video.
		 */
		ImageView img_bofang;
		/**
		 * The like icon, which also acts as the like button; its image follows reply_good.
		 */
		ImageView zan;
		
		/**
		 * The delete icon, whose visibility follows the adapter's shan value.
		 */
		ImageView shan;
	}

	private ProgressDialog progressDialog;

	/**
	 * A handler of its own for one click's request: it hands the reply to mHandler with obj set to
	 * the post that was tapped and the reply's data kept, so each reply changes its own post.
	 */
	private Handler replyFor(final A8_ShuoShuo tapped) {
		// Built inside onClick, so it is bound to the UI thread. Any obj in the incoming message
		// is dropped; only what and the data bundle are passed on.
		return new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Message reply = mHandler.obtainMessage(msg.what, tapped);
				reply.setData(msg.getData());
				reply.sendToTarget();
			}
		};
	}

	/**
	 * Both cases it handles change list data and then call notifyDataSetChanged, so the ListView
	 * calls getView again for the visible rows and shows the new state.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {

			case 16418:// 点赞返回
				// obj is the liked post; the counts come in the message's data. A reply_good of
				// "0" makes the next bind show the unliked icon.
				((A8_ShuoShuo) msg.obj).setTalk_good(msg.getData().getString("talk_good"));
				((A8_ShuoShuo) msg.obj).setReply_good(msg.getData().getString("reply_good"));
				// Rebinding reads the new talk_good into the count text and reply_good into the
				// icon choice.
				notifyDataSetChanged();

				break;
			case 4130:// 删除返回
				// obj is the deleted post; it is removed wherever it now stands in the list.
				list.remove(msg.obj);

				// remove(Object) drops the first element equal to obj; if the post is already
				// gone, for example after a second reply for the same delete, nothing is removed
				// and the list is rebound unchanged.
				notifyDataSetChanged();

				break;
			// Any other what code is ignored and leaves the list untouched.
			default:
				break;
			}
		}

	};
}
