/*
 * Events the delete-account screen handles: open a subscription page by its type, go to
 * confirmation, delete, or abort.
 */
package com.beltelio.presentation.features.account

import com.beltelio.compose.misc.Event

sealed interface DeleteAccountEvent : Event {

    data class ManageSubscription(val type: DeleteAccountState.Data.SubscriptionInfo.Type) : DeleteAccountEvent

    object ConfirmCancellation : DeleteAccountEvent
    object ConfirmDeletion : DeleteAccountEvent

    object AbortDeletion : DeleteAccountEvent
}
