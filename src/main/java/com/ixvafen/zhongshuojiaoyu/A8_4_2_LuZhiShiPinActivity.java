/*
 * Records a video with the camera and passes it to the video post screen. The video goes into a
 * fixed cache file. On a successful recording, the file is placed in `DataConstants.file` and its
 * path in the "text" extra before the post screen is started. This screen always closes after the
 * camera returns, whatever the result.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

import java.io.File;

/**
 * 录制视频说说：用相机录一段视频，录好后交给发布视频说说界面（路径放在 "text" 里，文件放在
 * DataConstants.file 里）
 */
public class A8_4_2_LuZhiShiPinActivity extends BaseActivity {

	private File file;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The file is set on every creation, including after a recreation, so `onActivityResult`
		// always has it. The name is always the same, so each recording replaces the previous one.
		file = new File(getCacheDir(), "shipin.mp4");
		// The camera is started only on first creation, so a recreated screen does not launch a
		// second recording.
		if (savedInstanceState == null) {
			Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			DataConstants.file = file;
			Intent intent = new Intent(this, A8_4_FaBuShiPinActivity.class);
			intent.putExtra("text", file.getPath());
			startActivity(intent);
		}
		// `finish` runs for a cancelled recording as well, so backing out of the camera also
		// leaves this screen.
		finish();
	}
}
