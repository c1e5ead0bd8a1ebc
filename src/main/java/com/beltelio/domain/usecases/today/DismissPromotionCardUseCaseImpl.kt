/*
 * Records that the user dismissed a promotion card, choosing by card type between a lasting
 * dismissal under a fixed card id and a show-since timestamp for the fitness check card. The clock
 * defaults to Clock.System and can be swapped to control the computed time.
 */
package com.beltelio.domain.usecases.today

import com.beltelio.common.models.PromotionCardType
import com.beltelio.common.usecases.today.DismissPromotionCardUseCase
import com.beltelio.data.preferences.UserSettings
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.days

class DismissPromotionCardUseCaseImpl(
    private val userSettings: UserSettings,
    private val clock: Clock = Clock.System
) : DismissPromotionCardUseCase {
    /**
     * Only FitnessCheck, Nutrition and TwoPrograms are handled; for any other PromotionCardType
     * nothing is written to UserSettings.
     */
    override fun invoke(promotionCardType: PromotionCardType) {
        if (promotionCardType is PromotionCardType.FitnessCheck) {
            dismissFitnessCheckPromotionCard()
        } else if (promotionCardType is PromotionCardType.Nutrition) {
            dismissNutritionPromotionCard()
        } else if (promotionCardType is PromotionCardType.TwoPrograms) {
            dismissTwoProgramsPromotionCard()
        }
    }

    private fun dismissNutritionPromotionCard() {
        with(userSettings) {
            addPromotionalCardDismissed(4)
        }
    }

    // The fitness check card is hidden for 30 days instead of being dismissed for good
    private fun dismissFitnessCheckPromotionCard() {
        val now = clock.now().toEpochMilliseconds()
        // The stored value is an epoch-millisecond time. For example, with now at 1,000 ms it
        // stores 1,000 + 2,592,000,000 = 2,592,001,000 ms.
        userSettings.addPromotionalCardShowSince(
            3,
            (now + 30.days.inWholeMilliseconds)
        )
    }

    private fun dismissTwoProgramsPromotionCard() {
        userSettings.addPromotionalCardDismissed(2)
    }
}
