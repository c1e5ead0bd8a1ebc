/*
 * Binds a paged list of timeline items to RecyclerView rows, picking a date header or workout
 * holder from each item's view type ordinal. Full binds pass the item and its position to the
 * holder. Diff payloads are turned into a workout item and applied only to workout holders.
 */
package com.beltelio.presentation.features.timeline

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.recycler.createPayload
import com.beltelio.presentation.common.workout.UserWorkoutClickListener
import com.beltelio.presentation.features.tracking.Tracking

class TimelinePagingAdapter(
    private val clickListener: UserWorkoutClickListener,
    private val tracking: Tracking,
) : PagingDataAdapter<TimelineItem, InflatedViewHolder<TimelineItem>>(TimelineItem.Differ) {

    override fun getItemViewType(position: Int): Int {
        // Placeholder slots give null items, so they report -1 instead of a ViewType ordinal.
        return getItem(position)?.viewType?.ordinal ?: -1
    }

    fun isItemOnFirstDay(position: Int): Boolean {
        // Compares the date of the item at position with the date of item 0, so two null results,
        // such as two placeholders, count as the same day.
        return try {
            val date = getItem(0)?.localDate
            val currentDate = getItem(position)?.localDate
            date == currentDate
        } catch (e: IndexOutOfBoundsException) {
            // An empty list has no first day
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InflatedViewHolder<TimelineItem> =
        when (TimelineItem.ViewType.values()[viewType]) {
            TimelineItem.ViewType.DATE -> TimelineDateViewHolder(parent)
            TimelineItem.ViewType.WORKOUT -> TimelineWorkoutViewHolder(parent, clickListener, tracking)
        } as InflatedViewHolder<TimelineItem>

    override fun onBindViewHolder(holder: InflatedViewHolder<TimelineItem>, position: Int) {
        getItem(position)?.let {
            holder.bindData(it, position)
        }
    }

    // Partial rebind of workout items from diff payloads
    override fun onBindViewHolder(holder: InflatedViewHolder<TimelineItem>, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) return super.onBindViewHolder(holder, position, payloads)
        // A non-empty payload list is folded into one workout item. Holders that are not workout
        // holders ignore it.
        createPayload<TimelineItem.Workout, InflatedViewHolder<TimelineItem>>(payloads).let { item ->
            (holder as? TimelineWorkoutViewHolder)?.bindPayloadData(item)
        }
    }
}
