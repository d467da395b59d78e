package com.talmedex.fulltimecover.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of page titles over a ViewPager, with a line under the current one. A tap on a title
 * turns the pager to its page; the pager's scrolling moves the line.
 */
class FindViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4081") }
    private var position = 0
    private var offset = 0f

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun setupTabs(titles: Array<String>, viewPager: ViewPager) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 15f
                setOnClickListener { viewPager.currentItem = index }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        onPageScrolled(viewPager.currentItem, 0f)
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        this.position = position
        this.offset = positionOffset
        val selected = Math.round(position + positionOffset)
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setTextColor(if (i == selected) Color.BLACK else Color.GRAY)
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (childCount == 0) return
        val tabWidth = width.toFloat() / childCount
        val lineWidth = tabWidth / 3
        val left = (position + offset) * tabWidth + (tabWidth - lineWidth) / 2
        val lineHeight = 3 * resources.displayMetrics.density
        canvas.drawRect(left, height - lineHeight, left + lineWidth, height.toFloat(), paint)
    }
}
