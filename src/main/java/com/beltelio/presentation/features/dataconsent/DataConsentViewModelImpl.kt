/*
 * Each consent request runs as one coroutine. It compares the wanted value with the stored user
 * preference, calls the consent use case only when they differ, and then writes a final value to
 * vitalConsentUpdated.
 */
package com.beltelio.presentation.features.dataconsent

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.common.usecases.user.VitalConsentUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DataConsentViewModelImpl(
    private val vitalConsentUseCase: VitalConsentUseCase,
    private val getUserUseCase: GetUserUseCase
) : DataConsentViewModel() {

    override val vitalConsentUpdated = MutableStateFlow<Boolean?>(null)

    /**
     * Only the latest request may finish, because each new call cancels the one still running.
     */
    private var job: Job? = null

    override fun patchVitalConsent(consentGiven: Boolean, weightVital: VitalMeasurement.Weight?) {
        job?.cancel()
        job = viewModelScope.launch {
            // Do the call only if the value changes from what we have
            if (consentGiven == getUserUseCase().first().storingPreferences.shouldStoreVitalData) {
                vitalConsentUpdated.update { consentGiven }
                return@launch
            }

            runCatching {
                vitalConsentUseCase(consentGiven, weightVital)
                vitalConsentUpdated.update { consentGiven }
            }.onFailure {
                // runCatching also catches cancellation, so rethrowing it lets a superseded
                // request stop instead of writing the reverted value.
                if (it is CancellationException) throw it
                // On failure the opposite value is reported. For example, asking for false reports
                // true, which is still non-null.
                vitalConsentUpdated.update { !consentGiven }
            }
        }
    }
}
