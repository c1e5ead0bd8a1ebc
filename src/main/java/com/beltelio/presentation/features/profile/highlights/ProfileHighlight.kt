/*
 * Data for one profile highlight tile: title, icon and preformatted value.
 */
package com.beltelio.presentation.features.profile.highlights

data class ProfileHighlight(
    val titleRes: Int,
    val iconRes: Int,
    val value: String,
)
