/*
 * Picks at most one home screen notification by checking conditions in a fixed priority order:
 * pending account deletion, a promotion popup, the free-to-premium conversion point, a completed
 * plan, then a challenge completed today. Each source flow is read once with first(), so the
 * result is a snapshot rather than a stream, computed on the injected dispatcher. The first
 * matching check returns, and later sources are not queried. Several checks read user settings,
 * and the promotion check also increments a dismissal counter as a side effect.
 */
package com.beltelio.domain.usecases.home

import com.beltelio.common.models.Challenge
import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.FitnessProgress
import com.beltelio.common.models.HomeNotification
import com.beltelio.common.models.Plan
import com.beltelio.common.models.PromotionType
import com.beltelio.common.models.TodayCompletedChallenge
import com.beltelio.common.repositories.FitnessProgressRepository
import com.beltelio.common.usecases.home.GetHomeNotificationUseCase
import com.beltelio.common.usecases.plans.GetActivePlansUseCase
import com.beltelio.common.usecases.product.GetPromotionUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.data.di.ProductManager
import com.beltelio.domain.repositories.UserSettingsRepository
import com.beltelio.presentation.common.extensions.isCompleted
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class GetHomeNotificationUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getUserUseCase: GetUserUseCase,
    private val getPromotionUseCase: GetPromotionUseCase,
    private val getActivePlansUseCase: GetActivePlansUseCase,
    private val fitnessProgressRepository: FitnessProgressRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val productManager: ProductManager
) : GetHomeNotificationUseCase {

    override suspend operator fun invoke(): HomeNotification? = withContext(dispatcher) {
        val user = getUserUseCase().first()
        val userWillBeDeleted = user.willBeDeletedOn != null
        if (userWillBeDeleted) return@withContext HomeNotification.AccountToBeDeleted

        // Promotions are checked before plans. A popup that is shown therefore bumps the dismissal
        // count and hides any plan notification.
        val promotionType = getPromotionUseCase().first()
        val promotion = getShowPromotion(promotionType)
        if (promotion != null) {
            return@withContext HomeNotification.PromotionAvailable(promotion)
        }

        val activePlans = getActivePlansUseCase().first()
        // Only the first active plan is considered for conversion. An empty list skips this check.
        val activePlan = activePlans.getOrNull(0)
        if (activePlan != null) {
            val conversionCompletedPlan = getConversionCompletedPlan(activePlan, user.isPremium)
            if (conversionCompletedPlan != null) return@withContext HomeNotification.ConversionCompleted(activePlan)
        }

        // Unlike the conversion check, this scans every active plan for a completed one.
        val completedPlan = activePlans.firstOrNull { it.isCompleted() }
        if (completedPlan != null) return@withContext HomeNotification.ProgramCompleted(completedPlan)

        val todayProgress = fitnessProgressRepository.getTodayProgress().first()
        val completedChallenge = getCompletedChallenge(todayProgress.rows)
        if (completedChallenge != null) return@withContext HomeNotification.ChallengeCompleted(completedChallenge)

        return@withContext null
    }

    /**
     * Takes only the first CompletedChallenges row, then its first challenge whose id is not
     * ignored. If that challenge is not a joined group challenge, the result is null and later
     * challenges are not tried.
     */
    private fun getCompletedChallenge(rows: List<FitnessProgress.Row>): TodayCompletedChallenge? {
        val ignoredIds = userSettingsRepository.getIgnoredChallengeIds()
        return rows
                .filterIsInstance<FitnessProgress.Row.CompletedChallenges>()
                .firstOrNull()
                ?.challenges
                ?.firstOrNull { it.challenge.id !in ignoredIds }
                ?.toTodayCompletedChallenge()
    }

    /**
     * Returns null unless the challenge is a group challenge the user has joined. Community
     * progress comes from the group's goal.
     */
    private fun ChallengeDetail.toTodayCompletedChallenge(): TodayCompletedChallenge? {
        val groupChallenge = challenge.type as? Challenge.Type.Group ?: return null
        val progress = challenge.progress as? Challenge.Progress.Joined ?: return null

        return TodayCompletedChallenge(
                challengeId = challenge.id,
                title = challenge.title,
                badgeImageUrl = badgeImageUrl,
                metricName = groupChallenge.metricName,
                communityProgress = groupChallenge.goal,
                individualProgress = progress.completed,
                completionDurationDays = groupChallenge.completionDurationDays
        )
    }

    private fun getConversionCompletedPlan(plan: Plan, isPremium: Boolean): Plan? {
        // Matches only at exactly two completed workouts, for a non-premium user who has not yet
        // seen this notification. For example, 2 returns the plan and 3 returns null.
        return if (!isPremium && !userSettingsRepository.hasSeenConversionCompleted() && plan.completedWorkouts == FREE_WORKOUTS_AMOUNT) {
            plan
        } else {
            null
        }
    }

    // Showing the promotion counts as one more dismissal.
    private fun getShowPromotion(promotionType: PromotionType): AbstractPromotionV1Dto? {
        // Only a Discount or Trial type with showPopup set qualifies. A popup also needs a current
        // promotion from productManager, otherwise the result is null.
        val shouldShowPromotion = promotionType is PromotionType.Discount && promotionType.showPopup ||
                promotionType is PromotionType.Trial && promotionType.showPopup
        return if (shouldShowPromotion) {
            productManager.currentPromotion?.also {
                userSettingsRepository.incrementPromotionDismissalCount()
            }
        } else {
            null
        }
    }

    private companion object {
        const val FREE_WORKOUTS_AMOUNT = 2
    }
}
