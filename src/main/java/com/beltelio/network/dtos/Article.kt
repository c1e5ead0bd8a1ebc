package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

/**
 * A blog article linked from a challenge or the progress photos; link is the article's address.
 */
@Serializable
data class Article(
    val title: String,
    val subtitle: String,
    val images: Images,
    val link: String,
)
