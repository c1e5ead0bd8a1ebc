/*
 * Describes one inbox entry: texts, button and image URLs, a new flag, and a nullable creation
 * Instant.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant

data class InboxItem(
    val id: Long,
    val type: Type,
    val title: String,
    val description: String,
    val buttonTitle: String,
    val buttonUrl: String,
    val imageUrl: String,
    val new: Boolean,
    val createdAt: Instant?
) {
    enum class Type {
        PROGRAM, SHOP, MAGAZINE, UNKNOWN
    }
}
