/*
 * Turns a pending home notification into a home event sent through the callback. For a completed
 * program, it instead shows a rating dialog whose two buttons send the events. Promotion and
 * challenge data are first copied into presentation types, so the events carry those types rather
 * than the notification's own objects.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.Composable
import com.beltelio.common.models.HomeNotification
import com.beltelio.compose.misc.Callback
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto

@Composable
internal fun HomeNotification(notification: HomeNotification, callback: Callback<HomeEvent>) {
    when (notification) {
        is HomeNotification.AccountToBeDeleted -> {
            callback.submit(HomeEvent.OpenRestoreAccountDialog)
        }

        is HomeNotification.ConversionCompleted -> {
            callback.submit(HomeEvent.OpenConversionCompleted(notification.plan))
        }

        is HomeNotification.PromotionAvailable -> {
            val promotion = notification.promotion
            // The id is converted with toLong. The type comes from the promotion's DTO subclass,
            // and any promotion that is neither a trial nor a discount maps to UNKNOWN rather than
            // being dropped.
            val presentation = PromotionPresentation(
                id = promotion.id.toLong(),
                title = promotion.title,
                description = promotion.description,
                type = when (promotion) {
                    is TrialPromotionV1Dto -> PromotionPresentation.Type.TRIAL
                    is DiscountPromotionV1Dto -> PromotionPresentation.Type.DISCOUNT
                    else -> PromotionPresentation.Type.UNKNOWN
                }
            )
            callback.submit(HomeEvent.OpenPromotion(presentation))
        }

        is HomeNotification.ProgramCompleted -> {
            // Only this branch draws UI itself instead of just submitting an event. Closing the
            // dialog finishes the plan by its id, while proceeding opens the program-completed
            // screen with the whole plan.
            HomeRatePlanDialog(
                programName = notification.plan.program.title,
                onClose = {
                    callback.submit(HomeEvent.FinishPlan(notification.plan.id))
                },
                onProceed = {
                    callback.submit(HomeEvent.OpenProgramCompleted(notification.plan))
                }
            )
        }

        is HomeNotification.ChallengeCompleted -> {
            // Copies the completed challenge field by field into TodayCompletedChallenge, which is
            // the type the challenge-completed event takes. A field added on either side has to be
            // added to this copy too.
            callback.submit(
                HomeEvent.OpenChallengeCompleted(
                    TodayCompletedChallenge(
                        challengeId = notification.challenge.challengeId,
                        title = notification.challenge.title,
                        badgeImageUrl = notification.challenge.badgeImageUrl,
                        metricName = notification.challenge.metricName,
                        communityProgress = notification.challenge.communityProgress,
                        individualProgress = notification.challenge.individualProgress,
                        completionDurationDays = notification.challenge.completionDurationDays
                    )
                )
            )
        }
    }
}
