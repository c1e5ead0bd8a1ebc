/*
 * Holds a title, a subtitle and a usps list decoded from JSON, all required.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
data class GoPremiumTvConfig(val title: String, val subtitle: String, val usps: List<String>)
