/*
 * Turns home screen user actions into named analytics events passed to the injected Tracking. Most
 * public methods go through trackHomeScreenEvent, which adds firebase_screen=home before the
 * caller's own parameters. Tutorial events go one level deeper through trackHomeTutorialEvent,
 * which also adds tutorial_type. The program-completed dialog events and the screen view call
 * Tracking directly, so they carry no home screen parameter. Banner types become event labels
 * through getTrackingType, and the class keeps no state of its own, so its methods can be called
 * in any order.
 */
package com.beltelio.presentation.features.home

import com.google.firebase.analytics.ParametersBuilder
import com.beltelio.common.models.Program
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.tracking.Tracking

/**
 * Every user workout reports the same fixed row label, whatever its content.
 */
internal val HomeViewData.Section.Today.UserWorkout.trackingRow: String
    get() = "scheduler"

class HomeScreenTracking(
    private val tracking: Tracking,
) {

    // region Private Methods

    private fun getTrackingType(bannerType: HomeViewData.Section.BannerType) = when (bannerType) {
        // The when is used as an expression, so it must cover every banner type, and a new type
        // needs its own label here before this compiles.
        HomeViewData.Section.BannerType.PROGRAM_FINISHED -> "program_finished_banner"
        HomeViewData.Section.BannerType.PROGRAM_STARTED -> "program_started_banner"
        HomeViewData.Section.BannerType.NO_PROGRAMS -> "no_program_running"
        // This paused-programs label is also sent as the position value by
        // trackProgramSettingsBannerOpen.
        HomeViewData.Section.BannerType.PAUSED_PROGRAMS -> "scheduler_pause_banner"
        HomeViewData.Section.BannerType.REST_DAY -> "rest_day"
        HomeViewData.Section.BannerType.WORKOUT_COMPLETED -> "workout_completed"
    }

    /**
     * The screen parameter is written before the caller's block runs, so every event sent through
     * here carries firebase_screen=home followed by the caller's parameters.
     */
    private fun trackHomeScreenEvent(eventName: String, block: ParametersBuilder.() -> Unit = {}) {
        tracking.track(eventName) {
            param("firebase_screen", "home")
            block()
        }
    }

    /**
     * Nests inside trackHomeScreenEvent, so a tutorial event carries firebase_screen, then
     * tutorial_type, then any step parameter the caller adds.
     */
    private fun trackHomeTutorialEvent(eventName: String, block: ParametersBuilder.() -> Unit = {}) {
        trackHomeScreenEvent(eventName) {
            param("tutorial_type", "new_user_guidance")
            block()
        }
    }

    // endregion

    // region Event Tracking

    fun dietPreferencesOpen() {
        trackHomeScreenEvent("diet_preference_opened")
    }

    fun recipeCardLike(id: Long, isFavorite: Boolean) {
        trackHomeScreenEvent("recipe_card_like") {
            param("recipe_id", id)
            // The label follows the flag as passed: isFavorite true sends unfavorite, and false
            // sends favorite.
            param("value", if (isFavorite) "unfavorite" else "favorite")
        }
    }

    fun recipeCardOpen(id: Long) {
        trackHomeScreenEvent("recipe_card_open") {
            param("recipe_id", id)
        }
    }

    fun recipeTabClicked(type: String) {
        trackHomeScreenEvent("recipe_tab_clicked") {
            param("type", type)
        }
    }

    fun trackCarousel(name: String, position: Int, type: String) {
        trackHomeScreenEvent("carousel_link_click") {
            param("name", name)
            // Int positions are widened to Long because the Firebase parameter builder takes Long
            // rather than Int numbers, so position 3 is sent as 3L.
            param("position", position.toLong())
            param("type", type)
        }
    }

    fun trackCategoryFilters(name: String, position: Int) {
        // The category, duration and trainer filters share this event name and differ only by
        // their type value, and the duration variant sends no position.
        trackHomeScreenEvent("workout_quick_filter") {
            param("type", "filter_category_row")
            param("value", name)
            param("position", position.toLong())
        }
    }

    fun trackDownloadCardOpen() {
        trackHomeScreenEvent("download_card_open")
    }

    fun trackDownloadWorkout(id: Long, download: Workout.Download?) {
        // A null download sends download_workout_canceled and any non-null one sends
        // download_workout_initiated, both with the same workout_id.
        trackHomeScreenEvent(if (download == null) "download_workout_canceled" else "download_workout_initiated") {
            param("workout_id", id)
        }
    }

    fun trackDurationFilters(name: String) {
        trackHomeScreenEvent("workout_quick_filter") {
            param("type", "filter_duration_row")
            param("value", name)
        }
    }

    fun trackNoProgramsBannerOpened() {
        trackHomeScreenEvent("program_banner_scheduler_opened") {
            param("type", getTrackingType(HomeViewData.Section.BannerType.NO_PROGRAMS))
        }
    }

    fun trackOpenChallenge(challengeId: String, position: String) {
        trackHomeScreenEvent("challenges_card_open") {
            param("challenge_id", challengeId)
            param("position", position)
        }
    }

    fun trackProgramBannerOpened(bannerType: HomeViewData.Section.BannerType) {
        trackHomeScreenEvent("program_banner_opened") {
            param("type", getTrackingType(bannerType))
        }
    }

    fun trackProgramCardOpen(id: Long, title: String) {
        trackHomeScreenEvent("program_card_open") {
            param("program_id", id)
            param("program_name", title)
        }
    }

    fun trackProgramCompletedDialogCancelled() {
        // Sent straight to tracking without the home screen parameter, unlike the banner and card
        // events.
        tracking.track("feedback_program_popup_cancel")
    }

    fun trackProgramCompletedDialogShown() {
        tracking.track("feedback_program_popup")
    }

    fun trackProgramRowCardOpen(id: Long, recommendationId: String? = null) {
        // Shares the program_card_open name with trackProgramCardOpen but sends the personalised
        // row as its position and sends no program name.
        trackHomeScreenEvent("program_card_open") {
            param("program_id", id)
            param("position", "row_personalized_recommendations")
            // When there is no recommendation, recommendation_id is left out entirely rather than
            // sent empty.
            if (recommendationId != null) param("recommendation_id", recommendationId)
        }
    }

    fun trackProgramSecondClicked(firstProgramPaused: Boolean) {
        val state = if (firstProgramPaused) "paused" else "active"
        trackHomeScreenEvent("program_second_clicked") {
            param("first_program_state", state)
        }
    }

    fun trackProgramSettingsBannerOpen() {
        trackHomeScreenEvent("program_settings_opened") {
            param("position", getTrackingType(HomeViewData.Section.BannerType.PAUSED_PROGRAMS))
        }
    }

    fun trackProgramSettingsCardOpen(id: Long, title: String) {
        trackHomeScreenEvent("program_settings_opened") {
            param("program_id", id)
            param("program_name", title)
            param("position", "progress_card")
        }
    }

    fun trackProgressOpen(type: HomeViewData.Section.TargetAndStreak.Item) {
        when (type) {
            // A locked target maps to null and the ?.let below then sends nothing, so only the
            // other three items produce a progress_open event.
            HomeViewData.Section.TargetAndStreak.Item.LockedTarget -> null
            HomeViewData.Section.TargetAndStreak.Item.NoTarget -> "set_target"
            is HomeViewData.Section.TargetAndStreak.Item.Streak -> "streak"
            is HomeViewData.Section.TargetAndStreak.Item.Target -> "target"

        }?.let {
            trackHomeScreenEvent("progress_open") {
                param("type", it)
            }
        }
    }

    fun trackReplaceUserWorkout(workoutId: Long, programId: Program.Id?) {
        trackHomeScreenEvent("workout_card_replace") {
            param("id", workoutId)
            // A null program id is reported as -1, so the position is always numeric.
            param("position", programId?.value ?: -1L)
        }
    }

    fun trackScreenView() {
        tracking.trackScreenView("home")
    }

    fun trackSeeTimeline() {
        trackHomeScreenEvent("see_timeline")
    }

    fun trackTrainerFilters(name: String, position: Int) {
        trackHomeScreenEvent("workout_quick_filter") {
            param("type", "filter_trainer_row")
            param("value", name)
            param("position", position.toLong())
        }
    }

    fun trackTutorialCompleted() {
        trackHomeTutorialEvent("tutorial_completed")
    }

    fun trackTutorialSkipped(step: Int) {
        trackHomeTutorialEvent("tutorial_skipped") {
            param("tutorial_step", step.toLong())
        }
    }

    fun trackTutorialStarted() {
        trackHomeTutorialEvent("tutorial_started")
    }

    fun trackTutorialStepCompleted(step: Int) {
        trackHomeTutorialEvent("tutorial_step_completed") {
            param("tutorial_step", step.toLong())
        }
    }

    fun trackWeeklyOverviewClicked(daysCompleted: Int, isTodayCompleted: Boolean) {
        trackHomeScreenEvent("weekly_overview_clicked") {
            param("weekly_days_done", daysCompleted.toLong())
            // The flag is sent as the text true or false, while the day count stays numeric.
            param("workout_done_today", isTodayCompleted.toString())
        }
    }

    fun trackWorkoutBannerOpened(bannerType: HomeViewData.Section.BannerType) {
        trackHomeScreenEvent("workout_banner_opened") {
            param("type", getTrackingType(bannerType))
        }
    }

    fun trackWorkoutCardLike(id: Long, isFavorite: Boolean) {
        trackHomeScreenEvent("workout_card_like") {
            param("workout_id", id)
            param("value", if (isFavorite) "unfavorite" else "favorite")
        }
    }

    fun trackWorkoutCardOpen(id: Long, position: String?) {
        trackHomeScreenEvent("workout_card_open") {
            // Unlike the other card events, the id is sent here as text, and a null position
            // becomes an empty string rather than being left out.
            param("id", id.toString())
            param("position", position ?: "")
        }
    }

    fun trackWorkoutPlay(id: Long, rowType: String?, recommendationId: String? = null) {
        trackHomeScreenEvent("workout_play") {
            param("id", id.toString())
            // A null row becomes an empty string, while a null recommendationId is left out.
            param("row", rowType ?: "")
            if (recommendationId != null) param("recommendation_id", recommendationId)
        }
    }

    fun trackWorkoutsExploreAll(trackingType: String?) {
        // No event is sent when trackingType is null.
        trackingType?.let {
            trackHomeScreenEvent("explore_more_click") {
                param("row", trackingType)
            }
        }
    }

    // endregion
}
