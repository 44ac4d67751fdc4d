/*
 * Shows one image full screen, loaded by Glide from the intent's "url" extra. A tap on the image
 * closes the activity.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

/**
 * 说说图片的大图：整屏显示 "url" 的图片，点一下关闭
 */
public class ImageShowerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageshower);
		// 回到说说列表时不重新加载，列表停在原处
		DataConstants.ImageShower = 1;
		ImageView img = (ImageView) findViewById(R.id.imageshower_img);
		// A missing or failing url falls back to the default head drawable. fitCenter keeps the
		// whole image visible inside the view instead of cropping it.
		Glide.with(this).load(getIntent().getStringExtra("url"))
				.placeholder(R.drawable.wo_defaulthead)
				.error(R.drawable.wo_defaulthead).fitCenter()
				.into(img);
		img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		finish();
	}
}
