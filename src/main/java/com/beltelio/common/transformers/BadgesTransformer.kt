/*
 * Converts network badge groups into one category-keyed model and turns each badge DTO into an app
 * badge with resolved image URLs.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Badge
import com.beltelio.network.dtos.Badges
import kotlinx.datetime.Instant

/**
 * associate keeps the last pair for a repeated key, so if two groups share a category, only the
 * second group's badges remain.
 */
fun List<Badges>.toModel(): com.beltelio.common.models.Badges =
    com.beltelio.common.models.Badges(
        badges = associate { badges ->
            badges.category to badges.badges.map { it.toModel() }
        }
    )

fun com.beltelio.network.dtos.Badge.toModel(): Badge {
    // Rewarded badges show the regular image, all others the disabled one
    val image = if (rewarded) images.apps.image else images.apps.disabledImage
    // Takes the first non-null size in the order medium, large, small, and the URL stays null when
    // all three are missing.
    val imageUrl = image.medium ?: image.large ?: image.small
    val animatedImage = images.apps.animatedImage
    val animatedImageUrl = animatedImage.medium ?: animatedImage.large ?: animatedImage.small
    // updatedAt must be an ISO-8601 instant string, or Instant.parse throws.
    return Badge(
        rewarded = rewarded,
        listTitle = title,
        detailTitle = subtitle,
        descriptionHtml = description,
        earnedDescriptionHtml = earnedDescription,
        updatedAt = Instant.parse(updatedAt),
        animationUrl = animatedImageUrl?.toString(),
        imageUrl = imageUrl?.toString()
    )
}
