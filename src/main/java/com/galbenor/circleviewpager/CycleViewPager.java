/*
 * Fragment that shows ImageViews in a MyJazzyViewPager with a row of dot indicators, optional loop
 * mode and auto-play. onCreateView must run first, since it finds the views and creates the
 * handler that setData, setAutoPlay and the auto-scroll classes use. In loop mode the caller's
 * list has an extra copy page at each end; onPageSelected maps those edges to real pages and
 * onPageScrollStateChanged snaps there once idle. Auto-play is AutoScrollRunnable posting messages
 * to AutoScrollHandler, which reads and writes the package-visible fields here.
 */
package com.galbenor.circleviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbenor.R;
import com.galbenor.entity.Zhutiguan;
import com.galbenor.ui.view.MyJazzyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
	MyJazzyViewPager viewPager;
	private BaseViewPager baseViewPager;
	private CycleAdapter adapter;
	/**
	 * Fragment's own list: setData copies the caller's views into it, and the adapter, auto-scroll
	 * handler and indicators all count pages from it.
	 */
	List<ImageView> pageViews = new ArrayList<ImageView>();
	List<Zhutiguan> items;
	private ImageView[] indicators;
	private LinearLayout indicatorLayout;
	private FrameLayout contentLayout;
	int intervalMs = 5000;
	/**
	 * Pager position of the shown page, counting the leading copy page in loop mode, where the
	 * item index is one lower.
	 */
	int currentPosition = 0;
	ContextHandler handler;
	OnItemClickListener listener;
	boolean dragging = false;
	private boolean loop = false;

	boolean autoPlaying = false;
	/**
	 * Time of the last auto-scroll or settled swipe; AutoScrollRunnable only advances once more
	 * than intervalMs - 500 ms have passed since it.
	 */
	long lastScrollTime = 0;
	/**
	 * Message codes AutoScrollHandler tells apart: advance a page, or only reschedule.
	 */
	int nextMessage = 100;
	int resumeMessage = 101;
	private FixedDurationScroller scroller = null;

	final Runnable autoScrollRunnable = new AutoScrollRunnable(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_cycle_viewpager_contet, null);
		viewPager = (MyJazzyViewPager) rootView.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_viewpager_indicator);
		contentLayout = (FrameLayout) rootView
				.findViewById(R.id.layout_viewager_content);
		handler = new AutoScrollHandler(this, this.getActivity());
		return rootView;
	}

	public void setData(List<ImageView> pageViews,
			List<Zhutiguan> list, OnItemClickListener listener) {
		setData(pageViews, list, listener, 0);
	}

	public void setData(List<ImageView> pageViews,
			List<Zhutiguan> list, OnItemClickListener listener,
			int currentPosition) {
		this.listener = listener;
		this.items = list;
		this.pageViews.clear();
		// An empty list hides the content and returns early, leaving any adapter and indicators
		// from an earlier call.
		if (pageViews.size() == 0) {
			this.contentLayout.setVisibility(View.GONE);
			return;
		}
		for (ImageView imageView : pageViews) {
			this.pageViews.add(imageView);
		}
		// in loop mode the first and last pages are extra copies without an indicator
		indicators = new ImageView[pageViews.size()];
		if (loop) {
			// For example, 5 views in loop mode give 3 indicators.
			indicators = new ImageView[pageViews.size() - 2];
		}
		indicatorLayout.removeAllViews();
		for (int i = 0; i < indicators.length; i++) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.view_cycle_viewpager_indicator, null);
			indicators[i] = (ImageView) view
					.findViewById(R.id.image_indicator);
			indicatorLayout.addView(view);
		}
		adapter = new CycleAdapter();
		updateIndicators(0);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
		// An out-of-range start index falls back to 0; loop mode then shifts it past the leading
		// copy, so index 0 opens pager item 1.
		if (currentPosition < 0 || currentPosition >= pageViews.size()) {
			currentPosition = 0;
		}
		if (loop) {
			currentPosition = currentPosition + 1;
		}
		viewPager.setCurrentItem(currentPosition, false);
		// Every later page change, swipe or auto-scroll, animates in 500 ms through the replaced
		// scroller.
		setScrollDuration(500);
	}

	public void centerIndicators() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(params);
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public boolean isLoop() {
		return this.loop;
	}

	/**
	 * Also forces loop mode, which setData reads, so call it before setData for loop indexing to
	 * apply; enabling posts the first tick one interval later.
	 */
	public void setAutoPlay(boolean autoPlay) {
		autoPlaying = autoPlay;
		loop = true;
		if (autoPlay) {
			handler.postDelayed(autoScrollRunnable, intervalMs);
		}
	}

	public void setInterval(int interval) {
		intervalMs = interval;
	}

	@Override
	public void onPageScrollStateChanged(int scrollState) {
		if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
			dragging = true;
		} else if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			if (baseViewPager != null) {
				baseViewPager.setScrollable(true);
			}
			lastScrollTime = System.currentTimeMillis();
			// Settling is where loop mode jumps: onPageSelected already moved currentPosition off
			// an edge copy, so this unanimated jump lands on the matching real page, and the new
			// lastScrollTime makes auto-play wait a full interval.
			viewPager.setCurrentItem(currentPosition, false);
			dragging = false;
		} else {
			dragging = false;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// size is the last pager index. With 5 pages, selecting 4 maps to 1 and selecting 0 maps
		// to 3; pager item 2 lights indicator 1.
		int size = pageViews.size() - 1;
		currentPosition = position;
		if (loop) {
			// wrap around from the extra edge pages to the real ones
			if (position == 0) {
				currentPosition = size - 1;
			} else if (position == size) {
				currentPosition = 1;
			}
			position = currentPosition - 1;
		}
		updateIndicators(position);
	}

	/**
	 * Resets every dot, then highlights one; the length check skips highlighting a position past
	 * the last dot.
	 */
	private void updateIndicators(int position) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(R.drawable.icon_point);
		}
		if (indicators.length > position) {
			indicators[position]
					.setBackgroundResource(R.drawable.icon_point_pre);
		}
	}

	public void setScrollDuration(int duration) {
		// The first call installs a FixedDurationScroller; later calls only change its duration.
		// Exceptions are swallowed, so if the field can't be set the pager keeps its stock scroll
		// speed.
		try {
			if (scroller != null) {
				scroller.setDuration(duration);
			} else {
				// replace the ViewPager's private scroller to control the page animation duration
				Field field = ViewPager.class.getDeclaredField("mScroller");
				field.setAccessible(true);

				scroller = new FixedDurationScroller(viewPager.getContext(),
						new AccelerateInterpolator());
				scroller.setDuration(duration);

				field.set(viewPager, scroller);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The page objects are the ImageViews from pageViews themselves, so isViewFromObject can match
	 * by identity.
	 */
	class CycleAdapter extends PagerAdapter {
		final CycleViewPager cycleViewPager = CycleViewPager.this;

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createItemView(container, position);
		}

		private CycleAdapter() {
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public View createItemView(ViewGroup container, int position) {
			ImageView imageView = pageViews.get(position);
			if (listener != null) {
				// A fresh click listener is attached each time the page is instantiated, and only
				// if a listener is set then.
				imageView.setOnClickListener(new ItemClickListener(this));
			}
			container.addView(imageView);
			viewPager
					.setViewForPosition(imageView, position);
			return imageView;
		}

		public int getItemPosition(Object object) {
			// POSITION_NONE makes every page be rebuilt when a data change is notified.
			return POSITION_NONE;
		}
	}

	/**
	 * Receives the clicked page's data item, its pager position and the clicked view.
	 */
	public static interface OnItemClickListener {
		public void onItemClick(Zhutiguan information,
				int imagePosition, View imageView);
	}
}
