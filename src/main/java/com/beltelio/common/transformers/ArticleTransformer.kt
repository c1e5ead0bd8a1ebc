/*
 * Maps a network article to the app model, keeping the medium image URL as a string.
 */
package com.beltelio.common.transformers

import com.beltelio.common.models.Article

fun com.beltelio.network.dtos.Article.toModel() = Article(
    title = title,
    subtitle = subtitle,
    imageUrl = images.toModel().medium.toString(),
    link = link
)
