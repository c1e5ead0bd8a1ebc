/*
 * Text for the TV go-premium screen: a title, a subtitle and three usps, all defaulting to string
 * resources, with no JSON property mapping.
 */
package com.beltelio.presentation.entities.gopremium

import com.beltelio.data.entities.Text
import com.beltelio.shared.R

data class GoPremiumTvConfig(
    val title: Text = Text(R.string.go_premium_tv_title),
    val subtitle: Text = Text(R.string.go_premium_tv_subtitle),
    val usps: List<Text> = listOf(
        Text(R.string.go_premium_tv_usp_1),
        Text(R.string.go_premium_tv_usp_2),
        Text(R.string.go_premium_tv_usp_3)
    )
)
