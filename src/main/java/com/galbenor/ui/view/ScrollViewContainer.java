/*
 * Moves two stacked children as one column by laying them out at offset moveLength, which runs
 * from 0 (top page) to -viewHeight (bottom page). dispatchTouchEvent changes moveLength while
 * canPullUp or canPullDown allows it for the current page. On release it picks state 0 or 1 from
 * fling speed or position and starts the timer, which posts to a ScrollHandler built on this
 * container. onMeasure must run before onLayout, because it fetches the two children and attaches
 * their touch listeners.
 */
package com.galbenor.ui.view;

import java.util.Timer;
import java.util.TimerTask;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 上下两页的容器(商品页/详情页): 第一个子 ScrollView 拉到底后继续上拉滑到第二个子 ScrollView,
 * 第二个在顶部时下拉滑回第一个。两个子视图都必须是 ScrollView。
 */
public class ScrollViewContainer extends RelativeLayout {

	public interface OnSwitchListener {
		void onShowBottomView();

		void onShowTopView();

		void onTopViewTouch(View view, MotionEvent event);
	}

	// state: 0 自动上滑到下页, 1 自动下滑到上页, 2 静止
	int state = 2;
	/**
	 * Top edge of the top child. It is 0 when the top page shows and -viewHeight when the bottom
	 * page shows, and the ACTION_MOVE clamp keeps it in that range.
	 */
	float moveLength;
	/**
	 * The container's measured height, refreshed on every measure; it is also the full drag
	 * distance.
	 */
	float viewHeight;
	/**
	 * 0 while the top page is shown and 1 for the bottom page. It selects which pull flag and
	 * which drag threshold apply.
	 */
	int currentViewIndex;
	boolean canPullUp;
	boolean canPullDown;
	OnSwitchListener scrollListener;
	/**
	 * One timer for the container's lifetime. schedule cancels any running task first, so only one
	 * task posts at a time.
	 */
	final ScrollTimer timer = new ScrollTimer(new ScrollHandler(this));

	private boolean measured;
	private View topView;
	private View bottomView;
	private VelocityTracker velocityTracker;
	private float lastY;
	private int events; // 多点触控时置 -1, 这次拖动不再移动

	public ScrollViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollToScreenListener(OnSwitchListener listener) {
		scrollListener = listener;
	}

	/**
	 * 显示下页时滑回上页
	 */
	public void reset() {
		if (currentViewIndex == 1) {
			// 两页一起下移一屏, 动画结束后 ScrollAnimationListener 让容器停在上页
			for (int i = 0; i < 2; i++) {
				// Starts from the current place and moves down by viewHeight. Only child 0 carries
				// the listener, so the end handling runs once.
				Animation animation = new TranslateAnimation(0, 0, 0, viewHeight);
				animation.setDuration(300);
				if (i == 0) {
					animation.setAnimationListener(new ScrollAnimationListener(this, 1));
				}
				getChildAt(i).startAnimation(animation);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Obtained lazily per gesture and recycled on UP or CANCEL, so each new gesture starts
		// with a fresh tracker.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			events = 0;
			// A new touch stops any automatic slide, so the finger takes over at the current
			// offset.
			timer.cancel();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			// A pointer change freezes the drag. The next MOVE resets events to 0 and only updates
			// lastY, so the change never shows as a jump.
			events = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (events == 0 && ((currentViewIndex == 0 && canPullUp) || (currentViewIndex == 1 && canPullDown))) {
				// Adds the finger's movement since the last event and clamps the result to
				// [-viewHeight, 0]. Example: viewHeight 1000, moveLength -990 and a finger moving
				// up 30 px gives -1020, clamped to -1000.
				moveLength = Math.max(-viewHeight, Math.min(0, moveLength + ev.getY() - lastY));
				// 已经拖动容器时取消子视图的事件, 防止子 ScrollView 一起滚动
				boolean dragging = currentViewIndex == 0 ? moveLength < -8 : moveLength > 8 - viewHeight;
				// Under the 8 px threshold the child still gets the real event; past it the child
				// gets CANCEL through super below.
				if (dragging) {
					ev.setAction(MotionEvent.ACTION_CANCEL);
				}
				// The new layout places the children at the new moveLength.
				requestLayout();
			} else if (events == -1) {
				events = 0;
			}
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Units of 700 ms, so the 500 threshold below is pixels per 700 ms. A negative value
			// means the finger moved up.
			velocityTracker.computeCurrentVelocity(700);
			float velocity = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			// Only a position between the two ends is animated. Exactly 0 or -viewHeight schedules
			// nothing.
			if (moveLength != 0 && moveLength != -viewHeight) {
				// A slow release goes by position. Example: viewHeight 1000 at velocity 200 gives
				// state 0 for moveLength -600 and state 1 for -400. A fast release follows the
				// fling direction.
				if (Math.abs(velocity) < 500) {
					state = moveLength <= -viewHeight / 2 ? 0 : 1;
				} else {
					state = velocity < 0 ? 0 : 1;
				}
				// Posts to the handler every 2 ms until the timer is cancelled.
				timer.schedule(2L);
			}
			break;
		default:
			break;
		}
		// Children still see the event, possibly turned into CANCEL. Returning true keeps the rest
		// of the gesture coming here.
		super.dispatchTouchEvent(ev);
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Children are read only on the first measure, so both must exist by then, and later swaps
		// are not picked up.
		if (!measured) {
			measured = true;
			topView = getChildAt(0);
			bottomView = getChildAt(1);
			topView.setOnTouchListener(new ScrollBottomTouchListener(this));
			bottomView.setOnTouchListener(new ScrollTopTouchListener(this));
		}
		viewHeight = getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The bottom child sits right under the top one, so when the top child is as tall as the
		// container, moveLength -viewHeight puts the bottom child at 0.
		int top = (int) moveLength;
		topView.layout(0, top, getMeasuredWidth(), top + topView.getMeasuredHeight());
		top += topView.getMeasuredHeight();
		bottomView.layout(0, top, getMeasuredWidth(), top + bottomView.getMeasuredHeight());
	}

	/**
	 * 定时给 ScrollHandler 发消息, 每次移动一小段
	 */
	static class ScrollTimer {
		private final Handler handler;
		private Timer timer;

		ScrollTimer(Handler handler) {
			this.handler = handler;
		}

		/**
		 * Runs at once with delay 0 and then every period ms. Timer(true) is a daemon thread, and
		 * the task only posts a message.
		 */
		void schedule(long period) {
			cancel();
			timer = new Timer(true);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.obtainMessage().sendToTarget();
				}
			}, 0, period);
		}

		/**
		 * A no-op when nothing is scheduled.
		 */
		void cancel() {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		}
	}
}
