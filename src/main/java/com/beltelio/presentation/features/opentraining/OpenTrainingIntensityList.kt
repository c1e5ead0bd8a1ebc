/*
 * Wraps a ready list of intensity items together with the level title resource.
 */
package com.beltelio.presentation.features.opentraining

import com.beltelio.shared.R

class OpenTrainingIntensityList(
    intensities: List<OpenTrainingItem.Intensity>
) : OpenTrainingItemList<OpenTrainingItem.Intensity> {
    override val titleRes: Int = R.string.open_training_level_title
    /**
     * The given list is used as is, with no filtering or reordering.
     */
    override val items: List<OpenTrainingItem.Intensity> = intensities
}
