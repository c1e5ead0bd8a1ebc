/*
 * Opens links in a Custom Tab tinted with the app's primary color, and fills a text view with a
 * legal notice passed through toHtml.
 */
package com.beltelio.presentation.common

import android.net.Uri
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.beltelio.presentation.common.extensions.toHtml
import com.beltelio.shared.R

fun FragmentActivity.launchUrl(url: String) {
    CustomTabsIntent.Builder()
        .setToolbarColor(ContextCompat.getColor(this, de.beltelio.app.beltelio.R.color.primary03))
        .build()
        .launchUrl(this, Uri.parse(url))
}

fun TextView.addLegalNotice() {
    val notice = context.getString(R.string.legal_notice)
    val url = "https://www.fitness-portal.example"
    val terms = context.getString(R.string.beltelio_terms, url)
    val privacy = context.getString(R.string.beltelio_data_privacy, url)
    // The terms string fills the notice's first placeholder and privacy the second, and both
    // already carry the url.
    text = String.format(notice, terms, privacy).toHtml()
}
