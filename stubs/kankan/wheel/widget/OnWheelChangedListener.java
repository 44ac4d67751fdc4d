// Stand-in for the kankan wheel picker's change callback (kankan.wheel.widget.OnWheelChangedListener).
package kankan.wheel.widget;

public interface OnWheelChangedListener {

	/** Called each time the wheel's current item changes, while scrolling too. */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
