/*
 * Sends a tapped settings item from the account screen to its destination. Most items navigate
 * through the fragment's NavController; the FAQ opens a Custom Tab, and the service and bug items
 * open dialogs on the host activity. The activity-bound branches run only while the fragment has
 * an activity, so a tap on a detached fragment is silently dropped.
 */
package com.beltelio.presentation.features.settings

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.entities.SettingsItem
import de.beltelio.app.beltelio.NavigationGraphAccountDirections
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R

fun AccountFragment.navigateToSettingsItem(section: SettingsItem) {
    when (section) {
        is SettingsItem.Faq -> {
            // activity is null while the fragment is detached, and then the FAQ tab is not opened.
            activity?.let { showFaqInWebView(it) }
        }
        is SettingsItem.Feedback -> {
            findNavController().navigate(NavigationGraphAccountDirections.toFeedBackWebView())
        }
        is SettingsItem.Terms -> {
            findNavController().navigate(NavigationGraphAccountDirections.toTermsWebView())
        }
        is SettingsItem.Privacy -> {
            findNavController().navigate(NavigationGraphAccountDirections.toPrivacyWebView())
        }
        is SettingsItem.Service -> {
            activity?.let { showServiceFragment(it) }
        }
        is SettingsItem.Bug -> {
            activity?.let { showReportBugFragment(it) }
        }
        is SettingsItem.Imprint -> {
            findNavController().navigate(NavigationGraphAccountDirections.toImprintWebView())
        }
        is SettingsItem.LoginWithCode -> {
            // The item's own code, which may be null, is forwarded to the login-with-code
            // destination.
            findNavController().navigate(NavigationGraphAccountDirections.toLoginWithCode(section.code))
        }
        is SettingsItem.EditProfile -> {
            findNavController().navigate(NavigationGraphAccountDirections.toEditProfile())
        }
        is SettingsItem.DeleteAccount -> {
            findNavController().navigate(NavigationGraphAccountDirections.toDeleteAccount())
        }
        is SettingsItem.Reminder -> {
            // Reminder and newsfeed are reached through NavigationGraphDirections rather than the
            // account graph, and the reminder receives the literal "account".
            findNavController().navigate(NavigationGraphDirections.toReminder("account"))
        }
        is SettingsItem.Newsfeed -> {
            findNavController().navigate(NavigationGraphDirections.toNewsfeed())
        }
        // The account screen itself is the main settings list.
        is SettingsItem.Main -> Unit
    }
}

private fun showFaqInWebView(context: FragmentActivity) {
    val builder = CustomTabsIntent.Builder()
    // The tab's toolbar is tinted with the app's primary03 color.
    builder.setToolbarColor(context.color(R.color.primary03))
    val customTabsIntent = builder.build()
    // The FAQ address comes from a shared string resource and is parsed into a Uri for the browser
    // tab.
    customTabsIntent.launchUrl(context, Uri.parse(context.getString(com.beltelio.shared.R.string.beltelio_faq)))
}

private fun showReportBugFragment(context: FragmentActivity) {
    // Both dialog helpers pass a shared email-subject string resource together with the flag
    // false.
    context.showReportABugDialog(com.beltelio.shared.R.string.email_subject_bug, false)
}

private fun showServiceFragment(context: FragmentActivity) {
    context.showServiceDialog(com.beltelio.shared.R.string.email_subject_service, false)
}
