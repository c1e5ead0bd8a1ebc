/*
 * Decodes suggestions as a content list of objects, each wrapping one string value.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class SearchSuggestion(val content: List<Content>) {
    @Serializable
    data class Content(val value: String)
}
