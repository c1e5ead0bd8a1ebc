/*
 * Creates navigation actions for the nutrition settings screen. Each companion function only fills
 * in missing arguments from its defaults and then delegates to the identically named factory on
 * NavigationGraphDirections, returning whatever NavDirections that factory builds. Nothing is
 * stored between calls and no call depends on another, so the functions can be called in any
 * order.
 */
package com.beltelio.presentation.features.profile.nutritionsettings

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
 * The constructor is private, so no instance can be created; callers go through the companion
 * object.
 */
class NutritionSettingsFragmentDirections private constructor() {
    companion object {
        
        /**
         * When isFullscreen is omitted it is forwarded as true. This matches every function here
         * except toVideo.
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
         * Because the report parameter follows a defaulted one, a call that omits isFullscreen
         * must name fitnessCheckReport. The result view then defaults to
         * FitnessCheckResultView.FITNESS_CHECK.
         */
        fun toFitnessCheckResult(isFullscreen: Boolean = true, fitnessCheckReport: LegacyFitnessCheckReport, fitnessCheckResultView: FitnessCheckResultView = FitnessCheckResultView.FITNESS_CHECK): NavDirections =
            NavigationGraphDirections.toFitnessCheckResult(isFullscreen, fitnessCheckReport, fitnessCheckResultView)
        
        /**
         * toFitnessDashboard() forwards tab index 0. The index is not bounded here.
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
         * The plan id is nullable and has no default. The caller's value, including null, reaches
         * NavigationGraphDirections as is.
         */
        fun toOpenTrainingNavigationFragment(planId: UUID?): NavDirections =
            NavigationGraphDirections.toOpenTrainingNavigationFragment(planId)
        
        fun toPlanMigrationFragment(): NavDirections =
            NavigationGraphDirections.toPlanMigrationFragment()
        
        fun toProfileDashboard(): NavDirections =
            NavigationGraphDirections.toProfileDashboard()
        
        /**
         * With no argument, 0L is forwarded as the program id.
         */
        fun toProgramDetail(programId: Long = 0L): NavDirections =
            NavigationGraphDirections.toProgramDetail(programId)
        
        fun toProgramListFragment(sorting: Sorting, isFullscreen: Boolean = true): NavDirections =
            NavigationGraphDirections.toProgramListFragment(sorting, isFullscreen)
        
        /**
         * Omitting both arguments forwards recipe id 0L and origin "NONE". Any string given for
         * the origin is passed through unchecked.
         */
        fun toRecipeDetail(recipeId: Long = 0L, navigationOrigin: String = "NONE"): NavDirections =
            NavigationGraphDirections.toRecipeDetail(recipeId, navigationOrigin)
        
        fun toSettings(settingsItem: SettingsItem): NavDirections =
            NavigationGraphDirections.toSettings(settingsItem)
        
        /**
         * The defaults resolve to StatisticsTimeInterval.WEEK and true; either can be overridden
         * on its own by name.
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
         * The default here is false, the only such case in this class. toVideo(url) therefore
         * forwards (url, false).
         */
        fun toVideo(videoUrl: String, isFullscreen: Boolean = false): NavDirections =
            NavigationGraphDirections.toVideo(videoUrl, isFullscreen)
        
        fun toWorkoutDetail(workoutId: Long = 0L): NavDirections =
            NavigationGraphDirections.toWorkoutDetail(workoutId)
        
        /**
         * The filter defaults to null and is forwarded as null. sorting has no default and follows
         * isFullscreen, so toWorkoutList(sorting = s) is how to keep isFullscreen true.
         */
        fun toWorkoutList(isFullscreen: Boolean = true, sorting: Sorting, filter: ListFilter? = null): NavDirections =
            NavigationGraphDirections.toWorkoutList(isFullscreen, sorting, filter)
    }
}
