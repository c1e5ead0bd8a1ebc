/*
 * Builds and sends the onboarding request from the saved onboarding answers and the signed-in
 * account. invoke reads the first OnboardingData emission and passes it to createConfig.
 * createConfig fills two builders: one for the user, derived from the current account, and one for
 * the OnboardingV1Dto, holding goal, level, muscle groups and rest days. It then nests the built
 * user inside the onboarding DTO. An error status from the repository is turned into
 * LoadStatusException, logged and rethrown, and any other status ends silently.
 */
package com.beltelio.domain.usecases.onboarding

import com.beltelio.common.models.Difficulty
import com.beltelio.common.models.OnboardingData
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.state.LoadStatusException
import com.beltelio.common.usecases.onboarding.CreateOnboardingUseCase
import com.beltelio.core.extensions.atStartOfDay
import com.beltelio.data.entities.Goal
import com.beltelio.data.entities.WorkoutDaysHelper
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.user.AccountManager
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto
import kotlinx.coroutines.flow.first
import kotlinx.datetime.TimeZone

internal class CreateOnboardingUseCaseImpl(
    private val accountManager: AccountManager,
    private val userRepository: UserRepository,
    private val onboardingRepository: OnboardingRepository,
    private val defaultDaysNumber: Int = 2,
    private val defaultLevel: Difficulty = Difficulty.Easy,
    private val defaultGoal: Long = Goal.LOSE_WEIGHT.id,
) : CreateOnboardingUseCase {

    override suspend operator fun invoke() {
        // Only the first emission is read, so later changes to the stored data do not affect this
        // call.
        val onboardingData = onboardingRepository.getOnboardingData().first()
        val onboardingV1Dto = createConfig(onboardingData)
        when (val status = userRepository.createOnboardingWithOnboardingConfig(onboardingV1Dto)) {
            is LoadStatus.Error -> {
                // The error's message and code are rethrown as an exception so that callers of
                // this suspend function can handle the failure with try/catch.
                val error = LoadStatusException(status.error.message, status.error.code)
                Logger.e(error, "Failed to create onboarding config")
                throw error
            }
            else -> { }
        }
    }

    private fun createConfig(onboardingData: OnboardingData): OnboardingV1Dto {
        // Throws IllegalArgumentException when no user is signed in, before any request is built.
        val user = requireNotNull(accountManager.user)
        // Newsletter opt-in is sent only when the account is premium and the user allowed it; if
        // either is false, false is sent.
        val flagIsNewsletterAllowed = accountManager.isPremium() && onboardingData.isNewsletterAllowed
        // A set birthday becomes epoch milliseconds at the start of that day in the device's
        // current time zone, and a null birthday passes null.
        val onboardingV1DtoBuilder = user
            .newBuilder()
            .withNewsletter(flagIsNewsletterAllowed)
            .withBirthDate(onboardingData.birthday?.atStartOfDay(TimeZone.currentSystemDefault())?.toEpochMilliseconds())
            .withStoreVitalData(onboardingData.isVitalDataAllowed)
            .withPlansMigrated(true)
        val difficulty = onboardingData.difficulty ?: defaultLevel
        val goal = onboardingData.goalId ?: defaultGoal
        // Rest days come from the helper and defaultDaysNumber, never from the user's answers, and
        // muscle groups are always sent empty.
        val indexesFromToday = WorkoutDaysHelper.getRestDaysIndexesFromToday(defaultDaysNumber)
        val onboardingV1DtoBuilderWithGoal = OnboardingV1Dto
            .Builder()
            .withGoalId(goal)
            .withLevel(difficulty.ordinal + 1) // levels are 1-based
            .withMuscleGroups(emptySet())
            .withRestDays(HashSet(indexesFromToday))
        // Weight, stamped with the current time, and the unit system are attached only with
        // vital-data consent; without it, the request carries neither.
        if (onboardingData.isVitalDataAllowed) {
            val vitalWeight = WeightVitalV1Dto
                .builder()
                .withRecordedTime(System.currentTimeMillis())
                .withValue(onboardingData.grams)
                .build()
            onboardingV1DtoBuilderWithGoal.withWeight(vitalWeight)
            onboardingV1DtoBuilder.withUnitSystem(onboardingData.units)
        }
        // The user builder is built only after the consent branch, so a unit system set there is
        // included.
        onboardingV1DtoBuilderWithGoal.withUser(onboardingV1DtoBuilder.build())
        return onboardingV1DtoBuilderWithGoal.build()
    }
}
