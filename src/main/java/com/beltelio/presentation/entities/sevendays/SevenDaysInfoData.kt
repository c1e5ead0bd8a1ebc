/*
 * Pairs a title resource with an optional button label and click callback.
 */
package com.beltelio.presentation.entities.sevendays

data class SevenDaysInfoData(
    val titleRes: Int,
    val buttonTextRes: Int? = null,
    val onButtonClick: () -> Unit = { },
)
