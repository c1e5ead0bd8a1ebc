/*
 * Serializable pairing of Plan.Settings with a program id, which may be null.
 */
package com.beltelio.network.dtos

import kotlinx.serialization.Serializable

@Serializable
data class PlanConfiguration(
    val programId: Long?,
    val settings: Plan.Settings,
)
