/*
 * Activity and Leanback fragment extensions for logout, paywall routing, intent building and
 * guided-step UI. Both logout paths start a target screen in a cleared task and place
 * LogoutActivity above it. Both askForReLogin variants end in onboarding. consumePaidContent runs
 * its callback for premium or free content and otherwise passes to navigateToGoPremium. That
 * function picks the resume-subscription screen, a confirmation dialog or billing from the account
 * state. The remaining helpers adjust Leanback views: clipping, reverting action titles and
 * showing inline errors on guided actions.
 */
@file:JvmName("ActivityExtKt")

package com.beltelio.presentation.common.extensions

import androidx.core.widget.TextViewCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.GuidedAction
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.ActivityCloseTransition
import com.beltelio.presentation.common.LogoutActivity
import com.beltelio.presentation.features.auth.AuthHostActivity
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.features.gopremium.BillingTvActivity
import com.beltelio.presentation.features.onboarding.OnboardingStartActivity
import com.beltelio.presentation.features.popup.resumesubscription.ResumeSubscriptionFragment
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.R

private fun Activity.logoutAndStartActivity(activityClass: Class<out FragmentActivity>) {
    val loginActivityIntent = newIntent(activityClass)
    // CLEAR_TASK with NEW_TASK removes the current task's activities before the target starts, so
    // Back cannot return to a logged-in screen.
    loginActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

    // The target activity starts a fresh task and LogoutActivity is launched on top of it
    val intents = arrayOf(loginActivityIntent, newIntent(LogoutActivity::class.java))
    // startActivities launches the intents in array order, so the last one, LogoutActivity, ends
    // up on top of the target.
    startActivities(intents)
}

fun Activity.logoutAndStartOnboarding() {
    logoutAndStartActivity(OnboardingStartActivity::class.java)
}

/**
 * Both the OK button and cancelling (for example with Back) log out, so the expired session cannot
 * be dismissed without leaving.
 */
fun ComponentActivity.askForReLogin() {
    getAlertBuilder()
        .setTitle(R.string.beltelio_title)
        .setMessage(com.beltelio.shared.R.string.session_has_expired)
        .setPositiveButton(R.string.ok) { _, _ -> logoutAndStartOnboarding() }
        .setOnCancelListener { logoutAndStartOnboarding() }
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show()
}

/**
 * The callback runs at once only when the account is premium or isFreeContent is true; otherwise
 * it is never invoked, not even after a later purchase. For example, a freemium user with
 * isFreeContent = true gets the callback, and with false is routed to navigateToGoPremium.
 */
fun ComponentActivity.consumePaidContent(
    isFreeContent: Boolean = false,
    showGoPremiumConfirmationDialog: Boolean = false,
    position: TrackingPosition = TrackingPosition.UNKNOWN,
    accountManager: AccountManager = App.instance.injection.accountManager,
    callback: () ->Unit= {}
) {
    when {
        accountManager.isPremium() || isFreeContent -> {
            callback()
        }
        else -> {
            navigateToGoPremium(showGoPremiumConfirmationDialog, position)
        }
    }
}

fun ComponentActivity.navigateToGoPremium(
    showGoPremiumConfirmationDialog: Boolean = false,
    position: TrackingPosition = TrackingPosition.UNKNOWN,
    accountManager: AccountManager = App.instance.injection.accountManager
) {
    // A paused subscription is checked before freemium, so an account that is both goes to the
    // resume screen. If neither holds, nothing happens.
    when {
        accountManager.isSubscriptionPaused -> {
            startActivity(ResumeSubscriptionFragment.newIntent())
        }
        accountManager.isFreemium() -> {
            // The conversion click is tracked before the dialog or billing choice, so it counts
            // even if the user then cancels. TrackingPosition.UNKNOWN is sent as "unknown".
            App.instance.injection.tracking(this).goPremiumConversionClick(position.name.lowercase())
            if (showGoPremiumConfirmationDialog) {
                showGoPremiumDialog()
            } else {
                startActivity(BillingTvActivity.newIntent(this))
            }
        }
    }
}

