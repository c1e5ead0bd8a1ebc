/*
 * Records whether the tutorial should be shown by forwarding the flag to the tutorial store; as a
 * suspend call it must run in a coroutine.
 */
package com.beltelio.domain.usecases.today

import com.beltelio.common.store.TutorialStore
import com.beltelio.common.usecases.today.SetShouldShowTutorialUseCase

class SetShouldShowTutorialUseCaseImpl(
    private val tutorialStore: TutorialStore
) : SetShouldShowTutorialUseCase {
    override suspend fun invoke(shouldShowTutorial: Boolean) {
        tutorialStore.setShouldShowTutorial(shouldShowTutorial = shouldShowTutorial)
    }
}
