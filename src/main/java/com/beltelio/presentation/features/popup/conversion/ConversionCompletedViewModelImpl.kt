/*
 * Builds the popup's state by combining the plan's conversion workouts with the current user. A
 * Result appears only after both flows have emitted once, and it is rebuilt whenever either emits
 * again. Collectors see Loading until then, and any upstream failure becomes Error.
 */
package com.beltelio.presentation.features.popup.conversion

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.userworkout.GetConversionUserWorkoutsUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import java.util.UUID

class ConversionCompletedViewModelImpl(
    planId: UUID,
    getConversionUserWorkoutsUseCase: GetConversionUserWorkoutsUseCase,
    getUserUseCase: GetUserUseCase
) : ConversionCompletedViewModel() {
    override val stateFlow = combine(
        getConversionUserWorkoutsUseCase(planId),
        getUserUseCase()
    ) { userWorkouts, user ->
        ConversionState.Result(
            userWorkouts = userWorkouts.filter { !(it.isDone()) }.take(MAX_USER_WORKOUTS),
            accessScope = user.accessScope
        )
    }
        .catch<ConversionState> { emit(ConversionState.Error) }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            ConversionState.Loading
        )

    private companion object {
        const val MAX_USER_WORKOUTS = 4
    }
}
