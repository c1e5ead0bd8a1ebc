/*
 * Emits whether the home tutorial should appear by joining the stored tutorial flag with the
 * remote config values, and yields true only when both allow it.
 */
package com.beltelio.domain.usecases.home

import com.beltelio.common.store.TutorialStore
import com.beltelio.common.usecases.home.GetShouldShowTutorialUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetShouldShowTutorialUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val tutorialStore: TutorialStore,
) : GetShouldShowTutorialUseCase {

    override fun invoke(): Flow<Boolean> {
        return tutorialStore.shouldShowTutorial
            .map { it == true }
            .combine(
                getRemoteConfigValuesUseCase(),
                transform = { shouldShow, remoteConfigValues ->
                    (shouldShow && remoteConfigValues.showTutorial)
                },
            ).flowOn(dispatcher)
    }
}
