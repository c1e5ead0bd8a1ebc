/*
 * Video id and URL pair that works with both kotlinx.serialization and Java object serialization.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyVideoUrl(
    val id: String = "",
    val url: String = ""
) : java.io.Serializable
