/*
 * Defines the contract for the account screen's view model: a StateFlow holding the current state,
 * a Flow of events, and commands that change notification, mobile data, newsletter, language, unit
 * and consent settings. Implementations decide how each command updates the state or emits events.
 */
package com.beltelio.presentation.features.settings

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.UnitSystem
import com.beltelio.presentation.entities.LanguageEnum
import beltelio.rest.dto.v1.vital.WeightVitalV1Dto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class AccountViewModel : ViewModel() {
    abstract val events: Flow<AccountViewModelEvent>
    abstract val stateFlow: StateFlow<AccountViewModelState>

    abstract fun enableNotifications()
    abstract fun disableNotifications()
    abstract fun setMobileDataUsage(isEnabled: Boolean)
    abstract fun updateNewsletter(hasNewsletter: Boolean)
    abstract fun updateLanguage(languageEnum: LanguageEnum)
    abstract fun updateUnits(units: UnitSystem)
    abstract fun updatePictureConsent(consentGiven: Boolean)
    /**
     * weightVital defaults to null, so callers may change vital consent without supplying a
     * weight.
     */
    abstract fun updateVitalConsent(consentGiven: Boolean, weightVital: WeightVitalV1Dto? = null)
}
