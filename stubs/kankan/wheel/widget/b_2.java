package kankan.wheel.widget;

/** Stand-in for android-wheel's OnWheelChangedListener under its obfuscated name (a = onChanged). */
public interface b_2 {

	void a(WheelView wheel, int oldValue, int newValue);
}
