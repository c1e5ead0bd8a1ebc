@file:JvmName("MobileContextExt")

package com.beltelio.presentation.common.extensions

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import com.beltelio.shared.R

/**
 * provide an [AlertDialog.Builder] with the Beltelio theme
 *
 * @return an [AlertDialog.Builder] instance with Beltelio theme
 */
fun Context.getAlertBuilder(): AlertDialog.Builder = AlertDialog.Builder(
    ContextThemeWrapper(
        this,
        R.style.Beltelio
    ), de.beltelio.app.beltelio.R.style.Beltelio_AlertDialog
)

/**
 * Open the [url] inside an Android Chrome Custom Tabs
 *
 * @param url an absolute url to do the request
 */
fun Context.openUrlInCustomTab(url: String) {
    val builder = CustomTabsIntent.Builder()
    // Applies to every color scheme that has no scheme-specific params of its own.
    builder.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder().setToolbarColor(color(de.beltelio.app.beltelio.R.color.primary03)).build()
    )

    // The tab slides in from the right while the current screen leaves to the left.
    builder.setStartAnimations(this, de.beltelio.app.beltelio.R.anim.enter_from_right, de.beltelio.app.beltelio.R.anim.exit_to_left)
    builder.setExitAnimations(this, de.beltelio.app.beltelio.R.anim.exit_to_right, de.beltelio.app.beltelio.R.anim.enter_from_left)

    // Uri.parse does no validation, so a relative or malformed url is not rejected here.
    builder.build().launchUrl(this, Uri.parse(url))
}

/**
 * A convenient wrapper for Toast
 *
 * @param message the string message to show
 */
fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/**
 * A convenient wrapper for Toast
 *
 * @param message the res id of the string message to show
 */
fun Context.toast(@StringRes message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
