/*
 * Declares the startup screen's contract: a StartupState flow plus consent request, consent update
 * and logout actions that subclasses implement.
 */
package com.beltelio.presentation.features.startup

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.FirebaseConsentType
import kotlinx.coroutines.flow.StateFlow

abstract class StartupViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<StartupState>

    abstract fun requestConsent()

    abstract fun updateConsent(consents: Set<FirebaseConsentType>)

    abstract fun logout()
}
