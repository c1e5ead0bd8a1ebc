/*
 * Adds a loading state; LegacyGridFlowLayout calls showLoadingView while the widget's data is
 * null.
 */
package com.beltelio.presentation.common.gridflow

import android.view.View

@Deprecated("Use GridFlowLayout2")
interface GridLoadingWidgetViewCreator<VIEW : View, DATA, LoadingData> : GridWidgetViewCreator<VIEW, DATA> {
    fun showLoadingView(view: VIEW, loadingData: LoadingData)
}
