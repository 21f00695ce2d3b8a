package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for Chris Banes' Android-PullToRefresh (the fork with LoadingLayoutBase header/footer):
 * a vertical layout holding a hidden header, the refreshable view and a hidden footer. Pulling past
 * the header (footer) size at the top (bottom) calls the refresh listener; onRefreshComplete hides
 * them again. Child views from XML go into the refreshable view, as in the library.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private LoadingLayoutBase header;
	private LoadingLayoutBase footer;
	/**
	 * Not read from XML here: the library takes the mode from the ptrMode attribute, and this stub
	 * ignores attrs for it.
	 */
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private final int touchSlop;
	private float downY;
	private int pulled; // > 0 pulled down at the start, < 0 pulled up at the end
	private boolean refreshing;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		setHeaderLayout(new DefaultLoadingLayout(context, "下拉刷新", "松开刷新"));
		setFooterLayout(new DefaultLoadingLayout(context, "上拉加载更多", "松开加载更多"));
	}

	protected abstract T createRefreshableView(Context context);

	public final T getRefreshableView() {
		return refreshableView;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public void setHeaderLayout(LoadingLayoutBase layout) {
		removeView(header);
		header = layout;
		super.addView(layout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setFooterLayout(LoadingLayoutBase layout) {
		removeView(footer);
		footer = layout;
		super.addView(layout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				header.setLastUpdatedLabel(label);
				footer.setLastUpdatedLabel(label);
			}
		};
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener2 = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		pulled = 0;
		header.reset();
		footer.reset();
		// Resets and jumps back at once, even when no refresh is running, whereas the library
		// scrolls back smoothly and resets only while refreshing.
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The header and footer sit outside the padding, so only the refreshable view shows.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		header.measure(widthMeasureSpec, unspecified);
		footer.measure(widthMeasureSpec, unspecified);
		setPadding(0, -header.getMeasuredHeight(), 0, -footer.getMeasuredHeight());
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private boolean canPull(float dy) {
		if (dy > touchSlop) {
			return (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && !refreshableView.canScrollVertically(-1);
		}
		return dy < -touchSlop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && !refreshableView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		}
		return event.getAction() == MotionEvent.ACTION_MOVE && canPull(event.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return !refreshing && mode != Mode.DISABLED;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && (pulled != 0 || canPull(event.getY() - downY))) {
				pull((int) (event.getY() - downY) / 2);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			release();
			return true;
		default:
			return false;
		}
	}

	private void pull(int distance) {
		LoadingLayoutBase layout = distance > 0 ? header : footer;
		boolean wasReady = Math.abs(pulled) >= layout.getContentSize();
		pulled = distance;
		scrollTo(0, -distance);
		int size = layout.getContentSize();
		layout.onPull(size == 0 ? 1f : Math.abs(distance) / (float) size);
		boolean ready = Math.abs(distance) >= size;
		if (ready && !wasReady) {
			layout.releaseToRefresh();
		} else if (!ready && wasReady) {
			layout.pullToRefresh();
		}
	}

	private void release() {
		if (pulled == 0) {
			return;
		}
		LoadingLayoutBase layout = pulled > 0 ? header : footer;
		if (Math.abs(pulled) < layout.getContentSize()) {
			onRefreshComplete();
			return;
		}
		refreshing = true;
		scrollTo(0, pulled > 0 ? -layout.getContentSize() : layout.getContentSize());
		layout.refreshing();
		if (listener != null) {
			listener.onRefresh(this);
		} else if (listener2 != null && pulled > 0) {
			listener2.onPullDownToRefresh(this);
		} else if (listener2 != null) {
			listener2.onPullUpToRefresh(this);
		}
	}
}
