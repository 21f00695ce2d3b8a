/*
 * Turns raw touch events into drag, fling and pinch callbacks on an OnGestureListener. create
 * picks one of three nested detectors by SDK level, and each extends the previous one. The
 * single-touch base tracks one position and a VelocityTracker. The multi-touch layer follows one
 * pointer id and feeds its index into the coordinate getters. The scale layer also routes every
 * event through a ScaleGestureDetector before handing it down; callers forward each MotionEvent to
 * onTouchEvent and may query isScaling inside callbacks to tell a pinch from a drag.
 */
package com.solrarix.client.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * The <code>MoveGestureDetector</code> distinguishes various gestures.
 * Use the static method {@link #create(Context, OnGestureListener)} to create an instance for the respecting
 * Android version it's running on.
 */
@SuppressWarnings("ALL")
public abstract class MoveGestureDetector {

    /**
     * Assigned by create only after the detector is built, so constructors must not call it.
     */
    OnGestureListener listener;

    private static class SingleTouchDetector extends MoveGestureDetector {

        /**
         * Last reported position; before a drag starts it stays at the down point, so the slop
         * test measures total travel from there.
         */
        float lastX;
        float lastY;
        final float minFlingVelocity;
        final float touchSlop;
        private boolean dragging;
        private VelocityTracker velocityTracker;

        public SingleTouchDetector(Context context) {
            final ViewConfiguration configuration = ViewConfiguration.get(context);
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
        }

        float eventX(MotionEvent event) {
            return event.getX();
        }

        float eventY(MotionEvent event) {
            return event.getY();
        }

        @Override
        public boolean isScaling() {
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A fresh tracker is made for each gesture; it is recycled and nulled on up or
                    // cancel, which is why later uses check for null.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                    lastX = eventX(event);
                    lastY = eventY(event);
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float x = eventX(event);
                    final float y = eventY(event);
                    final float dx = x - lastX;
                    final float dy = y - lastY;
                    if (!dragging) {
                        // Use Pythagoras to see if drag length is larger than touch slop
                        dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
                    // Once dragging, each move reports the delta since the previous reported point
                    // and then moves that point forward. E.g. with a slop of 8, a move of dx=6,
                    // dy=8 measures 10, so dragging starts and the same event already reports
                    // onMove(6, 8).
                    if (dragging) {
                        listener.onMove(dx, dy);
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null)
                            velocityTracker.addMovement(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging && velocityTracker != null) {
                        lastX = eventX(event);
                        lastY = eventY(event);
                        velocityTracker.addMovement(event);
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // A fling is reported only if the faster axis, in pixels per second from
                        // computeCurrentVelocity(1000), reaches the system minimum; the velocities
                        // are passed negated.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)
                            listener.onFling(lastX, lastY, -vX, -vY);
                    }
                // ACTION_UP has no break and falls through to here, so the tracker is recycled at
                // every gesture end.
                case MotionEvent.ACTION_CANCEL:
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
            }
            // Always consuming the event keeps the rest of the gesture stream coming to this
            // detector.
            return true;
        }

    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static class MultiTouchDetector extends SingleTouchDetector {
        private int pointerId = MotionEvent.INVALID_POINTER_ID;
        /**
         * Index of the followed pointer in the current event, refreshed before every call to
         * super.onTouchEvent so that eventX and eventY read that pointer.
         */
        private int pointerIndex = 0;

        public MultiTouchDetector(Context context) {
            super(context);
        }

        @Override
        float eventX(MotionEvent event) {
            float pX; // falls back to the first pointer if the index is invalid
            try {
                pX = event.getX(pointerIndex);
            } catch (Exception e) {
                pX = event.getX();
            }
            return pX;
        }

        @Override
        float eventY(MotionEvent event) {
            float pY;
            try {
                pY = event.getY(pointerIndex);
            } catch (Exception e) {
                pY = event.getY();
            }
            return pY;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Masking strips the pointer index bits, so a pointer-up from any finger matches
            // ACTION_POINTER_UP.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    pointerId = event.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pointerId = MotionEvent.INVALID_POINTER_ID;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (event.getPointerId(pointerIndex) == pointerId) {
                        // When the followed finger lifts, following switches to the other of the
                        // first two pointers. lastX and lastY jump to that pointer so the next
                        // move does not report the gap between the fingers as a drag.
                        final int newIndex = pointerIndex == 0 ? 1 : 0;
                        pointerId = event.getPointerId(newIndex);
                        lastX = event.getX(newIndex);
                        lastY = event.getY(newIndex);
                    }
                    break;
            }

            // When no pointer is followed, id 0 is looked up. If the id is absent,
            // findPointerIndex gives -1 and the getters fall back to the first pointer.
            pointerIndex = event.findPointerIndex(pointerId != MotionEvent.INVALID_POINTER_ID ? pointerId : 0);
            return super.onTouchEvent(event);
        }
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private static class ScaleTouchDetector extends MultiTouchDetector {

        private final ScaleGestureDetector scaleDetector;

        public ScaleTouchDetector(Context context) {
            super(context);
            // scaleListener is a field initializer, which Java runs right after super(), so it is
            // already set when it is passed here.
            scaleDetector = new ScaleGestureDetector(context, scaleListener);

        }

        @Override
        public boolean isScaling() {
            return scaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The scale detector sees each event before the drag logic, so a pinch also produces
            // onMove calls; listeners check isScaling to ignore those.
            scaleDetector.onTouchEvent(event);
            return super.onTouchEvent(event);
        }

        private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The center reported is the followed pointer's last position, not the detector's
                // focus point, and the factor is relative to the previous scale event.
                listener.onScale(lastX, lastY, detector.getScaleFactor());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the scale detector go on delivering onScale for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // do nothing

            }
        };


    }

    /**
     * Creates an instance of this <code>MoveGestureDetector</code>. Works for any Android version.
     * @param context   The application's context
     * @param listener  A listener for callbacks
     * @return The created instance
     */
    public static MoveGestureDetector create(Context context, OnGestureListener listener) {
        // Below Eclair only single-touch is used, Eclair up to Froyo adds pointer tracking, and
        // Froyo or later also gets pinch scaling.
        MoveGestureDetector detector;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            detector = new SingleTouchDetector(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            detector = new MultiTouchDetector(context);
        } else {
            detector = new ScaleTouchDetector(context);
        }
        detector.listener = listener;
        return detector;
    }

    /**
     * Callbacks for certain multi touch gestures.
     */
    public interface OnGestureListener {
        /**
         * A 'move' (dragging) gesture is in progress.
         * @param x the horizontal distance since the last recent query
         * @param y the vertical distance since the last recent query
         */
        void onMove(float x, float y);

        /**
         * A 'scale' gesture is in progress. Indicates the relative scaling since the last
         * recent query
         * @param x the horizontal center of scaling
         * @param y the vertical center of scaling
         * @param factor the scaling factor
         */
        void onScale(float x, float y, float factor);

        /**
         * A 'fling' gesture occurred. This meant that a small drag with high velocity has been
         * detected
         * @param fromX the x coordinate of the touch up event
         * @param fromY the y coordinate of the touch up event
         * @param velocityX the recent horizontal scrolling speed, scaled to pixels per second
         * @param velocityY the recent vertical scrolling speed, scaled to pixels per second
         */
        void onFling(float fromX, float fromY, float velocityX, float velocityY);
    }

    /**
     * Checks if the user is scaling at the moment. Is intended to disambiguate dragging and scaling
     * in the callback functions of {@link OnGestureListener}
     * @return Whether or not the user is scaling at the moment
     */
    public abstract boolean isScaling();
    public abstract boolean onTouchEvent(MotionEvent event);

}
