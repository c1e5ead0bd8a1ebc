/*
 * Builds and fills one widget view. LegacyGridFlowLayout creates the view once per key, sizes it
 * by spanCount, then calls the show methods.
 */
package com.beltelio.presentation.common.gridflow

import android.content.Context
import android.view.View

@Deprecated("Use GridFlowLayout2")
interface GridWidgetViewCreator<VIEW : View, DATA> {
    val key: Any
    val spanCount: Int
    fun createView(context: Context): VIEW
    fun showEmptyStateView(view: VIEW)
    fun showContentView(view: VIEW, data: DATA)
}
