/*
 * Adds a loading state, rendered from separate loading data.
 */
package com.beltelio.presentation.common.gridflow

interface GridFlowLoadingComponent<DATA, LOADING_DATA> : GridFlowComponent<DATA> {
    fun showLoadingView(loadingData: LOADING_DATA)
}
