/*
 * Display data for the streak card: icon, highlight flag, title and body text.
 */
package com.beltelio.presentation.features.progress.presentation

import com.beltelio.data.entities.Text

data class ProgressStreakPresentation(
    val icon: Int,
    val isHighlighted: Boolean,
    val title: Text,
    val body: Text
)
