/*
 * Route strings for both pages; the screen compares back-stack routes against them.
 */
package com.beltelio.presentation.features.account

internal sealed class DeleteAccountPage(val route: String) {

    object Subscription : DeleteAccountPage("subscription")
    object Confirmation : DeleteAccountPage("confirmation")
}
