/*
 * Exposes the home screen's data as four independent LiveData streams, each wrapping use-case
 * output in LoadStatus: Loading first, then Result values, with network failures handled by
 * catchNetworkErrors. Each chain runs its upstream work on the injected dispatcher and is
 * collected through asLiveData in viewModelScope, so collection is tied to active observers and
 * ends with the view model. Conflate keeps only the newest pending value when an observer falls
 * behind.
 */
package com.beltelio.presentation.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.models.Dashboard
import com.beltelio.common.models.User
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.program.GetRecommendedProgramsUseCase
import com.beltelio.common.usecases.recipe.GetPopularRecipesUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.userworkout.GetDoneUserWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.domain.usecases.GetDashboardUseCase
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class HomeViewModel(
    dispatcher: CoroutineDispatcher,
    getDashboardUseCase: GetDashboardUseCase,
    getUserUseCase: GetUserUseCase,
    getDoneUserWorkouts: GetDoneUserWorkoutsUseCase,
    getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
    getPopularRecipesUseCase: GetPopularRecipesUseCase,
    getRecommendedProgramsUseCase: GetRecommendedProgramsUseCase
) : ViewModel() {

    /**
     * combine emits nothing until all three source flows have emitted at least once, then emits
     * again whenever any of them changes, pairing the latest value of each.
     */
    val dashboardState: LiveData<LoadStatus<Triple<Dashboard, User, List<UserWorkout>>>> = combine(
        getDashboardUseCase(),
        getUserUseCase(),
        getDoneUserWorkouts()
    ) { dashboard, user, doneWorkouts -> LoadStatus.Result(Triple(dashboard, user, doneWorkouts)) }
        .catchNetworkErrors()
        .onStart { emit(LoadStatus.Loading) }
        .flowOn(dispatcher)
        .conflate()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The use case is called once as a suspending function, and its return value is emitted
     * directly, so it must already be a LoadStatus. Loading is therefore emitted by hand here
     * rather than through onStart.
     */
    val popularRecipes: LiveData<LoadStatus<List<RecipeV1Dto>>> = flow {
        emit(LoadStatus.Loading)
        emit(getPopularRecipesUseCase())
    }.conflate()
        .catchNetworkErrors()
        .flowOn(dispatcher)
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Only the first RECOMMENDED_WORKOUTS_COUNT workouts are kept; a shorter list, for example
     * four items, passes through unchanged.
     */
    val recommendedWorkouts: LiveData<LoadStatus<List<Workout>>> = getRecommendedWorkoutsUseCase()
        .map { LoadStatus.Result(it.take(RECOMMENDED_WORKOUTS_COUNT)) }
        .catchNetworkErrors()
        .onStart { emit(LoadStatus.Loading) }
        .flowOn(dispatcher)
        .conflate()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Unlike the workouts stream, this list is passed through with no size limit.
     */
    val recommendedPrograms: LiveData<LoadStatus<List<ProgramV1Dto>>> = getRecommendedProgramsUseCase()
        .map { LoadStatus.Result(it) }
        .catchNetworkErrors()
        .onStart { emit(LoadStatus.Loading) }
        .flowOn(dispatcher)
        .conflate()
        .asLiveData(viewModelScope.coroutineContext)

    private companion object {
        // Upper bound on the number of recommended workouts shown.
        const val RECOMMENDED_WORKOUTS_COUNT = 10
    }
}
