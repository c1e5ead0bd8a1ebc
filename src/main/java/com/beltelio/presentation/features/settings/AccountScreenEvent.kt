/*
 * Defines the closed set of user actions the account settings screen can emit, each an `Event`.
 * Plain clicks are argument-free data objects, switches carry a Boolean state, and chooser clicks
 * carry the current value plus the options. Because the interface is sealed, a `when` over it in
 * this module can be exhaustive.
 */
package com.beltelio.presentation.features.settings

import com.beltelio.common.models.UnitSystem
import com.beltelio.compose.misc.Event
import com.beltelio.presentation.entities.LanguageEnum

sealed interface AccountScreenEvent : Event {
    /**
     * The offline flag travels with the click, so the handler reads it from the event rather than
     * from other state.
     */
    data class ProfileHeaderClick(val isOffline: Boolean) : AccountScreenEvent

    /**
     * Data objects give a readable `toString` and a single shared instance for equality checks.
     */
    data object SubscriptionClick : AccountScreenEvent
    data object PurchaseClick : AccountScreenEvent
    data object CustomerServiceClick : AccountScreenEvent
    data object FaqClick : AccountScreenEvent
    data object FeedbackClick : AccountScreenEvent
    data object BugReportClick : AccountScreenEvent
    /**
     * Each `Checked` event carries the switch's Boolean state as reported, not a toggle
     * instruction.
     */
    data class NewsletterChecked(val isChecked: Boolean) : AccountScreenEvent
    data class PushChecked(val isChecked: Boolean) : AccountScreenEvent
    data class MobileDataChecked(val isChecked: Boolean) : AccountScreenEvent


    /**
     * Nothing here requires `languages` to contain `currentLanguage` or to be non-empty.
     */
    data class LanguageClick(
        val currentLanguage: LanguageEnum,
        val languages: List<LanguageEnum>
    ) : AccountScreenEvent

    data object ReminderClick : AccountScreenEvent
    data class UnitsClick(
        val currentUnit: UnitSystem,
        val units: List<UnitSystem>
    ) : AccountScreenEvent

    data object PrivacyClick : AccountScreenEvent
    data object InboxClick : AccountScreenEvent
    data class DoNotTrackChecked(val isChecked: Boolean) : AccountScreenEvent
    data class PictureConsentChecked(val isChecked: Boolean) : AccountScreenEvent
    data class VitalDataConsentChecked(val isChecked: Boolean) : AccountScreenEvent
    data class FitnessTrackingChecked(val isChecked: Boolean) : AccountScreenEvent
    data object LogoutClick : AccountScreenEvent
    data object RemoveAccountClick : AccountScreenEvent
    data object ImpressumClick : AccountScreenEvent
    data object TermsClick : AccountScreenEvent
    data object TitleClick : AccountScreenEvent
    data object VersionClick : AccountScreenEvent
    data object LoginWithCodeClick : AccountScreenEvent
}
