/*
 * Click handler that reads the list state's access scope when invoked and passes it, possibly
 * null, to the go-premium callback.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.runtime.State
import com.beltelio.common.models.User
import com.beltelio.presentation.features.workout.list.WorkoutListState

internal class GoPremiumCallback(
    private val goPremium: (User.AccessScope?) -> Unit,
    private val stateDelegate: State<WorkoutListState>
) : () -> Unit {
    override fun invoke() {
        goPremium(stateDelegate.value.accessScope)
    }
}
