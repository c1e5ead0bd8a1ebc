/*
 * Lists the widgets that the Today dashboard can host, each a singleton that links one fragment
 * class to `DashboardWidget`. Because the class is sealed, all subtypes are declared here. The
 * companion collects the object subtypes through reflection, so adding a new object makes it
 * appear in `widgets` with no further registration.
 */
package com.beltelio.presentation.features.today

import androidx.fragment.app.Fragment

import com.beltelio.presentation.common.dashboardwidget.DashboardWidget
import com.beltelio.presentation.features.today.recipe.TodayRecipeSuggestionsFragment
import com.beltelio.presentation.features.today.widgets.DownloadedWorkoutsFragment
import com.beltelio.presentation.features.today.widgets.OfflineNoticeFragment
import com.beltelio.presentation.features.today.widgets.RecommendedWorkoutsFragment
import com.beltelio.presentation.features.today.widgets.SevenDaysWidgetFragment
import com.beltelio.presentation.features.today.widgets.TodayBannerFragment
import com.beltelio.presentation.features.today.widgets.TodayNutritionCardFragment
import com.beltelio.presentation.features.today.widgets.TodayPromotedProgramsFragment
import com.beltelio.presentation.features.today.widgets.TodayPromotionsSlideFragment
import com.beltelio.presentation.features.today.widgets.TodayRestDayFragment
import com.beltelio.presentation.features.today.widgets.TodayTrainingPausedFragment
import com.beltelio.presentation.features.today.widgets.TodayWorkoutsFragment

sealed class TodayWidget(fragmentClass: Class<out Fragment>) : DashboardWidget(fragmentClass) {
    companion object {
        // All object subclasses of this sealed class
        val widgets: List<TodayWidget> by lazy {
            // `sealedSubclasses` needs full Kotlin reflection at runtime. `objectInstance` is null
            // for a subtype that is a class rather than an object, and `filterIsInstance` removes
            // those nulls, so such a subtype is silently left out. The lazy delegate builds the
            // list on first access and reuses it afterwards.
            TodayWidget::class.sealedSubclasses.map { it.objectInstance }.filterIsInstance<TodayWidget>()
        }
    }

    /**
     * Each widget is an object, so the same instance is always seen and can be compared by
     * identity.
     */
    object OfflineNotice : TodayWidget(OfflineNoticeFragment::class.java)
    object Banner : TodayWidget(TodayBannerFragment::class.java)
    object TodaysWorkouts : TodayWidget(TodayWorkoutsFragment::class.java)
    object RestDay : TodayWidget(TodayRestDayFragment::class.java)
    object PausedPrograms : TodayWidget(TodayTrainingPausedFragment::class.java)
    object PromotedPrograms : TodayWidget(TodayPromotedProgramsFragment::class.java)
    object RecommendedWorkouts : TodayWidget(RecommendedWorkoutsFragment::class.java)
    object LastSevenDaysStats : TodayWidget(SevenDaysWidgetFragment::class.java)
    object RecipeSuggestions : TodayWidget(TodayRecipeSuggestionsFragment::class.java)
    object NutritionPlan : TodayWidget(TodayNutritionCardFragment::class.java)
    object PromotionsSlide : TodayWidget(TodayPromotionsSlideFragment::class.java)
    object DownloadedWorkouts : TodayWidget(DownloadedWorkoutsFragment::class.java)
}
