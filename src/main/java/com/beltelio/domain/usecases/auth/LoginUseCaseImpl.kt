/*
 * Logs in with a password, sets the tutorial flag if it has no stored value, then returns the
 * fetched user. The login runs first, so if it throws SSOException, the later steps never run.
 */
package com.beltelio.domain.usecases.auth

import kotlinx.coroutines.flow.first
import com.beltelio.common.models.SSOException
import com.beltelio.common.models.User
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.store.TutorialStore
import com.beltelio.domain.repositories.AuthRepository

class LoginUseCaseImpl(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val tutorialStore: TutorialStore,
) : LoginUseCase {

    @Throws(SSOException::class)
    override suspend operator fun invoke(username: String, password: String): User {
        authRepository.login(username, password)
        // Enable the tutorial when no preference has been stored yet
        if (tutorialStore.shouldShowTutorial.first() == null) {
            tutorialStore.setShouldShowTutorial(true)
        }
        // first() takes only the first emitted User and then cancels the flow, and it throws
        // NoSuchElementException if the flow completes without emitting.
        return userRepository.fetchUser().first()
    }
}