/**
 * Targets the activity by name inside a fixed package rather than through a Context. A class
 * without a canonical name, such as an anonymous or local class, yields an empty class name.
 */
fun newIntent(activityClass: Class<out Activity>): Intent {
    val intent = Intent()
    val packageName = "de.beltelio.app.beltelio"
    val className = activityClass.canonicalName
    return intent.setClassName(packageName, className.orEmpty())
}

/**
 * Turns off child clipping on the root, the grid frame and the dock so child views can draw beyond
 * their parents' bounds. A view that is missing or is not a ViewGroup is skipped by the safe
 * casts.
 */
fun VerticalGridSupportFragment.removeChildClipping(view: View) {
    val gridFrame = view.findViewById<View>(R.id.grid_frame)?.let { it as? ViewGroup }
    val browseDock = view.findViewById<View>(R.id.browse_grid_dock)?.let { it as? ViewGroup }
    listOf(view as? ViewGroup, gridFrame, browseDock).forEach { it?.clipChildren = false }
}

/**
 * The title takes the previous value as given, null included, while the edit title falls back to
 * "" when no previous value exists.
 */
fun GuidedStepSupportFragment.revertActionTitle(action: GuidedAction, previousTitle: String?, previousEditTitle: String?) {
    findActionById(action.id).apply {
        title = previousTitle
        editTitle = previousEditTitle ?: ""
    }
}

fun GuidedStepSupportFragment.showError(errorActionId: Long, errorStringRes: Int) {
    showError(errorActionId, getString(errorStringRes))
}

/**
 * Returns without change when the action is not in the list (-1), or when its item view or
 * description view is not available. Otherwise it restyles the description with white text and an
 * info icon, sets the error as the description, starts the shake animation and calls
 * notifyActionChanged so the adapter rebinds that row.
 */
fun GuidedStepSupportFragment.showError(errorActionId: Long, errorString: String) {
    val position = findActionPositionById(errorActionId)
    if (position != -1) {
        val action = findActionById(errorActionId) ?: return
        val actionView = getActionItemView(position) ?: return
        val descriptionView = actionView.findViewById<EditText>(R.id.guidedactions_item_description) ?: return
        descriptionView.apply {
            setTextColor(color(R.color.white))
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(com.beltelio.shared.R.drawable.ic_info), null, null, null)
            compoundDrawablePadding = dimen(com.beltelio.shared.R.dimen.spacing_8)
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(Color.WHITE))
        }
        action.description = errorString
        val shakeAnim = AnimationUtils.loadAnimation(context, com.beltelio.shared.R.anim.shake)
        descriptionView.startAnimation(shakeAnim)
        notifyActionChanged(position)
    }
}

/**
 * The positive button opens billing. The negative button has a null listener, so it only dismisses
 * the dialog.
 */
private fun ComponentActivity.showGoPremiumDialog() {
    getAlertBuilder()
        .setTitle(com.beltelio.shared.R.string.title_go_premium)
        .setMessage(com.beltelio.shared.R.string.welcome_to_beltelio_premium_text)
        .setPositiveButton(com.beltelio.shared.R.string.button_unlock_potential) {_,_ ->
            startActivity(BillingTvActivity.newIntent(this))
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
/**
 * Yields null and shows nothing when the fragment is not attached to an activity.
 */
fun Fragment.askForReLogin() = activity?.askForReLogin()

/**
 * Logs the user out and opens the login screen in a fresh task.
 */
fun Context.logout() {
    (this as? Activity)?.logoutAndStartActivity(AuthHostActivity::class.java)
}

/**
 * overridePendingTransition applies to the next activity change, so call this right after finish()
 * or startActivity().
 */
fun Activity.addCloseTransition(transition: ActivityCloseTransition) {
    overridePendingTransition(transition.enterAnimRes, transition.exitAnimRes)
}

/**
 * The fragment the activity's navigation host shows now, or null without a host.
 */
fun getCurrentNavFragment(activity: FragmentActivity): Fragment? =
    activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment
        ?: activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()
