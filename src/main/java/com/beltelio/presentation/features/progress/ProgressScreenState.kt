/*
 * Holds the progress screen's UI state, which is only the currently selected tab.
 */
package com.beltelio.presentation.features.progress

data class ProgressScreenState(val selectedTab: ProgressTab)
