/*
 * Shows one product's details. initData reads the production_id extra, asks DataParser for the
 * product details and, when a member_id is stored, for its favourite status, then loads the
 * product description page into a WebView. Replies come back on mHandler, which fills the name,
 * shop and price views, builds the single-choice spec tags and the carousel's image list, and sets
 * the favourite icon. The spec index curPosition is written by the tag listener and read by the
 * add-to-cart and buy-now branches of onClick. Those branches also check login through the stored
 * member_id.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixvafen.zhongshuojiaoyu.custome.FlowLayout;
import com.ixvafen.zhongshuojiaoyu.custome.ImageCycleView;
import com.ixvafen.zhongshuojiaoyu.custome.MultipleTextViewGroup;
import com.ixvafen.zhongshuojiaoyu.custome.TagAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.TagFlowLayout;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class C1_1_ShangPinDetailActivity extends BaseActivity implements MultipleTextViewGroup.OnMultipleTVItemClickListener {
	/**
	 * Read from the launching intent's "production_id" extra in initData, then used in the
	 * details, favourite-status and toggle requests and in the description page URL.
	 */
	private String production_id;
	private Context mContext = this;
	private WebView txt_introduce;
	private TextView txt_productname, txt_shopname, txt_shoujia, txt_yuanjia,
			txt_shoucang;
	private LinearLayout ll_fenxiang, ll_shoucang;
	private ImageView txt_jiarugouwuche, txt_lijigoumai, img_shoucang;
	/**
	 * Created in initLunBoTu, which onCreate runs before initData, so the list exists before any
	 * details reply appends URLs to it.
	 */
	private ArrayList<String> mImageUrl = null;
	private ArrayList<String> mImageTitle = null;
	private ImageCycleView mAdView;
	/**
	 * 1 means favourited here: it selects the blue icon, and any other value selects the grey one.
	 * It is set from the status reply and flipped locally on each toggle click; it stays 0 when no
	 * status request is made.
	 */
	int is_favorite;
	/**
	 * Spec names in the same order as the product's spec list, so a tag's position is also the
	 * index of its spec for prices and ids.
	 */
	List<String> dataList;
	/**
	 * Details replies are appended, and every read in this class uses only element 0.
	 */
	ArrayList<C1_Item> list;
	private TagFlowLayout specsTagLayout;
	private ProgressDialog progressDialog = null;
	/**
	 * Index of the most recently clicked spec tag, starting at 0. Add-to-cart and buy-now read the
	 * spec at this index.
	 */
	private int curPosition;
	/**
	 * Built with the no-argument Handler constructor while the activity is created, so it is bound
	 * to that thread's Looper and handleMessage runs where the views can be updated.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case 12289:
				// The 12289 reply carries the parsed detail list. Its first product fills the
				// header views.
				ArrayList<C1_Item> item = (ArrayList<C1_Item>) msg.obj;
				list.addAll(item);
				if (list.size() > 0) {
					txt_shopname.setText(list.get(0).getShop_name());
					txt_productname.setText(list.get(0).getProduction_name());
					// With specs present, the first spec's sell and net prices are shown until a
					// tag is clicked. With none, both price views show only the currency sign.
					if (list.get(0).getSpecslist().size() > 0) {
						txt_shoujia.setText("￥"
								+ list.get(0).getSpecslist().get(0)
										.getSell_price());
						txt_yuanjia.setText("￥"
								+ list.get(0).getSpecslist().get(0)
										.getNet_price());
						for (int i = 0; i < item.get(0).getSpecslist().size(); i++) {
							dataList.add(list.get(0).getSpecslist().get(i)
									.getSpecs_name());
						}
					} else {
						txt_shoujia.setText("￥");
						txt_yuanjia.setText("￥");
					}

					final LayoutInflater mInflater = LayoutInflater.from(mContext);
					// Passes 1 as the maximum selection count, so the selected list checked in
					// onClick holds zero or one tag.
					specsTagLayout.setMaxSelectCount(1);
					specsTagLayout.setAdapter(new TagAdapter<String>(dataList) {
						@Override
						public View getView(FlowLayout parent, int position, String s) {
							// Each tag is inflated from R.layout.tv with attachToRoot false. It
							// takes its layout params from specsTagLayout, and the flow layout
							// adds it itself.
							TextView tv = (TextView) mInflater.inflate(R.layout.tv, specsTagLayout, false);
							tv.setText(s);
							return tv;
						}
					});
					specsTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
						@Override
						public boolean onTagClick(View view, int position, FlowLayout parent) {
							// Records the clicked spec and shows its prices. For example, clicking
							// the third tag (position 2) shows the sell and net price of the spec
							// at index 2. Returning true reports the click as handled.
							curPosition=position;
							txt_shoujia.setText("￥"
									+ list.get(0).getSpecslist().get(position).getSell_price());
							txt_yuanjia.setText("￥"
									+ list.get(0).getSpecslist().get(position).getNet_price());
							TextView tv = (TextView) mInflater.inflate(R.layout.tv, specsTagLayout, false);
							for (int i = 0; i < dataList.size(); i++) {
								if(position==i){
									tv.setTextColor(getResources().getColor(R.color.white));
								}else {
									tv.setTextColor(getResources().getColor(R.color.black));
								}
							}
							return true;
						}
					});

					// Each picture_path is appended to the product upload path. With no pictures,
					// a single default image is added so the carousel still has one entry.
					if (item.get(0).getImglist().size() > 0) {
						for (int i = 0; i < item.get(0).getImglist().size(); i++) {
							if (TextUtils.isEmpty("http://www.mall.example/uploads/product/"
									+ list.get(0).getImglist().get(i)
											.getPicture_path())) {
								mImageUrl
										.add("http://www.mall.example//themes/default/images/wo_defaulthead.png");
							} else {
								mImageUrl
										.add("http://www.mall.example/uploads/product/"
												+ list.get(0)
														.getImglist().get(i)
														.getPicture_path());

							}
						}
					} else {
						mImageUrl
								.add("http://www.mall.example//themes/default/images/wo_defaulthead.png");
					}
					// The carousel is looked up only when details arrive. It gets the URL list,
					// the title list (which stays empty), the click listener and stype.
					mAdView = (ImageCycleView) findViewById(R.id.ad_view);
					mAdView.setImageResources(mImageUrl, mImageTitle,
							mAdCycleViewListener, stype);
				}
				break;
			case 12293:
				// The 12293 reply carries the favourite flag as an int. Only the icon is updated;
				// the label colour changes only on a toggle click.
				is_favorite = (int) msg.obj;
				if (is_favorite == 1) {
					img_shoucang.setImageResource(R.drawable.shouchanglanse);
				} else {
					img_shoucang.setImageResource(R.drawable.shouchanglhuise);
				}
				break;
			// The 12290 and 12291 replies both carry a String that is shown as a short toast.
			case 12290:
				String message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				break;
			case 12291:
				message = (String) msg.obj;
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * 轮播图片监听事件
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {// 点击图片事件
		
		}
	};
	/**
	 * Passed as the carousel's last argument. It is 0 unless changed from outside this class.
	 */
	public int stype = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.c1_1_activity_shangpindetail);
		// The loading dialog is dismissed by a background thread after about one second, whether
		// or not the details have arrived. Until then it can be cancelled with back.
		progressDialog = ProgressDialog.show(this, "", "正在加载...");
		new Thread() {
			public void run() {
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				progressDialog.dismiss();
			};
		}.start();
		progressDialog.setCancelable(true);
		// Order matters here: the title, then the carousel lists, then initData, which uses those
		// lists and sends the requests. The HUD is created before onCreate returns, so it exists
		// before any click can call showInfoWithStatus.
		initTitleData();
		initLunBoTu();
		initData();
		mSVProgressHUD = new SVProgressHUD(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	public void initData() {
		txt_shopname = (TextView) findViewById(R.id.c1_1_activity_shangpindetail_txtshopname);
		txt_productname = (TextView) findViewById(R.id.c1_1_activity_shangpindetail_txtchanpinname);
		txt_shoujia = (TextView) findViewById(R.id.c1_1_activity_shangpindetail_txtprice);
		txt_yuanjia = (TextView) findViewById(R.id.c1_1_activity_shangpindetail_txtyuanjia);
		// Strikes through the original price. setFlags replaces the paint's existing flags rather
		// than adding to them.
		txt_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		txt_introduce = (WebView) findViewById(R.id.c1_1_activity_shangpindetail_txtintroduce);
		ll_fenxiang = (LinearLayout) findViewById(R.id.c1_1_activity_shangpindetail_llfx);
		production_id = getIntent().getStringExtra("production_id");
		list = new ArrayList<C1_Item>();
		dataList = new ArrayList<String>();
		Map<String, String> map = new HashMap<String, String>();
		// The details request body is the JSON object {"production_id": id}.
		map.put("production_id", production_id);
		String json = JsonUtils.toJson(map);
		DataParser.getShangChengCategories(mContext,
				0,
				HttpUtils.getProductsDetail(json), null, mHandler);
		// 是否收藏
		if (isLoged()) {
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("member_id", getSharedPreferenceValue("member_id"));
			map1.put("production_id", production_id);
			String json1 = JsonUtils.toJson(map1);
			DataParser.isChanPinFavorite(mContext,
					0,
					HttpUtils.isChanPinFavorite(json1), null, mHandler);
		}

		specsTagLayout = ((TagFlowLayout) findViewById(R.id.main_rl));

		txt_introduce.loadUrl("http://www.mall.example/index.php?r=api/web/viewProduct&id="
				+ production_id);
		// Pinch zoom stays available while setDisplayZoomControls(false) below hides the on-screen
		// buttons. The wide viewport and overview mode fit the page to the screen width.
		txt_introduce.getSettings().setSupportZoom(true);
		txt_introduce.getSettings().setBuiltInZoomControls(true);
		txt_introduce.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		txt_introduce.getSettings().setUseWideViewPort(true);
		txt_introduce.getSettings().setLoadWithOverviewMode(true);
		txt_introduce.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// A transparent colour, so the page shows the layout background behind it.
		txt_introduce.setBackgroundColor(Color.TRANSPARENT);// 设置背景色
		WebSettings webSettings = txt_introduce.getSettings();
		webSettings.setDisplayZoomControls(false);
		// Enables JavaScript for the description page loaded above.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBlockNetworkImage(false);
		setZoomControlGone(txt_introduce);
		txt_jiarugouwuche = (ImageView) findViewById(R.id.c1_1_activity_shangpindetail_jiarugouwuche);
		txt_lijigoumai = (ImageView) findViewById(R.id.c1_1_activity_shangpindetail_lijigoumai);
		img_shoucang = (ImageView) findViewById(R.id.c1_1_activity_shangpindetail_shoucang);
		txt_shoucang = (TextView) findViewById(R.id.c1_1_activity_shangpindetail_txtshoucang);
		ll_shoucang = (LinearLayout) findViewById(R.id.c1_1_activity_shangpindetail_llshoucang);
		setListener(txt_jiarugouwuche, txt_lijigoumai, img_shoucang,
				ll_fenxiang, ll_shoucang);
	}

	/**
	 * 隐藏缩放控制条
	 */
	public void setZoomControlGone(View webView) {
		// Uses reflection to replace WebView's private mZoomButtonsController with one whose zoom
		// controls are GONE. If the field is absent, NoSuchFieldException is caught and printed
		// and the WebView is left as it was; SecurityException and set failures are handled the
		// same way.
		Class classType;
		Field field;
		try {
			classType = WebView.class;
			field = classType.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					webView);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(webView, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Required by OnMultipleTVItemClickListener. Clicks on that group do nothing here.
	 */
	@Override
	public void onMultipleTVItemClick(View view, int position) {
	}

	/**
	 * 初始化标题
	 */
	public void initTitleData() {
		// The title bar gets a back icon and a cart icon. Both buttons route to onClick, which
		// handles left_btn and right_btn.
		setTitleContent(R.drawable.title_blue_back, R.drawable.gouwuche_white,
				R.string.chanpinxiangqing);
		mLeftBtn.setOnClickListener(this);
		mRightBtn.setOnClickListener(this);
	}

	/**
	 * 初始化轮播图
	 */
	public void initLunBoTu() {
		mImageUrl = new ArrayList<String>();
		mImageTitle = new ArrayList<String>();
	}
	private SVProgressHUD mSVProgressHUD;
	public void show(View view) {
		mSVProgressHUD.show();
	}
	/**
	 * Shown by add-to-cart and buy-now when no spec tag is selected, asking the user to choose
	 * one.
	 */
	public void showInfoWithStatus(){
		mSVProgressHUD.showInfoWithStatus("选择规格",SVProgressHUD.SVProgressHUDMaskType.None);
	}
	@Override
	public void onClick(View v) {
		// The base class handles the click first, then this switch acts on the view id.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		// Sharing needs a stored member_id because the share links embed it. Without one, the
		// login screen opens.
		case R.id.c1_1_activity_shangpindetail_llfx:
			if (isLoged()) {
				showShare();
			} else {
				Intent itkcbm = new Intent();
				itkcbm.setClass(mContext, E3_LoginActivity.class);
				startActivity(itkcbm);
			}
			break;
		case R.id.jianbt:
			// The count has a floor of 1: at 1, minus shows a toast and the count stays 1.
			if (count > 1) {
				count--;
			} else {
				Toast.makeText(mContext, "不能再减少了", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.jiabt:
			count++;
			break;
		case R.id.right_btn:// 进入购物车
			// Opens MainActivity with position 3 as an extra.
			Intent itgwc = new Intent();
			itgwc.putExtra("position", 3);
			itgwc.setClass(mContext, MainActivity.class);
			startActivity(itgwc);
			break;
		case R.id.c1_1_activity_shangpindetail_llshoucang:
		// The favourite row and its icon share one handler. A guest is sent to login. A member
		// sees the icon, label colour and flag change at once, and then a request with the same
		// member_id and production_id body is sent in either case.
		case R.id.c1_1_activity_shangpindetail_shoucang:
			if (!isLoged()) {
				Toast.makeText(mContext, "您还未登录，请您先登录", Toast.LENGTH_SHORT)
						.show();
				Intent itjrgwc = new Intent(mContext, E3_LoginActivity.class);
				startActivity(itjrgwc);
			} else {
				if (is_favorite == 1) {

					is_favorite = 0;
					txt_shoucang.setTextColor(mContext.getResources().getColor(
							R.color.text_gray));
					img_shoucang.setImageResource(R.drawable.shouchanglhuise);
					Map<String, String> map = new HashMap<>();
					map.put("member_id", getSharedPreferenceValue("member_id"));
					map.put("production_id", production_id);
					String json = JsonUtils.toJson(map);
					DataParser.addOrDeleteFavorite(mContext,
							0,
							HttpUtils.addOrDeleteFavorite(json), null, mHandler);
				} else {

					is_favorite = 1;
					txt_shoucang.setTextColor(mContext.getResources().getColor(
							R.color.shoucang_selected));
					img_shoucang.setImageResource(R.drawable.shouchanglanse);
					Map<String, String> map = new HashMap<>();
					map.put("member_id", getSharedPreferenceValue("member_id"));
					map.put("production_id", production_id);
					String json = JsonUtils.toJson(map);
					DataParser.addOrDeleteFavorite(mContext,
							0,
							HttpUtils.addOrDeleteFavorite(json), null, mHandler);
				}
			}
			break;
		case R.id.c1_1_activity_shangpindetail_jiarugouwuche:
			// A spec must be selected before login is checked. The cart request then uses the spec
			// at curPosition, with number fixed at "1" and that spec's sell price.
			if(specsTagLayout.getSelectedList().size() == 0){
				showInfoWithStatus();
			}else{
				if (!isLoged()) {
					Toast.makeText(mContext, "您还未登录，请您先登录",
							Toast.LENGTH_SHORT).show();
					Intent itjrgwc = new Intent(mContext, E3_LoginActivity.class);
					startActivity(itjrgwc);
				} else {
					Map<String, String> map = new HashMap<String, String>();
					map.put("production_id", list.get(0).getProduction_id());
					map.put("number", "1");
					map.put("price", list.get(0).getSpecslist().get(curPosition)
							.getSell_price());
					map.put("member_id", getSharedPreferenceValue("member_id"));
					map.put("specs_id", list.get(0).getSpecslist().get(curPosition)
							.getSpecs_id());
					String json = JsonUtils.toJson(map);
					DataParser.getAddShopCart(mContext,
							0,
							HttpUtils.getAddShopCart(json), null, mHandler);
				}
			}
			break;
		case R.id.c1_1_activity_shangpindetail_lijigoumai:
			// Buy-now opens order confirmation with tag "single", passing the product id,
			// curPosition as a string (index 2 becomes "2"), and the chosen spec's name and sell
			// price.
			if(specsTagLayout.getSelectedList().size() == 0){
				showInfoWithStatus();
			}else{
				if (!isLoged()) {
					Toast.makeText(mContext, "您还未登录，请您先登录",
							Toast.LENGTH_SHORT).show();
					Intent itjrgwc = new Intent(mContext, E3_LoginActivity.class);
					startActivity(itjrgwc);
				} else {
					Intent itgm = new Intent();
					itgm.putExtra("production_id", list.get(0).getProduction_id());
					itgm.putExtra("tag", "single");
					itgm.putExtra("curPosition", curPosition + "");
					itgm.putExtra("specs", list.get(0).getSpecslist().get(curPosition)
							.getSpecs_name());
					itgm.putExtra("specsprice", list.get(0).getSpecslist().get(curPosition)
							.getSell_price());
					itgm.setClass(mContext, D2_QueRenDingDanActivity.class);
					startActivity(itgm);
				}
			}
			
			break;
		default:
			break;
		}
	}
	/**
	 * Title and text that shareBoardlistener attaches to each share.
	 */
	String shareTitle = "分享";
	String shareContent = "启航课堂";
	/**
	 * Initialises the share SDK, then builds a one-key share. Its title URL, link and site URL all
	 * embed the current member_id, so a share carries the sharer's spread link.
	 */
	private void showShare() {
		ShareSDK.initSDK(mContext);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		 oks.setTitle(getString(R.string.share));
		 oks.setImageUrl("http://www.mall.example/themes/default/images/ic_launcher.png");
		 oks.setTitleUrl("http://www.mall.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");
		 oks.setText("快来下载启航课堂");
		 oks.setUrl("http://www.mall.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");
		 oks.setComment("快来下载启航课堂");
		 oks.setSite(getString(R.string.app_name));
		 oks.setSiteUrl("http://www.mall.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");
		// 启动分享GUI
		oks.show(this);
	}

	

	/**
	 * A member counts as logged in when the stored member_id is neither null nor empty.
	 */
	public boolean isLoged() {
		if (TextUtils.isEmpty(getSharedPreferenceValue("member_id"))) {
			return false;
		}
		return true;
	}

	UMImage image;
	UMShareAPI mShareAPI;
	/**
	 * Gets the share API for this activity, decodes the launcher icon as the share image and sets
	 * the share library's global flags.
	 */
	public void initShareData() {
		mShareAPI = UMShareAPI.get(this);
		 image = new UMImage(this, BitmapFactory.decodeResource(
				getResources(), R.drawable.ic_launcher));
		Config.IsToastTip = false;
		Log.LOG = true;
		Config.OpenEditor = false;
	}

	/**
	 * Reports a share's success, failure or cancellation in a toast that names the platform.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(C1_1_ShangPinDetailActivity.this,
					platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(C1_1_ShangPinDetailActivity.this, platform + " 分享失败啦",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(C1_1_ShangPinDetailActivity.this, platform + " 分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * When a platform is picked on the share board, shares shareContent and shareTitle with a
	 * fixed target link, and umShareListener reports the outcome.
	 */
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			new ShareAction(C1_1_ShangPinDetailActivity.this)
					.setPlatform(share_media).setCallback(umShareListener)
					.withText(shareContent).withTitle(shareTitle)
					.withTargetUrl("http://www.fir.im/1s29").share();
		}
	};
	int progress = 0;
	/**
	 * Quantity changed by the jiabt and jianbt buttons; it starts at 1.
	 */
	private int count = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result on to the share API so that share flows returning through another
		// activity can reach their callbacks.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows the same three toasts as umShareListener.
	 */
	private UMShareListener testmulListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(C1_1_ShangPinDetailActivity.this,
					platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(C1_1_ShangPinDetailActivity.this, platform + " 分享失败啦",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(C1_1_ShangPinDetailActivity.this, platform + " 分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels this context's pending DataParser requests once the screen is closed: the
		// details are requested only in onCreate, so a screen that is only stopped still needs them.
		DataParser.cancel(mContext);
		// Only asks the VM for a collection; the runtime may ignore it.
		System.gc();
	};
}
