/*
 * Contract for one grid item, identified by key, spanning spanCount spans.
 */
package com.beltelio.presentation.common.gridflow

interface GridFlowComponent<DATA> {
    val key: Any
    val spanCount: Int

    fun showContentView(data: DATA)
}
