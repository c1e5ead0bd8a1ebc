/*
 * Extension functions that host dashboard widgets inside a controller's view. Placeholders give
 * each widget a FrameLayout whose id is its layoutId, and the fragment transactions and visibility
 * updates then find containers and fragments by that id. Each pass of fragment changes goes into
 * one child-manager transaction committed at the end.
 */
package com.beltelio.presentation.common.extensions

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.beltelio.presentation.common.dashboardwidget.DashboardWidget
import com.beltelio.presentation.common.dashboardwidget.DashboardWidgetController

fun DashboardWidgetController.createWidgetFragments(
    onFragmentAdded: (fragment: Fragment) -> Unit,
) {
    val fragmentManager = getChildFragmentManager()
    val transaction = fragmentManager.beginTransaction()

    // Reuses the fragment already attached to this widget's container, so a rerun does not
    // recreate it; otherwise it builds a new fragmentClass instance by reflection.
    fun DashboardWidget.findOrCreate(): Fragment {
        return (
            fragmentManager.findFragmentById(layoutId)
                ?: fragmentClass.newInstance() as Fragment
            )
    }

    /**
     * Remove fragments of widgets that are not visible
     * Determine fragments of visible widgets and add those which have just become visible (are not in the Fragment manager)
     * */
    widgets.forEach { widget ->
        val fragment = widget.takeIf { it.isVisible }
            ?.findOrCreate()
        // Fragments that are already added stay in place; only new ones are put into the
        // container.
        if (fragment != null && !fragment.isAdded) transaction.replace(widget.layoutId, fragment)
        // The callback gets every visible widget's fragment, whether new or reused; for a hidden
        // widget, any fragment still in its container is removed.
        fragment?.also(onFragmentAdded) ?: fragmentManager.findFragmentById(widget.layoutId)?.let(transaction::remove)
    }
    transaction.commit()
}

fun DashboardWidgetController.createWidgetPlaceholders(linearLayout: LinearLayout) {
    widgets
        .map { widget ->
            FrameLayout(requireContext()).apply {
                id = widget.layoutId
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
            }
        }
        .forEach(linearLayout::addView)
}

fun DashboardWidgetController.hideAllWidgets() {
    widgets.forEach {
        it.hide()
    }
}

fun DashboardWidgetController.removeWidget(fragment: Fragment) {
    val transaction = getChildFragmentManager().beginTransaction()
    transaction.remove(fragment)
    transaction.commit()
}

/**
 * Shows or hides each widget's placeholder view according to the widget's visibility
 */
fun DashboardWidgetController.updateWidgetVisibility() {
    // Each container is looked up by the widget's layoutId, so the placeholders must already be in
    // the view.
    widgets
        .map { widget ->
            requireView().findViewById<ViewGroup>(widget.layoutId) to widget.isVisible
        }
        .forEach { (view, visible) ->
            view.isVisible = visible
        }
}
