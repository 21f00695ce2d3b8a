package kankan.wheel.widget;

/** Stand-in for android-wheel's OnWheelChangedListener. */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
