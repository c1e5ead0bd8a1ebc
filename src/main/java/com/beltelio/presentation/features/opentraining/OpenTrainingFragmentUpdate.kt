/*
 * Holds one step update: the step index to refresh, whether moving forward is allowed, and info
 * text built later from a Context.
 */
package com.beltelio.presentation.features.opentraining

import android.content.Context
import android.text.Spanned

data class OpenTrainingFragmentUpdate(
    val stepToRefresh: Int,
    val canGoForward: Boolean,
    val infoText: (context: Context) -> Spanned
)
