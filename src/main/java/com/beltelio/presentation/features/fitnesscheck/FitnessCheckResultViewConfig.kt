/*
 * Holds colors, a button label and visibility flags for the fitness check result screen in two
 * fixed variants, one per display context; colors and label are Android resource ids.
 */
package com.beltelio.presentation.features.fitnesscheck

import de.beltelio.app.beltelio.R

import androidx.compose.runtime.Stable

@Stable
sealed class FitnessCheckResultViewConfig(
    val baseLineColor: Int,
    val lineColor: Int,
    val textColor: Int,
    val iconColor: Int,
    val isPreviousResultBarDark: Boolean,
    val labelButton: Int,
    val hasLastDate: Boolean,
    val hasTitle: Boolean,
    val hasBackButton: Boolean
) {
    @Stable
    object FitnessCheck : FitnessCheckResultViewConfig(R.color.gray_medium,
        R.color.gray_dark,
        R.color.gray_dark,
        R.color.gray_dark,
        true,
        com.beltelio.shared.R.string.title_profile,
        false,
        false,
        false
    )

    /**
     * Unlike FitnessCheck, Profile uses a light previous-result bar and shows the last date, title
     * and back button.
     */
    @Stable
    object Profile : FitnessCheckResultViewConfig(R.color.gray_medium,
        R.color.gray_dark,
        R.color.gray_dark,
        R.color.gray_dark,
        false,
        com.beltelio.shared.R.string.lets_go,
        true,
        true,
        true
    )
}
