/*
 * Wraps the shared presentation indicator so a support-library ViewPager can drive it:
 * setViewPager copies the page count and current page once, then keeps them in step through a
 * data-set observer on the adapter and a page-change listener on the pager.
 */
package de.beltelio.app.beltelio.components

import android.content.Context
import android.database.DataSetObserver
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * The older screens' row of dots: the current indicator, following a support-library pager.
 */
class CircleViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.beltelio.presentation.common.CircleViewIndicator(context, attrs, defStyleAttr) {

    fun setViewPager(viewPager: ViewPager) {
        // A pager without an adapter gives a count of zero.
        setCount(viewPager.adapter?.count ?: 0)
        setCurrentItem(viewPager.currentItem)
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
}
