/*
 * Pairs a section title with its item list and an optional button string resource id.
 */
package com.beltelio.presentation.features.progress.presentation

import androidx.annotation.StringRes
import com.beltelio.data.entities.Text

/**
 * With out T, a section of a subtype can be used where a section of its supertype is expected.
 */
data class ProgressSectionPresentation<out T>(val title: Text, val items: List<T>, @StringRes val button: Int? = null)
