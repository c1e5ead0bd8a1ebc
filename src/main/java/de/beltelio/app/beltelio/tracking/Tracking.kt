/*
 * Lists the events the older screens report, each as its own method, from sign-in and registration
 * through onboarding, premium purchase, music and nutrition. Because the interface extends
 * ActivityLifecycleCallbacks, one implementation can be registered with the Application and see
 * activity lifecycle changes alongside these calls.
 */
package de.beltelio.app.beltelio.tracking

import android.app.Application
import android.support.v7.app.AppCompatActivity
import beltelio.rest.dto.common.Gender
import de.beltelio.app.beltelio.billing.SKU
import java.util.Date

/**
 * The older app's tracking: the events its screens report, sent by TrackingImpl. It also follows
 * the activities' lifecycle as the Application's callbacks.
 */
interface Tracking : Application.ActivityLifecycleCallbacks {
    fun optInOrOut()
    /**
     * The started event takes a page number, and the success events come in one method per sign-in
     * kind: email, facebook, google and amazon, the last three being the realms the external auth
     * flows send.
     */
    fun track_login_started(pageNum: Int)
    fun track_login_success_email()
    fun track_login_success_facebook()
    fun track_login_success_google()
    fun track_login_success_amazon()
    fun track_registration_started(pageNum: Int)
    fun track_goal_selected()
    fun track_goal_selected(goal: String)
    /**
     * Height and weight are passed as whole numbers.
     */
    fun track_personalization(birthday: Date, height: Long, weight: Long, gender: Gender)
    fun track_registration_success_email()
    fun track_registration_success_facebook()
    fun track_registration_success_amazon()
    fun track_registration_success_google()
    fun track_personalization_skipped(step: Int)
    fun track_program_start(programId: Long, programName: String)
    fun track_profile_setup_skipped()
    fun track_go_premium_clicked(programOrWorkoutId: Long, programOrWorkoutName: String?, functionType: Int)
    fun track_package_selected(selectedPack: String)
    /**
     * Unlike track_package_selected, which takes the pack as a string, the sign-up success event
     * takes the SKU itself. The program or workout name may be null here and in
     * track_go_premium_clicked.
     */
    fun track_premium_signup_success(programOrWorkoutId: Long, programOrWorkoutName: String?, type: Int, selectedPack: SKU)
    fun track_log_out_clicked()
    fun track_registration_skipped()
    fun useAlias(alias: String, original: String?)
    fun flush()
    fun track_cast_started(workoutId: Long, woName: String)
    /**
     * Onboarding steps can be named by a string or a number, each in a plain and a post-login
     * variant; props may be null.
     */
    fun track_onboarding_step(step: String, props: PropertyBuilder?)
    fun track_onboarding_step_post_login(step: String, props: PropertyBuilder?)
    fun track_onboarding_step(step: Int, props: PropertyBuilder?)
    fun track_onboarding_step_post_login(step: Int, props: PropertyBuilder?)
    fun track_music_settings_selected()
    fun track_music_beltelio_toggle(enabled: Boolean)
    fun track_music_spotify_toggle(enabled: Boolean)
    fun track_music_spotify_play()
    fun track_music_spotify_pause()
    fun track_music_spotify_skip_forward()
    fun track_music_spotify_skip_backward()
    fun track_music_spotify_volume(volume: Int)
    /**
     * campaignId is nullable, matching ZenvotoModel.campaignId from the push payload.
     */
    fun track_app_open_push(campaignId: String?)
    fun trackNutritionPlanEnd()
    fun trackNutritionInfoCardOverview()
    fun trackNutritionInfoCard(name: String?)
    fun trackNutritionInfoCardDetail(name: String?)
    /**
     * These two screen events take the activity itself rather than a string.
     */
    fun trackNutritionPointEntryScreen(activity: AppCompatActivity)
    fun trackNutritionPlanGoalSelected(goal: String)
    fun trackNutritionPlanPreferenceSelected(preference: String)
    fun trackNutritionPlanStarted()
    fun trackNutritionPointEntryItemChangedToSelected(name: String)
    fun trackNutritionPointEntryItemChangedToUnselected(name: String)
    fun trackNutritionSettings(activity: AppCompatActivity)
    fun trackNutritionSettingsGoalChange(goal: String)
    fun trackNutritionSettingsPreferenceChange(preference: String)
}
