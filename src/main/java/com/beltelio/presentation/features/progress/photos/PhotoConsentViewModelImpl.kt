/*
 * Holds the consent dialog state, which starts as Idle. Accepting stores consent through the use
 * case and then sets Accepted. Dismissing sets Declined at once.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.lifecycle.viewModelScope

import com.beltelio.common.usecases.user.SetDataConsentUseCase
import com.beltelio.logger.Logger

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PhotoConsentViewModelImpl(
    private val setDataConsentUseCase: SetDataConsentUseCase
) : PhotoConsentViewModel() {

    override val state = MutableStateFlow<PhotoConsentState>(PhotoConsentState.Idle)

    override fun accept() {
        // If the use case throws, the handler only logs the error and the state stays as it was,
        // so Accepted is set only after consent is stored.
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
            Logger.e(throwable, "Failed updating data consent")
        }) {
            setDataConsentUseCase.invoke(true)
            state.value = PhotoConsentState.Accepted
        }
    }

    override fun dismiss() {
        state.value = PhotoConsentState.Declined
    }
}
