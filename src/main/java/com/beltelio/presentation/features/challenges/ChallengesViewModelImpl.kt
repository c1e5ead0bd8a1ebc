/*
 * Drives the challenges screen state by combining the user's access scope with the challenge rows
 * into a Result, emitting Loading first and Error on failure. Background image URLs from each new
 * row list go to the image cache use case. A reload cancels the previous collection.
 */
package com.beltelio.presentation.features.challenges

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.ChallengeRow
import com.beltelio.common.models.User
import com.beltelio.common.usecases.challenges.GetChallengeRowsUseCase
import com.beltelio.common.usecases.system.AddImagesToCacheUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.logger.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

public class ChallengesViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getChallengeRowsUseCase: GetChallengeRowsUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val addImagesToMemoryCacheUseCase: AddImagesToCacheUseCase
) : ChallengesViewModel() {

    /**
     * Running load, kept so the next call can cancel it; null before the first load.
     */
    private var challengesJob: Job? = null

    override val stateFlow: MutableStateFlow<ChallengesScreenState> =
        MutableStateFlow(ChallengesScreenState.Idle)

    init {
        loadChallenges()
    }

    override fun loadChallenges() {
        // Cancelling first stops two collections from writing stateFlow at the same time.
        challengesJob?.cancel()
        challengesJob = viewModelScope.launch(dispatcher) {
            // combine emits only after both flows have emitted once, then rebuilds the state
            // whenever either one emits.
            getUserUseCase().map { it.accessScope }.combine(
                getChallengeRowsUseCase().onEach { addImagesToMemoryCache(it) }
            ) { accessScope, challengeRows ->
                createState(challengeRows, accessScope)
            }
                .onStart {
                    emit(ChallengesScreenState.Loading)
                }
                .catch {
                    // A missing connection is not logged but still ends in Error. After catch the
                    // flow is finished, so nothing more arrives until loadChallenges runs again.
                    if (it !is NoInternetConnection) {
                        Logger.e(
                            it,
                            "Error loading Challenge Screen"
                        )
                    }
                    emit(ChallengesScreenState.Error)
                }
                .collectLatest { stateFlow.value = it }
        }
    }

    /**
     * Challenges with a null background URL are skipped: two rows of three challenges with one
     * null URL pass five URLs.
     */
    private suspend fun addImagesToMemoryCache(challengeRows: List<ChallengeRow>) {
        addImagesToMemoryCacheUseCase(
            challengeRows
                .flatMap { it.challenges }
                .mapNotNull { it.backgroundImageUrl }
        )
    }

    private fun createState(
        challengeRows: List<ChallengeRow>,
        accessScope: User.AccessScope
    ): ChallengesScreenState =
        ChallengesScreenState.Result(
            challengeRows = challengeRows,
            accessScope = accessScope
        )
}
