/*
 * ListView whose rows slide left by up to rightViewWidth through scrolling the row's own content.
 * onInterceptTouchEvent records the touched row and claims the gesture once the horizontal move
 * passes the touch slop and exceeds the vertical one. onTouchEvent then scrolls that row and, on
 * release, snaps it open or shut. At most one row is open, tracked in openedItem.
 */
package com.galbenor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 购物车列表: 行向左滑动露出右侧固定宽度的删除按钮
 */
public class SwipeListView extends ListView {

	private final int rightViewWidth;
	private final int touchSlop;
	private float downX, downY;
	private boolean swiping;
	private View touchedItem; // 手指按下的行
	private View openedItem; // 已滑开的行

	public SwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 80 dp rounded to pixels, e.g. 160 px at density 2.0.
		rightViewWidth = (int) (80 * getResources().getDisplayMetrics().density + 0.5f);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	/**
	 * 收回已滑开的行
	 */
	public void closeOpenedItem() {
		if (openedItem != null) {
			openedItem.scrollTo(0, 0);
			openedItem = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			int position = pointToPosition((int) downX, (int) downY);
			// Only visible positions have child views, so the adapter position is offset by the
			// first visible one.
			touchedItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			// Touching another row or empty space closes the open row before the new gesture
			// starts.
			if (openedItem != touchedItem) {
				closeOpenedItem();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (touchedItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				return true;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		// An open row starts from rightViewWidth, so the drag continues from where the row is.
		// Example: width 160, open row, finger 40 px to the right gives 160 - 40 = 120, clamped to
		// [0, 160].
		int start = touchedItem == openedItem ? rightViewWidth : 0;
		int x = Math.max(0, Math.min(rightViewWidth, (int) (start + downX - ev.getX())));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			touchedItem.scrollTo(x, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			swiping = false;
			// 滑过一半就展开, 否则收回
			if (x > rightViewWidth / 2) {
				touchedItem.scrollTo(rightViewWidth, 0);
				openedItem = touchedItem;
			} else {
				touchedItem.scrollTo(0, 0);
				openedItem = null;
			}
			break;
		default:
			break;
		}
		return true;
	}
}
