/*
 * Analytics layer that extends the shared Tracking base. It maps fragments and activities to fixed
 * screen-name strings, reports the device class, and sends a few purchase and onboarding events to
 * Adjust on top of what the base records. Each overridden event method calls super first and then
 * builds an AdjustEvent. The event goes through trackAdjustEvent, so the opt-out check and user-id
 * tagging happen in one place. Lifecycle callbacks forward pause and resume to Adjust, and opting
 * in or out switches the Adjust SDK on or off to match isTrackDisabled.
 */
package com.beltelio.presentation.features.tracking

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.features.auth.LoginForgotPasswordFragment
import com.beltelio.presentation.features.auth.LoginFragment
import com.beltelio.presentation.features.auth.LoginNewPasswordCreatedFragment
import com.beltelio.presentation.features.auth.RegisterFragment
import com.beltelio.presentation.features.download.DownloadActivity
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckFragment
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckStepDetailFragment
import com.beltelio.presentation.features.fitnesscheck.ProfileFitnessCheckResultFragment
import com.beltelio.presentation.features.gopremium.GoPremiumActivity
import com.beltelio.presentation.features.gopremium.GoPremiumSuccessFragment
import com.beltelio.presentation.features.lists.recipe.RecipeListFragment
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsFragment
import com.beltelio.presentation.features.nutrition.info.NutritionInfoFragment
import com.beltelio.presentation.features.nutrition.list.NutritionListFragment
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingPreferenceFragment
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingProgramsFragment
import com.beltelio.presentation.features.nutrition.stats.NutritionStatsFragment
import com.beltelio.presentation.features.onboarding.OnboardingFragment
import com.beltelio.presentation.features.opentraining.OpenTrainingDayFragment
import com.beltelio.presentation.features.opentraining.OpenTrainingStep1Fragment
import com.beltelio.presentation.features.opentraining.OpenTrainingStep2CreateFragment
import com.beltelio.presentation.features.opentraining.OpenTrainingStep2UpdateFragment
import com.beltelio.presentation.features.plansettings.TrainingSettingsFragment
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewActivity
import com.beltelio.presentation.features.profile.editprofile.EditProfileFragment
import com.beltelio.presentation.features.program.ProgramDetailFragment
import com.beltelio.presentation.features.program.list.ProgramListFragment
import com.beltelio.presentation.features.program.start.StartProgramFragment
import com.beltelio.presentation.features.progress.ProgressFragment
import com.beltelio.presentation.features.progress.measurement.UserBenchmarksFragment
import com.beltelio.presentation.features.progress.measurement.chart.VitalMeasurementChartFragment
import com.beltelio.presentation.features.progress.measurement.edit.AddVitalMeasurementFragment
import com.beltelio.presentation.features.progress.measurement.help.MeasurementHelpFragment
import com.beltelio.presentation.features.progress.measurement.help.WeightHelpFragment
import com.beltelio.presentation.features.progress.nutritionsettings.NutritionSettingsFragment
import com.beltelio.presentation.features.progress.target.TargetEditFragment
import com.beltelio.presentation.features.recipe.RecipeDetailFragment
import com.beltelio.presentation.features.reminder.ReminderFragment
import com.beltelio.presentation.features.settings.AccountFragment
import com.beltelio.presentation.features.shoppinglist.ingredients.ShoppingListItemsTabFragment
import com.beltelio.presentation.features.shoppinglist.recipes.ShoppingListRecipesTabFragment
import com.beltelio.presentation.features.statistics.StatisticsFragment
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerActivity
import com.beltelio.presentation.features.workout.detail.WorkoutDetailFragment

class MobileTracking(firebaseAnalytics: FirebaseAnalytics) : Tracking(firebaseAnalytics) {

    /**
     * The reported platform depends only on whether the app instance detects a tablet, so one
     * build reports "tablet" or "phone" depending on the device.
     */
    override fun getPlatform() = if (App.instance.deviceIsTablet) "tablet" else "phone"

