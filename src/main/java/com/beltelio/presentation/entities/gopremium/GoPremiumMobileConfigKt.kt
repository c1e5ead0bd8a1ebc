/*
 * Three string-resource selling points, shared as the default for every usp list in the mobile
 * config.
 */
@file:JvmName("GoPremiumMobileConfigKt")

package com.beltelio.presentation.entities.gopremium

import com.beltelio.data.entities.Text
import com.beltelio.shared.R

internal val defaultUsps = listOf(
    Text(R.string.go_premium_usp_1),
    Text(R.string.go_premium_usp_2),
    Text(R.string.go_premium_usp_3)
)
