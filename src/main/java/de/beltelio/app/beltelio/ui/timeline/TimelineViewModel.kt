package de.beltelio.app.beltelio.ui.timeline

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.support.v4.util.Pair

import de.beltelio.app.beltelio.components.plan.PlanManager
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.dashboard.ResourceInterface
import de.beltelio.app.beltelio.ui.dashboard.resource.DayResourceData
import de.beltelio.app.beltelio.util.helper.ChronologyHelper

import beltelio.rest.dto.common.Chronology
import beltelio.rest.dto.v1.plan.resource.FitnessVideoPlanResourceV1Dto
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto

class TimelineViewModel(application: Application) : AndroidViewModel(application) {
    private val items = ArrayList<BaseTimelineItem>()

    /**
     * @param dayResourceList This list contains a list of resource data objects
     * grouped by day object. This method will generate @see{{@link TimelineResourceItem}} or
     * paused item and @see{{@link TimelineDayItem}} objects for the @see{RecyclerView}.
     * @return A list of timeline item for resource or day items.
     */
    fun getTimeLineItemsFromDayResourceList(dayResourceList: List<DayResourceData>?): List<BaseTimelineItem> {
        // Sized for one header plus about one resource per day.
        val result = ArrayList<BaseTimelineItem>(if (dayResourceList == null) 0 else dayResourceList.size * 2)
        // Reused buffer for one day's resources; it is cleared after each flush so items never
        // leak into the next day.
        val timelineItems = ArrayList<TimelineResourceItem>(2)
        if (dayResourceList != null) {
            for (dayResourceData in dayResourceList) {
                for (resourceData in dayResourceData.resourceDataList) {
                    val isPaused = PlanManager.isPaused(resourceData.planId)
                    val isPastChronology = ChronologyHelper.isChronologyPast(resourceData.date)

                    val isPausedPast = isPaused && isPastChronology
                    // Paused resources are kept only when their date is already past; upcoming
                    // ones of a paused plan are left out.
                    if (isPaused && !isPausedPast) {
                        continue
                    }
                    timelineItems.add(TimelineResourceItem(resourceData, dayResourceData.day))
                }
                // A day header is emitted only when at least one resource survived the filter, so
                // days without shown resources get no header.
                if (timelineItems.isNotEmpty()) {
                    result.add(TimelineDayItem(dayResourceData.day))
                    result.addAll(timelineItems)
                    timelineItems.clear()
                }
            }
        }
        return result
    }


    fun getDayItemAt(position: Int): TimelineDayItem? {
        // getOrNull turns out-of-range positions, including negative ones, into null instead of
        // throwing.
        return if (items.getOrNull(position) is TimelineDayItem) {
            items.getOrNull(position) as TimelineDayItem
        } else null
    }


    fun getResourceItemAt(position: Int): TimelineResourceItem? {
        return if (items.getOrNull(position) is TimelineResourceItem) {
            items.getOrNull(position) as TimelineResourceItem
        } else null
    }

    /**
     * This method returns the position of the @see[TimelineDayItem] that is next workout day
     *
     * @return This value can be -1 or any non-negative value. -1 means no item was found.
     */
    fun getNextWorkoutDayPosition(): Int {
        return items.indices.firstOrNull {
            val timelineItemBase = items[it]
            timelineItemBase is TimelineDayItem && timelineItemBase.isNextWorkoutDay
        } ?: -1
    }

