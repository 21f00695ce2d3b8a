package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-wheel's WheelView (kankan.wheel.widget), built on Android's NumberPicker:
 * a(listener) = addChangingListener, a(adapter) = setViewAdapter, a(int) = setVisibleItems,
 * d() = getCurrentItem, c(int) = setCurrentItem. Changing the item tells the listeners.
 */
public class WheelView extends NumberPicker {

	private final List<b_2> listeners = new ArrayList<b_2>();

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
		for (b_2 listener : listeners) {
			listener.a(this, oldValue, newValue);
		}
	}

	public void a(b_2 listener) {
		listeners.add(listener);
	}

	public void a(kankan.wheel.widget.a.c_2<?> adapter) {
		String[] items = adapter.texts();
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(Math.max(items.length - 1, 0));
		setDisplayedValues(items.length == 0 ? new String[] { "" } : items);
		setWrapSelectorWheel(false);
	}

	/** NumberPicker always shows three rows. */
	public void a(int visibleItems) {
	}

	public int d() {
		return getValue();
	}

	public void c(int index) {
		int old = getValue();
		setValue(index);
		if (old != getValue()) {
			notifyChanged(old, getValue());
		}
	}
}
