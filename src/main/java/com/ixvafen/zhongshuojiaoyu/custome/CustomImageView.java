/*
 * Clips the ImageView's normal drawing to a circle centred in the view. The circle path is rebuilt
 * on each draw, so changes in size are followed.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片只画在控件中心的圆里，Glide载入的图和setImageResource的图一样裁成圆
 */
public class CustomImageView extends ImageView {

	private Path mPath = new Path();

	public CustomImageView(Context context) {
		super(context);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 半径取宽高中较短的一边的一半
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		// Reset drops the previous draw's circle; without it, circles would pile up in the one
		// reused Path.
		mPath.reset();
		// For a 100x60 view the radius is 30, so everything outside the central 60px circle is cut
		// off.
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
		// save and restore limit the clip to super.onDraw, so drawing done after this method is
		// not clipped.
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
