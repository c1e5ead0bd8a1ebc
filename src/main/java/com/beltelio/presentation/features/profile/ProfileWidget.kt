/*
 * Defines the fixed set of profile dashboard widgets. Each nested object binds one Fragment class
 * to a DashboardWidget, and the companion gathers those objects by reflection, so callers can
 * iterate every widget without keeping a separate registry. A new widget only needs another object
 * declared here to appear in widgets.
 */
package com.beltelio.presentation.features.profile

import androidx.fragment.app.Fragment
import com.beltelio.presentation.common.dashboardwidget.DashboardWidget
import com.beltelio.presentation.features.profile.gopremium.ProfileGoPremiumFragment
import com.beltelio.presentation.features.profile.highlights.ProfileHighlightsFragment
import com.beltelio.presentation.features.profile.links.ProfileOfflineLinksFragment
import com.beltelio.presentation.features.profile.measurement.ProfileFitnessCheckFragment
import com.beltelio.presentation.features.profile.nutritionsettings.ProfileNutritionPlanFragment
import com.beltelio.presentation.features.profile.plansettings.ProfilePlanFragment

sealed class ProfileWidget(fragmentClass: Class<out Fragment>) : DashboardWidget(fragmentClass) {
    companion object {
        // Collects every object declared as a subclass of this sealed class
        val widgets = ProfileWidget::class.sealedSubclasses
            .mapNotNull { it.objectInstance as? ProfileWidget }
    }

    object ProfileOfflineLinks : ProfileWidget(ProfileOfflineLinksFragment::class.java)
    object ProfileGoPremium : ProfileWidget(ProfileGoPremiumFragment::class.java)
    object ProfileHighlights : ProfileWidget(ProfileHighlightsFragment::class.java)
    object ProfileProgress : ProfileWidget(ProfileProgressFragment::class.java)
    object ProfilePlan : ProfileWidget(ProfilePlanFragment::class.java)
    object ProfileFitnessCheck : ProfileWidget(ProfileFitnessCheckFragment::class.java)
    object ProfileOnlineLinks : ProfileWidget(ProfileOnlineLinksFragment::class.java)
    object ProfileNutritionPlan : ProfileWidget(ProfileNutritionPlanFragment::class.java)
}
