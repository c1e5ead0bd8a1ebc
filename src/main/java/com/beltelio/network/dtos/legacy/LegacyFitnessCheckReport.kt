/*
 * Pairs a described target fitness-check result with an optional previous one, which defaults to
 * null; serializable by both kotlinx and Java serialization.
 */
package com.beltelio.network.dtos.legacy

import java.io.Serializable

@kotlinx.serialization.Serializable
data class LegacyFitnessCheckReport(
  val description: String,
  val target: LegacyFitnessCheckSingleResult,
  val previous: LegacyFitnessCheckSingleResult? = null
) : Serializable
