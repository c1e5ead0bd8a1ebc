/*
 * Holds the fitness workout tab's screen state and forwards user actions. Construction starts
 * collecting the workout items use case: Loading comes first, each list becomes a Result, and a
 * failure becomes Error; retry restarts that collection. Favoriting and the download controls each
 * launch their own coroutine in the view model scope and report nothing back to the state.
 */
package com.beltelio.presentation.features.fitness

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.usecases.workouts.FavoriteWorkoutByIdUseCase
import com.beltelio.presentation.features.fitness.usecase.GetWorkoutFitnessItemsUseCase
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FitnessWorkoutTabViewModelImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getWorkoutFitnessItemsUseCase: GetWorkoutFitnessItemsUseCase,
    private val favoriteWorkoutByIdUseCase: FavoriteWorkoutByIdUseCase,
    private val videoDownloadRepository: VideoDownloadRepository
) : FitnessWorkoutTabViewModel() {

    /**
     * Handle of the running collection; retry cancels it so at most one collection writes
     * fitnessItems at a time.
     */
    private var job: Job? = null

    /**
     * Declared above init because initializers run in declaration order, so retry finds it already
     * set.
     */
    override val fitnessItems: MutableStateFlow<FitnessWorkoutScreenState> =
        MutableStateFlow(FitnessWorkoutScreenState.Idle)

    init {
        retry()
    }

    private suspend fun collectFlow() {
        // flowOn moves only the operators above it onto dispatcher, and onStart sits below it, so
        // Loading is emitted in the collector's context. catch ends the flow, so Error stays until
        // retry is called.
        getWorkoutFitnessItemsUseCase.invoke()
            .mapToScreenState()
            .catch { emit(FitnessWorkoutScreenState.Error) }
            .distinctUntilChanged()
            .flowOn(dispatcher)
            .onStart { emit(FitnessWorkoutScreenState.Loading) }
            .collect { state ->
                fitnessItems.value = state
            }
    }

    private fun Flow<List<FitnessItem>>.mapToScreenState(): Flow<FitnessWorkoutScreenState> = map {
        FitnessWorkoutScreenState.Result(fitnessItems = it)
    }

    override fun retry() {
        job?.cancel()
        job = viewModelScope.launch { collectFlow() }
    }

    override fun favoriteWorkout(workoutId: Long) {
        // The outcome is not written to fitnessItems.
        viewModelScope.launchWithIdlingResource {
            favoriteWorkoutByIdUseCase.invoke(workoutId = workoutId)
        }
    }

    override fun addDownload(context: Context, workoutId: Long) {
        // Context goes straight to the repository; no download call here changes fitnessItems.
        viewModelScope.launchWithIdlingResource {
            videoDownloadRepository.addDownload(context, workoutId)
        }
    }

    override fun removeDownload(context: Context, workoutId: Long) {
        viewModelScope.launchWithIdlingResource {
            videoDownloadRepository.removeDownload(context, workoutId)
        }
    }

    override fun pauseDownload(context: Context) {
        viewModelScope.launchWithIdlingResource {
            videoDownloadRepository.pauseDownload(context)
        }
    }

    override fun resumeDownload(context: Context) {
        viewModelScope.launchWithIdlingResource {
            videoDownloadRepository.resumeDownload(context)
        }
    }
}
