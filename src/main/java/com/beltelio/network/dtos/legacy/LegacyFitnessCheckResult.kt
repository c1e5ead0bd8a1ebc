/*
 * Holds one fitness-check program id with a list of integer results, each tied to a step id, as a
 * kotlinx-serializable payload.
 */
package com.beltelio.network.dtos.legacy

import kotlinx.serialization.Serializable

@Serializable
data class LegacyFitnessCheckResult(
  val fitnessCheckProgramId: Long,
  val stepResults: List<StepResult>
) {
  @Serializable
  data class StepResult(
    val fitnessCheckStepId: Long,
    val result: Int
  )
}
