/*
 * A closed set of loading layouts passed to BaseLoadingView; Default uses view_loading.
 */
package com.beltelio.presentation.common.loadstatus

import androidx.annotation.LayoutRes

import de.beltelio.app.beltelio.R

sealed class LoadingView(@LayoutRes viewResource: Int) : BaseLoadingView(viewResource) {
    class Default : LoadingView(R.layout.view_loading)
}
