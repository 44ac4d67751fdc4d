/*
 * Shows the signed-in member's distribution centre. On creation it sends two requests keyed by the
 * member_id stored in shared preferences, and one Handler fills the statistics, balance, referral
 * name, badge and avatar from the replies. A single progress dialog covers both requests and is
 * dismissed by whichever reply the handler receives first. Clicks on the title buttons and on five
 * rows arrive in onClick, which opens member or commission lists or the share panel. initShareData
 * builds the share image that the share-board listener reads later, and onActivityResult forwards
 * results to the Umeng share API.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixvafen.zhongshuojiaoyu.entity.FenXiaoZhongXin;
import com.ixvafen.zhongshuojiaoyu.entity.FenXiao_AccumulativeInfo;
import com.ixvafen.zhongshuojiaoyu.entity.FenXiao_MyBrokerage;
import com.ixvafen.zhongshuojiaoyu.entity.HuiYuanXiangQing;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class E6_FenXiaoZhongXinActivity extends BaseActivity {
	private LinearLayout ll_yijihuiyuan, ll_erjihuiyuan,ll_weifukuan,ll_yifukuan,ll_yiwancheng;
	private TextView txt_consume, txt_brokerage, txt_yijihuiyuan, txt_erjihuiyuam,
			txt_nopay, txt_paid, txt_shouhuo,txt_yue,txt_tuiguangid;
	private ImageView img_head,img_jinkahuiyuan;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData runs, because its findViewById calls would
		// otherwise return null.
		setContentView(R.layout.e6_activity_fenxiaozhongxin);
		initTitleData();
		// initShareData runs before any click can happen, so the image field is filled before the
		// share-board listener reads it.
		initShareData();
		initData();
	}

	public void initData() {
		ll_yijihuiyuan = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llyijihuiyuan);
		ll_erjihuiyuan = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llerjihuiyuan);
		txt_consume = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtconsume);
		txt_brokerage = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtbrokerage);
		txt_yijihuiyuan = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtyijihuiyuan);
		txt_erjihuiyuam = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txterjihuiyuan);
		txt_nopay = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtnopay);
		txt_paid = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtpaid);
		txt_shouhuo = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtshouhuo);
		txt_yue = (TextView) findViewById(R.id.e6_activity_fenxiaozhongxin_txtyue);
		txt_tuiguangid = (TextView) findViewById(R.id.e5_activity_cishanjijinhui_txtid);
		img_jinkahuiyuan = (ImageView) findViewById(R.id.e5_activity_cishanjijinhui_txtjinkahuiyuan);
		img_head = (ImageView) findViewById(R.id.e6_activity_cishanjijinhui_imghead);
		ll_weifukuan = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llweifukuan);
		ll_yifukuan = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llyifukuan);
		ll_yiwancheng = (LinearLayout) findViewById(R.id.e6_activity_fenxiaozhongxin_llyiwancheng);
		// ProgressDialog.show creates the dialog and shows it at once. Because it is cancelable,
		// Back can close it early; a reply that arrives later still calls dismiss on it.
		progressDialog=ProgressDialog.show(this, "", "正在加载...");
		progressDialog.setCancelable(true);//true可返回，false不可返回
		Map<String, String> p = new HashMap<String, String>();
		// Both requests send the same body, a JSON object whose only key is member_id, for example
		// {"member_id":"15"}.
		p.put("member_id", getSharedPreferenceValue("member_id"));
		String params = JsonUtils.toJson(p);
		DataParser.getStatisticalData(mContext, 0,
				HttpUtils.getStatisticalData(params), null, mHandler);
		
		// The dialog is already showing from the call above, so the same single dialog stays up
		// for the second request.
		progressDialog.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String params1 = JsonUtils.toJson(map);
		DataParser.getMembers(mContext, 0,
				HttpUtils.getMembers(params1), null, mHandler);
		
		
		// Hands the five rows to the base class's setListener; their ids are the ones onClick
		// switches on.
		setListener(ll_yijihuiyuan,ll_erjihuiyuan,ll_weifukuan,ll_yifukuan,ll_yiwancheng);
	}

	public void initTitleData() {
		setTitleContent(R.drawable.title_blue_back, R.string.fenxiang,
				R.string.fenxiaozhongxin, 1);
		mLeftBtn.setOnClickListener(this);
		mRightTextBtn.setOnClickListener(this);
	}

	/**
	 * The handler is created as a field while the activity is constructed on the main thread, so
	 * handleMessage runs on the UI thread and may touch views directly. Each case casts msg.obj to
	 * the type its branch expects.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 20517: // 分销统计数据返回
				progressDialog.dismiss();
				// The cast expects a FenXiaoZhongXin here, and both nested objects must be
				// non-null or the setText calls below throw.
				FenXiaoZhongXin fenxiao = (FenXiaoZhongXin) msg.obj;
				FenXiao_MyBrokerage bro = fenxiao.getMy_brokerage();
				FenXiao_AccumulativeInfo acc = fenxiao.getAccumulative_info();
				// Amounts get a yuan sign in front and counts get a person suffix, so a total
				// consume of 12.5 shows as ￥12.5 and a level1 of 3 shows as 3人.
				txt_consume.setText("￥"+acc.getTotal_consume());
				txt_brokerage.setText("￥"+acc.getTotal_brokerage());
				txt_yijihuiyuan.setText(acc.getLevel1()+"人");
				txt_erjihuiyuam.setText(acc.getLevel2()+"人");
				txt_nopay.setText("￥"+bro.getNo_pay_order_brokerage());
				txt_paid.setText("￥"+bro.getPay_order_brokerage());
				txt_shouhuo.setText("￥"+bro.getReceive_order_brokerage());
				break;
			case 20480: // 会员详情返回
				progressDialog.dismiss();
				 ArrayList<HuiYuanXiangQing> xiangqing=(ArrayList<HuiYuanXiangQing>)msg
						.obj;
				// Only the first entry is read, so the list must hold at least one member; an
				// empty list throws IndexOutOfBoundsException.
				HuiYuanXiangQing detail = xiangqing.get(0);
				txt_yue.setText("￥"+detail.getWallet_balance());
				ToolsUtil.print("----","detail.getMember_username() =============== "+detail.getMember_username());
				txt_tuiguangid.setText(detail.getMember_username());
				
				// The badge shows only when the member type is exactly "2": "2" gives VISIBLE, "1"
				// gives GONE. A null type throws NullPointerException.
				if(!detail.getMember_type().equals("2")){
					img_jinkahuiyuan.setVisibility(View.GONE);
				}else{
					img_jinkahuiyuan.setVisibility(View.VISIBLE);
				}
				
 				 // The head picture name is appended to the server's upload path. The default head
 				 // image shows while the load runs and stays if the load fails.
 				 Glide.with(mContext)
             .load("http://www.edu-app.example/uploads/member/"+detail.getMember_headpic())
             .placeholder(R.drawable.wo_defaulthead)
             .error(R.drawable.wo_defaulthead)
             .into(img_head);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 分享结果回调
	 */
	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Toast.makeText(E6_FenXiaoZhongXinActivity.this,
					share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(E6_FenXiaoZhongXinActivity.this,
					share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Toast.makeText(E6_FenXiaoZhongXinActivity.this,
					share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 分享
	 */
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			// A new ShareAction is built on each click for the platform the user picked. It
			// reports through umShareListener and attaches the image made in initShareData.
			new ShareAction(E6_FenXiaoZhongXinActivity.this)
					.setPlatform(share_media)
					.setCallback(umShareListener)
					.withText("启明学堂")
					.withTargetUrl("http://fir.im/1s29")
					.withTitle("分享")
					.withMedia(image)
					.share();
		}

	};

	/**
	 * Shows the same three toasts as umShareListener.
	 */
	private UMShareListener testmulListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Toast.makeText(E6_FenXiaoZhongXinActivity.this,
					share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(E6_FenXiaoZhongXinActivity.this,
					share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Toast.makeText(E6_FenXiaoZhongXinActivity.this,
					share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	private void showShare() {
		// ShareSDK is initialised before OnekeyShare is built and shown.
		ShareSDK.initSDK(mContext);
        // The title link, link and site link all use the same spread address built from the stored
        // member_id with client=android, so whatever is shared carries this member's id.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享标题
        oks.setTitle(getString(R.string.share));
        // 分享图片的网络地址
        oks.setImageUrl("http://www.edu-app.example/themes/default/images/ic_launcher.png");
        
        // 标题的网络链接
        oks.setTitleUrl("http://www.edu-app.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");   
        // 分享文本
        oks.setText("快来下载启明学堂");
        // 分享链接
        oks.setUrl("http://www.edu-app.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");
        // 对这条分享的评论
        oks.setComment("快来下载启明学堂");
        // 分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // 分享此内容的网站地址
        oks.setSiteUrl("http://www.edu-app.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");
        // 启动分享GUI
        oks.show(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The left title button closes the screen, and the right text button opens the share
		// panel.
		case R.id.left_btn:
			finish();
			break;
		case R.id.e6_activity_fenxiaozhongxin_llyijihuiyuan:
			Intent ityj =new Intent();
			ityj.setClass(mContext, E6_1_YiJiHuiYuanActivity.class);
			startActivity(ityj);
			break;
		case R.id.e6_activity_fenxiaozhongxin_llerjihuiyuan:
			Intent itej =new Intent();
			itej.setClass(mContext, E6_2_ErJiHuiYuanActivity.class);
			startActivity(itej);
			break;
		// The three commission rows open the same screen with member_level "0". They differ only
		// in the order_status extra: "1", "2" and "4".
		case R.id.e6_activity_fenxiaozhongxin_llweifukuan:
			Intent itwfk =new Intent();
			itwfk.putExtra("member_level", "0");
			itwfk.putExtra("order_status", "1");
			itwfk.setClass(mContext, E6_1_YongJinActivity.class);
			startActivity(itwfk);
			break;
		case R.id.e6_activity_fenxiaozhongxin_llyifukuan:
			Intent ityfk =new Intent();
			ityfk.putExtra("member_level", "0");
			ityfk.putExtra("order_status", "2");
			ityfk.setClass(mContext, E6_1_YongJinActivity.class);
			startActivity(ityfk);
			break;
		case R.id.e6_activity_fenxiaozhongxin_llyiwancheng:
			Intent itywc =new Intent();
			itywc.putExtra("member_level", "0");
			itywc.putExtra("order_status", "4");
			itywc.setClass(mContext, E6_1_YongJinActivity.class);
			startActivity(itywc);
			break;
		case R.id.right_text_btn:
			showShare();
			break;
		default:
			break;
		}
	}

	/**
	 * Pending requests are cancelled only when the screen closes. Data is requested only in
	 * onCreate, so a reply still pending when the user opens another screen must still land here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels by the same mContext that was passed to both requests in initData.
		DataParser.cancel(mContext);
		System.gc();

	}

	/**
	 * 分享
	 */
	UMImage image;
	/**
	 * This is set during construction, so it already points to the activity when onCreate and
	 * initData use it.
	 */
	private Context mContext=this;

	public void initShareData() {
		// The launcher bitmap is decoded once here and reused for every share.
		image = new UMImage(E6_FenXiaoZhongXinActivity.this,
				BitmapFactory.decodeResource(this.getResources(),
						R.drawable.ic_launcher));
		// These are static Umeng flags, so turning off the toast tips, logging and editor applies
		// to every later share in the process, not only to this screen.
		Config.IsToastTip = false;
		Log.LOG = false;
		Config.OpenEditor = false;

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Umeng shares can open another app's screen. Passing the result on lets UMShareAPI finish
		// that flow and call the share listeners.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
