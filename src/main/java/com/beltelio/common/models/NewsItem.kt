/*
 * Immutable value holding one news entry's text, button title and URL, image URL, new flag,
 * optional creation time and category.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant

data class NewsItem(
    val id: Long,
    val type: Type,
    val title: String,
    val description: String,
    val buttonTitle: String,
    val buttonUrl: String,
    val imageUrl: String,
    val new: Boolean,
    val createdAt: Instant?,
) {
    enum class Type { PROGRAM, SHOP, UNKNOWN }
}
