package com.beltelio.presentation.features.settings

import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.shared.R

/**
 * mailto:<email>             - Only email apps should handle this (sendto is a general purpose URI to send message).
 * Intent.EXTRA_EMAIL        - A String[] holding e-mail addresses that should be delivered to.
 * Intent.EXTRA_CC           - A String[] holding e-mail addresses that should be carbon copied.
 * Intent.EXTRA_BCC          - A String[] holding e-mail addresses that should be blind carbon copied.
 * Intent.EXTRA_SUBJECT      - A constant String that is associated with the Intent, used with ACTION_SEND to supply the literal subject to be used.
 * Intent.EXTRA_TEXT         - A CharSequence that supplies the literal data to be sent.
 */
private fun FragmentActivity.showEmailDialog(@StringRes subjectResId: Int, finishActivity: Boolean, emailTo: String) {
    val subject = getString(subjectResId)
    val messageBody = StringBuilder("")
    // Null when no user is stored; String.format then writes "null" into the body.
    val userName = App.instance.injection.accountManager.user?.username

    // The reported device type comes from the tablet check.
    val deviceType = getString(if (deviceIsTablet) R.string.email_is_tablet else R.string.email_is_mobile)

    // User data
    messageBody
        .append(String.format(getString(R.string.email_username), userName)).append("\n")
        .append(String.format(getString(R.string.email_app_version), "release: 2024.7.0 - 21221")).append("\n")
        .append(String.format(getString(R.string.email_os_version), Build.VERSION.RELEASE)).append("\n")
        .append(String.format(getString(R.string.email_device_info), Build.MANUFACTURER, Build.BRAND, Build.MODEL, deviceType)).append("\n")
        .append("---\n\n")

    // Main configuration to send the email
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        // An empty mailto address limits the chooser to email apps; the recipient comes from
        // EXTRA_EMAIL instead.
        data = Uri.parse("mailto:") // only email apps should handle this
        putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, messageBody.toString())
    }

    if (finishActivity) {
        emailIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    // The chooser shows every time, even when a default email app is set.
    startActivity(Intent.createChooser(emailIntent, resources.getString(R.string.send_email)))
    // The activity finishes right after the chooser is launched, not after the email is sent.
    if (finishActivity) {
        finish()
    }
}

/**
 * Same recipient as showServiceDialog; only the subject differs.
 */
fun FragmentActivity.showReportABugDialog(@StringRes subjectResId: Int, finishActivity: Boolean) {
    showEmailDialog(subjectResId, finishActivity, getString(R.string.customer_service_mail))
}

fun FragmentActivity.showServiceDialog(@StringRes subjectResId: Int, finishActivity: Boolean) {
    showEmailDialog(subjectResId, finishActivity, getString(R.string.customer_service_mail))
}
