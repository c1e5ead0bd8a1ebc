/*
 * Display data for one progress statistic; value and title are nullable, and the three flags
 * default to false.
 */
package com.beltelio.presentation.features.progress.presentation

import com.beltelio.data.entities.Text

data class ProgressStatisticsPresentation(
    val icon: Int,
    val value: Text?,
    val title: Text?,
    val caption: Text,
    val isLocked: Boolean = false,
    val isClickable: Boolean = false,
    val isHighlighted: Boolean = false
)
