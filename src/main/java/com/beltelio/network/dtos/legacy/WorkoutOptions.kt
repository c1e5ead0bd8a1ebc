/*
 * Serializable workout options whose nested Extra holds lists of intensities, categories and
 * muscle groups.
 */
package com.beltelio.network.dtos.legacy

import com.beltelio.network.dtos.Category
import com.beltelio.network.dtos.Intensity
import com.beltelio.network.dtos.MuscleGroup
import kotlinx.serialization.Serializable

/**
 * Extra has no default, so decoding fails when it is missing.
 */
@Serializable
data class WorkoutOptions(
    val extra: Extra
) {

    /**
     * Each absent list decodes as empty instead of failing.
     */
    @Serializable
    data class Extra(
        val intensityLevel: List<Intensity> = emptyList(),
        val categoryId: List<Category> = emptyList(),
        val bodyPart: List<MuscleGroup> = emptyList(),
    )
}
