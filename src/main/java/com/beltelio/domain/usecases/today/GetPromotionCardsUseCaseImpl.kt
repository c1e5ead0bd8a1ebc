/*
 * Decides which promotion cards the today screen shows, from the plan count, the nutrition plan
 * and the fitness check program. invoke reads the clock once and passes that time to three check
 * methods, each of which returns whether its card is shown. The checks also write to UserSettings:
 * the first time a card is shown, and sometimes a permanent dismissal. Calling a check therefore
 * changes later results, not just the current one. Every card whose check passes is built into a
 * PromotionCardType and added to the returned set.
 */
package com.beltelio.domain.usecases.today

import com.beltelio.common.models.Nutrition
import com.beltelio.common.models.PromotionCardType
import com.beltelio.common.usecases.today.GetPromotionCardsUseCase
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.data.preferences.UserSettings
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.resources.getFitnessCheckLevelTitleStr
import com.beltelio.presentation.common.user.AccountManager
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class GetPromotionCardsUseCaseImpl(
    private val accountManager: AccountManager,
    private val userSettings: UserSettings,
    private val clock: Clock = Clock.System,
) : GetPromotionCardsUseCase {

    override operator fun invoke(
        planAmount: Int,
        nutritionPlan: Nutrition.Plan?,
        fitnessCheckProgram: LegacyFitnessCheckProgram?,
    ): Set<PromotionCardType> {
        // One timestamp is shared by all three checks, so the times they store and compare all
        // agree.
        val nowInMillis = clock.now().toEpochMilliseconds()
        val showFitnessCheck = showFitnessCheckPromotionCard(userSettings, fitnessCheckProgram, nowInMillis)
        val showTwoPrograms = showTwoProgramsPromotionCard(
            userSettings,
            planAmount,
            nowInMillis,
        )
        val showNutrition = showNutritionPromotionCard(
            userSettings,
            nutritionPlan,
            nowInMillis,
        )
        return setOfNotNull(
            showFitnessCheck
                .takeIf { it }?.let {
                    // The level title and the formatted date come from the latest result and are
                    // null when there is none; the date is read in the system time zone and app
                    // locale.
                    PromotionCardType.FitnessCheck(
                        accountManager.storeVitalDataAllowed(),
                        fitnessCheckProgram
                            ?.latest
                            ?.qualitativeScore
                            ?.let { getFitnessCheckLevelTitleStr(level = it.toString()) },
                        fitnessCheckProgram?.latest?.let {
                            Instant.fromEpochMilliseconds(it.date).toLocalDate(TimeZone.currentSystemDefault())
                                .getFullDateFormatted(App.systemLocale)
                        },
                    )
                },
            showTwoPrograms.takeIf { it }?.let { PromotionCardType.TwoPrograms },
            showNutrition.takeIf { it }?.let {
                PromotionCardType.Nutrition(
                    accountManager.isPremium(),
                )
            },
        )
    }

    fun showFitnessCheckPromotionCard(
        userSettings: UserSettings,
        fitnessCheckProgram: LegacyFitnessCheckProgram?,
        nowInMillis: Long,
    ): Boolean {
        val promotionalCardShowSince =
            userSettings.getPromotionalCardShowSince(3)
        // A stored value of 0 means no time is recorded yet, so any current time passes the first
        // test. The card is hidden while now is before a stored future time.
        if (nowInMillis < promotionalCardShowSince ||
            fitnessCheckProgram == null ||
            hasFitnessCheckBeenDoneRecently(
                fitnessCheckProgram,
                nowInMillis,
            )
        ) {
            return false
        } else {
            // Only the first showing is recorded; later calls keep the original timestamp.
            if (promotionalCardShowSince == 0L) {
                userSettings.addPromotionalCardShowSince(
                    3,
                    nowInMillis,
                )
            }
            return true
        }
    }

    private fun hasFitnessCheckBeenDoneRecently(
        it: LegacyFitnessCheckProgram,
        nowInMillis: Long,
    ) = it.latest
        ?.let { nowInMillis < it.date + FITNESS_CHECK_PROMOTION_DAYS.days.inWholeMilliseconds }
        ?: false

    fun showTwoProgramsPromotionCard(
        userSettings: UserSettings,
        planAmount: Int,
        nowInMillis: Long,
    ): Boolean {
        // A stored dismissal wins over everything. With exactly one plan the card shows. With more
        // than one, a dismissal is saved, so the card stays hidden even if the count later drops
        // back to one. With zero or negative counts it is hidden but nothing is saved.
        return if (userSettings.getPromotionalCardDismissed(2)) {
            false
        } else when (planAmount) {
            1 -> {
                if (userSettings.getPromotionalCardShowSince(2) == 0L) {
                    userSettings.addPromotionalCardShowSince(
                        2,
                        nowInMillis,
                    )
                }
                true
            }
            else -> {
                if (planAmount > 1) {
                    userSettings.addPromotionalCardDismissed(2)
                }
                false
            }
        }
    }

    fun showNutritionPromotionCard(
        userSettings: UserSettings,
        nutritionPlan: Nutrition.Plan?,
        nowInMillis: Long,
    ): Boolean {
        // Any existing nutrition plan hides the card. This method never writes the dismissed flag,
        // so the card can return once the plan is gone.
        if (nutritionPlan != null) {
            return false
        }
        if (userSettings.getPromotionalCardDismissed(4)) {
            return false
        }
        if (userSettings.getPromotionalCardShowSince(4) == 0L) {
            userSettings.addPromotionalCardShowSince(4, nowInMillis)
        }
        return true
    }

    companion object {
        /**
         * Length in days of the window used by hasFitnessCheckBeenDoneRecently.
         */
        const val FITNESS_CHECK_PROMOTION_DAYS = 30
    }
}
