package kankan.wheel.widget.a;

import android.content.Context;

/** Stand-in for android-wheel's ArrayWheelAdapter under its obfuscated name: the items a wheel shows. */
public class c_2<T> {

	private final T[] items;

	public c_2(Context context, T[] items) {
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
