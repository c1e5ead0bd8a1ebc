/*
 * Text for the mobile go-premium screen, read from JSON under snake_case names, with Kotlin
 * defaults of a resource title and the shared defaultUsps for all three usp lists.
 */
package com.beltelio.presentation.entities.gopremium

import com.fasterxml.jackson.annotation.JsonProperty
import com.beltelio.data.entities.Text
import com.beltelio.shared.R

data class GoPremiumMobileConfig(
    @JsonProperty("title") val title: Text = Text(R.string.go_premium_title),
    @JsonProperty("usps") val usps: List<Text> = defaultUsps,
    @JsonProperty("usps_trial") val uspsTrial: List<Text> = defaultUsps,
    @JsonProperty("usps_discount") val uspsDiscount: List<Text> = defaultUsps
)
