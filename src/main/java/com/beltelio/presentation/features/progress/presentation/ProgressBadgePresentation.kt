/*
 * Display data for one badge; imageUrl may be null.
 */
package com.beltelio.presentation.features.progress.presentation

data class ProgressBadgePresentation(
  val rewarded: Boolean,
  val listTitle: String,
  val imageUrl: String?
)
