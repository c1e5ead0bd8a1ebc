/*
 * Holds an article's title, subtitle, image URL and link.
 */
package com.beltelio.common.models

data class Article(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val link: String,
)
