package kankan.wheel.widget.adapters;

import android.content.Context;

/** Stand-in for android-wheel's ArrayWheelAdapter: the items a wheel shows. */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public String[] texts() {
		String[] texts = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			texts[i] = String.valueOf(items[i]);
		}
		return texts;
	}
}
