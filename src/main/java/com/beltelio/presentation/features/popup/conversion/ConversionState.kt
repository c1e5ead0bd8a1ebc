/*
 * Popup screen states: Loading before data arrives, Result carrying workouts plus the user's
 * access scope, or Error when loading fails.
 */
package com.beltelio.presentation.features.popup.conversion

import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout

sealed interface ConversionState {
    data object Loading : ConversionState
    data class Result(
        val userWorkouts: List<UserWorkout>,
        val accessScope: User.AccessScope
    ) : ConversionState

    data object Error : ConversionState
}
