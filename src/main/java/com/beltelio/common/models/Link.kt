/*
 * Pairs a URL string with its link type and a premium flag.
 */
package com.beltelio.common.models

data class Link(
    val url: String,
    val linkType: LinkType,
    val isPremium: Boolean
)
