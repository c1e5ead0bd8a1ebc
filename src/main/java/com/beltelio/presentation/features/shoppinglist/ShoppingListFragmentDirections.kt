/*
 * Builds the NavDirections the shopping list screen can navigate with. One action, recipe detail,
 * is defined here with its own action id and a Bundle that is built locally. Every other method
 * forwards its arguments unchanged to the matching NavigationGraphDirections function, so those
 * destinations are reached through graph-wide actions rather than actions owned by this screen.
 * Callers only pick a method and pass it to a NavController. Argument defaults are repeated on
 * each wrapper, so changing a default here does not change the one in NavigationGraphDirections
 * for other callers.
 */
package com.beltelio.presentation.features.shoppinglist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.navigation.FitnessTab
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import java.util.UUID

/**
 * Class ShoppingListFragmentDirections.
 *
 */
class ShoppingListFragmentDirections private constructor() {
    companion object {
        /**
         * Both this and toRecipeDetail reach a recipe with the same defaults (recipeId 0,
         * fullscreen true). This one uses the action declared on the shopping list fragment, while
         * toRecipeDetail uses the graph-wide action.
         */
        fun actionShoppingListFragmentToFragmentRecipeDetail(
            recipeId: Long = 0,
            isFullscreen: Boolean = true
        ): NavDirections = ActionShoppingListFragmentToFragmentRecipeDetail(
            recipeId,
            isFullscreen
        )

        fun toAccount(
            settingsItem: SettingsItem? = null
        ) = NavigationGraphDirections.toAccount(
            settingsItem
        )

        fun toBadges(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toBadges(isFullscreen)

        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)

        fun toConversionCompleted(plan: Plan, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toConversionCompleted(plan, isFullscreen)

        fun toDownload() =
            NavigationGraphDirections.toDownload()

        fun toFitnessCheck(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)

        fun toFitnessCheckResult(
            isFullscreen: Boolean = true,
            fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK
        ) = NavigationGraphDirections.toFitnessCheckResult(
            isFullscreen,
            fitnessCheckResultView
        )

        fun toFitnessDashboard(
            fitnessTab: FitnessTab? = null
        ) = NavigationGraphDirections.toFitnessDashboard(
            fitnessTab
        )

        fun toGoPremium() =
            NavigationGraphDirections.toGoPremium()

        fun toMeasurements(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toMeasurements(isFullscreen)

        fun toNewsfeed(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNewsfeed(isFullscreen)

        fun toNutritionDashboard(tabIndex: Int = 0) =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)

        fun toNutritionEnterPoints(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNutritionEnterPoints(isFullscreen)

        fun toNutritionPlanSettings(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toNutritionPlanSettings(isFullscreen)

        /**
         * planId has no default and is nullable, so callers must pass a UUID or null explicitly.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?) =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)

        fun toProgramDetail(programId: Long = 0) =
            NavigationGraphDirections.toProgramDetail(programId)

        /**
         * sorting is the only required argument. Leaving the others out gives fullscreen true, an
         * empty query and null filters.
         */
        fun toProgramListFragment(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ) = NavigationGraphDirections.toProgramListFragment(
            sorting,
            isFullscreen,
            query,
            filters
        )

        fun toProgramSearch(isFullscreen: Boolean = true, query: String = "") =
            NavigationGraphDirections.toProgramSearch(isFullscreen, query)

        fun toProgress() =
            NavigationGraphDirections.toProgress()

        fun toPromotion(promotion: PromotionPresentation, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toPromotion(promotion, isFullscreen)

        fun toRecipeDetail(recipeId: Long = 0, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toRecipeDetail(recipeId, isFullscreen)

        fun toReminder(source: String?, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toReminder(source, isFullscreen)

        /**
         * When no interval is given, the statistics screen opens on a weekly interval.
         */
        fun toStatistics(
            timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK,
            isFullscreen: Boolean = true
        ) =
            NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)

        fun toTargetEditFragment(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toTargetEditFragment(isFullscreen)

        /**
         * Unless toCompletedTab is passed as true, the timeline opens without selecting the
         * completed tab.
         */
        fun toTimeline(isFullscreen: Boolean = true, toCompletedTab: Boolean = false) =
            NavigationGraphDirections.toTimeline(isFullscreen, toCompletedTab)

        fun toTrainingSettings(isFullscreen: Boolean = true, position: String = "") =
            NavigationGraphDirections.toTrainingSettings(isFullscreen, position)

        fun toUserBenchmarks(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toUserBenchmarks(isFullscreen)

        fun toUserBenchmarksChart(userBenchmark: UserBenchmark, isFullscreen: Boolean = true) =
            NavigationGraphDirections.toUserBenchmarksChart(userBenchmark, isFullscreen)

        /**
         * Unlike most wrappers here, video defaults to not fullscreen.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false) =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)

        /**
         * Both IDs default to -1L, so calling toWorkoutDetail() with no arguments forwards -1L for
         * workoutId and userWorkoutId alike.
         */
        fun toWorkoutDetail(workoutId: Long = -1L, userWorkoutId: Long = -1L) =
            NavigationGraphDirections.toWorkoutDetail(workoutId, userWorkoutId)

        fun toWorkoutListNavGraph(
            sorting: Sorting,
            isFullscreen: Boolean = true,
            query: String = "",
            filters: String? = null
        ) = NavigationGraphDirections.toWorkoutListNavGraph(sorting, isFullscreen, query, filters)

        fun toWorkoutRecommendation(isFullscreen: Boolean = true) =
            NavigationGraphDirections.toWorkoutRecommendation(isFullscreen)

        fun toWorkoutSearch(isFullscreen: Boolean = true, query: String = "") =
            NavigationGraphDirections.toWorkoutSearch(isFullscreen, query)
    }

    /**
     * Because this is a data class, two instances with the same recipeId and isFullscreen compare
     * equal. That holds even though each one builds its own Bundle.
     */
    data class ActionShoppingListFragmentToFragmentRecipeDetail(
        val recipeId: Long = 0,
        val isFullscreen: Boolean = true
    ) : NavDirections {
        /**
         * The action id is fixed per class, so every instance navigates along the same graph
         * action and only the arguments differ.
         */
        override val actionId: Int = R.id.action_shoppingListFragment_to_fragmentRecipeDetail

        /**
         * A new Bundle is created on each read, so changing one returned bundle does not affect
         * later reads. For example, recipeId 42 with defaults yields recipeId=42L and
         * isFullscreen=true.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The keys must match the argument names declared for this action's destination in
                // the navigation graph, or the destination will not see the value.
                result.putLong("recipeId", this.recipeId)
                result.putBoolean("isFullscreen", this.isFullscreen)
                return result
            }
    }
}
