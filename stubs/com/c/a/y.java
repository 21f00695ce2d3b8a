package com.c.a;

import com.nineoldandroids.animation.ValueAnimator;

/** NineOldAndroids' ValueAnimator under its obfuscated name: hands on to the real one. */
public class y {

	final ValueAnimator animator;

	y(ValueAnimator animator) {
		this.animator = animator;
	}

	public static y b(float... values) {
		return new y(ValueAnimator.ofFloat(values));
	}

	public y b(long duration) {
		animator.setDuration(duration);
		return this;
	}

	public void a(final b_2 listener) {
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				listener.a(y.this);
			}
		});
	}

	public void a() {
		animator.start();
	}

	public void c(long playTime) {
		animator.setCurrentPlayTime(playTime);
	}

	public Object g() {
		return animator.getAnimatedValue();
	}

	/** ValueAnimator.AnimatorUpdateListener. */
	public interface b_2 {
		void a(y animation);
	}
}
