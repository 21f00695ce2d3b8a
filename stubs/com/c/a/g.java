package com.c.a;

import com.nineoldandroids.animation.ObjectAnimator;

/** NineOldAndroids' ObjectAnimator under its obfuscated name: hands on to the real one. */
public class g extends y {

	g(ObjectAnimator animator) {
		super(animator);
	}

	public static g a(Object target, String property, float... values) {
		return new g(ObjectAnimator.ofFloat(target, property, values));
	}

	public g a(long duration) {
		animator.setDuration(duration);
		return this;
	}
}
