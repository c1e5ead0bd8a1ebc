package com.beltelio.presentation.features.today.promotion

import com.beltelio.data.preferences.UserSettings
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.promotion.PromotionObject
import com.beltelio.presentation.entities.promotion.PromotionWrapper

import de.beltelio.app.beltelio.R

import kotlinx.datetime.Clock

/**
 * Returns null when a nutrition plan exists, card 4 was dismissed, or its stored show-since time
 * lies after promotion.currentDate.
 */
fun getNutritionPromotionObject(promotion: PromotionWrapper): PromotionObject? {
  if (App.instance.injection.nutritionPlanManager.nutritionPlan != null) {
    return null
  }
  val userSettings = App.instance.injection.userSettings
  if (userSettings.getPromotionalCardDismissed(4)) {
    return null
  }
  // 0 means no show-since time has been stored for this card yet.
  val currentTime = userSettings.getPromotionalCardShowSince(4)
  val (shouldBeShowSince, shouldBeShown) = when {
    currentTime == 0L -> {
      // firstly set the show since time and it should stay the same on all app starts
      val now = promotion.currentDate
      userSettings.addPromotionalCardShowSince(4, now)
      now to true
    }
    // A show-since time equal to currentDate falls through and shows the card.
    currentTime > promotion.currentDate -> {
      // the show since time lies in the future, so don't show it yet
      currentTime to false
    }
    else -> {
      currentTime to true
    }
  }
  if (!shouldBeShown) {
    return null
  }
  return PromotionObject(
    id = 4L,
    cardPriority = 1001,
    showSinceDate = shouldBeShowSince,
    cardClass = NutritionCardView::class.java,
    closeAction = {
      userSettings.addPromotionalCardDismissed(4)
      promotion.closeAction.invoke(it)
    },
    action = { promotion.action.invoke(it) },
    cardWidth = promotion.cardWidth,
    layoutId = R.layout.item_dashboard_nutrition,
  )
}

/**
 * Never returns null and never marks card 3 as dismissed. The first call stores
 * promotion.currentDate as show-since, but closing uses the clock instead.
 */
fun getFitnessCheckPromotionObject(promotion: PromotionWrapper, clock: Clock = Clock.System): PromotionObject {
  val userSettings = App.instance.injection.userSettings
  val currentTime = userSettings.getPromotionalCardShowSince(3)
  val shouldBeShowSince = if (currentTime == 0L) {
    val now = promotion.currentDate
    userSettings.addPromotionalCardShowSince(3, now)
    now
  } else {
    currentTime
  }
  // Closing stores clock.now() plus 2,592,000,000 ms (30 × 86,400,000) as the new show-since time.
  return PromotionObject(
    id = 3L,
    cardPriority = 1004,
    showSinceDate = shouldBeShowSince,
    cardClass = FitnessCheckCardView::class.java,
    closeAction = {
      // postpone the card by 30 days (in milliseconds)
      App.instance.injection.userSettings.addPromotionalCardShowSince(3, clock.now().toEpochMilliseconds() + 2592000000L)
      promotion.closeAction.invoke(it)
    },
    action = { promotion.action.invoke(it) },
    cardWidth = promotion.cardWidth,
    layoutId = R.layout.item_dashboard_fitness_check,
  )
}

/**
 * A planAmount of 0 allows the card. A planAmount of 1 hides it only for now, and above 1
 * dismisses it for good.
 */
fun getMultipleProgramsPromotionObject(planAmount: Int, promotion: PromotionWrapper): PromotionObject? {
  val userSettings = App.instance.injection.userSettings
  if (userSettings.getPromotionalCardDismissed(2)) {
    return null
  }
  when {
    // if no plans - that card will show up if it wasn't closed/shown yet
    planAmount > 0 -> {
      if (planAmount > 1) {
        // so when one plan will be stopped - this card will not show up again
        userSettings.addPromotionalCardDismissed(2)
      }
      return null
    }
  }
  // No future check here: once stored, the show-since time never hides this card.
  val currentTime = userSettings.getPromotionalCardShowSince(2)
  val shouldBeShownSince = when {
    currentTime == 0L -> {
      // firstly set the show since time and it should stay the same on all app starts
      val now = promotion.currentDate
      userSettings.addPromotionalCardShowSince(2, now)
      now
    }
    else -> {
      currentTime
    }
  }
  return PromotionObject(
    id = 2L,
    cardPriority = 1003,
    showSinceDate = shouldBeShownSince,
    cardClass = TwoProgramsCardView::class.java,
    closeAction = {
      userSettings.addPromotionalCardDismissed(2)
      promotion.closeAction.invoke(it)
    },
    action = { promotion.action.invoke(it) },
    cardWidth = promotion.cardWidth,
    layoutId = R.layout.item_dashboard_two_programs,
  )
}
