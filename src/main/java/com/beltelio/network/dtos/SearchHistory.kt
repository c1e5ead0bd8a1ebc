/*
 * Wraps a search history response whose content holds the entries as plain strings.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistory(val content: List<String>)
