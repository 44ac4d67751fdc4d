/*
 * Builds a learning-hub screen with an image carousel, a channel grid, up to three featured
 * articles and up to eight popular videos. Each section is filled by a DataParser request that is
 * handed mHandler. The handler reads msg.what to find the section, appends msg.obj to the list
 * that section's adapter shares, and attaches item clicks that open detail or listing activities
 * through intentJump. onCreateView requests the channels once, and onResume re-runs the other
 * requests each time the screen returns. onPause and onStop cancel pending requests. The handler
 * and all init methods read the root view, so onCreateView must have run first.
 */
package com.ixvafen.zhongshuojiaoyu.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.ixvafen.zhongshuojiaoyu.A2_1_1_ShiPinDetailActivity;
import com.ixvafen.zhongshuojiaoyu.A2_1_1_TuWenDetailActivity;
import com.ixvafen.zhongshuojiaoyu.A2_1_ShiPinTuWenActivity;
import com.ixvafen.zhongshuojiaoyu.E3_LoginActivity;
import com.ixvafen.zhongshuojiaoyu.MainActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.adapters.A1_1_ShouYeShiPinAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_ItemTuWenAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_ShiPinTuWenFenLeiAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.CustomImageView;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.custome.ImageCycleView;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShangPin;
import com.ixvafen.zhongshuojiaoyu.entity.A1_1_ShouYeShiPin;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_ShiPinTuWenFenLei;
import com.ixvafen.zhongshuojiaoyu.entity.LunBoTu;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//B1上学院
public class B1_ShangXueYuanFragment extends BaseFragment implements
        View.OnClickListener {

    private Context mContext = getActivity();
    private PullToRefreshScrollView sc;
    private TextView txt_back;
    /**
     * Carousel image URLs. initLunBoTu replaces this list before each slide request, and handler
     * case 1 appends to it, so one load never mixes with the previous one.
     */
    private ArrayList<String> mImageUrl = null;
    private ArrayList<String> mImageTitle = null;// 轮播图片标题
    private ImageCycleView mAdView;
    /**
     * Created only in onCreateView and appended by handler case 8192. The channel click listener
     * indexes this same list by grid position, so its order must match what the adapter shows.
     */
    private ArrayList<A2_1_ShiPinTuWenFenLei> shipintuwenfenleiList;// 视频图文 GridView分类列表
    private A2_1_ShiPinTuWenFenLeiAdapter shipintuwenfenleiAdapter;// 视频图文 GridView分类数据
    private LinearLayout ll_chakansuoyou;
    private CustomImageView cu_shipin, cu_tuwen;
    private GridView tuwentuijianGridview;
    private ArrayList<A1_1_ShouYeShangPin> tuwentuijianList;
    private A2_1_1_ItemTuWenAdapter tuwentuijianAdapter;
    private GridViewForListView renqishipinGridview;
    private ArrayList<A1_1_ShouYeShiPin> renqishipinList;
    private A1_1_ShouYeShiPinAdapter renqishipinAdapter;
    private GridViewForListView gridview_daohang;
    private ProgressDialog progressDialog;
    private RelativeLayout rl_shipin, rl_tuwen;
    /**
     * Passed unchanged to ImageCycleView.setImageResources; nothing shown here changes it.
     */
    public int stype = 0;
    /**
     * Root view set in onCreateView. Every findViewById in the init methods and in the handler
     * goes through it.
     */
    private View view = null;
    /**
     * Sent as the video_type filter of the popular-video request.
     */
    private String video_type = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.a2_fragment_shangxueyuan, container, false);
        gridview_daohang = (GridViewForListView) view.findViewById(R.id.a2_fragment_shangxueyuan_gridviewdaohang);
        shipintuwenfenleiList = new ArrayList<A2_1_ShiPinTuWenFenLei>();
        // Channels are requested only here, so the channel grid loads once per view creation, not
        // on every resume. Its result is handled as msg.what 8192.
        DataParser.getChannels(getActivity().getApplicationContext(), 0,
                HttpUtils.getChannels(), null, mHandler);
        // The adapter wraps shipintuwenfenleiList itself, so rows appended by the handler appear
        // once notifyDataSetChanged is called.
        shipintuwenfenleiAdapter = new A2_1_ShiPinTuWenFenLeiAdapter(
                getActivity().getApplicationContext(), shipintuwenfenleiList);

        gridview_daohang.setAdapter(shipintuwenfenleiAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown again on every resume. It is cancelable, so the user can dismiss it before the
        // timed dismiss in initGridView.
        progressDialog = ProgressDialog.show(getActivity(), "", "正在加载...");
        progressDialog.setCancelable(true);

        // initData binds views and click listeners. initGridView then recreates the two content
        // lists and adapters, so the handler appends to the newest lists.
        initData();
        initLunBoTu();
        initGridView();
    }

    /**
     * description：GridView的初始化
     */
    public void initGridView() {
        // Looks the grids up again and gives them fresh empty lists. This way a resume replaces
        // the earlier featured and popular items instead of adding to them.
        tuwentuijianGridview = (GridView) view.findViewById(R.id.a2_1_shangxueyuan_gridview_jingxuantuwentuijian);
        renqishipinGridview = (GridViewForListView) view.findViewById(R.id.a2_1_shangxueyuan_gridview_renqishipin);
        tuwentuijianList = new ArrayList<A1_1_ShouYeShangPin>();
        renqishipinList = new ArrayList<A1_1_ShouYeShiPin>();

        // 精选图文 接口请求
        Map<String, String> map = new HashMap<>();
        // The filter and the paging are sent as two separate JSON strings to
        // HttpUtils.getArticleList.
        map.put("channel_id", "0");
        map.put("status_code", "1");
        String json = JsonUtils.toJson(map);

        Map<String, String> map1 = new HashMap<>();
        map1.put("pagenumber", "1");
        // Asks for page 1 with at most three featured articles.
        map1.put("pagesize", "3");
        String json1 = JsonUtils.toJson(map1);

        DataParser.getArticleList(getActivity().getApplicationContext(), 0,
                HttpUtils.getArticleList(json, json1), null, mHandler);

        // 人气视频 接口请求
        Map<String, String> map3 = new HashMap<>();
        // video_type is already a String, so appending "" leaves it unchanged.
        map3.put("video_type", video_type + "");
        String json3 = JsonUtils.toJson(map3);

        Map<String, String> map4 = new HashMap<>();
        map4.put("pagenumber", "1");
        // Asks for page 1 with at most eight popular videos.
        map4.put("pagesize", "8");
        String json4 = JsonUtils.toJson(map4);

        DataParser.getVideoList(getActivity().getApplicationContext(), 0,
                HttpUtils.getVideoList(json3, json4), null, mHandler);

        // Adapters are bound to the lists just created; handler cases 8193 and 8194 append to
        // these same lists.
        tuwentuijianAdapter = new A2_1_1_ItemTuWenAdapter(getActivity().getApplicationContext(), tuwentuijianList);
        renqishipinAdapter = new A1_1_ShouYeShiPinAdapter(getActivity().getApplicationContext(), renqishipinList);
        tuwentuijianGridview.setAdapter(tuwentuijianAdapter);
        renqishipinGridview.setAdapter(renqishipinAdapter);

        // 一秒后关闭加载框
        new Thread() {
            @Override
            public void run() {
                try {
                    // The one-second wait is fixed and does not depend on the requests. If the
                    // sleep is interrupted, the stack trace is printed and the dialog is dismissed
                    // early.
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Runs on this worker thread, whether or not any response has arrived yet.
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * description：轮播图的初始化
     */
    public void initLunBoTu() {
        // Reset before the request so that handler case 1 fills an empty list for this load.
        mImageUrl = new ArrayList<String>();
        // 轮播图 接口请求
        Map<String, String> map = new HashMap<>();
        // The slide request carries slide_type as its only JSON filter.
        map.put("slide_type", "3");
        String json = JsonUtils.toJson(map);
        DataParser.getSlides(getActivity().getApplicationContext(), 0,
                HttpUtils.getSlides(json), null, mHandler);

        // Nothing shown here adds titles, so the carousel always gets an empty title list.
        mImageTitle = new ArrayList<String>();
    }

    /**
     * description：判断是否登录
     */
    public boolean isLoged() {
        // TextUtils.isEmpty treats both null and "" as empty. Either one counts as logged out.
        return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
    }

    /**
     * description：控件初始化
     */
    public void initData() {
        // Binds the back button, the view-all link and the two section headers to onClick.
        txt_back = (TextView) view.findViewById(R.id.main_title_back);
        txt_back.setOnClickListener(this);

        ll_chakansuoyou = (LinearLayout) view.findViewById(R.id.a2_1_shangxueyuan_llchakansuoyou);
        ll_chakansuoyou.setOnClickListener(this);

        cu_tuwen = (CustomImageView) view.findViewById(R.id.cu_tuwen);
        cu_shipin = (CustomImageView) view.findViewById(R.id.cu_shipin);

        // The header icons load from fixed URLs. wo_defaulthead is shown while each loads and
        // stays if the load fails.
        Glide.with(getActivity()).load("http://www.learnhub.example/themes/default/images/11.png").placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(cu_shipin);
        Glide.with(getActivity()).load("http://www.learnhub.example/themes/default/images/12.png").placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(cu_tuwen);
        // When called from onResume, this list and adapter are replaced right away by
        // initGridView.
        tuwentuijianGridview = (GridView) view.findViewById(R.id.a2_1_shangxueyuan_gridview_jingxuantuwentuijian);
        tuwentuijianList = new ArrayList<A1_1_ShouYeShangPin>();
        tuwentuijianAdapter = new A2_1_1_ItemTuWenAdapter(getActivity().getApplicationContext(), tuwentuijianList);
        tuwentuijianGridview.setAdapter(tuwentuijianAdapter);

        renqishipinGridview = (GridViewForListView) view.findViewById(R.id.a2_1_shangxueyuan_gridview_renqishipin);
        renqishipinList = new ArrayList<A1_1_ShouYeShiPin>();
        renqishipinAdapter = new A1_1_ShouYeShiPinAdapter(getActivity().getApplicationContext(), renqishipinList);
        renqishipinGridview.setAdapter(renqishipinAdapter);

        rl_shipin = (RelativeLayout) view.findViewById(R.id.a2_1_shangxueyuan_rl_shipin);
        rl_tuwen = (RelativeLayout) view.findViewById(R.id.a2_1_shangxueyuan_rl_tuwen);

        rl_shipin.setOnClickListener(this);
        rl_tuwen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id is ignored.
        switch (v.getId()) {
            case R.id.main_title_back: //返回
                Intent itsxy = new Intent();
                itsxy.putExtra("position", 0);
                // Opens MainActivity with position 0, then finishes the host activity so back does
                // not return here.
                intentJump(itsxy, MainActivity.class);
                getActivity().finish();
                break;

            // The video and article headers differ only in arg. type "0" with name "全部" opens the
            // listing across all channels.
            case R.id.a2_1_shangxueyuan_rl_shipin: // 热门视频 跳转至视频图文界面
                Intent itsxysp = new Intent();
                itsxysp.putExtra("arg", "视频");
                itsxysp.putExtra("type", "0");
                itsxysp.putExtra("name", "全部");
                intentJump(itsxysp, A2_1_ShiPinTuWenActivity.class);
                break;

            case R.id.a2_1_shangxueyuan_rl_tuwen: // 精选图文 跳转至视频图文界面
                Intent itsxytw = new Intent();
                itsxytw.putExtra("arg", "图文");
                itsxytw.putExtra("type", "0");
                itsxytw.putExtra("name", "全部");
                intentJump(itsxytw, A2_1_ShiPinTuWenActivity.class);
                break;

            // Opens the same article listing as the article header.
            case R.id.a2_1_shangxueyuan_llchakansuoyou: // 查看所有 跳转至视频图文界面
                Intent itcksy = new Intent();
                itcksy.putExtra("arg", "图文");
                itcksy.putExtra("type", "0");
                itcksy.putExtra("name", "全部");
                intentJump(itcksy, A2_1_ShiPinTuWenActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * description：轮播图点击监听事件
     */
    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        // Carousel clicks are received but do nothing.
        @Override
        public void onImageClick(int position, View imageView) {
        }
    };

    /**
     * description：返回或者跳转时 取消请求线程
     */
    @Override
    public void onStop() {
        super.onStop();
        // Cancels requests registered under the application context. onPause does the same, so a
        // normal pause-then-stop cancels twice.
        DataParser.cancel(getActivity().getApplicationContext());
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        DataParser.cancel(getActivity().getApplicationContext());
        System.gc();
    }

    /**
     * The intent's target is set with the application context. startActivity goes through the
     * fragment, so the host activity launches it.
     */
    public void intentJump(Intent intent, Class aclass) {
        intent.setClass(getActivity().getApplicationContext(), aclass);
        startActivity(intent);
    }

    /*
     * 数据加载返回后使用Handler进行更新
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what 1, 8192, 8193 and 8194 mark the slide, channel, article and video results;
            // other values are ignored.
            switch (msg.what) {
                case 1:// 轮播图
                    // Unchecked cast; msg.obj must be an ArrayList of LunBoTu for this case.
                    ArrayList<LunBoTu> list = (ArrayList<LunBoTu>) msg.obj;
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // A slide with no image name gets the default image URL. Otherwise the
                            // name is appended to the slide upload path, so "a.jpg" becomes that
                            // path plus "a.jpg".
                            if (TextUtils.isEmpty(list.get(i).getSlide_img())) {
                                mImageUrl.add("http://www.learnhub.example//themes/default/images/wo_defaulthead.png");
                            } else {
                                mImageUrl.add("http://www.learnhub.example/uploads/slide/"
                                        + list.get(i).getSlide_img());
                            }
                        }
                    } else {
                        // An empty response still gives the carousel one default image, so it
                        // never receives an empty URL list.
                        mImageUrl.add("http://www.learnhub.example//themes/default/images/wo_defaulthead.png");
                    }

                    // The carousel is looked up and given its images each time a slide result
                    // arrives.
                    mAdView = (ImageCycleView) view.findViewById(R.id.ad_view);
                    mAdView.setImageResources(mImageUrl, mImageTitle,
                            mAdCycleViewListener, stype);
                    break;

                case 8192: // 视频图文 gridview分类导航数据
                    ArrayList<A2_1_ShiPinTuWenFenLei> fenlei = (ArrayList<A2_1_ShiPinTuWenFenLei>) msg.obj;
                    // Appends without clearing. This is safe here because channels are requested
                    // only once per view.
                    shipintuwenfenleiList.addAll(fenlei);
                    shipintuwenfenleiAdapter.notifyDataSetChanged();
                    // The listener reads the list at click time. A tap on position 2 sends the
                    // third channel's id as type and its name as name.
                    gridview_daohang.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 分类跳转
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int arg2, long arg3) {
                            Intent intent = new Intent();
                            intent.putExtra("arg", "视频");
                            intent.putExtra("type", shipintuwenfenleiList
                                    .get(arg2).getChannel_id());
                            intent.putExtra("name", shipintuwenfenleiList
                                    .get(arg2).getChannel_name());
                            intentJump(intent, A2_1_ShiPinTuWenActivity.class);
                        }
                    });
                    break;

                case 8193: // 精选图文
                    ArrayList<A1_1_ShouYeShangPin> listtuwen = (ArrayList<A1_1_ShouYeShangPin>) msg.obj;
                    // Appends to the list created by the latest initGridView, which started empty.
                    tuwentuijianList.addAll(listtuwen);
                    tuwentuijianAdapter.notifyDataSetChanged();
                    tuwentuijianGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 点击跳转
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Intent ittwtj = new Intent();
                            // Only the tapped article's id is passed to the detail screen.
                            ittwtj.putExtra("article_id", tuwentuijianList.get(position).getArticle_id());
                            intentJump(ittwtj, A2_1_1_TuWenDetailActivity.class);
                        }
                    });
                    break;

                case 8194: // 人气视频
                    ArrayList<A1_1_ShouYeShiPin> listshipin = (ArrayList<A1_1_ShouYeShiPin>) msg.obj;
                    renqishipinList.addAll(listshipin);
                    renqishipinAdapter.notifyDataSetChanged();
                    renqishipinGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 点击跳转
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Intent itshipin = new Intent();
                            // Login is checked at tap time, not at load time. Logged-out users are
                            // sent to the login screen with no video extras.
                            if (isLoged()) {
                                // The detail screen receives the video's is_free value under the
                                // key "state".
                                itshipin.putExtra("state", renqishipinList.get(position).getIs_free());
                                itshipin.putExtra("video_id", renqishipinList.get(position).getVideo_id());
                                intentJump(itshipin, A2_1_1_ShiPinDetailActivity.class);
                            } else {
                                itshipin.setClass(getActivity().getApplicationContext(), E3_LoginActivity.class);
                                startActivity(itshipin);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * description：刷新时重新加载数据
     */
    class RefredshDataRunnable implements Runnable {
        /**
         * When true, the refresh skips reloading and only ends the refresh.
         */
        private boolean isLoadMore;

        public RefredshDataRunnable(boolean isLoadMore) {
            this.isLoadMore = isLoadMore;
        }

        @Override
        public void run() {
            // Runs the same three loads as onResume, but without showing the progress dialog.
            if (!isLoadMore) {
                initData();
                initLunBoTu();
                initGridView();
            }
            // Reached in both branches, so the refresh indicator is finished whether or not data
            // was reloaded.
            sc.onRefreshComplete();
        }
    }

}
