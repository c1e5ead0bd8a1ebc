/*
 * Immutable row model for a workout list, identified by the workout id's numeric value. Its Differ
 * companion lets DiffUtil match rows by id and detect content changes with data-class equality.
 * When only the download state or the favourite flag changes, the new model itself is passed as
 * the change payload.
 */
package com.beltelio.presentation.features.workout

import androidx.recyclerview.widget.DiffUtil
import com.beltelio.common.models.Workout
import com.beltelio.presentation.common.downloadbutton.DownloadState
import com.beltelio.presentation.common.recycler.Identifiable
import kotlin.time.Duration

data class WorkoutListModel(
    val id: Workout.Id,
    val title: String,
    val duration: Duration,
    val thumbnailUrl: String,
    val calories: Int,
    val bodyPart: String,
    val isFavorite: Boolean,
    val equipment: String,
    val downloadState: DownloadState,
    val isPlayable: Boolean
) : Identifiable {
    /**
     * Exposes the wrapped id value, so two rows for the same workout share one identifier.
     */
    override val identifier: Long
        get() = id.value

    /**
     * Items count as the same when their ids match. Contents count as the same only when every
     * property compares equal.
     */
    companion object Differ : DiffUtil.ItemCallback<WorkoutListModel>() {
        override fun areItemsTheSame(oldItem: WorkoutListModel, newItem: WorkoutListModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: WorkoutListModel, newItem: WorkoutListModel): Boolean {
            return oldItem == newItem
        }

        /**
         * For the same workout whose only changes are in downloadState or isFavorite the new model
         * becomes the payload; otherwise the default payload applies.
         */
        override fun getChangePayload(oldItem: WorkoutListModel, newItem: WorkoutListModel): Any? {
            // Example: old and new differ only in isFavorite (false to true). Copying the old item
            // with the new downloadState and isFavorite then equals the new item, so the payload
            // is newItem. If the title had changed too, the copy would differ and the default
            // payload would apply.
            return if (areItemsTheSame(oldItem, newItem) && !areContentsTheSame(oldItem, newItem) &&
                oldItem.copy(downloadState = newItem.downloadState, isFavorite = newItem.isFavorite) == newItem
            ) newItem
            else super.getChangePayload(oldItem, newItem)
        }
    }
}
