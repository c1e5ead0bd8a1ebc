/*
 * Groups a named, described list of intensity DTOs into one Serializable value.
 */
package com.beltelio.data.entities

import beltelio.rest.dto.v1.resource.IntensityV1Dto
import java.io.Serializable

data class IntensityWrapper(
    val intensities: List<IntensityV1Dto>,
    val name: String,
    val description: String
) : Serializable
