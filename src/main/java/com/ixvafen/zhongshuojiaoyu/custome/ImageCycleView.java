/*
 * Banner carousel built from a ViewPager, a bottom-left title and a row of indicator dots, all
 * added in init. setImageResources copies the URLs and titles, builds one dot per URL, sets a new
 * ImageCycleAdapter and starts the timer. A Handler posts mLunBoRunnable after 3 seconds to
 * advance one page, wrapping from the last page to the first. Every page change, manual or timed,
 * updates the dots and title and restarts the timer, which keeps the cycle going; attaching
 * restarts the timer and detaching removes it.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;

import java.util.ArrayList;

/**
 * 轮播图：用Glide载入各个图片地址，每隔3秒自动翻到下一张，最后一张之后回到第一张；
 * 底部的圆点标出当前是第几张，有标题时左下角显示标题；点击图片回调ImageCycleViewListener
 */
public class ImageCycleView extends FrameLayout {

	/** 轮播间隔（毫秒） */
	private static final long LUNBO_JIANGE = 3000;

	private ViewPager mViewPager;
	/** 指示圆点 */
	private LinearLayout mDianLayout;
	private TextView mTitleText;
	private ArrayList<String> mImageUrls = new ArrayList<String>();
	private ArrayList<String> mImageTitles = new ArrayList<String>();
	private ImageCycleViewListener mListener;
	/**
	 * mStype picks the scale type for pages as they are created, so it must be set before the
	 * adapter builds them.
	 */
	private int mStype;
	/**
	 * A no-argument Handler uses the looper of the constructing thread, normally the main thread,
	 * so posted steps touch the views there.
	 */
	private Handler mHandler = new Handler();

	/**
	 * 轮播图点击监听
	 */
	public interface ImageCycleViewListener {
		void onImageClick(int position, View imageView);
	}

	public ImageCycleView(Context context) {
		super(context);
		init();
	}

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The sizes below are in dp and converted to pixels with the screen density; for example,
		// density 2 turns the 10dp left margin into 20px.
		float density = getResources().getDisplayMetrics().density;
		mViewPager = new ViewPager(getContext());
		// The pager is added first so that the title and dots, added after it, draw on top.
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mTitleText = new TextView(getContext());
		mTitleText.setTextColor(Color.WHITE);
		mTitleText.setTextSize(14);
		mTitleText.setSingleLine(true);
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT);
		titleParams.leftMargin = (int) (10 * density);
		titleParams.bottomMargin = (int) (6 * density);
		addView(mTitleText, titleParams);

		mDianLayout = new LinearLayout(getContext());
		mDianLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams dianParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		dianParams.bottomMargin = (int) (8 * density);
		addView(mDianLayout, dianParams);

		// onPageSelected fires both for swipes and for the runnable's setCurrentItem, so this
		// listener refreshes the indicators and also schedules the next step.
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
				// 手动翻页后重新计时
				startImageCycle();
			}
		});
	}

	/**
	 * 设置轮播的图片
	 *
	 * @param imageUrlList   图片地址
	 * @param imageTitleList 图片标题，可以为空或比图片少
	 * @param listener       点击监听
	 * @param stype          图片显示方式：0为铺满裁剪，其他为完整显示
	 */
	public void setImageResources(ArrayList<String> imageUrlList, ArrayList<String> imageTitleList,
			ImageCycleViewListener listener, int stype) {
		// Copies are kept, so later changes to the caller's lists do not alter the carousel;
		// imageUrlList itself must not be null.
		mImageUrls = new ArrayList<String>(imageUrlList);
		mImageTitles = imageTitleList == null ? new ArrayList<String>() : new ArrayList<String>(imageTitleList);
		mListener = listener;
		mStype = stype;

		float density = getResources().getDisplayMetrics().density;
		// Old dots are removed so that repeated calls do not stack dots from earlier lists.
		mDianLayout.removeAllViews();
		for (int i = 0; i < mImageUrls.size(); i++) {
			ImageView dian = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (8 * density), (int) (8 * density));
			params.leftMargin = (int) (4 * density);
			params.rightMargin = (int) (4 * density);
			mDianLayout.addView(dian, params);
		}
		// A fresh adapter makes the pager recreate every page from the new URLs.
		mViewPager.setAdapter(new ImageCycleAdapter());
		mViewPager.setCurrentItem(0);
		// Called explicitly so the dots and title show the first page without depending on a
		// page-change event.
		showPosition(0);
		startImageCycle();
	}

	/**
	 * 圆点和标题切到第position张
	 */
	private void showPosition(int position) {
		// Dots are matched to pages by index, since exactly one dot was added per URL.
		for (int i = 0; i < mDianLayout.getChildCount(); i++) {
			((ImageView) mDianLayout.getChildAt(i)).setImageResource(i == position
					? R.drawable.image_cycle_dian_xuanzhong : R.drawable.image_cycle_dian);
		}
		// Missing titles show as empty text; for example, 3 images with 1 title leave pages 1 and
		// 2 untitled.
		mTitleText.setText(position < mImageTitles.size() ? mImageTitles.get(position) : "");
	}

	private void startImageCycle() {
		// Removing first keeps at most one step pending, so repeated restarts do not speed up the
		// carousel.
		mHandler.removeCallbacks(mLunBoRunnable);
		// A single image or an empty list never cycles.
		if (mImageUrls.size() > 1) {
			mHandler.postDelayed(mLunBoRunnable, LUNBO_JIANGE);
		}
	}

	private Runnable mLunBoRunnable = new Runnable() {
		@Override
		public void run() {
			if (mImageUrls.size() > 1) {
				// Example: with 3 images on page 2, (2 + 1) % 3 = 0, back to the first page. The
				// runnable does not repost itself; the onPageSelected listener does.
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts cycling when the view comes back to a window after onDetachedFromWindow stopped
		// it.
		startImageCycle();
	}

	@Override
	protected void onDetachedFromWindow() {
		// 离开界面就停止轮播
		mHandler.removeCallbacks(mLunBoRunnable);
		super.onDetachedFromWindow();
	}

	private class ImageCycleAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The page count equals the URL count, with no extra wrap-around page, so going from
			// last to first is an ordinary page change.
			return mImageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page object is the ImageView itself, as returned from instantiateItem.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView imageView = new ImageView(getContext());
			// A value of 0 crops the image to fill the page; any other value fits the whole image
			// inside it.
			imageView.setScaleType(mStype == 0 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
			imageView.setBackgroundColor(Color.parseColor("#DDDDDD"));
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener set, clicks do nothing.
					if (mListener != null) {
						mListener.onImageClick(position, v);
					}
				}
			});
			Glide.with(getContext()).load(mImageUrls.get(position)).into(imageView);
			container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes a page the pager no longer keeps.
			container.removeView((View) object);
		}
	}
}
