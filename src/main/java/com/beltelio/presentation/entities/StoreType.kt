/*
 * Pairs each store with a URI prefix and a string resource; INVALID reuses the Google Play values.
 * getIntentForMarket appends the app's package name to the prefix and wraps the URI in an
 * ACTION_VIEW intent.
 */
package com.beltelio.presentation.entities

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.beltelio.shared.R

enum class StoreType(val marketScheme: String, @StringRes val stringRes: Int) {
    GOOGLE_PLAY("market://details?id=", R.string.rate_us_text),
    AMAZON("amzn://apps/android?p=", R.string.rate_us_text_amazon),
    INVALID("market://details?id=", R.string.rate_us_text)
    ;

    fun getIntentForMarket(context: Context): Intent {
        val uri = Uri.parse("$marketScheme${context.packageName}")
        return Intent(Intent.ACTION_VIEW, uri)
    }
}
