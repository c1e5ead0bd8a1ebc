/*
 * Holds one page of a paged result: its items in content plus counts and first/last flags,
 * defaulting to zero, false or empty.
 */
package com.beltelio.data.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import beltelio.rest.dto.Dto

@JsonIgnoreProperties
data class Page<out T>(
    val numberOfElements: Long = 0,
    val totalElements: Long = 0,
    val totalPages: Long = 0,
    val last: Boolean = false,
    val first: Boolean = false,
    val size: Long = 0,
    val content: List<T> = emptyList(),
    val number: Long = 0
) : Dto
