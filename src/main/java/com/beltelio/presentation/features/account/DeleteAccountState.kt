/*
 * Models the delete-account screen as a closed set of states; only Data carries values, and its
 * subscription details may be absent.
 */
package com.beltelio.presentation.features.account

sealed interface DeleteAccountState {
    object Idle : DeleteAccountState

    object Loading : DeleteAccountState

    data class Data(
        val subscriptionInfo: SubscriptionInfo?,
        val deletionDate: String,
        val userName: String
    ) : DeleteAccountState {
        data class SubscriptionInfo(
            val nextPaymentDate: String,
            val planCaption: String,
            val type: Type
        ) {
            enum class Type { Amazon, Google, Other }
        }
    }

    object Error : DeleteAccountState

    object Deleted : DeleteAccountState
}
