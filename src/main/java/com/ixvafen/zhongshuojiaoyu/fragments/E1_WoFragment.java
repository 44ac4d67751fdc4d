/*
 * Builds the personal-centre page: on every resume it shows a cancelable progress dialog, looks up
 * the views, registers click listeners and sends network requests. The requests are handed
 * mHandler, whose cases fill in the header and buttons from the member-details list (20480),
 * record the agent-application status (20529) and reset the page after logout (8195). Login state
 * is whether a stored member_id is non-empty (isLoged). Clicks route to other screens, and most of
 * them send the user to the login screen first when nobody is logged in. onPause cancels pending
 * requests and clears the agent status, so each resume starts the status fresh.
 */
package com.ixvafen.zhongshuojiaoyu.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.A10_0_FenLeiActivity;
import com.ixvafen.zhongshuojiaoyu.E10_ShouCangShiPinActivity;
import com.ixvafen.zhongshuojiaoyu.E11_ShouCangTuWenActivity;
import com.ixvafen.zhongshuojiaoyu.E12_ShenQingDaiLiShangActivity;
import com.ixvafen.zhongshuojiaoyu.E2_1_3_WebViewActivity;
import com.ixvafen.zhongshuojiaoyu.E2_SheZhiActivity;
import com.ixvafen.zhongshuojiaoyu.E3_4_BianJiZiLiaoActivity;
import com.ixvafen.zhongshuojiaoyu.E3_LoginActivity;
import com.ixvafen.zhongshuojiaoyu.E4_QianBaoActivity;
import com.ixvafen.zhongshuojiaoyu.E5_CiShanJiJinHuiActivity;
import com.ixvafen.zhongshuojiaoyu.E6_FenXiaoZhongXinActivity;
import com.ixvafen.zhongshuojiaoyu.E7_WenXiuLianMengDingDanActivity;
import com.ixvafen.zhongshuojiaoyu.E8_ShangChengDingDanActivity;
import com.ixvafen.zhongshuojiaoyu.E9_ShouCangChanPinActivity;
import com.ixvafen.zhongshuojiaoyu.E_WoDeKeChengActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.custome.QuitDialog;
import com.ixvafen.zhongshuojiaoyu.entity.HuiYuanXiangQing;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class E1_WoFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Root view inflated in onCreateView; initData finds every child view through it, so initData
	 * must not run before onCreateView (onResume guarantees this).
	 */
	View view = null;
	private ProgressDialog progressDialog;
	private LinearLayout img_shezhi;
	private CustomImageView img_head;
	private TextView txt_name;
	private RelativeLayout rl_hasLogin;
	private ImageView btn_login;
	// 登录状态下
	private TextView img_kaitongjinkahuiyuan;
	private ImageView img_bianjiziliao;
	private ImageView img_qianbao;
	private ImageView img_cishanjijinhui;
	private ImageView img_fenxiaozhongxin;
    private LinearLayout ll_wenxiulianmengdingdan;//问休联盟订单
    private LinearLayout ll_shangchengdingdan;//商城订单
    private LinearLayout ll_shoucangdechanpin;//商城产品收藏
    private LinearLayout ll_shoucangdeshipin;
    private LinearLayout ll_wodekecheng;
    private LinearLayout ll_gonggao;
    private LinearLayout ll_shoucangdetuwen;
    private TextView ll_tuichudenglu;
    QuitDialog quit;
    //升级代理商
	private LinearLayout ll_dailishang;
	private ImageView img_dailishang;
	HuiYuanXiangQing xiangqing;
	/**
	 * Set from the member-details reply in the handler, and also from the login screen's result in
	 * onActivityResult.
	 */
	private String member_type;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching to the container, because the fragment framework attaches the
		// returned root itself.
		view = inflater.inflate(R.layout.e1_fragment_wo, container, false);
		return view;
	}

	// 显示dialog
	@Override
	public void onResume() {
		super.onResume();
		// A new dialog is shown on every resume; initData's background thread dismisses it after
		// about one second, whether or not any reply has arrived.
		progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
		progressDialog.setCancelable(true);
		initData();
	}

	/**
	 * Stays empty until a 20529 message arrives, and onPause resets it, so after each resume the
	 * agent button does nothing for a logged-in user until the status comes back.
	 */
	private String applyagent_status = "";
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment,
	 * normally the UI thread, which is why the cases below may touch views directly.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Logout result: restores the default name and head image, swaps the logged-in block
			// for the login button and stores null under member_id.
			case 8195:
				// 退出登录
				txt_name.setText(R.string.huanyingjinrugerenzhongxin);
				img_head.setImageResource(R.drawable.wo_defaulthead);
				rl_hasLogin.setVisibility(View.GONE);
				btn_login.setVisibility(View.VISIBLE);
				putSharedPreferenceValue("member_id", null);
				Toast.makeText(getActivity().getApplicationContext(), "退出登录成功",
						Toast.LENGTH_SHORT).show();
				
				/********************************* 极光推送  *********************************************/
				JPushInterface.setAlias(getActivity().getApplicationContext(), "alias_0",
						new TagAliasCallback() {

							@Override
							public void gotResult(int arg0, String arg1, Set<String> arg2) {
								ToolsUtil.print("----","退出设置Alias状态==="+arg0);
							}
						});
				/********************************* 极光推送  *********************************************/
				
				break;
			case 20480:
				// 会员详情
				ArrayList<HuiYuanXiangQing> mList = (ArrayList<HuiYuanXiangQing>) msg.obj;
				if (mList.size() > 0) {
					xiangqing = mList.get(0);
					if (isLoged()) {

						// Display name falls back to the username when the nickname is null or
						// empty, e.g. nickname "" with username "u1" shows "u1".
						if (xiangqing.getMember_nickname() != null) {
							if (!xiangqing.getMember_nickname().equals("")) {
								txt_name.setText(xiangqing.getMember_nickname());
							} else {
								txt_name.setText(xiangqing.getMember_username());
							}
						} else {
							txt_name.setText(xiangqing.getMember_username());
						}
						
						putSharedPreferenceValue("member_type", xiangqing.getMember_type());
						putSharedPreferenceValue("member_username", xiangqing.getMember_username());
						rl_hasLogin.setVisibility(View.VISIBLE);
						btn_login.setVisibility(View.GONE);
						
						member_type = xiangqing.getMember_type();
						
						putSharedPreferenceValue("member_type", member_type);
						
						ToolsUtil.print("----", "member_type  =====================    "+member_type);

						// Type "1" enables the course-centre button and hides the agent entry; "2"
						// disables the button and hides the entry; "3" disables the button and
						// shows the entry; any other value leaves the previous state.
						if (member_type.equals("1")) {

							img_kaitongjinkahuiyuan.setText("选课中心");
							img_kaitongjinkahuiyuan
									.setBackgroundResource(R.drawable.border_orange_white);
							img_kaitongjinkahuiyuan.setEnabled(true);
							img_dailishang.setVisibility(View.GONE);

						} else if (member_type.equals("2")) {

							img_kaitongjinkahuiyuan.setText("选课中心");
							img_kaitongjinkahuiyuan
									.setBackgroundResource(R.drawable.border_orange_white);
							img_kaitongjinkahuiyuan.setEnabled(false);
							img_dailishang.setVisibility(View.GONE);

						} else if (member_type.equals("3")) {

							img_kaitongjinkahuiyuan.setText("选课中心");
							img_kaitongjinkahuiyuan.setEnabled(false);
							img_kaitongjinkahuiyuan
									.setBackgroundResource(R.drawable.border_orange_white);
							img_dailishang.setVisibility(View.VISIBLE);
						}

					} else {

						rl_hasLogin.setVisibility(View.GONE);
						btn_login.setVisibility(View.VISIBLE);
					}

					// With no cached head picture, a logged-in user's picture name is only cached
					// on this pass and not loaded; the next reply, seeing a non-empty cache, loads
					// it through Glide and refreshes the cache.
					if (getSharedPreferenceValue("img").equals("")) {
						if (isLoged()) {
							putSharedPreferenceValue("img",
									xiangqing.getMember_headpic());
						}
					} else {
						// The picture URL is the fixed upload base plus member_headpic; the
						// default head is shown while loading and on error.
						Glide.with(getActivity())
								.load("http://www.app.example/uploads/member/"
										+ xiangqing.getMember_headpic())
								.placeholder(R.drawable.wo_defaulthead)
								.error(R.drawable.wo_defaulthead)
								.into(img_head);
						putSharedPreferenceValue("img",
								xiangqing.getMember_headpic());
					}
				}
				break;
			case 20529:
				// 代理商申请状态
				applyagent_status = (String) msg.obj;
				break;
			}
		}
	};

	/**
	 * Runs on every resume, so the view lookups and listener registration are repeated each time;
	 * the views passed to setListener are the ones the onClick cases handle.
	 */
	public void initData() {
		
		img_shezhi = (LinearLayout) view.findViewById(R.id.e1_fragment_shezhi);
		img_head = (CustomImageView) view.findViewById(R.id.e1_fragment_user_icon);
		txt_name = (TextView) view.findViewById(R.id.e1_fragment_user_name);
		btn_login = (ImageView) view
				.findViewById(R.id.e1_fragment_user_unlogin);
		rl_hasLogin = (RelativeLayout) view
				.findViewById(R.id.e1_fragment_user_login);
		img_kaitongjinkahuiyuan = (TextView) view
				.findViewById(R.id.e1_fragment_kaitongjinkahuiyuan);
		
		img_dailishang= (ImageView) view
				.findViewById(R.id.e1_fragment_dailishang);
		
		img_bianjiziliao = (ImageView) view
				.findViewById(R.id.e1_fragment_bianjiziliao);
		img_qianbao = (ImageView) view.findViewById(R.id.e1_fragment_qianbao);
		img_cishanjijinhui = (ImageView) view
				.findViewById(R.id.e1_fragment_cishanjijinhui);
		img_fenxiaozhongxin = (ImageView) view
				.findViewById(R.id.e1_fragment_wo_fenxiaozhongxin);
		ll_wenxiulianmengdingdan = (LinearLayout) view.findViewById(R.id.e1_fragment_wenxiulianmengdingdan);
		ll_shangchengdingdan = (LinearLayout) view.findViewById(R.id.e1_fragment_shangchengdingdan);
		ll_shoucangdechanpin = (LinearLayout) view.findViewById(R.id.e1_fragment_shoucangchanpin);
		ll_shoucangdeshipin = (LinearLayout) view.findViewById(R.id.e1_fragment_shoucangshipin);
		ll_shoucangdetuwen = (LinearLayout) view.findViewById(R.id.e1_fragment_shoucangtuwen);
		ll_tuichudenglu=(TextView) view.findViewById(R.id.e1_fragment_tuichudenglu);
		ll_dailishang = (LinearLayout) view.findViewById(R.id.e1_fragment_shenqingchengweidailishang);
		
		ll_wodekecheng = (LinearLayout) view.findViewById(R.id.e1_fragment_wodekecheng);
		ll_gonggao = (LinearLayout) view.findViewById(R.id.e1_fragment_gonggao);
		
		setListener(img_shezhi, btn_login,img_kaitongjinkahuiyuan,img_bianjiziliao,ll_gonggao,img_qianbao,img_cishanjijinhui,img_fenxiaozhongxin,
				ll_wodekecheng,ll_wenxiulianmengdingdan,ll_shangchengdingdan,ll_shoucangdechanpin,ll_shoucangdeshipin,ll_shoucangdetuwen,ll_tuichudenglu,ll_dailishang);
		
		// Member details are requested only when a member_id is stored; otherwise the header keeps
		// whatever it already shows.
		if (!getSharedPreferenceValue("member_id").equals("")) {
			// 当有本地登录情况的时候
			Map<String, String> map = new HashMap<String, String>();
			map.put("member_id", getSharedPreferenceValue("member_id"));
			String jsonString = JsonUtils.toJson(map);
			DataParser.getMembers(getActivity().getApplicationContext(), 0,
					HttpUtils.getMembers(jsonString), null, mHandler);

		}
		
		// The agent-status request goes out even when no member_id is stored, in which case the
		// map holds the empty stored value.
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_id", getSharedPreferenceValue("member_id"));
		String jsonString = JsonUtils.toJson(map);
		DataParser.isDaiLiShang(getActivity().getApplicationContext(), 0, HttpUtils.isDaiLiShang(jsonString), null, mHandler);
		

		// The one-second sleep is a fixed delay that is not tied to any reply; an interrupt only
		// skips the rest of the wait.
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		// Each gated case checks isLoged at click time and opens the login screen instead of its
		// target when no member_id is stored.
		switch (v.getId()) {
		case R.id.e1_fragment_shezhi:
			// 设置
			Intent itsz = new Intent();
			intentJump(itsz, E2_SheZhiActivity.class);
			// Opening settings also finishes the hosting activity.
			getActivity().finish();
			break;

		case R.id.e1_fragment_user_unlogin:
			// 登录
			Intent itlogin = new Intent();
			itlogin.setClass(getActivity().getApplicationContext(),
					E3_LoginActivity.class);
			// Started for a result with request code 20481, but onActivityResult inspects only the
			// result code.
			startActivityForResult(itlogin, 20481);

			break;

		// Opens the category screen without a login check; the handler enables this button only
		// for member type "1".
		case R.id.e1_fragment_kaitongjinkahuiyuan:
			// 选课中心：与首页的开通会员入口一样，打开报班中心的课程类别
			Intent itxkzx = new Intent();
			intentJump(itxkzx, A10_0_FenLeiActivity.class);
			break;

		case R.id.e1_fragment_bianjiziliao:
			// 编辑资料

			Intent itbjzl = new Intent();
			intentJump(itbjzl, E3_4_BianJiZiLiaoActivity.class);
			break;

		case R.id.e1_fragment_qianbao:
			// 钱包
			Intent itqb = new Intent();
			if (isLoged()) {
				intentJump(itqb, E4_QianBaoActivity.class);
			} else {
				itqb.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itqb);
			}
			
			break;

		case R.id.e1_fragment_cishanjijinhui:
			// 慈善基金会

			Intent itcsjjh = new Intent();
			if (isLoged()) {
				intentJump(itcsjjh, E5_CiShanJiJinHuiActivity.class);
			} else {
				itcsjjh.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itcsjjh);
			}
			
			break;

		case R.id.e1_fragment_wo_fenxiaozhongxin:
			// 分销中心
			
			Intent itfxzx = new Intent();
			if (isLoged()) {
				intentJump(itfxzx, E6_FenXiaoZhongXinActivity.class);
			} else {
				itfxzx.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itfxzx);
			}
			
			break;
		case R.id.e1_fragment_gonggao:
			
			//公告
			Intent itfxsm = new Intent();
			itfxsm.setClass(getActivity().getApplicationContext(),E2_1_3_WebViewActivity.class);
			// The web view screen receives the extra id "1" for the announcement page.
			itfxsm.putExtra("id", "1");
			startActivity(itfxsm);
			
			break;
			
		case R.id.e1_fragment_wodekecheng:
			
			//我的课程
			
			Intent itwdkc = new Intent();
			if (isLoged()) {
				intentJump(itwdkc, E_WoDeKeChengActivity.class);
			} else {
				itwdkc.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itwdkc);
			}
			
			break;
			
		case R.id.e1_fragment_wenxiulianmengdingdan:
			//问休联盟订单
			
			Intent itwxlmdd = new Intent();
			if (isLoged()) {
				intentJump(itwxlmdd, E7_WenXiuLianMengDingDanActivity.class);
			} else {
				itwxlmdd.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itwxlmdd);
			}
			
			break;
		case R.id.e1_fragment_shangchengdingdan://商城订单（产品）
			
			Intent itscdd = new Intent();
			if (isLoged()) {
				intentJump(itscdd, E8_ShangChengDingDanActivity.class);
			} else {
				itscdd.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itscdd);
			}
			
			break;
		case R.id.e1_fragment_shoucangchanpin:
			//收藏产品
			
			Intent itsccp = new Intent();
			if (isLoged()) {
				intentJump(itsccp, E9_ShouCangChanPinActivity.class);
			} else {
				itsccp.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itsccp);
			}
			
			break;
			
		case R.id.e1_fragment_shoucangshipin:
			
			Intent itscsp = new Intent();
			if (isLoged()) {
				intentJump(itscsp, E10_ShouCangShiPinActivity.class);
			} else {
				itscsp.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itscsp);
			}
			
			break;
			
		case R.id.e1_fragment_shoucangtuwen:
			
			//收藏图文
			
			Intent itsctw = new Intent();
			if (isLoged()) {
				intentJump(itsctw, E11_ShouCangTuWenActivity.class);
			} else {
				itsctw.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itsctw);
			}
			
			break;
		// For a logged-in user, status "1" shows a pending-review toast, "2" shows an
		// already-an-agent toast, and any other non-empty value opens the application screen. An
		// empty status, because no reply has arrived yet or onPause reset it, does nothing.
		case R.id.e1_fragment_shenqingchengweidailishang:
			Intent itsqcwdls = new Intent();
			ToolsUtil.print("----","12312312312 =========== "+applyagent_status);
			if (isLoged()) {
			if (!TextUtils.isEmpty(applyagent_status)) {
				if (applyagent_status.equals("1")) {
					Toast.makeText(getActivity(), "您的申请正在审核中，请耐心等待", Toast.LENGTH_SHORT).show();
				} else if (applyagent_status.equals("2")) {
					Toast.makeText(getActivity(), "您已经成为代理商，无需再次申请", Toast.LENGTH_SHORT).show();
				} else {
					intentJump(itsqcwdls, E12_ShenQingDaiLiShangActivity.class);
				}
			}
			} else {
				itsqcwdls.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
				startActivity(itsqcwdls);
			}
			break;
			
		case R.id.e1_fragment_tuichudenglu:

			 // A new dialog is built on each click; its confirm button sends the logout request
			 // with the stored username, then dismisses the dialog. The page itself is reset only
			 // when the handler's 8195 case runs.
			 quit=new  QuitDialog(getActivity());
			quit.txt_queding.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Map<String, String> map = new HashMap<String, String>();
			 		map.put("member_username", getSharedPreferenceValue("member_username"));
					String jsonString = JsonUtils.toJson(map);
					DataParser.quitLogin(getActivity().getApplicationContext(), 0, HttpUtils.quitLogin(jsonString), null, mHandler);
					quit.dismiss();
				}
			});
			
			break;
		}
	}

	/**
	 * 回传数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode, not requestCode; 20482 takes member_type from the returned data,
		// which must then be non-null.
		switch (resultCode) {
		case 20482:
			member_type = data.getStringExtra("member_type");
			break;
		}
	}

	/**
	 * 判断是否登录
	 * 
	 */
	public boolean isLoged() {// 如果已经登录则返回
		// TextUtils.isEmpty treats both null and "" as logged out.
		if (TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
			return false;
		}
		return true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pending requests are cancelled against the application context, so replies for this page
		// should not reach mHandler after it is paused.
		DataParser.cancel(getActivity().getApplicationContext());
		System.gc();
		// Cleared so a stale status is never used on the next resume before the new reply arrives.
		applyagent_status = "";
	}
	
	/**
	 * 页面跳转
	 */
	public void intentJump(Intent intent,Class c) {
		// Uses the activity as the context, whereas the login fallbacks in onClick use the
		// application context.
		intent.setClass(getActivity(), c);
		startActivity(intent);
	}
	
}
