/*
 * Restyles a Snackbar's message text in place and returns the same Snackbar, so the calls can be
 * chained. asPrimary changes only the text, while asSecondary also swaps the background and the
 * text color.
 */
package com.beltelio.presentation.common

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.snackbar.Snackbar
import de.beltelio.app.beltelio.R

fun Snackbar.asPrimary() = this.apply {
    // The cast throws ClassCastException if the Snackbar view is not a SnackbarLayout.
    val textView = (view as Snackbar.SnackbarLayout).findViewById<TextView>(R.id.snackbar_text)
    textView.apply {
        maxLines = 3
        TextViewCompat.setTextAppearance(this, R.style.Beltelio_Label)
    }
}

fun Snackbar.asSecondary() = this.apply {
    (view as Snackbar.SnackbarLayout).apply {
        setBackgroundResource(R.drawable.rounded_background_white)

        val textView: TextView = findViewById(R.id.snackbar_text)
        textView.apply {
            maxLines = 3
            setTextColor(ContextCompat.getColor(this@asSecondary.context, R.color.gray_dark))
            TextViewCompat.setTextAppearance(this, R.style.Beltelio_Label)
        }
    }
}
