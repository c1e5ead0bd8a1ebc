package com.beltelio.presentation.features.nutrition.list

import com.beltelio.common.models.User

/**
 * Interface to define all the Nutrition Plan creation & management related click actions
 */
interface NutritionListClickListener {
    /**
     * Receives the access scope so the handler can choose between starting a plan and going
     * premium.
     */
    fun onStartNutritionPlanOrGoPremiumClicked(accessScope: User.AccessScope)
    /**
     * Receives the adapter position of the clicked card.
     */
    fun onLearnMoreClicker(position: Int)
    fun onEnterPointsClicked()
    fun onActiveStatsClicked()
    fun onEditPlanClicked()
}
