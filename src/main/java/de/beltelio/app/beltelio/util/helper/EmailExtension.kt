/*
 * Opens the device's email chooser addressed to the service or feedback inbox. The subject comes
 * from a string resource, and the body is prefilled with the app version, device, OS, form factor,
 * memory and the signed-in user's name. Both public extensions forward to showEmailDialog with a
 * fixed recipient.
 */
package de.beltelio.app.beltelio.util.helper

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity

fun BaseMobileActivity.showServiceDialog(subjectResId: Int, finishActivity: Boolean) {
    showEmailDialog(this, subjectResId, finishActivity, "service@company.example")
}

fun BaseMobileActivity.showFeedbackDialog(subjectResId: Int, finishActivity: Boolean) {
    showEmailDialog(this, subjectResId, finishActivity, "feedback@company.example")
}

private fun showEmailDialog(
    activity: BaseMobileActivity,
    subjectResId: Int,
    finishActivity: Boolean,
    emailTo: String
) {
    val subject = activity.getString(subjectResId)
    val message = StringBuilder("")

    // Guests are shown as "not registered". A registered account with no user or no username
    // yields null, which format writes as "null".
    val currentUsername: String? = if (ServiceLocator.accountManager.isGuest) {
        "not registered"
    } else {
        ServiceLocator.accountManager.user?.username
    }

    val activityMgr = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // getMemoryInfo fills this object with byte counts, which are divided below by 1,000,000, so
    // 3,500,000,000 available bytes print as 3500.
    val memoryInfo = ActivityManager.MemoryInfo()
    activityMgr.getMemoryInfo(memoryInfo)

    val form = if (activity.isTablet) "Tablet" else "Phone"

    message.append("Version: %s".format("release: 3.1.11 - 20431")).append("\n")
        .append("Device: %s %s %s /".format(Build.MANUFACTURER, Build.BRAND, Build.MODEL))
        .append("OS: android %s /".format(Build.VERSION.RELEASE))
        .append("Form: %s /".format(form + "\n"))
        .append("Available Memory: %s/%s MB".format(
            memoryInfo.availMem / 1000000,
            memoryInfo.totalMem / 1000000
        )).append("\n")
        .append("Registered E-Mail: %s".format(currentUsername)).append("\n")
        .append("---\n\n")

    // ACTION_SENDTO with a mailto URI means only apps that handle mailto are offered in the
    // chooser.
    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo, null))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    emailIntent.putExtra(Intent.EXTRA_TEXT, message.toString())

    // When finishing, CLEAR_TOP is set on the email intent, and the calling activity is finished
    // right after the chooser is started.
    if (finishActivity) emailIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

    activity.startActivity(
        Intent.createChooser(
            emailIntent,
            activity.resources.getString(R.string.send_email)
        )
    )

    if (finishActivity) activity.finish()
}
