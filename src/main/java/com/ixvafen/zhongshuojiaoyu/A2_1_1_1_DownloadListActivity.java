/*
 * Shows the courseware files of one video and queues a download when a row is tapped. onCreate
 * reads video_id and state from the intent, sets the title, gets the shared DownloadManager, then
 * requests the video detail for this video and the stored member_id. mHandler puts the first
 * detail's courseware list into the adapter's list. A row tap stores that item's URL and name in
 * fields, then calls downloadVideo. downloadVideo shows a dialog that a background thread closes
 * after 1.5 s, and adds the download under a hashed file name.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.util.PreferencesCookieStore;
import com.ixvafen.zhongshuojiaoyu.adapters.A2_1_1_1_DownloadListAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.A2_1_1_ShiPinDetail_classList;
import com.ixvafen.zhongshuojiaoyu.custome.DownloadSuccessDialog;
import com.ixvafen.zhongshuojiaoyu.download.DownloadManager;
import com.ixvafen.zhongshuojiaoyu.download.DownloadService;
import com.ixvafen.zhongshuojiaoyu.entity.A2_1_1_ShiPinDetail;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.EncryptUtils;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity-视频下载列表
 */
public class A2_1_1_1_DownloadListActivity extends BaseActivity{

    private ListView listview;
    /**
     * Backing list of the adapter; it is replaced in place by mHandler, and row positions index
     * into it.
     */
    private ArrayList<A2_1_1_ShiPinDetail_classList> list;
    private A2_1_1_1_DownloadListAdapter adapter;
    private String video_id;
    private String state;
    private String name;
    private String video_img;
    private String path;
    /**
     * Dialog created on each download tap; dismissSuccessRunnable closes the most recent one.
     */
    DownloadSuccessDialog success;

    private PreferencesCookieStore preferencesCookieStore;

    //下载管理器
    private DownloadManager downloadManager;
    //当前的mAppContext
    private Context mAppContext;

    private TextView txt_queding;

    private Context mContext = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2_1_1_1_activity_downloadlist);
        video_id=getIntent().getStringExtra("video_id");
        state=getIntent().getStringExtra("state");

        // initData runs before initListView so downloadManager exists before any row can be
        // tapped.
        initTitleData();
        initData();
        initListView();
    }

    private void initListView() {
        listview = (ListView)findViewById(R.id.a2_1_1_1_activity_downloadlist_listview);
        list = new ArrayList<A2_1_1_ShiPinDetail_classList>();
        adapter = new A2_1_1_1_DownloadListAdapter(mContext,list);
        listview.setAdapter(adapter);

        Map<String, String> map = new HashMap<String, String>();
        map.put("video_id", video_id);
        // The request includes the logged-in member_id read from shared preferences, together with
        // this screen's video_id.
        map.put("member_id", getSharedPreferenceValue("member_id"));
        String json = JsonUtils.toJson(map);


        DataParser.getVideos(mContext, 0,
                HttpUtils.getVideos(json), null, mHandler);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The download URL is the fixed courseware base URL followed by the item's
                // courseware_path; path and name are fields because downloadVideo reads them.
                path = "http://www.course-host.example/uploads/courseware/" + list.get(arg2).getCourseware_path();
                ToolsUtil.print("----","视频下载 path==="+path);
                name = list.get(arg2).getCourseware_name();
                downloadVideo();
            }
        });



    }
    private Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // video detail with its courseware list
                case 8197:
                    ArrayList<A2_1_1_ShiPinDetail> shipinDetailList = (ArrayList<A2_1_1_ShiPinDetail>) msg.obj;
                    // Only the first detail in the response is used, so the response must hold at
                    // least one item.
                    A2_1_1_ShiPinDetail shipindetail = shipinDetailList.get(0);
                    list.clear();
                    list.addAll(shipindetail.getCourseware_list());


                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    private void initData() {
        mAppContext = this;
        downloadManager = DownloadService.getDownloadManager(mAppContext);

    }

    private void initTitleData() {
        setTitleContent(R.drawable.title_blue_back, 0,R.string.xiazailiebiao);
        mLeftBtn.setOnClickListener(this);

    }

    /**
     * Sleeps 1500 ms on the thread it is started on, then dismisses success.
     */
    Runnable dismissSuccessRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                Thread.sleep(1500);
                success.dismiss();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    };
    private void downloadVideo() {

        success = new DownloadSuccessDialog(mContext);
        new Thread(dismissSuccessRunnable).start();
        // The stored file name is an MD5 string of name + ".mp4", so two items with the same name
        // map to the same target file.
        String fileName = EncryptUtils.encryptMD5ToString(name + ".mp4");
        // Files are placed under the app's external files directory "zsjy".
        String target = getExternalFilesDir("zsjy") + "/" + fileName;
        ToolsUtil.print("----","下载fileName："+target);

        try {
            // The label joins name, video_id, video_img and state as name/video_id,video_img
            // state. For example, "L1", "7", "a.png" and "1" give "L1/7,a.png 1".
            downloadManager.addNewDownload(path,name+"/"+video_id + ","
                            +video_img + " "+state, target,
                    true,
                    false,
                    null);

        } catch (DbException e) {
            ToolsUtil.print("----","下载失败："+e.getMessage());
            LogUtils.e(e.getMessage(), e);
            Toast.makeText(mContext,
                    "初始化下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title's left button closes the screen.
            case R.id.left_btn:
                finish();
                break;
        }
    }

}
