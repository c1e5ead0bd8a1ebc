/*
 * The contract the consent dialog needs: a state flow it observes, plus accept and dismiss, which
 * its buttons call.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class PhotoConsentViewModel : ViewModel() {
    abstract val state: StateFlow<PhotoConsentState>

    abstract fun accept()

    abstract fun dismiss()
}
