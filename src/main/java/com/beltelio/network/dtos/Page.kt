/*
 * Serializable result page; missing content decodes as an empty list, while every other field is
 * required.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class Page<T>(
    val content: List<T> = emptyList(),
    val last: Boolean,
    val size: Int,
    val currentPage: Int,
    val totalElements: Int,
    val totalPages: Int,
)
