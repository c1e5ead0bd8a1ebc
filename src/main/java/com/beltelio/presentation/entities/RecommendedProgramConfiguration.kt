/*
 * Groups goal ids with an optional level, a free flag and ids to exclude.
 */
package com.beltelio.presentation.entities

data class RecommendedProgramConfiguration(
    val goalIds: List<Long>,
    val level: Int? = null,
    val isFree: Boolean = false,
    val exclude: List<Long> = emptyList()
)
