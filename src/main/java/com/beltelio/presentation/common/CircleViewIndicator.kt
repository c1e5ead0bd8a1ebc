/*
 * Draws one dot per page, sized by onMeasure and placed by onDraw from the same count, radius and
 * spacing; setCount and setCurrentItem update it by hand, or setViewPager wires both to a
 * ViewPager.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import de.beltelio.app.beltelio.R

/**
 * A row of dots, one per page, with the current page's dot filled in the primary color.
 */
open class CircleViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = dp(4).toFloat()
    private val spacing = dp(8).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var currentItem = 0

    /**
     * Requests a layout as well as a redraw, since the measured width depends on the count.
     */
    fun setCount(count: Int) {
        this.count = count
        requestLayout()
        invalidate()
    }

    /**
     * Only redraws: the size does not change, and a position outside 0 until count fills no dot.
     */
    fun setCurrentItem(position: Int) {
        currentItem = position
        invalidate()
    }

    /**
     * Takes the page count from the pager's adapter, also when the adapter's pages change later,
     * and follows its page changes.
     */
    fun setViewPager(viewPager: ViewPager) {
        setCount(viewPager.adapter?.count ?: 0)
        setCurrentItem(viewPager.currentItem)
        // The observer goes on the adapter present at this call; an adapter set on the pager later
        // is not followed.
        viewPager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                setCount(viewPager.adapter?.count ?: 0)
            }
        })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                setCurrentItem(position)
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Dots plus the gaps between them: with radius 4 and spacing 8, three dots need 3*8 + 2*8
        // = 40 wide and 8 high, and count 0 gives only the padding.
        val width = (count * 2 * radius + (count - 1).coerceAtLeast(0) * spacing).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val totalWidth = count * 2 * radius + (count - 1).coerceAtLeast(0) * spacing
        // Centres the row in the view: width 100 and total 40 put the first centre at 30 + 4 = 34,
        // and each step then adds 2*4 + 8 = 16.
        var x = (width - totalWidth) / 2f + radius
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = color(if (i == currentItem) R.color.primary else R.color.gray)
            canvas.drawCircle(x, y, radius, paint)
            x += 2 * radius + spacing
        }
    }
}