    override fun getScreenName(fragment: Fragment): String? {
        // The when checks types top to bottom and the first match wins, so a fragment that
        // subclasses one listed higher would get that higher name; any fragment not listed yields
        // null. Some entries ask the fragment itself because one class serves several screens. For
        // NutritionInfoFragment the card position is shifted by one, so position 0 gives
        // "nutrition_info_1" and position 2 gives "nutrition_info_3".
        return when (fragment) {
            is OnboardingFragment -> "welcome"
            is LoginFragment -> "login"
            is LoginForgotPasswordFragment -> "password_reset_input"
            is LoginNewPasswordCreatedFragment -> "password_reset_confirmation"
            is GoPremiumSuccessFragment -> "go_premium_success"
            is RegisterFragment -> "registration"
            is ProgramListFragment -> "program_list"
            is WorkoutDetailFragment -> "workout_detail"
            is ProgramDetailFragment -> "program_detail"
            is StartProgramFragment -> "start_program_days"
            is OpenTrainingStep1Fragment -> "start_my_goals_goals"
            is OpenTrainingStep2CreateFragment, is OpenTrainingStep2UpdateFragment -> "start_my_goals_level"
            is OpenTrainingDayFragment -> "start_my_goals_days"
            is RecipeListFragment -> "recipe_list"
            is RecipeDetailFragment -> "recipe_detail"
            is NutritionListFragment -> "nutrition_plan"
            is NutritionInfoFragment -> "nutrition_info_" + (fragment.nutritionInfoCardData.position + 1)
            is NutritionOnboardingProgramsFragment -> "nutrition_onboarding_goal"
            is NutritionOnboardingPreferenceFragment -> "nutrition_onboarding_food_pref"
            is NutritionEnterPointsFragment -> "nutrition_point_system"
            is NutritionStatsFragment -> "nutrition_point_history"
            is ProgressFragment -> "progress"
            is ShoppingListItemsTabFragment -> "shopping_list_ingredient"
            is ShoppingListRecipesTabFragment -> "shopping list_recipes"
            is TrainingSettingsFragment -> "plan_settings"
            is UserBenchmarksFragment -> "profile_challenges"
            is VitalMeasurementChartFragment -> fragment.getTrackingName()
            is AddVitalMeasurementFragment -> fragment.getTrackingName()
            is WeightHelpFragment -> "profile_weight_how_to"
            is MeasurementHelpFragment -> fragment.getTrackingName()
            is FitnessCheckFragment -> "fitness_check_start"
            is FitnessCheckStepDetailFragment -> fragment.trackingName
            is ProfileFitnessCheckResultFragment -> fragment.trackingName
            is NutritionSettingsFragment -> "nutrition_settings"
            is StatisticsFragment -> "profile_statistics"
            is TargetEditFragment -> "target"
            is AccountFragment -> "account"
            is EditProfileFragment -> "edit_profile"
            is ReminderFragment -> "reminder"
            else -> null
        }
    }

    override fun getScreenName(activity: AppCompatActivity): String? {
        // Only these four activities are named; every other activity yields null.
        return when (activity) {
            is WorkoutPlayerActivity -> "video_player"
            is DownloadActivity -> "downloads"
            is GoPremiumActivity -> "go_premium"
            is WhatsNewActivity -> "whats_new"
            else -> null
        }
    }

    override fun onboardingCompleted(premiumProgramId: Long) {
        super.onboardingCompleted(premiumProgramId)
        // After the base event, an Adjust event with a fixed token carries the program id as a
        // string partner parameter, for example id 42 becomes "42".
        AdjustEvent("z2x1j1").apply {
            addPartnerParameter("program_id", premiumProgramId.toString())
            // It is sent inside apply, after the parameter is attached, and still passes through
            // the opt-out check in trackAdjustEvent.
            trackAdjustEvent(this)
        }
    }

    override fun checkoutSelectPackage(sku: SKU) {
        super.checkoutSelectPackage(sku)
        // Selecting a package sends an Adjust event with no parameters; the SKU is used only by
        // the base implementation.
        trackAdjustEvent(AdjustEvent("rfdwmv"))
    }

    override fun checkoutPurchasePackage(sku: SKU?, orderId: String) {
        super.checkoutPurchasePackage(sku, orderId)
        // No Adjust event is sent when sku or its skuDetails is null, while the base call above
        // still runs in every case.
        sku?.skuDetails?.let { skuDetails ->
            val adjustEvent = AdjustEvent("xppxmd")
            // Attaching the order id ties the reported revenue to this specific purchase.
            adjustEvent.setOrderId(orderId)
            // Revenue is the SKU price converted to a double, together with the ISO 4217 code of
            // its Currency; for example, 9.99 in euros is sent as 9.99 with "EUR".
            adjustEvent.setRevenue(skuDetails.priceAmount.toDouble(), skuDetails.currency.currencyCode)
            trackAdjustEvent(adjustEvent)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Adjust measures sessions from the pause and resume calls it receives, so these are
        // forwarded after the base lifecycle handling.
        Adjust.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Adjust.onResume()
    }

    override fun optInOrOut() {
        super.optInOrOut()
        // The flag is read only after super has run, so the Adjust SDK ends up matching whatever
        // isTrackDisabled reports once the base has handled the change.
        if (isTrackDisabled()) Adjust.disable() else Adjust.enable()
    }

    override fun setPushToken(token: String, context: Context) {
        // The token goes straight to Adjust, without the base implementation and without the
        // isTrackDisabled check that trackAdjustEvent applies.
        Adjust.setPushToken(token, context)
    }

}

/**
 * Every Adjust event in this file passes through here: it is dropped entirely when tracking is
 * disabled, otherwise it is tagged with the signed-in user's id and sent.
 */
fun Tracking.trackAdjustEvent(event: AdjustEvent) {
    if (isTrackDisabled()) return
    // With no user or a null id, the event is still sent, just without the user_id parameter.
    App.instance.injection.accountManager.user?.id?.let {
        event.addPartnerParameter("user_id", it.toString())
    }
    Adjust.trackEvent(event)
}
