/*
 * Suspends while the repository resumes the user's subscription, adding no logic of its own and
 * returning Unit.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.user.ResumeSubscriptionUseCase

class ResumeSubscriptionUseCaseImpl(private val userRepository: UserRepository) : ResumeSubscriptionUseCase {

    override suspend operator fun invoke() {
        return userRepository.resumeSubscription()
    }
}
