package com.galbenor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Intent launch() throws InterruptedException {
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs_cache", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirst", false).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 40 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertTrue(splash.isFinishing());
		return next;
	}

	@Test
	public void withoutCustomerTheGuideLoginOpens() throws Exception {
		assertEquals(GuideLoginActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void withStoredCustomerTheMainTabsOpen() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs_cache", Context.MODE_PRIVATE)
				.edit().putString("customerId", "1").commit();
		Intent next = launch();
		assertEquals(Main_FA.class.getName(), next.getComponent().getClassName());
		Main_FA main = Robolectric.buildActivity(Main_FA.class, next).setup().get();
		assertTrue(main.getSupportFragmentManager().findFragmentById(com.galbenor.R.id.show_layout) instanceof HomeFragment);
	}
}
