/*
 * Patches the server-side user with the names and gender collected during onboarding. invoke takes
 * the first emission of both the user and the onboarding data, builds a partial UserV1Dto, and
 * sends it with updateUser. An error status becomes LoadStatusException. That exception, and any
 * other failure including one from fetching, is logged and rethrown, so callers still receive it.
 */
package com.beltelio.domain.usecases.onboarding

import com.beltelio.common.models.OnboardingData
import com.beltelio.common.models.User
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.state.LoadStatusException
import com.beltelio.common.usecases.onboarding.UpdateUserWithOnboardingDataUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.entities.LanguageEnum
import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.user.UserV1Dto
import kotlinx.coroutines.flow.first

/**
 * The defaultLocale default is evaluated once, when the instance is constructed, so a later
 * language change does not reach an existing instance.
 */
internal class UpdateUserWithOnboardingDataUseCaseImpl(
    private val userRepository: UserRepository,
    private val onboardingRepository: OnboardingRepository,
    private val defaultLocale: String = LanguageEnum.getCurrent().localeString,
) : UpdateUserWithOnboardingDataUseCase {

    override suspend operator fun invoke() {
        try {
            val user = userRepository.fetchUser().first()
            val onboardingData = onboardingRepository.getOnboardingData().first()
            val userDtoPatch = createUserDtoPatch(user, onboardingData)
            when (val status = userRepository.updateUser(user.id, userDtoPatch, true)) {
                is LoadStatus.Error -> throw LoadStatusException(status.error.message, status.error.code)
                else -> {}
            }
        } catch (ex: Throwable) {
            Logger.e(ex, "Failed to update user")
            throw ex
        }
    }

    private fun createUserDtoPatch(user: User, onboardingData: OnboardingData): UserV1Dto {
        // The onboarding answer wins, and the stored user's gender is used only when that answer
        // is null.
        val gender = onboardingData.gender ?: user.gender
        return UserV1Dto.builder()
            .withId(user.id)
            .withGender(gender.asLegacy())
            .withLocale(defaultLocale)
            .withFirstName(onboardingData.firstName)
            .withLastName(onboardingData.lastName)
            .build()
    }

    /**
     * The when is exhaustive with no else branch, so a new domain Gender value stops compilation
     * until it is mapped here.
     */
    private fun com.beltelio.common.models.Gender.asLegacy(): Gender = when (this) {
        com.beltelio.common.models.Gender.Male -> Gender.MALE
        com.beltelio.common.models.Gender.Female -> Gender.FEMALE
    }
}
