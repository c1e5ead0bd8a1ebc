/*
 * Display data for one benchmark; the date is kept both as display text and as an Instant.
 */
package com.beltelio.presentation.features.progress.presentation

import com.beltelio.data.entities.Text
import kotlinx.datetime.Instant

data class ProgressBenchmarkPresentation(
  val id: Long,
  val name: String,
  val value: Text,
  val date: String,
  val dateInstant: Instant,
  val amount: Int
)
