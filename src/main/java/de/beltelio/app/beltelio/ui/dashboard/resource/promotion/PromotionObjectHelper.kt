/*
 * Builds the dashboard promotion cards, each tied to a fixed id (1 to 4) that keys its saved state
 * in user settings. A function returns null when its card should not be built, and otherwise
 * returns a PromotionObject that carries the wrapper's card width, a show date, a layout and a
 * view class. When a card first qualifies, the wrapper's currentDate is saved as its show-since
 * value, and later calls reuse that saved value. Close callbacks first save a dismissal or a
 * postponement and then call the wrapper's closeAction. Action callbacks only forward to the
 * wrapper's action.
 */
package de.beltelio.app.beltelio.ui.dashboard.resource.promotion

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.dashboard.view.FitnessCheckCardView
import de.beltelio.app.beltelio.ui.dashboard.view.MotivationalCardView
import de.beltelio.app.beltelio.ui.dashboard.view.PromotionCardView
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback
import de.beltelio.app.beltelio.util.helper.DateHelper

fun getFitnessCheckPromotionObject(promotion: PromotionWrapper): PromotionObject? {
    val us = ServiceLocator.userSettings
    // A stored value of 0 means card 3 has no show-since date yet. In that case the current date
    // is recorded so that later calls keep the same date.
    var showSince = us.getPromotionalCardShowSince(3)
    if (showSince == 0L) {
        showSince = promotion.currentDate
        us.addPromotionalCardShowSince(3, showSince)
    }

    return PromotionObject.builder()
        .withCloseAction(object : SimpleTypedCallback<PromotionObject> {
            override fun apply(promotionObject: PromotionObject) {
                // Show the card again in 30 days
                ServiceLocator.userSettings.addPromotionalCardShowSince(3, DateHelper.getTodayPlusDays(30, true).time)
                // Forwarded only after the new show-since date is saved, so the caller already
                // sees the updated settings.
                promotion.closeAction.invoke(promotionObject)
            }
        })
        .withCardWidth(promotion.cardWidth)
        .withId(3)
        .withDefaultOrder(1004)
        .withShowDate(showSince)
        .withLayoutId(R.layout.item_dashboard_fitness_check)
        .withClazz(FitnessCheckCardView::class.java)
        .withAction(object : SimpleTypedCallback<PromotionObject> {
            override fun apply(promotionObject: PromotionObject) {
                promotion.action.invoke(promotionObject)
            }
        })
        .build()
}

fun getMultipleProgramsPromotionObject(promotion: PromotionWrapper): PromotionObject? {
    val us = ServiceLocator.userSettings
    // A saved dismissal is permanent, so this check comes before any plan lookup.
    if (us.getPromotionalCardDismissed(2)) {
        // It was dismissed
        return null
    }
    val pm = ServiceLocator.planManager
    return if (!pm.hasAnyPlan() || pm.planCount > 1) {
        // We hide it if the user has no plan or already has more than one plan
        if (pm.planCount > 1) {
            us.addPromotionalCardDismissed(2)
        }
        null
    } else {
        // Unlike cards 1 and 4, there is no comparison against currentDate here. The saved date is
        // only passed on as the show date.
        var showSince = us.getPromotionalCardShowSince(2)
        if (showSince == 0L) {
            showSince = promotion.currentDate
            us.addPromotionalCardShowSince(2, showSince)
        }
        PromotionObject.builder()
            .withCloseAction(object : SimpleTypedCallback<PromotionObject> {
                override fun apply(promotionObject: PromotionObject) {
                    us.addPromotionalCardDismissed(2)
                    promotion.closeAction.invoke(promotionObject)
                }
            })
            .withCardWidth(promotion.cardWidth)
            .withId(2)
            .withDefaultOrder(1003)
            .withShowDate(showSince)
            .withLayoutId(R.layout.item_dashboard_two_programs)
            .withClazz(PromotionCardView::class.java)
            .withAction(object : SimpleTypedCallback<PromotionObject> {
                override fun apply(promotionObject: PromotionObject) {
                    promotion.action.invoke(promotionObject)
                }
            })
            .build()
    }
}

