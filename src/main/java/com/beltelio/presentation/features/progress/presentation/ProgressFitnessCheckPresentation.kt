/*
 * Holds a fitness check's qualitative score and target date as plain strings.
 */
package com.beltelio.presentation.features.progress.presentation

data class ProgressFitnessCheckPresentation(
  val qualitativeScore: String,
  val targetDate: String
)
