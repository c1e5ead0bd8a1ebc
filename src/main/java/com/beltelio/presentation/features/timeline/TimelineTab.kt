/*
 * Settings for one timeline tab; its no-results text is a composable taking the connection flag,
 * so it can only be read during composition.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.beltelio.di.MobileViewModelMetaFactory

data class TimelineTab(
  val title: String,
  val getNoResultsText: @Composable (hasConnection: Boolean) -> TimelineNoResultsText,
  val viewModelFactory: MobileViewModelMetaFactory.() -> ViewModelProvider.Factory,
  val viewModelKey: String,
  val trackingCategory: String,
  val listState: TimelineListState,
)
