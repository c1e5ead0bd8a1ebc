/*
 * Removes from a ConstraintLayout every child whose id the Flow references, and empties the Flow's
 * reference list.
 */
package com.beltelio.presentation.common.extensions

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

fun ConstraintLayout.removeFlowViews(flow: Flow) {
    // Matching children are copied into a list first, because removing views while walking the
    // children sequence would change it mid-iteration.
    children.filter { it.id in flow.referencedIds }.toList().let { views ->
        flow.referencedIds = IntArray(0)
        views.forEach(::removeView) // not from .children but only from the list
    }
}
