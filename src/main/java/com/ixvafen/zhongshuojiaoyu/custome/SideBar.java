/*
 * Vertical letter index. onDraw splits the height into equal cells, one per entry of letters (A to
 * Z and #), and dispatchTouchEvent maps the touch y to a cell. While the finger is down or moving,
 * each change of cell calls the listener with that letter, shows it in the dialog TextView and
 * redraws it highlighted. Up or cancel clears the highlight and hides the dialog; the dialog and
 * the listener are both optional.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条：手指按到哪个字母就回调哪个字母，
 * 同时在setTextView给的TextView里放大显示，松手后隐藏
 */
public class SideBar extends View {

	/**
	 * Static, so every SideBar shares these letters, and the cell count is letters.length (27).
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** 当前按着的字母，-1为没按 */
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// For example, a height of 540px gives 20px per letter.
		float singleHeight = (float) height / letters.length;
		paint.setAntiAlias(true);
		// The text size is 70% of the cell height or of the width, whichever is smaller, so
		// letters fit both ways.
		paint.setTextSize(Math.min(singleHeight * 0.7f, width * 0.7f));
		for (int i = 0; i < letters.length; i++) {
			// 按着的字母用蓝色加粗，其余灰色
			paint.setColor(i == choose ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
			paint.setFakeBoldText(i == choose);
			float xPos = width / 2f - paint.measureText(letters[i]) / 2f;
			// Subtracting half of descent plus ascent centres the glyphs vertically on the cell's
			// middle line.
			float yPos = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(letters[i], xPos, yPos, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Example: y = 105 on a 540px bar gives 105 / 540 * 27 = 5.25, so index 5, letter F.
		// Touches above or below the bar give indices outside 0 to 26, which the range check below
		// ignores.
		int index = (int) (event.getY() / getHeight() * letters.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.TRANSPARENT);
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			// 按下时给索引条一个浅灰底
			setBackgroundColor(Color.parseColor("#33000000"));
			// Fires only when the cell changes, so moving within one letter reports it once.
			if (index != choose && index >= 0 && index < letters.length) {
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(letters[index]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(letters[index]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
				choose = index;
				invalidate();
			}
			break;
		}
		// Returning true consumes the whole gesture, so move and up events keep arriving here even
		// after the finger leaves the bar.
		return true;
	}
}
