/*
 * Serializable record pairing a numeric id with a display title.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: Long,
    val title: String
)
