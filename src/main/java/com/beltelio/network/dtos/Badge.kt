/*
 * Holds a badge decoded by kotlinx.serialization, with nested app image variants; the text fields
 * and id fall back to empty strings when absent.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

/**
 * Input lacking rewarded, updatedAt or images fails to decode, since these have no defaults.
 */
@Serializable
data class Badge(
  val rewarded: Boolean,
  val title: String = "",
  val subtitle: String = "",
  val description: String = "",
  val earnedDescription: String = "",
  val updatedAt: String,
  val images: AppImages,
  val id: String = "",
) {
  @Serializable
  data class AppImages(
    val apps: Images,
  ) {
    @Serializable
    data class Images(
      val animatedImage: Image,
      val image: Image,
      val disabledImage: Image,
    )
  }
}
