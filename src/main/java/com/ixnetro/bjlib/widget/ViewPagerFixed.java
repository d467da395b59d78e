/*
 * ViewPager whose swiping can be switched off with setSlideAble. While swiping is off, both touch
 * hooks return false before the base class sees the event. It also catches
 * IllegalArgumentException thrown by the base touch handling, logs it, and reports the event as
 * not handled. On ACTION_DOWN it records the first pointer's id, and it logs when that pointer is
 * missing from a later move event.
 */
package com.ixnetro.bjlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixed extends ViewPager {
    /**
     * Swiping is on by default.
     */
    private boolean slideable = true;

    // pointerId
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateActivePointer(MotionEvent ev) {
        // Masking removes the pointer-index bits, so only the plain action code is compared; only
        // DOWN and MOVE are handled.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = ev.findPointerIndex(activePointerId);
                // findPointerIndex returns -1 for an unknown id, which equals INVALID_POINTER_ID.
                // The case is only logged, and the event still reaches the base class.
                if (pointerIndex == MotionEvent.INVALID_POINTER_ID) {
                    Log.e("ViewPagerFixed", "ACTION_MOVE , pointerIndex == INVALID_POINTER");
                }
                break;
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When swiping is off, touches are never intercepted, so children get them. onTouchEvent
        // then does not pass them on to the base class either.
        if (!slideable) {
            return false;
        }
        updateActivePointer(event);
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Log.e("ViewPagerFixed", "onInterceptTouchEvent catch IllegalArgumentException");
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slideable) {
            return false;
        }
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Log.e("ViewPagerFixed", "onTouchEvent catch IllegalArgumentException");
        }

        return false;
    }

    public void setSlideAble(boolean slideable) {
        this.slideable = slideable;
    }
}