fun getNutritionPromotionObject(promotion: PromotionWrapper): PromotionObject? {
    val pm = ServiceLocator.nutritionPlanManager
    // The active plan check runs before the dismissal check, so an active meal plan hides the card
    // without saving a dismissal.
    if (pm.active()) {
        // We hide it if the user has an active meal plan
        return null
    }
    val us = ServiceLocator.userSettings
    if (us.getPromotionalCardDismissed(4)) {
        // It was dismissed
        return null
    }
    // For example, a stored value of 500 with a currentDate of 400 returns null. A stored value of
    // 0 saves 400 and shows the card.
    var showSince = us.getPromotionalCardShowSince(4)
    if (showSince == 0L) {
        showSince = promotion.currentDate
        us.addPromotionalCardShowSince(4, showSince)
    } else if (showSince > promotion.currentDate) {
        // Time to show this card is not yet reached
        return null
    }
    return PromotionObject.builder()
        .withCloseAction(object : SimpleTypedCallback<PromotionObject> {
            override fun apply(promotionObject: PromotionObject) {
                us.addPromotionalCardDismissed(4)
                promotion.closeAction.invoke(promotionObject)
            }
        })
        .withCardWidth(promotion.cardWidth)
        .withId(4)
        .withDefaultOrder(1001)
        .withShowDate(showSince)
        .withLayoutId(R.layout.item_dashboard_nutrition)
        .withClazz(PromotionCardView::class.java)
        .withAction(object : SimpleTypedCallback<PromotionObject> {
            override fun apply(promotionObject: PromotionObject) {
                promotion.action.invoke(promotionObject)
            }
        })
        .build()
}

fun getMotivationalPromotionObject(promotion: PromotionWrapper): PromotionObject? {
    val us = ServiceLocator.userSettings

    if (us.getPromotionalCardDismissed(1)) {
        // It was dismissed
        return null
    }
    // The card is shown only after the first two completed workouts.
    var showSince = us.getPromotionalCardShowSince(1)
    // The plan and workout checks run only while no show-since date is saved. Once a date is
    // recorded, those counts no longer affect the card.
    if (showSince == 0L) {
        // We show it only if the user has a plan and at least 2 completed workouts
        // Completed workouts are summed over all available plans.
        val pm = ServiceLocator.planManager
        if (!pm.hasAnyPlan()) {
            // No plans. We can't advertise it
            return null
        }
        var workouts = 0
        // If plans is null, workouts stays 0 and the check below returns null. For example, two
        // plans with 1 completed workout each sum to 2, which passes.
        pm.plans?.forEach {
            workouts += it.completedWorkouts
        }

        if (workouts < 2) {
            // Not enough workouts done.
            return null
        }
    }

    // A value of 0 means no limit. This function only reads the limit and never writes it.
    var showUntil = us.getPromotionalCardShowUntil(1)
    // For example, a showUntil of 100 with a currentDate of 150 returns null.
    if (showUntil != 0L && showUntil < promotion.currentDate) {
        // It was possible to show the Motivational card only for a limited time.
        // After that we can't show it.
        return null
    }

    // The show-since date is saved only after the limit check has passed, so a card past its limit
    // never gets a date stored.
    if (showSince == 0L) {
        showSince = promotion.currentDate
        us.addPromotionalCardShowSince(1, showSince)
    } else if (showSince > promotion.currentDate) {
        // The time to show this card is not yet reached
        return null
    }

    return PromotionObject.builder()
        .withCloseAction(object : SimpleTypedCallback<PromotionObject> {
            override fun apply(promotionObject: PromotionObject) {
                // Closing the motivational card dismisses it for good, in the same way as cards 2
                // and 4.
                ServiceLocator.userSettings.addPromotionalCardDismissed(1)
                promotion.closeAction.invoke(promotionObject)
            }
        })
        .withCardWidth(promotion.cardWidth)
        .withId(1L)
        .withDefaultOrder(1_002)
        .withShowDate(showSince)
        .withLayoutId(R.layout.item_dashboard_motivational)
        .withClazz(MotivationalCardView::class.java)
        .withAction(object : SimpleTypedCallback<PromotionObject> {
            override fun apply(promotionObject: PromotionObject) {
                promotion.action.invoke(promotionObject)
            }
        })
        .build()
}
