/*
 * ListView turned into a scrolling number picker that shows a fixed window of rows over a
 * UnitTextRange. setup must run first: it pads the values with NUMBER_PADDING null rows at each
 * end, sizes the list to that window, puts the value closest to the start value in the middle row
 * and installs a scroll listener. When scrolling goes idle the listener records the row to snap
 * to. computeScroll then smooth-scrolls there, and getValue reads the row NUMBER_PADDING below
 * that top position as the chosen value.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.annotation.DimenRes
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.units.UnitText
import com.beltelio.presentation.common.units.UnitTextRange
import com.beltelio.shared.R
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class CustomNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ListView(context, attrs, defStyle) {

    companion object {
        private const val NUMBER_PADDING = 2
    }

    // true once the user has scrolled the list
    private var scrolled = false
    /**
     * Set when scrolling goes idle and cleared by computeScroll once the snap scroll starts, so
     * each stop snaps once.
     */
    private var shouldSnap = false
    /**
     * Adapter position that becomes the top visible row after snapping; the chosen value sits
     * NUMBER_PADDING rows below it.
     */
    private var snapTo = 0
    /**
     * Index in the unpadded range; selecting it in the padded list puts that position at the top,
     * so the same unpadded index lands in the middle row.
     */
    private var originalPosition = 0

    fun getValue(): UnitText {
        // take scrolled or startPosition
        val scrollPosition = if (scrolled) snapTo else originalPosition
        // add item padding top
        val itemAtPosition = scrollPosition + NUMBER_PADDING
        // Example: with originalPosition 5 and no scroll, item 7 of the padded list is read, which
        // is index 5 of the original range.
        return getItemAtPosition(itemAtPosition) as UnitText
    }

    fun setup(
        unitRange: UnitTextRange,
        value: Double,
        @DimenRes textSize: Int = R.dimen.number_picker_large_text_size,
        @DimenRes rowHeight: Int = R.dimen.number_picker_large_height
    ) {
        val rowHeightPx = dimen(rowHeight)
        // With NUMBER_PADDING 2 the list is five rows tall, for example 5 × 48 px = 240 px.
        val listHeight = getItemCount() * rowHeightPx
        originalPosition = unitRange.getClosestIndex(value)
        val units = mutableListOf<UnitText?>()
        units.addAll(unitRange.values)
        // Each pass adds one null at the front and one at the back, so the first and last real
        // values can still scroll into the middle row.
        repeat(NUMBER_PADDING) {
            units.add(0, null)
            units.add(null)
        }
        adapter = PickerAdapter(context, units, textSize, rowHeight)
        isVerticalScrollBarEnabled = false
        // The fading edges span the padding rows, so the rows above and below the middle one fade.
        setFadingEdgeLength(rowHeightPx * NUMBER_PADDING)
        isVerticalFadingEdgeEnabled = true
        divider = null
        choiceMode = ListView.CHOICE_MODE_SINGLE
        setSelection(originalPosition)
        // layoutParams is used without a null check, so the view must already have layout params
        // when setup runs.
        layoutParams.also {
            it.height = listHeight
            layoutParams = it
        }
        setOnScrollListener(
            object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(absListView: AbsListView, newState: Int) {
                    // caught stopping scrolling
                    if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        val v = absListView.getChildAt(0)
                        // compute position which will be after snapToPosition - right on top
                        val snap =
                            if (abs(v.top) > abs(v.bottom)) 1 else 0
                        snapTo = absListView.firstVisiblePosition + snap
                        shouldSnap = true
                    } else {
                        // Any non-idle state, touch scroll or fling, marks the picker as scrolled,
                        // so getValue switches from originalPosition to snapTo.
                        scrolled = true
                    }
                }

                override fun onScroll(
                    absListView: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) = Unit
            }
        )
    }

    @Override
    override fun computeScroll() {
        super.computeScroll()
        // do snap
        if (shouldSnap) {
            // computeScroll runs during drawing, so the snap starts on the first draw pass after
            // the listener sets the flag.
            smoothScrollToPositionFromTop(snapTo, 0)
            shouldSnap = false
        }
    }

    // padding rows above and below plus the selected row
    private fun getItemCount(): Int {
        return NUMBER_PADDING + 1 + NUMBER_PADDING
    }

    /**
     * Null entries render as empty text, so padding rows keep a row's height but show nothing;
     * text size and row height are applied on every getView, recycled views included.
     */
    inner class PickerAdapter(
        context: Context,
        objects: List<UnitText?>,
        @DimenRes val textSize: Int,
        @DimenRes val rowHeight: Int
    ) : ArrayAdapter<UnitText>(context, de.beltelio.app.beltelio.R.layout.item_number_picker, objects) {
        @Override
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(context)
                .inflate(de.beltelio.app.beltelio.R.layout.item_number_picker, parent, false)
            view.findViewById<TextView>(de.beltelio.app.beltelio.R.id.txtValue).run {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, this@CustomNumberPicker.dimen(this@PickerAdapter.textSize).toFloat())
            }
            view.layoutParams.run {
                height = dimen(rowHeight)
            }
            view.findViewById<TextView>(de.beltelio.app.beltelio.R.id.txtValue).run {
                text = getItem(position)?.text ?: ""
            }
            return view
        }
    }
}
