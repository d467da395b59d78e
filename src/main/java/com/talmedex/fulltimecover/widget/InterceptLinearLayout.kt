/*
 * LinearLayout that takes every touch gesture for itself, so its children never handle touches.
 * All three constructors chain to the platform's three-argument one.
 */
package com.talmedex.fulltimecover.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class InterceptLinearLayout : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 父容器始终拦截触摸事件，不交给子容器消费。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Intercepting from ACTION_DOWN sends the whole gesture to this layout's own onTouchEvent.
        return true
    }

}
