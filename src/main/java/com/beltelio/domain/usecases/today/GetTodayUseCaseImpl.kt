/*
 * Builds a stream of the user's daily summary by merging the user, today's fitness progress and
 * the fitness-tracking status, then reshaping that progress before picking out the rows the
 * summary needs. On every merged emission, getTodayProgress reads the current remote config once,
 * fills in tracking data, shrinks the rows using a fixed threshold, and applies locking for
 * non-premium users. invoke then maps each resulting progress into a Today holding the first
 * joined-challenges row and the first completed challenge not ignored in user settings.
 */
package com.beltelio.domain.usecases.today

import com.beltelio.common.models.Challenge
import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.models.Today
import com.beltelio.common.models.TodayChallenges
import com.beltelio.common.models.TodayCompletedChallenge
import com.beltelio.common.repositories.FitnessProgressRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.today.GetTodayUseCase
import com.beltelio.domain.repositories.UserSettingsRepository
import com.beltelio.domain.usecases.GetFitnessTrackingUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCase
import com.beltelio.domain.usecases.fitnessprogress.completeProgressWithTrackingData
import com.beltelio.domain.usecases.fitnessprogress.shrinkProgressWithThreshold
import com.beltelio.domain.usecases.fitnessprogress.updateProgressWithLockedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class GetTodayUseCaseImpl(
    private val userRepository: UserRepository,
    private val progressRepository: FitnessProgressRepository,
    private val getRemoteConfigValuesUseCase: GetRemoteConfigValuesUseCase,
    private val getFitnessTrackingUseCase: GetFitnessTrackingUseCase,
    private val userSettingsRepository: UserSettingsRepository,
) : GetTodayUseCase {

    override fun invoke(): Flow<Today> {
        return getTodayProgress().map { progress ->
            Today(
                completedChallenge = progress.rows.getCompletedChallenge(),
                joinedChallenges = progress.rows.getJoinedChallenges(),
                progress = progress
            )
        }
    }

    /**
     * combine emits only after all three sources have emitted at least once, then re-emits
     * whenever any one of them emits.
     */
    private fun getTodayProgress(): Flow<FitnessProgress> {
        return combine(
            userRepository.fetchUser(),
            progressRepository.getTodayProgress(),
            getFitnessTrackingUseCase()
        ) { user, progress, fitnessTrackingStatus ->
            var transformedProgress = progress
            // first() takes only the current config value, so a config change on its own triggers
            // no emission; it is picked up on the next upstream emission.
            val remoteConfigValues = getRemoteConfigValuesUseCase().first()

            // Tracking data is merged before shrinking, so the threshold is applied to the already
            // completed progress.
            transformedProgress = completeProgressWithTrackingData(
                transformedProgress,
                fitnessTrackingStatus,
                remoteConfigValues
            )
            transformedProgress = shrinkProgressWithThreshold(
                transformedProgress,
                remoteConfigValues,
                THRESHOLD
            )
            // Premium users receive the progress without the locked-state update.
            if (!user.isPremium) updateProgressWithLockedState(transformedProgress)
            else transformedProgress
        }
    }

    /**
     * Only the first JoinedChallenges row is used, and the result is null when there is none.
     */
    private fun List<FitnessProgress.Row>.getJoinedChallenges(): TodayChallenges? {
        return filterIsInstance<FitnessProgress.Row.JoinedChallenges>()
            .firstOrNull()
            ?.let { row ->
                TodayChallenges(
                    title = row.title,
                    challenges = row.challenges
                )
            }
    }

    private fun List<FitnessProgress.Row>.getCompletedChallenge(): TodayCompletedChallenge? {
        // Ignored IDs are read again on each emission, so settings changes apply from the next
        // progress update.
        val ignoredChallengeIds = userSettingsRepository.getIgnoredChallengeIds()
        // For challenges [A ignored, B], B is picked; if B is not a Group type or its progress is
        // not Joined, the result is null and later challenges are not tried.
        return filterIsInstance<FitnessProgress.Row.CompletedChallenges>()
            .firstOrNull()
            ?.challenges
            ?.firstOrNull { ignoredChallengeIds.contains(it.challenge.id).not() }
            ?.let { row ->
                val type = row.challenge.type as? Challenge.Type.Group ?: return null
                val progress = row.challenge.progress as? Challenge.Progress.Joined ?: return null
                TodayCompletedChallenge(
                    challengeId = row.challenge.id,
                    title = row.challenge.title,
                    badgeImageUrl = row.badgeImageUrl,
                    metricName = type.metricName,
                    communityProgress = type.goal,
                    individualProgress = progress.completed,
                    completionDurationDays = type.completionDurationDays
                )
            }
    }

    companion object {
        /**
         * Passed to shrinkProgressWithThreshold as its limit.
         */
        private const val THRESHOLD = 3
    }
}
