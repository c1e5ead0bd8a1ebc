/*
 * Contract for delete-account view models: a StateFlow of screen state and a deletion trigger.
 */
package com.beltelio.presentation.features.account

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

abstract class DeleteAccountViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<DeleteAccountState>
    abstract fun deleteAccount()
}
