/*
 * Sealed row model for a legacy filter list: either a captioned group header or an option with
 * filter and option ids, icon, label and color.
 */
package com.beltelio.presentation.features.lists

import androidx.annotation.DrawableRes

sealed class LegacyFilterPresentation {

    data class LegacyFilterGroupPresentation(val caption: String) : LegacyFilterPresentation()

    data class LegacyFilterOptionPresentation(
        val filterId: String,
        val optionId: Int,
        @DrawableRes val iconRes: Int,
        val label: String,
        val color: Int,
    ) : LegacyFilterPresentation()

}
