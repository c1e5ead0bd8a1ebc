/*
 * Contract for a host that owns the widget list and exposes the child fragment manager, context
 * and view those widgets need.
 */
package com.beltelio.presentation.common.dashboardwidget

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentManager

interface DashboardWidgetController {
  val widgets: List<DashboardWidget>
  fun getChildFragmentManager(): FragmentManager

  fun requireContext(): Context
  fun requireView(): View
}
