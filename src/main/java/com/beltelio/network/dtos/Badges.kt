/*
 * Serializable model grouping a list of Badge entries under one category string.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Badges(
    val category: String,
    val badges: List<Badge>,
)
