/*
 * Common shape for a titled list of selection items, used by each step's list.
 */
package com.beltelio.presentation.features.opentraining

import androidx.annotation.StringRes

interface OpenTrainingItemList<T : OpenTrainingItem> {
    @get:StringRes
    val titleRes: Int
    val items: List<T>
}
