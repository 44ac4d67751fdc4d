package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.vedioplayer.VideoControllerView;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class A2_1_1_ShiPinDetailActivity2  extends BaseActivity {
    private Context mContext = this;
    private VideoView mVideoView;
    /**
     * Set to 3 in playfunction and passed to setVideoLayout.
     */
    private int mVideoLayout = 0;
    private TextView txt_name, txt_current, txt_total,txtX1,txtX2,txtX3;
    private RelativeLayout rl_back;
    private ImageView img_share, img_play, img_back;
    private boolean ifUpdate;
    private String videopath;
    /**
     * Stays null until onPrepared fires; the speed buttons check for null, so taps made before
     * that do nothing.
     */
    MediaPlayer mMediaPlayer;
    String target;
    private SeekBar seekbar;
    private String video_img, price;
    UMImage image;
    String path = "";
    /**
     * Created on the main thread, so updateThread runs there and can touch views directly.
     */
    Handler handler = new Handler();
    String name;
    /**
     * Rebuilt on every tick of updateThread, because the pattern depends on the current duration.
     */
    SimpleDateFormat dateFormat;
    Date durationDate, positionDate;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.yihuancunshipin);
        target = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        Vitamio.isInitialized(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only in portrait: it requests landscape, goes fullscreen, and is the only place
        // where the share icon is made visible and given its click listener.
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            img_share.setVisibility(View.VISIBLE);
            // FLAG_LAYOUT_NO_LIMITS is added here and cleared again on every tick of updateThread.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            img_share.setOnClickListener(this);
        }
    }


    public void initData() {
        txt_name = (TextView) findViewById(R.id.yihuancunshipin_txtname);
        txt_current = (TextView) findViewById(R.id.yihuancunshipin_txtcurrent);
        txt_total = (TextView) findViewById(R.id.yihuancunshipin_txttotal);
        img_back = (ImageView) findViewById(R.id.yihuancunshipin_imgback);
        rl_back = (RelativeLayout) findViewById(R.id.yihuancunshipin_rlback);
        img_share = (ImageView) findViewById(R.id.yihuancunshipin_imgtitleshare);
        img_play = (ImageView) findViewById(R.id.yihuancunshipin_imgplay);
        mVideoView = (VideoView) findViewById(R.id.surface_view1);
        seekbar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        txtX2 = (TextView) findViewById(R.id.txtX2);
        txtX3 = (TextView) findViewById(R.id.txtX3);
        txtX1 = (TextView) findViewById(R.id.txtX1);

        txt_name.setText(name);
        // Must be assigned before the touch listener below can fire, because that listener calls
        // controller on each touch.
        controller = new VideoControllerView(this);
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                controller.toggleContollerView();
                // Returning false leaves the touch unconsumed, so the VideoView still receives it
                // after the controller is toggled.
                return false;
            }
        });
        // The URI must be set by playfunction before start() is called; the progress loop is then
        // posted right away and keeps re-posting itself.
        playfunction();//所调用播放的方法
        mVideoView.start();
        handler.post(updateThread);//启动进度更新
        img_play.setImageResource(R.drawable.shipin_pause);
        // The ids handled in onClick belong to these views.
        setListener(img_back, img_play, rl_back, txtX2,txtX1,txtX3);

    }

    VideoControllerView controller;


    /**
     * Each tick sets the seek bar's max to the duration in milliseconds, so progress values and
     * seekTo share the same unit.
     */
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            //获得视频现在播放位置并设置成播放进度条的值
            if (seekbar != null) {
                seekbar.setMax((int) mVideoView.getDuration());

                // Durations under 3,600,000 ms use mm:ss; for example, 125000 ms is shown as
                // "02:05". Longer videos use HH:mm:ss and get a smaller text size so the longer
                // label fits.
                if (mVideoView.getDuration() < 1000 * 60 * 60) {
                    dateFormat = new SimpleDateFormat("mm:ss");    //初始化Formatter的转换格式。
                } else {
                    dateFormat = new SimpleDateFormat("HH:mm:ss");
                    txt_total.setTextSize(12);
                    txt_current.setTextSize(12);

                }
                // GMT keeps the formatted millisecond count as elapsed time, with no local zone
                // offset added to the hours.
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                durationDate = new Date(Long.parseLong(mVideoView.getDuration() + ""));
                positionDate = new Date(Long.parseLong(mVideoView.getCurrentPosition() + ""));
                txt_total.setText(dateFormat.format(durationDate) + "");

                txt_current.setText(dateFormat.format(positionDate) + "");

            }
            seekbar.setProgress((int) mVideoView.getCurrentPosition());
            //每次延迟100毫秒再启动线程
            handler.postDelayed(updateThread, 10 * 10);
            // The listener is replaced on every tick. While playback is paused the loop is
            // removed, so the listener installed by the pause branch of onClick stays in force
            // until playback resumes and the next tick replaces it.
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    img_play.setImageResource(R.drawable.shipin_pause);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //当进度条的值改变时，播放器从新的位置开始播放

                    if (fromUser) {
                        // Only drags by the user seek the video; programmatic setProgress calls
                        // pass fromUser as false and so never seek.
                        mVideoView.seekTo(progress);
                        img_play.setImageResource(R.drawable.shipin_pause);
                    }
                }
            });
        }
    };
    private boolean isFirstPlay = true;

    private void playVideo(String strPath) {
        if (!strPath.equals("")) {
            mVideoView.setVideoURI(Uri.parse(strPath));
            mVideoView.isPlaying();
        }
    }

    //播放视频
    void playfunction() {
        if ("".equals(target)) {
            //Tell the user to provide a media file URL.
            Toast.makeText(this,
                    "Please edit VideoViewDemo "
                            + "Activity, and set path"
                            + " variable to your media file URL/path",
                    Toast.LENGTH_LONG).show();

        } else {

            ToolsUtil.print("----", "video path = " + target);
            playVideo("file://" + target);
            mVideoView.requestFocus();//取得焦点
            mVideoView.setBufferSize(0);
            mVideoLayout = 3;
            mVideoView.setVideoLayout(mVideoLayout, 0);
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The player instance is kept so the speed labels can change the rate later;
                    // preparing resets the speed to 1.0.
                    mMediaPlayer = mediaPlayer;
                    mediaPlayer.setPlaybackSpeed(1.0f);
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.yihuancunshipin_imgback:
            case R.id.yihuancunshipin_rlback:
                finish();
                break;
            case R.id.txtX1:
                // The three labels set fixed rates of 1x, 1.5x and 1.75x.
                if (mMediaPlayer != null) mMediaPlayer.setPlaybackSpeed(1f);
                break;
            case R.id.txtX2:
                if (mMediaPlayer != null) mMediaPlayer.setPlaybackSpeed(1.5f);
                break;
            case R.id.txtX3:
                if (mMediaPlayer != null) mMediaPlayer.setPlaybackSpeed(1.75f);
                break;
            case R.id.yihuancunshipin_imgtitleshare:
                showShare();
                break;

            case R.id.yihuancunshipin_imgplay:
                // When pausing, the loop is removed and the seek bar gets a listener that, once
                // the user releases the thumb, restarts playback and the loop.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    isFirstPlay = false;
                    handler.removeCallbacks(updateThread);
                    img_play.setImageResource(R.drawable.shipin_play);
                    seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            img_play.setImageResource(R.drawable.shipin_pause);
                            handler.post(updateThread);
                            mVideoView.start();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            if (fromUser) {
                                mVideoView.seekTo(progress);
                                img_play.setImageResource(R.drawable.shipin_pause);
                            }
                        }
                    });
                } else {
                    // When resuming, the loop is posted again; start() comes first so the first
                    // tick already reads a running position.
                    mVideoView.start();
                    handler.post(updateThread);
                    img_play.setImageResource(R.drawable.shipin_pause);
                }
                break;
        }
    }


    /**
     * Initializes the share SDK on every call, then fills the title, text and promotional links;
     * each link carries the member_id read from shared preferences at the moment of sharing.
     */
    private void showShare() {
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //title标题，在印象笔记、邮箱、信息、微信、人人网和QQ空间使用
        oks.setTitle(getString(R.string.share));
        //这个字段是安卓微信的分享图片
        oks.setImageUrl("http://www.eduapp.example/themes/default/images/ic_launcher.png");
        //titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://www.eduapp.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");
        //text是分享文本，所有平台都需要这个字段
        oks.setText("快来下载示例课堂");
        //url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl("http://www.eduapp.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");
        //comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("快来下载示例课堂");
        //site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        //siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl("http://www.eduapp.example/index.php?r=api/web/spread&member_id="+getSharedPreferenceValue("member_id")+"&client=android");

        // 启动分享GUI
        oks.show(A2_1_1_ShiPinDetailActivity2.this);
    }

    public boolean isLoged() {
        // True when a non-empty member_id is stored in shared preferences.
        return !TextUtils.isEmpty(getSharedPreferenceValue("member_id"));
    }


    public void initShareData() {
        // Loads the launcher icon as the share image and switches off the Umeng share toasts,
        // logcat output and the share editor through the library's config flags.
        image = new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        Config.IsToastTip = false; // 是否显示提示
        Log.LOG = false; // 是否显示日志logcat
        Config.OpenEditor = false; // 是否打开分享编辑页
    }


    /**
     * 带有分享UI
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(A2_1_1_ShiPinDetailActivity2.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(A2_1_1_ShiPinDetailActivity2.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(A2_1_1_ShiPinDetailActivity2.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 多选界面回调
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            new ShareAction(A2_1_1_ShiPinDetailActivity2.this).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withText("分享")
                    .withTargetUrl("https://www.pgyer.com/APP_ID")
                    .share();
        }
    };

    /**
     * Shows the same toasts as umShareListener.
     */
    private UMShareListener testmulListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(A2_1_1_ShiPinDetailActivity2.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(A2_1_1_ShiPinDetailActivity2.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(A2_1_1_ShiPinDetailActivity2.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Umeng's SSO login returns through this callback, so the result must be forwarded to
        // UMShareAPI for authorization to complete.
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Written on every destroy, whatever happened during playback.
        putSharedPreferenceValue("shipinstate","1");
        DataParser.cancel(mContext);
        // Removing the callback keeps the 100 ms loop from running against the views of a
        // destroyed activity.
        handler.removeCallbacks(updateThread);
    }
}
