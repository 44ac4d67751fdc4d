/*
 * Shows a splash layout, then after two seconds, on a Timer thread, decides whether to open the
 * intro screen or the main screen. Either way it first registers the device with the server
 * through DataParser.addIMEI, sending the IMEI, the platform and the version name. It also sets
 * JPush tags and an alias built from the device id. The two branches do the same registration and
 * differ only in the activity they start, after which finish() closes the splash.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动界面Activity
 * 
 */
public class SplashActivity extends BaseActivity {
	
	/**
	 * Created as a field on the main thread, so it is bound to the main looper; it defines no
	 * handling and is only passed to addIMEI.
	 */
	private Handler mHandler = new Handler(){			
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
        setContentView(R.layout.activity_splash);
		
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// 现在判断intro画面是否显示过了，intro画面是否有新东西，然后决定显示Intro画面还是Main画面
				String is_intro = getSharedPreferenceValue("is_intro");
				int version = ToolsUtil.getAppVersion(SplashActivity.this);
				String save_version = getSharedPreferenceValue("version");
				int save_version_int;
				// An empty saved version becomes -1, meaning no version was stored.
				if (save_version.equals("")) {
					save_version_int = -1;
				} else {
					save_version_int = Integer.parseInt(save_version);
				}
				boolean should_intro;
				// The intro shows on first launch (empty is_intro) or after a version change. For
				// example, is_intro "1", saved "3" and current 4 give the intro.
				if (is_intro.length() <= 0 || version != save_version_int) {  //第一次启动app时is_intro=""
					should_intro = true;
				} else {				        
					should_intro = false;
				}
				if (should_intro) {
					//注册设备，记录设备机型
					try {
						// getDeviceId can throw without the phone-state permission. The outer
						// catch then shows the toast, skips the rest of the registration, and the
						// code still navigates.
						TelephonyManager tm = (TelephonyManager) SplashActivity.this.getSystemService(Context.TELEPHONY_SERVICE);	
						Map<String, String> map = new HashMap<String, String>();
						map.put("mobile_IMEI", tm.getDeviceId());
						map.put("mobile_plat", "android");
						// A failed version lookup only leaves mobile_version out of the map.
						try {
							map.put("mobile_version", getVersionName());
						} catch (Exception e) {
							e.printStackTrace();
						}
						String json = JsonUtils.toJson(map);
						DataParser.addIMEI(SplashActivity.this,0, HttpUtils.addIMEI(json), null, mHandler );
						//设置推送标签
						Set<String> tagSet = new LinkedHashSet<String>();  
					    tagSet.add("mobile_"+tm.getDeviceId());
					    tagSet.add("android");
					    // The tag and alias callbacks only log JPush's result code.
					    JPushInterface.setTags(SplashActivity.this, tagSet, new TagAliasCallback() {
							@Override
							public void gotResult(int arg0, String arg1, Set<String> arg2) {
							    ToolsUtil.print("----","设置Alias状态==="+arg0);
							}
					    });
					    //设置推送别名
						JPushInterface.setAlias(SplashActivity.this, "mobile_"+tm.getDeviceId(), new TagAliasCallback() {
							@Override
							public void gotResult(int arg0, String arg1, Set<String> arg2) {
								ToolsUtil.print("----","设置Alias状态==="+arg0);
							}
						});
					} catch (Exception e) {
						// 计时线程没有Looper，提示需在主线程显示
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(SplashActivity.this, "请开启读取设备信息相关权限", Toast.LENGTH_SHORT).show();
							}
						});
					}

					// Started after the registration attempt, whether or not it succeeded.
					Intent intent = new Intent(SplashActivity.this,
							IntroActivity.class);
					startActivity(intent);
					
					
				} else {	
					//注册设备，记录设备机型
					try {
						TelephonyManager tm = (TelephonyManager) SplashActivity.this.getSystemService(Context.TELEPHONY_SERVICE);	
						Map<String, String> map = new HashMap<String, String>();
						map.put("mobile_IMEI", tm.getDeviceId());
						map.put("mobile_plat", "android");
						try {
							map.put("mobile_version", getVersionName());
						} catch (Exception e) {
							e.printStackTrace();
						}
						String json = JsonUtils.toJson(map);
						DataParser.addIMEI(SplashActivity.this,0, HttpUtils.addIMEI(json), null, mHandler );
						//设置推送标签
						Set<String> tagSet = new LinkedHashSet<String>();  
						tagSet.add("mobile_"+tm.getDeviceId());
						tagSet.add("android");
						JPushInterface.setTags(SplashActivity.this, tagSet, new TagAliasCallback() {
							@Override
							public void gotResult(int arg0, String arg1, Set<String> arg2) {
								ToolsUtil.print("----","设置Alias状态==="+arg0);
							}
						});
						//设置推送别名
						JPushInterface.setAlias(SplashActivity.this, "mobile_"+tm.getDeviceId(), new TagAliasCallback() {
							@Override
							public void gotResult(int arg0, String arg1, Set<String> arg2) {
								ToolsUtil.print("----","设置Alias状态==="+arg0);
							}
						});
					} catch (Exception e) {
						// 计时线程没有Looper，提示需在主线程显示
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(SplashActivity.this, "请开启读取设备信息相关权限", Toast.LENGTH_SHORT).show();
							}
						});
					}

					
					Intent intent = new Intent(SplashActivity.this,
							MainActivity.class);
					startActivity(intent);
				}
				// Called from the timer thread after either start, so the splash does not stay in
				// the back stack.
				finish();
			}
		};
		// Runs once, 2000 ms after onCreate.
		timer.schedule(task, 2000);
	}
	
	  /**
	   * Returns the manifest versionName. getPackageInfo's NameNotFoundException passes to the
	   * caller, whose catch leaves the version out.
	   */
	  private String getVersionName() throws Exception
	  {
	    //获取packagemanager的实例
	    PackageManager packageManager = getPackageManager();
	    //getPackageName()是当前应用的包名，0代表不附加额外标志
	    PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
	    String version = packInfo.versionName;
	    return version;
	  }

}
