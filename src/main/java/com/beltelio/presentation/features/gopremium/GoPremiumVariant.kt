/*
 * Sends the user to the page that matches their subscription state. The deprecated overloads work
 * out an AccessScope from accountManager. The main overload maps that scope to a PopupActivity or
 * GoPremiumActivity intent and starts it. The Fragment overloads forward to their host activity.
 */
package com.beltelio.presentation.features.gopremium

import android.content.Intent

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import com.beltelio.common.models.User
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.popup.PopupActivity
import com.beltelio.presentation.features.popup.resumesubscription.InactiveSubscriptionFragment
import com.beltelio.presentation.features.popup.resumesubscription.ResumeSubscriptionMobileFragment
import com.beltelio.presentation.features.tracking.TrackingPosition

@Deprecated(
    message = "Don't use TrackingPosition",
    replaceWith = ReplaceWith("navigateToGoPremium(position: String)"),
)
fun ComponentActivity.navigateToGoPremium(position: TrackingPosition) {
    // The enum name is lowercased, so a constant named HOME_TAB is passed as the position
    // "home_tab".
    navigateToGoPremium(position = position.name.lowercase())
}

@Deprecated(message = "Use navigateToGoPremium() with AccessScope")
fun ComponentActivity.navigateToGoPremium(position: String) {
    // The checks run in this order and the first match wins, so an account that is both inactive
    // and freemium gets the inactive page. If none match, nothing is opened.
    when {
        App.instance.injection.accountManager.isInactive() ->
            navigateToGoPremium(User.AccessScope.Freemium(isInactive = true), position)
        App.instance.injection.accountManager.isPremiumPaused() ->
            navigateToGoPremium(User.AccessScope.PremiumPaused, position)
        App.instance.injection.accountManager.isFreemium() ->
            navigateToGoPremium(User.AccessScope.Freemium(isInactive = false), position)
    }
}

/**
 * Depending on the [AccessScope] redirect the user to the correct go-premium page.
 * An intent is created for each AccessScope and according to the created intent one of the
 * following pages is opened:
 * - [com.beltelio.presentation.features.popup.resumesubscription.ResumeSubscriptionMobileFragment]
 * - [com.beltelio.presentation.features.popup.resumesubscription.InactiveSubscriptionFragment]
 * - [GoPremiumActivity]
 *
 * If user is already premium no page will be opened.
 */
fun ComponentActivity.navigateToGoPremium(accessScope: User.AccessScope, position: String) {
    // Every AccessScope case has a branch, so the when needs no else, and Premium gives a null
    // intent.
    val intent: Intent? = when (accessScope) {
        is User.AccessScope.PremiumPaused -> {
            PopupActivity.newIntent(ResumeSubscriptionMobileFragment::class.java)
        }
        is User.AccessScope.Freemium -> {
            if (accessScope.isInactive) {
                PopupActivity.newIntent(InactiveSubscriptionFragment::class.java)
            } else {
                // Conversion tracking fires only on this branch, before the activity starts, so
                // the other scopes are never tracked.
                App.instance.injection.tracking(this).goPremiumConversionClick(position)
                GoPremiumActivity.newIntent()
            }
        }
        is User.AccessScope.Premium -> null
    }

    intent?.let { startActivity(it) }
}

@Deprecated(
    message = "Use navigateToGoPremium() with AccessScope",
    replaceWith = ReplaceWith(
        "navigateToGoPremium(accessScope, trackingPosition)"
    )
)
fun Fragment.navigateToGoPremium(position: String) {
    // activity is null when the fragment is not attached, and then the call does nothing.
    activity?.navigateToGoPremium(position)
}

/**
 * Forwards the call to [ComponentActivity.navigateToGoPremium]
 */
fun Fragment.navigateToGoPremium(accessScope: User.AccessScope, position: String) {
    // The same null-activity rule applies here, so a detached fragment navigates nowhere.
    activity?.navigateToGoPremium(accessScope, position)
}
