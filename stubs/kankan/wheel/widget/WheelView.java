// Stand-in for the kankan wheel picker (kankan.wheel.widget.WheelView).
// A small wheel drawn in code: a column of items with the current one in the middle band.
// Dragging scrolls it item by item, a tap above or below the middle moves to the tapped item,
// and the up and down keys step through it. Every change of the current item is reported to
// the changing listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;
	private float itemHeight;
	private int touchSlop;
	/** How far the items are dragged from their rest place, in pixels; positive is downwards. */
	private float offset;
	private float downY;
	private float lastY;
	private boolean dragging;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		itemPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		currentPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		currentPaint.setColor(Color.BLACK);
		currentPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setFocusable(true);
		setClickable(true);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * Accepts only an ArrayWheelAdapter in this stub; the library's setViewAdapter takes any
	 * WheelViewAdapter.
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		currentItem = Math.max(0, Math.min(currentItem, itemCount() - 1));
		offset = 0;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = Math.max(1, count);
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	private int itemCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/** Makes index (kept inside the list) the current item and tells the listeners of a change. */
	private void moveTo(int index) {
		int count = itemCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float widest = 0;
		for (int i = 0; i < itemCount(); i++) {
			widest = Math.max(widest, currentPaint.measureText(adapter.getItemText(i).toString()));
		}
		int width = (int) widest + (int) itemHeight + getPaddingLeft() + getPaddingRight();
		int height = (int) (itemHeight * visibleItems) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		float half = itemHeight / 2f;
		// Two divider lines are all that marks the middle band here; the library's wheel paints
		// shaded top and bottom edges and a highlight drawable behind the current item.
		canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
		canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
		for (int i = 0; i < itemCount(); i++) {
			float rowCenter = centerY + (i - currentItem) * itemHeight + offset;
			if (rowCenter < -half || rowCenter > getHeight() + half) {
				continue;
			}
			Paint paint = i == currentItem ? currentPaint : itemPaint;
			Paint.FontMetrics metrics = paint.getFontMetrics();
			float baseline = rowCenter - (metrics.ascent + metrics.descent) / 2f;
			canvas.drawText(adapter.getItemText(i).toString(), centerX, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemCount() == 0) {
			return super.onTouchEvent(event);
		}
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			lastY = y;
			dragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(y - downY) > touchSlop) {
				dragging = true;
			}
			offset += y - lastY;
			lastY = y;
			// Dragging down by more than half a row brings the item above into the middle.
			while (offset > itemHeight / 2f && currentItem > 0) {
				offset -= itemHeight;
				moveTo(currentItem - 1);
			}
			while (offset < -itemHeight / 2f && currentItem < itemCount() - 1) {
				offset += itemHeight;
				moveTo(currentItem + 1);
			}
			offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				moveTo(currentItem + Math.round((y - getHeight() / 2f) / itemHeight));
				performClick();
			}
			// Letting go resets the drag at once in this stub, with no fling; the library's wheel
			// keeps scrolling with the finger's momentum and then glides to the nearest item.
			offset = 0;
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			return true;
		default:
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && currentItem > 0) {
			moveTo(currentItem - 1);
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && currentItem < itemCount() - 1) {
			moveTo(currentItem + 1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
