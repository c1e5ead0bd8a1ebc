/*
 * Deprecated contract for view models that expose a loading status as LiveData, with a default
 * loading message and a mapping from error codes to statuses.
 */
package com.beltelio.presentation.common.viewmodel

import androidx.lifecycle.MutableLiveData

import com.beltelio.data.entities.LoadingStatus
import com.beltelio.shared.R

import beltelio.rest.dto.error.ErrorDto

import java.net.HttpURLConnection

@Deprecated(
    message = "We don't want any kind of generalization for view models. Use ext functions.",
    replaceWith = ReplaceWith(
        expression = "use view state"
    )
)
interface NetworkLoadingViewModel {

    fun loadingStringResource() = R.string.network_loading_data

    /**
     * Only code 401 maps to UNAUTHORIZED; every other code becomes ERROR.
     */
    fun getErrorStatus(error: ErrorDto) =
        when (error.code) {
            HttpURLConnection.HTTP_UNAUTHORIZED ->
                LoadingStatus.UNAUTHORIZED
            else ->
                LoadingStatus.ERROR
        }

    var loadingStatus: MutableLiveData<LoadingStatus>
}
