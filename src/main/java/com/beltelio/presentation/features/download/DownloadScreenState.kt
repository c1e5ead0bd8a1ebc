/*
 * Models the download screen as idle, a loaded list with access scope, or a fallback message given
 * by string resources. Edit mode and menu visibility are derived from the state.
 */
package com.beltelio.presentation.features.download

import androidx.annotation.StringRes
import com.beltelio.common.models.User

sealed interface DownloadScreenState {
    data object Idle : DownloadScreenState

    data class Result(val workouts: List<DownloadScreenWorkout>, val accessScope: User.AccessScope) :
        DownloadScreenState {

        /**
         * Ids of the checked Editable items in list order; Static items never count.
         */
        val selectedIds: List<Long> get() = workouts.filterIsInstance<DownloadScreenWorkout.Editable>().filter(DownloadScreenWorkout.Editable::isChecked).map { it.workout.id.value }
    }

    data class Fallback(@StringRes val title: Int, @StringRes val subtitle: Int) :
        DownloadScreenState

    /**
     * An empty Result counts as edit mode, because all() on an empty list is true.
     */
    val isInEditMode: Boolean
        get() = this is Result && workouts.all { it is DownloadScreenWorkout.Editable }

    val isMenuVisible: Boolean
        get() = this is Result && workouts.isNotEmpty()
}
