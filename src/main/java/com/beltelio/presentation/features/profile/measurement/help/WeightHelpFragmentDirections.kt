/*
 * Builds navigation actions for the weight help screen. Each companion function forwards its
 * arguments, in the same order, to the factory of the same name on NavigationGraphDirections and
 * returns that NavDirections unchanged, so the caller still has to pass the result on to be
 * navigated. The class keeps no state. The only behaviour it adds is its default argument values,
 * which are filled in here whenever a caller leaves an argument out.
 */
package com.beltelio.presentation.features.profile.measurement.help

import androidx.navigation.NavDirections
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckReport
import com.beltelio.presentation.entities.SettingsItem
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckResultView
import com.beltelio.presentation.features.lists.workout.ListFilter
import de.beltelio.app.beltelio.NavigationGraphDirections
import java.util.UUID

/**
 * The private constructor stops anyone from creating an instance, so the companion functions are
 * the only entry points.
 */
class WeightHelpFragmentDirections private constructor() {
    companion object {
        
        /**
         * Leaving out isFullscreen forwards true. Most functions here share this default; toVideo
         * is the exception.
         */
        fun toBadges(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toBadges(isFullscreen)
        
        fun toChallengeDetail(challengeDetailId: String, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toChallengeDetail(challengeDetailId, isFullscreen)
        
        fun toFavoriteList(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFavoriteList(isFullscreen)
        
        fun toFitnessCheck(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toFitnessCheck(isFullscreen)
        
        /**
         * The required fitnessCheckReport comes after the defaulted isFullscreen, so a caller who
         * wants the defaults must name it. For example, toFitnessCheckResult(fitnessCheckReport =
         * r) forwards isFullscreen true and FitnessCheckResultView.FITNESS_CHECK along with r.
         */
        fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckReport: LegacyFitnessCheckReport, fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
            NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport, fitnessCheckResultView)
        
        /**
         * With no argument, tab index 0 is forwarded. Any Int is passed through without a range
         * check here.
         */
        fun toFitnessDashboard(tabIndex: Int = 0): NavDirections =
            NavigationGraphDirections.toFitnessDashboard(tabIndex)
        
        fun toGoPremium(): NavDirections =
            NavigationGraphDirections.toGoPremium()
        
        fun toMeasurements(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toMeasurements(isFullscreen)
        
        fun toNutritionDashboard(tabIndex: Int = 0): NavDirections =
            NavigationGraphDirections.toNutritionDashboard(tabIndex)
        
        /**
         * planId can be null but has no default, so every caller must pass it explicitly, and a
         * null is forwarded as null.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)
        
        fun toPlanMigrationFragment(): NavDirections =
            NavigationGraphDirections.toPlanMigrationFragment()
        
        fun toProfileDashboard(): NavDirections =
            NavigationGraphDirections.toProfileDashboard()
        
        /**
         * With no argument, programId 0L is forwarded. Nothing here checks that the id is
         * positive.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections =
            NavigationGraphDirections.toProgramDetail(programId)
        
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)
        
        /**
         * A bare toRecipeDetail() forwards recipeId 0L together with the navigation origin "NONE".
         */
        fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections =
            NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)
        
        fun toSettings(settingsItem: SettingsItem): NavDirections =
            NavigationGraphDirections.toSettings(settingsItem)
        
        /**
         * With no arguments, this forwards StatisticsTimeInterval.WEEK and isFullscreen true.
         */
        fun toStatistics(timeInterval: StatisticsTimeInterval = StatisticsTimeInterval.WEEK, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toStatistics(timeInterval, isFullscreen)
        
        fun toTimeline(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTimeline(isFullscreen)
        
        fun toTrainingSettings(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toTrainingSettings(isFullscreen)
        
        fun toUserMilestones(isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toUserMilestones(isFullscreen)
        
        /**
         * Unlike the other functions that take isFullscreen, this one defaults it to false, so
         * toVideo(url) forwards isFullscreen false.
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)
        
        fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
            NavigationGraphDirections.toWorkoutDetail(workoutId)
        
        /**
         * sorting is required but comes after the defaulted isFullscreen, so keeping that default
         * needs a named argument. For example, toWorkoutList(sorting = s) forwards true, s and a
         * null filter.
         */
        fun toWorkoutList(isFullscreen: Boolean = true, sorting: Sorting, filter: ListFilter? = null): NavDirections =
            NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
    }
}
