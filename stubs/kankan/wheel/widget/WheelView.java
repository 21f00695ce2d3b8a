package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-wheel's WheelView (kankan.wheel.widget), built on Android's NumberPicker.
 * Changing the item tells the listeners.
 */
public class WheelView extends NumberPicker {

	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWrapSelectorWheel(false);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				notifyChanged(oldVal, newVal);
			}
		});
	}

	private void notifyChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : listeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		String[] items = adapter.texts();
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(Math.max(items.length - 1, 0));
		setDisplayedValues(items.length == 0 ? new String[] { "" } : items);
		setWrapSelectorWheel(false);
	}

	/** NumberPicker always shows three rows. */
	public void setVisibleItems(int visibleItems) {
	}

	public int getCurrentItem() {
		return getValue();
	}

	/**
	 * With wrapping off, NumberPicker clamps an index outside 0..max to the nearest end and the
	 * change is reported, whereas android-wheel leaves a non-cyclic wheel unchanged for such an
	 * index.
	 */
	public void setCurrentItem(int index) {
		int old = getValue();
		setValue(index);
		if (old != getValue()) {
			notifyChanged(old, getValue());
		}
	}
}
