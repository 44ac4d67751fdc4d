/*
 * Shows one post with its attachments and its list of replies, and sends new comments or replies
 * to that post. onResume calls initView, which asks DataParser for the post named by the talk_id
 * extra and passes mHandler as the target for the result. mHandler refills list and listpinglun,
 * binds the adapter and calls initShuoshuo to draw the header and up to six images or one video.
 * Tapping a reply row stores a reply prefix in huifu, and onClick then sends either the plain text
 * or that prefix plus the text. Another handler branch calls initView again, so the whole page is
 * reloaded from the server.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.vedioplayer.MainvedioplayermainActivity;
import com.ixvafen.zhongshuojiaoyu.adapters.A8_ShuoShuoPingLunAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.entity.A8_1_ShuoShuoPingLun;
import com.ixvafen.zhongshuojiaoyu.entity.A8_1_ShuoShuoTuPian;
import com.ixvafen.zhongshuojiaoyu.entity.A8_ShuoShuo;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class A8_ShuoShuopinglunActivity extends BaseActivity{

	/**
	 * Reply list view; it gets the adapter only after the first load has filled listpinglun.
	 */
	private ListViewForScrollView pinglunneirong;
	private A8_ShuoShuoPingLunAdapter adapter;
	/**
	 * Posts returned by the load; only index 0 is ever read.
	 */
	private ArrayList<A8_ShuoShuo> list;
	/**
	 * Handed to the adapter when it is built; the handler refills it in place with clear and
	 * addAll and then calls notifyDataSetChanged.
	 */
	private ArrayList<A8_1_ShuoShuoPingLun> listpinglun;
	private TextView fabiao;
	private EditText pinglunedit;
	private TextView name,time,content;
	/**
	 * The code treats llTupian2 as the row of image4 to image6: it is made visible only when there
	 * are four or more files.
	 */
	private LinearLayout llTupian,llTupian2;
    /**
     * img_bofang is the play overlay, made visible only when the first file is a video.
     */
    private ImageView image1,image2,image3,image4,image5,image6,img_bofang;
    private CustomImageView headimg;
    /**
     * Empty means the next send is a plain comment; otherwise it holds the raw prefix built when a
     * reply row was tapped. It is reset to empty once that reply has been sent.
     */
    private String huifu = "";
    /**
     * Read from the launching intent and sent unchanged in both the load and the send requests.
     */
    private String talk_id;
	/**
	 * Replaced with a new dialog on every onResume.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a8_shuoshuopinglun);
		list=new ArrayList<A8_ShuoShuo>();
		listpinglun=new ArrayList<A8_1_ShuoShuoPingLun>();
		pinglunneirong=(ListViewForScrollView) findViewById(R.id.pinglunneirong);
		fabiao=(TextView) findViewById(R.id.fabiaopinglun);
		// Passing this as the listener routes taps to onClick below, so BaseActivity must
		// implement View.OnClickListener.
		fabiao.setOnClickListener(this);
		pinglunedit=(EditText) findViewById(R.id.pinglunedit);
		name=(TextView) findViewById(R.id.a2_1_1_1_1_shuoshuo_item_txtname);
		time=(TextView) findViewById(R.id.a2_1_1_1_1_shuoshuo_item_txtdate);
		content=(TextView) findViewById(R.id.a2_1_1_1_1_shuoshuo_item_content);
		headimg=(CustomImageView) findViewById(R.id.a2_1_1_1_1_shuoshuo_item_imghead);
		llTupian = (LinearLayout) findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_tuwen);
		llTupian2=(LinearLayout) findViewById(R.id.a2_1_1_1_1_activity_shuoshuo_tuwen2);
        image1=(ImageView) findViewById(R.id.image1);
        image2=(ImageView) findViewById(R.id.image2);
        image3=(ImageView) findViewById(R.id.image3);
        image4=(ImageView) findViewById(R.id.image4);
        image5=(ImageView) findViewById(R.id.image5);
        image6=(ImageView) findViewById(R.id.image6);
        img_bofang=(ImageView) findViewById(R.id.imagebofang);
        // If the extra is missing this is null and is still put into both request maps.
        talk_id=getIntent().getStringExtra("talk_id");
        // Built here but set on the list view only after the first result arrives.
        adapter=new A8_ShuoShuoPingLunAdapter(listpinglun,this);
        initTitle();
	}
	
	@Override
    protected void onResume() {
    	super.onResume();
    	// The background thread below closes this dialog after about one second, whether or not
    	// the load has returned by then.
    	progressDialog = ProgressDialog.show(A8_ShuoShuopinglunActivity.this, "", "正在加载...");
    	new Thread(){
    		public void run(){
    			try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    			progressDialog.dismiss();
    		}
    	}.start();
		// Making it cancelable lets the user close it with the back key before the second has
		// passed.
		progressDialog.setCancelable(true);
		//从网络获取说说数据
		initView();	
    }
	
	/**
	 * Both branches build the same map with talk_id and member_id and send it the same way; they
	 * differ only in whether huifu is put in front of the text.
	 */
	public void onClick(View v) {
		super.onClick(v);
        switch (v.getId()){
        case R.id.fabiaopinglun://评论
            // member_id comes from shared preferences under the key member_id.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("talk_id", talk_id);
            map.put("member_id", getSharedPreferenceValue("member_id"));
            if(huifu.equals("")){
                // Empty input shows a toast and sends nothing; the field and huifu are left as
                // they were.
                if(pinglunedit.getText().toString().equals("")||pinglunedit.getText().toString()==null){
                    Toast.makeText(A8_ShuoShuopinglunActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }else{
                	String str;
    				try {
    					// URLEncoder turns a space into '+' and each non-ASCII character into its
    					// UTF-8 bytes as %XX, so "hi there" is sent as "hi+there". UTF-8 is always
    					// supported on the Java platform, so the catch branch that puts the raw
    					// text is not expected to run.
    					str=URLEncoder.encode(pinglunedit.getText().toString(),"UTF-8");
    					map.put("reply_content", str);
    				} catch (UnsupportedEncodingException e) {
    					e.printStackTrace();
    					map.put("reply_content", pinglunedit.getText().toString());
    				}
                    // The field is cleared before the request goes out; the text is already stored
                    // in the map.
                    pinglunedit.setText("");
                    // The map becomes JSON and goes through HttpUtils.ShuoShuoLiuYan, and the
                    // result is passed to DataParser.ShuoShuoliuyan along with mHandler.
                    String json = JsonUtils.toJson(map);
                    DataParser.ShuoShuoliuyan(A8_ShuoShuopinglunActivity.this, 0,
                            HttpUtils.ShuoShuoLiuYan(json), mHandler);
                }
            }else{
                // Same empty check as above, but with a toast asking for reply text; huifu is
                // kept, so the next send is still a reply.
                if(pinglunedit.getText().toString().equals("")||pinglunedit.getText().toString()==null){
                    Toast.makeText(A8_ShuoShuopinglunActivity.this, "请输入回复内容", Toast.LENGTH_SHORT).show();
                }else{
                	try {
                		String str;
    					// The raw prefix plus typed text is encoded here once, as one string.
    					str=URLEncoder.encode(huifu+pinglunedit.getText(),"UTF-8");
    					// For example, a prefix ending in ':' followed by "ok" is sent with the
    					// colon as "%3A", and each Chinese character in the prefix becomes three
    					// %XX bytes.
    					map.put("reply_content", str);
    				} catch (UnsupportedEncodingException e) {
    					e.printStackTrace();
    					map.put("reply_content",huifu+pinglunedit.getText());
    				}
                	// The reset happens only after a reply has actually been built, so the next
                	// send is a plain comment unless another row is tapped.
                	huifu = "";
                    pinglunedit.setText("");
                    String json = JsonUtils.toJson(map);
                    DataParser.ShuoShuoliuyan(A8_ShuoShuopinglunActivity.this, 0,
                            HttpUtils.ShuoShuoLiuYan(json), mHandler);
                }
            }
            break;
        }
    }

    /**
     * Called from onResume and again from mHandler; each call sends member_id and talk_id through
     * HttpUtils.Huodeshuoshuo to DataParser.getMyshuoshuolist, with mHandler as the target.
     */
    public void initView() {
    	HashMap<String,String> map=new HashMap<String,String>();
        map.put("member_id", getSharedPreferenceValue("member_id"));
        map.put("talk_id", talk_id);
        DataParser.getMyshuoshuolist(A8_ShuoShuopinglunActivity.this, 0,HttpUtils.Huodeshuoshuo(JsonUtils.toJson(map)), mHandler);		
	}

    /**
     * Assumes list has at least one item; mHandler calls it only after checking that the list is
     * not empty.
     */
    public void initShuoshuo(){
        name.setText(list.get(0).getMember_username());
        time.setText(ToolsUtil.formatDateTime(list.get(0).getTalk_time()));
        content.setText(list.get(0).getTalk_content());
        // Glide shows the default head image while the avatar loads and if it fails; centerCrop
        // fills the view without distorting the image.
        Glide.with(A8_ShuoShuopinglunActivity.this)
		 .load("http://www.media-host.example/uploads/member/"+list.get(0).getMember_headpic())
		 .placeholder(R.drawable.wo_defaulthead)
		 .error(R.drawable.wo_defaulthead)
		 .centerCrop()
		 .into(headimg);
        // The type of the whole attachment set is taken from the first file alone: file_type "2"
        // takes the video branch, and any other value takes the image branch.
        if(list.get(0).getFilelist().size()>0){//有附件
        	if(list.get(0).getFilelist().get(0).getFile_type().equals("2")){//视频
        		img_bofang.setVisibility(View.VISIBLE);
        		llTupian.setVisibility(View.VISIBLE);
                llTupian2.setVisibility(View.GONE);
                // The still image in image1 is loaded from getFile_name, while both tap handlers
                // below give the player getFile_path.
                Glide.with(A8_ShuoShuopinglunActivity.this)
                .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_name())
                .placeholder(R.drawable.wo_defaulthead)
				 .error(R.drawable.wo_defaulthead)
				 .centerCrop()
				 .into(image1);
                // INVISIBLE hides image2 and image3 but keeps their layout space, unlike GONE.
                image2.setVisibility(View.INVISIBLE);
                image3.setVisibility(View.INVISIBLE);
                // The overlay and image1 open the player with the same url, so a tap on either
                // starts the video.
                img_bofang.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(A8_ShuoShuopinglunActivity.this,MainvedioplayermainActivity.class);
                		intent.putExtra("url", "http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_path());
                		startActivity(intent);
					}
				});
                image1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(A8_ShuoShuopinglunActivity.this,MainvedioplayermainActivity.class);
                		intent.putExtra("url", "http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_path());
                		startActivity(intent);
					}
				});
        	}else{//图片
        		img_bofang.setVisibility(View.GONE);
        		// The file count chooses the case; a count above six matches no case, so no image
        		// is loaded and the visibility settings stay as they were.
        		switch(list.get(0).getFilelist().size()){
                case 0:
                    llTupian.setVisibility(View.GONE);
                    llTupian2.setVisibility(View.GONE);
                    break;
                case 1:
                    // One file: only the first row is shown, and image2 and image3 are hidden but
                    // keep their space.
                    llTupian.setVisibility(View.VISIBLE);
                    llTupian2.setVisibility(View.GONE);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image1);
                    image2.setVisibility(View.INVISIBLE);
                    image3.setVisibility(View.INVISIBLE);
                    break;
                // Two files fill image1 and image2; image3 is hidden but keeps its space.
                case 2:
                    llTupian.setVisibility(View.VISIBLE);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image1);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(1).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image2);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                	// Three files fill the first row and hide the second.
                	image3.setVisibility(View.VISIBLE);
                    llTupian.setVisibility(View.VISIBLE);
                    llTupian2.setVisibility(View.GONE);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image1);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(1).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image2);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(2).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image3);
                    break;
                // Four files, for example, show both rows: image1 to image4 are loaded and image5
                // and image6 are hidden but keep their space.
                case 4:
                    llTupian.setVisibility(View.VISIBLE);
                    llTupian2.setVisibility(View.VISIBLE);
                    image5.setVisibility(View.INVISIBLE);
                    image6.setVisibility(View.INVISIBLE);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image1);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(1).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image2);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(2).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image3);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(3).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image4);
                    break;
                // Five files load image1 to image5; only image6 is hidden.
                case 5:
                    llTupian.setVisibility(View.VISIBLE);
                    llTupian2.setVisibility(View.VISIBLE);
                    image6.setVisibility(View.INVISIBLE);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image1);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(1).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image2);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(2).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image3);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(3).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image4);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(4).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image5);
                    break;
                // Six files load every image view, one file per view in order.
                case 6:
                    llTupian.setVisibility(View.VISIBLE);
                    llTupian2.setVisibility(View.VISIBLE);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(0).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image1);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(1).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image2);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(2).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image3);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(3).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image4);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(4).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image5);
                    Glide.with(A8_ShuoShuopinglunActivity.this)
                    		 .load("http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(5).getFile_path())
                    		 .placeholder(R.drawable.wo_defaulthead)
            				 .error(R.drawable.wo_defaulthead)
            				 .centerCrop()
            				 .into(image6);
                    break;
            }
                            
            // Each image view opens ImageShowerActivity with the file at its own index. The index
            // is read from list when the view is tapped, so after a reload the tap uses the
            // current post.
            image1.setOnClickListener(new View.OnClickListener() {//给image点击的监听事件
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(A8_ShuoShuopinglunActivity.this, ImageShowerActivity.class);
                    it.putExtra("url", "http://www.media-host.example/uploads/talk/" + list.get(0).getFilelist().get(0).getFile_path());
                    startActivity(it);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {//给image点击的监听事件
                @Override
                public void onClick(View v) {
                    Intent it2 = new Intent(A8_ShuoShuopinglunActivity.this, ImageShowerActivity.class);
                    it2.putExtra("url", "http://www.media-host.example/uploads/talk/"+list.get(0).getFilelist().get(1).getFile_path().toString() );
                    startActivity(it2);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {//给image点击的监听事件
                @Override
                public void onClick(View v) {
                    Intent it3 = new Intent(A8_ShuoShuopinglunActivity.this, ImageShowerActivity.class);
                    it3.putExtra("url", "http://www.media-host.example/uploads/talk/" + list.get(0).getFilelist().get(2).getFile_path().toString());
                    startActivity(it3);
                }
            });
            image4.setOnClickListener(new View.OnClickListener() {//给image点击的监听事件
                @Override
                public void onClick(View v) {
                    Intent it4 = new Intent(A8_ShuoShuopinglunActivity.this, ImageShowerActivity.class);
                    it4.putExtra("url", "http://www.media-host.example/uploads/talk/" + list.get(0).getFilelist().get(3).getFile_path().toString());
                    startActivity(it4);
                }
            });
            image5.setOnClickListener(new View.OnClickListener() {//给image点击的监听事件
                @Override
                public void onClick(View v) {
                    Intent it5 = new Intent(A8_ShuoShuopinglunActivity.this, ImageShowerActivity.class);
                    it5.putExtra("url", "http://www.media-host.example/uploads/talk/" + list.get(0).getFilelist().get(4).getFile_path().toString());
                    startActivity(it5);
                }
            });
            image6.setOnClickListener(new View.OnClickListener() {//给image点击的监听事件
                @Override
                public void onClick(View v) {
                    Intent it6 = new Intent(A8_ShuoShuopinglunActivity.this, ImageShowerActivity.class);
                    it6.putExtra("url", "http://www.media-host.example/uploads/talk/" + list.get(0).getFilelist().get(5).getFile_path().toString());
                    startActivity(it6);
                }
            });
        	}           
        }else{//没有附件
        	llTupian.setVisibility(View.GONE);
            llTupian2.setVisibility(View.GONE);
        }        
    }
    
    /**
     * Built while the activity is constructed on the main thread, so this Handler uses the main
     * looper and handleMessage runs on the UI thread, where it may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This branch treats msg.obj as the list of posts; the other branch only triggers a
            // reload.
            switch (msg.what) {
                case 16416://说说详情加载完成
                	// Both lists are cleared before they are refilled, so a reload after a send
                	// replaces the rows instead of adding them a second time.
                	listpinglun.clear();
                	list.clear();
                	// Unchecked cast: the sender must put an ArrayList of A8_ShuoShuo in msg.obj,
                	// or this throws ClassCastException.
                	ArrayList<A8_ShuoShuo> shuoshuolist=(ArrayList<A8_ShuoShuo>) msg.obj;
                	list.addAll(shuoshuolist);
                    // An empty result list (the post is gone) has no post to show; only the
                    // emptied replies are refreshed.
                    if (list.isEmpty()) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // The replies shown are those of the first post only.
                    listpinglun.addAll(list.get(0).getReplylist());
                    // The adapter is set again on every load; initShuoshuo runs next, and only
                    // after that is the adapter notified.
                    pinglunneirong.setAdapter(adapter);
                    initShuoshuo();
                    adapter.notifyDataSetChanged();
                    // A new item listener replaces the old one on each load; it reads listpinglun
                    // when a row is tapped, so the index always matches the rows now shown.
                    pinglunneirong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int index, long id) {
							// The hint names the author of the tapped reply.
							pinglunedit.setHint("对" + listpinglun.get(index).getMember_username() + "进行回复");
							String hfname;
								// The user's nickname is used when set; otherwise member_username
								// from shared preferences is used.
								if(getSharedPreferenceValue("nickname").equals("")||getSharedPreferenceValue("nickname")==null){
		                           	   hfname=getSharedPreferenceValue("member_username");
								}else{
									hfname=getSharedPreferenceValue("nickname");
								}
								// The prefix stays raw here; onClick encodes it with the typed text.
								huifu = hfname + "回复" + listpinglun.get(index).getMember_username() + ":";
						}
					});
                    break;
                case 4131://评论发表完成，重新加载
                	// Reloads the post and its replies through the same path as onResume, without
                	// showing the progress dialog.
                	initView();	
                    break;
            }
        }
    };
	
    /**
     * Sets the title bar from resources, and makes the inherited mLeftBtn close this screen with
     * finish.
     */
    public  void initTitle(){
		setTitleContent(R.drawable.title_blue_back, 0, R.string.xiangqing);
        mLeftBtn.setOnClickListener(new View.OnClickListener() { //返回键
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}

}
