/*
 * One serializable onboarding screen entry, where the JSON key "screen" fills id, alongside order
 * and visible.
 */
package com.beltelio.data.remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnboardingScreen(@SerialName("screen") val id: String, val order: Int, val visible: Boolean)
