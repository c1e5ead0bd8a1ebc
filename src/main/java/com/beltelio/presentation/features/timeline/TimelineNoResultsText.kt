/*
 * Holds a title, a description and an optional button with its click callback.
 */
package com.beltelio.presentation.features.timeline

data class TimelineNoResultsText(
  val title: String,
  val description: String,
  val button: Button? = null,
) {
  data class Button(val text: String, val onClick: () -> Unit)
}
