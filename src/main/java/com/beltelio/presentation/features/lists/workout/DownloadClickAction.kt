/*
 * Turns a tap on a workout's download control into one list event, chosen from the item's current
 * download state, and submits it only through clickOrGoPremium for that item.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.filters.FilterChipPresentation

class DownloadClickAction(
    private val item: WorkoutListPresentation,
    private val index: Long,
    private val filters: List<FilterChipPresentation>,
    private val callback: Callback<WorkoutListEvent>,
) : () -> Unit {
    override fun invoke() {
        // A null download adds one with the list position and filter ids; queued, downloading or
        // paused cancels it; downloaded removes it.
        val action = when (item.download?.status) {
            null -> WorkoutListEvent.AddDownload(
                item.id,
                index,
                filters.map { it.filterId },
            )
            Workout.Download.Status.QUEUED,
            Workout.Download.Status.DOWNLOADING,
            Workout.Download.Status.PAUSED -> WorkoutListEvent.CancelDownload(item.id)
            Workout.Download.Status.DOWNLOADED -> WorkoutListEvent.RemoveDownload(item.id)
        }
        callback.clickOrGoPremium(item) {
            callback.submit(action)
        }
    }
}
