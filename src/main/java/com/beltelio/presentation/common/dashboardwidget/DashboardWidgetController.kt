package com.beltelio.presentation.common.dashboardwidget

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager

/**
 * Mirrors Fragment members, so a Fragment can implement it directly.
 */
interface DashboardWidgetController {
  val widgets: List<DashboardWidget>
  val childFragmentManager: FragmentManager

  fun requireContext(): Context
  fun requireView(): View
}
