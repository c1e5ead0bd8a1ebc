/*
 * Exposes four independent load-state streams as LiveData: a dashboard, user and done-workouts
 * triple, popular recipes, recommended workouts and recommended programs. Each pipeline emits
 * Loading first, runs its upstream work on the injected dispatcher and is turned into LiveData in
 * viewModelScope's context, so it starts collecting only while observed. The streams share no
 * state and need no call order.
 */
package com.beltelio.presentation.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.extensions.mapToLoadStatusResult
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class HomeTvViewModel(
    dispatcher: CoroutineDispatcher,
    getDashboardUseCase: GetDashboardUseCase,
    getUserUseCase: GetUserUseCase,
    getDoneUserWorkouts: GetDoneUserWorkoutsUseCase,
    getRecommendedWorkoutsUseCase: GetRecommendedWorkoutsUseCase,
    getPopularRecipesUseCase: GetPopularRecipesUseCase,
    getRecommendedProgramsUseCase: GetRecommendedProgramsUseCase
) : ViewModel() {

    /**
     * combine emits nothing until all three use-case flows have produced a value, then re-emits a
     * new Triple whenever any one of them changes. onStart sits after the error handling so
     * Loading reaches observers before any upstream result, and distinctUntilChanged sits after
     * flowOn, so it runs in the collector's context.
     */
    val dashboardState: LiveData<LoadStatus<Triple<Dashboard, User, List<UserWorkout>>>> =
        combine(
            getDashboardUseCase(),
            getUserUseCase(),
            getDoneUserWorkouts()
        ) { dashboard, user, userWorkouts ->
            Triple(first = dashboard, second = user, third = userWorkouts)
        }
            .mapToLoadStatusResult()
            .catchNetworkErrors()
            .onStart { emit(LoadStatus.Loading) }
            .flowOn(dispatcher)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    val popularRecipes: LiveData<LoadStatus<List<RecipeV1Dto>>> =
        flow {
            // Unlike the other streams, Loading is emitted inside the block, and the suspend
            // call's result is emitted as is, so this stream yields Loading and then exactly one
            // result per collection.
            emit(LoadStatus.Loading)
            emit(getPopularRecipesUseCase())
        }
            .distinctUntilChanged()
            .catchNetworkErrors()
            .flowOn(dispatcher)
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * take keeps lists shorter than the cap unchanged; a list of 25 workouts becomes its first 10.
     */
    val recommendedWorkouts: LiveData<LoadStatus<List<Workout>>> =
        getRecommendedWorkoutsUseCase()
            .map { it.take(RECOMMENDED_WORKOUTS_COUNT) }
            .mapToLoadStatusResult()
            .catchNetworkErrors()
            .onStart { emit(LoadStatus.Loading) }
            .flowOn(dispatcher)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    val recommendedPrograms: LiveData<LoadStatus<List<ProgramV1Dto>>> =
        getRecommendedProgramsUseCase()
            .mapToLoadStatusResult()
            .catchNetworkErrors()
            .onStart { emit(LoadStatus.Loading) }
            .flowOn(dispatcher)
            .distinctUntilChanged()
            .asLiveData(viewModelScope.coroutineContext)

    companion object {
        // Upper bound on how many recommended workouts are passed on.
        private const val RECOMMENDED_WORKOUTS_COUNT = 10
    }
}
