/*
 * Restyles a Material Snackbar's message view so it allows three lines and uses the Beltelio_Label
 * style. The primary variant keeps the default background, while the secondary one sets a white
 * rounded background. Both cast the view to SnackbarLayout, which fails if the view is another
 * type, and return the same Snackbar so calls can chain.
 */
package com.beltelio.presentation.common.extensions

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.beltelio.shared.R

/**
 * The text view is found by the Material library's snackbar_text id.
 */
fun Snackbar.asPrimary(): Snackbar {
    (this.view as SnackbarLayout).findViewById<TextView>(com.google.android.material.R.id.snackbar_text).apply {
        maxLines = 3
        TextViewCompat.setTextAppearance(this, R.style.Beltelio_Label)
    }
    return this
}

/**
 * A secondary version of [Snackbar] with white background and gray text
 */
fun Snackbar.asSecondary(): Snackbar {
    // run returns the Snackbar, not the layout, so the caller can keep chaining calls.
    return (this.view as SnackbarLayout).run {
        setBackgroundResource(R.drawable.rounded_background_white)

        findViewById<TextView>(com.google.android.material.R.id.snackbar_text).apply {
            maxLines = 3
            // setTextAppearance below replaces this color if Beltelio_Label defines a text color.
            setTextColor(ContextCompat.getColor(this@asSecondary.context, R.color.gray_dark))
            TextViewCompat.setTextAppearance(this, R.style.Beltelio_Label)
        }

        return@run this@asSecondary
    }
}
