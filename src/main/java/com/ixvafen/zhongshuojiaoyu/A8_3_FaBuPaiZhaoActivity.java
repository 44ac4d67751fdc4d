/*
 * Opens the camera to add a photo to a post, and reuses the picture-and-text post screen for
 * everything else. The camera is opened as soon as the screen is first shown, and again whenever
 * the user adds another image. Each shot is written straight into a cache file that `photo`
 * tracks. `readImage` then hands that same file back to the parent's result handling.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 发布拍照说说界面：打开时就用相机拍一张，可以再拍；发布和图文说说一样
 */
public class A8_3_FaBuPaiZhaoActivity extends A8_2_FaBuTuWenActivity {

	/** 相机把正在拍的照片存到这里 */
	private File photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txt_tianjia.setText(R.string.a8_paizhao);
		// A saved state means the screen is being recreated, so the camera is not opened a second
		// time on top of the restored screen.
		if (savedInstanceState == null) {
			addImage();
		}
	}

	@Override
	protected int getTitleId() {
		return R.string.fabupaizhaoshuoshuo;
	}

	/** 添加一张图片：用相机拍 */
	@Override
	protected void addImage() {
		// The file name is indexed by `tupian.size()` so every shot gets its own file; for
		// example, with two images already present the next one is paizhao2.jpg.
		photo = new File(getCacheDir(), "paizhao" + tupian.size() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo));
		startActivityForResult(intent, 1);
	}

	@Override
	protected File readImage(Intent data) {
		// The camera writes the picture to the EXTRA_OUTPUT URI rather than into the result
		// intent, so `data` is ignored and the prepared file is returned instead.
		return photo;
	}
}
