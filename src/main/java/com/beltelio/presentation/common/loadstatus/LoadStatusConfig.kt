/*
 * Groups one LoadStatus stream with its load function and result handler, error and not-found
 * handlers that default to no-ops, and loading and error views.
 */
package com.beltelio.presentation.common.loadstatus

import androidx.lifecycle.LiveData
import com.beltelio.common.state.LoadStatus

data class LoadStatusConfig<T : Any>(
    val type: LoadStatusFlipperType,
    val liveData: LiveData<LoadStatus<T>>,
    val loadFunction: () -> Unit,
    val result: (T) -> Unit,
    val error: () -> Unit = {},
    val notFound: () -> Unit = {},
    val loadingView: BaseLoadingView,
    val errorUi: BaseErrorUi
)