    //here we loop through all items in timeline
    //the first non-past day item is marked as next workout day,
    //if none is found, the last day item is marked instead
    fun calculateNextWorkoutDayItem() {
        if (items.isEmpty()) {
            return
        }

        var foundNextWorkoutDay = false
        var lastDayItem: TimelineDayItem? = null
        for (timelineItem in items) {
            if (timelineItem !is TimelineDayItem) {
                continue
            }
            val day = timelineItem.day
            val chronology = ChronologyHelper.getChronology(day.date)
            // Only the first non-past day gets the mark; any later day still carrying it from an
            // earlier pass is cleared, so at most one day stays marked.
            if (!foundNextWorkoutDay && chronology != Chronology.PAST) {
                timelineItem.setAsNextWorkoutDay()
                foundNextWorkoutDay = true
            } else if (timelineItem.isNextWorkoutDay) {
                timelineItem.setAsNonNextWorkoutDay()
            }
            lastDayItem = timelineItem
        }

        // When every day is past, the last day item takes the mark instead.
        if (!foundNextWorkoutDay && lastDayItem != null) {
            lastDayItem.setAsNextWorkoutDay()
        }
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    //whether the first item is marked as top item
    fun firstNotTopItem(): Boolean {
        return items.firstOrNull()?.isTopItem ?: false
    }

    //whether the last item is marked as bottom item
    fun lastNotBottomItem(): Boolean {
        return items.lastOrNull()?.isBottomItem ?: false
    }

    //we assume we have here timelineitems with correct order
    //when new items are added, we need to set first and last
    //top and bottom
    fun setTopItem() {
        // Clears only the first flagged item, so this relies on at most one item being marked top;
        // the same holds for bottom below.
        items.firstOrNull { it.isTopItem }?.setAsNotTopItem()
        items.firstOrNull()?.setAsTopItem()
    }

    fun setBottomItem() {
        items.firstOrNull { it.isBottomItem }?.setAsNotBottomItem()
        items.lastOrNull()?.setAsBottomItem()
    }

    fun addAll(startIndex: Int, newItems: List<BaseTimelineItem>) {
        items.addAll(startIndex, newItems)
    }

    fun addAll(newItems: List<BaseTimelineItem>) {
        items.addAll(newItems)
    }

    fun add(startIndex: Int, newItem: BaseTimelineItem) {
        items.add(startIndex, newItem)
    }

    fun add(newItem: BaseTimelineItem) {
        items.add(newItem)
    }

    fun removeAt(position: Int): BaseTimelineItem {
        return items.removeAt(position)
    }

    /**
     * Returns the backing list itself, so later changes made through this view model are visible
     * to callers.
     */
    fun getItems(): List<BaseTimelineItem> {
        return items
    }

    /**
     * Gets items displaying a resource.
     * @param resourceId base resource Id
     * @return a list of all positions and resources with that Id
     */
    fun getPositionResources(resourceId: Long): List<Pair<Int, ResourceInterface>> {
        val result = ArrayList<Pair<Int, ResourceInterface>>()
        val positions = ArrayList<Int>()
        for (i in items.indices) {
            val timelineItem = items[i]
            if (timelineItem !is TimelineResourceItem) {
                continue
            }
            val resourceData = timelineItem.resourceData
            val resource = resourceData.resource
            if (resource.id == resourceId) {
                positions.add(i)
            }
        }
        positions.forEach {
            result.add(Pair(it, items[it] as TimelineResourceItem))
        }
        return result
    }

    fun getPositionPlanResource(planResourceId: Long): Int {
        // Compares against userOrPlanResourceId; returns -1 when nothing matches.
        return items.indices.firstOrNull {
            val timelineItem = items[it]
            timelineItem is TimelineResourceItem && timelineItem.resourceData.userOrPlanResourceId == planResourceId
        } ?: -1
    }

    /**
     * Replaces workout in dashboard and logic of plan
     * @param position position in dashboard
     * @param newResource new resource object
     * @param isDone indicates if the resource is definitely done
     */
    fun replaceWorkout(position: Int, newResource: AbstractResourceV1Dto, isDone: Boolean) {
        // Both calls do nothing when position does not hold a resource item.
        getResourceItemAt(position)?.setResource(newResource)
        getResourceItemAt(position)?.setDone(isDone)

        if (getResourceItemAt(position) == null || getResourceItemAt(position)?.resourceData == null) {
            return
        }

        val planId = getResourceItemAt(position)?.resourceData?.planId
        val planResourceId = getResourceItemAt(position)?.resourceData?.planResourceId
        updateResourceInPlan(planId!!, planResourceId!!, newResource)
    }


    private fun updateResourceInPlan(planId: Long, planResourceId: Long, newResource: AbstractResourceV1Dto) {
        val planResource = ServiceLocator.planManager.getPlanById(planId)
                ?.schedule?.weeks?.flatMap { it.days }?.flatMap { it.resources }?.firstOrNull {
            // Matches only fitness video plan resources, taking the first hit across all weeks and
            // days; an unknown plan or no match leaves the plan unchanged.
            it is FitnessVideoPlanResourceV1Dto && it.id == planResourceId
        }
        planResource?.setContent(newResource)
    }

    /**
     * Receives the date of an item in a given position
     * @param position
     * @return Date of the timeline item.
     */
    fun getItemDate(position: Int): Long? {
        // Throws for a position outside the list; returns null for items that are neither day nor
        // resource items.
        val item = items[position]
        var result: Long? = null
        if (item is TimelineDayItem) {
            val day = item.day
            result = day.date
        } else if (item is TimelineResourceItem) {
            result = item.time
        }
        return result
    }

    /**
     * Drops a day header left without resources: if the item before position is a day item and
     * position holds no resource item, the header is removed and the returned position moves back
     * by one. Example: [Day, Res] after removing Res, position 1 removes index 0 and returns 0.
     * Negative positions are returned unchanged.
     */
    fun handleEmptyHeader(position: Int): Int {
        var pos = position
        if (pos < 0) return pos
        val dayItem = getDayItemAt(pos - 1)
        val resourceItem = getResourceItemAt(pos)
        if (dayItem != null && resourceItem == null) {
            items.removeAt(--pos)
        }
        return pos
    }
}
