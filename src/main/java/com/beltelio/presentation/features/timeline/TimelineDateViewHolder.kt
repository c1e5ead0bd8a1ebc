/*
 * Renders a date header row in the timeline list.
 */
package com.beltelio.presentation.features.timeline

import android.view.ViewGroup

import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.extensions.getDayAndMonthString
import com.beltelio.presentation.common.extensions.getTodayTomorrowOrDay
import com.beltelio.presentation.common.lists.InflatedViewHolder

import de.beltelio.app.beltelio.databinding.ItemTimelineDateBinding

class TimelineDateViewHolder(parent: ViewGroup) :
    InflatedViewHolder.BindingViewHolder<TimelineItem.Date, ItemTimelineDateBinding>(
        parent,
        ItemTimelineDateBinding::inflate,
    ) {

    override fun bindData(data: TimelineItem.Date) {
        // Joins the relative-day label, turned into text through the view's context, and the
        // day-and-month string with one space, in that order.
        binding.txtTitle.text = String.format(
            "%s %s",
            data.date.getTodayTomorrowOrDay().toString(binding.root.context),
            data.date.getDayAndMonthString()
        )
    }
}
