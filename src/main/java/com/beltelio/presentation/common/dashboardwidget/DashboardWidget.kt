/*
 * Base class for a dashboard widget. It pairs a fragment class with a view id generated once per
 * instance and a visibility flag toggled by hide and show.
 */
package com.beltelio.presentation.common.dashboardwidget

import android.view.View

import androidx.fragment.app.Fragment

abstract class DashboardWidget(val fragmentClass: Class<out Fragment>) {
  val layoutId = View.generateViewId()

  var isVisible = false

  fun hide() {
    isVisible = false
  }

  fun show() {
    isVisible = true
  }
}
