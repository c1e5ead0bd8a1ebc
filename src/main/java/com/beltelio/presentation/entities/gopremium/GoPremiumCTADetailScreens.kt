/*
 * Holds a title as Text, defaulting to the show_premium string resource.
 */
package com.beltelio.presentation.entities.gopremium

import com.beltelio.data.entities.Text
import com.beltelio.shared.R

data class GoPremiumCTADetailScreens(
    val title: Text = Text(R.string.show_premium)
)
