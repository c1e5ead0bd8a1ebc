/*
 * Immutable pair of a title and an ordered list of usps strings.
 */
package com.beltelio.data.entities.gopremium

data class GoPremiumConfig(
    val title: String,
    val usps: List<String>
)
