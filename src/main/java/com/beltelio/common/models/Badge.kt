/*
 * Describes one badge: whether it was rewarded, its list and detail titles, HTML descriptions,
 * when it was last updated, and optional animation and image URLs.
 */
package com.beltelio.common.models

import kotlinx.datetime.Instant

data class Badge(
    val rewarded: Boolean,
    val listTitle: String,
    val detailTitle: String,
    val descriptionHtml: String,
    val earnedDescriptionHtml: String,
    val updatedAt: Instant,
    val animationUrl: String?,
    val imageUrl: String?,
)
