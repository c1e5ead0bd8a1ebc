/*
 * Hosts the delete-account flow inside a navigation scope, collecting the view model's state and
 * drawing loading, error or data content from it. One remembered callback turns each event into an
 * action: it navigates to the confirmation page, asks the view model to delete, closes through
 * finish, or opens the subscription URL for the given type. The top bar shows a back button only
 * on the confirmation page, and only while the data holds subscription info.
 */
package com.beltelio.presentation.features.account

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect

import com.beltelio.compose.misc.LocalNavController
import com.beltelio.compose.misc.ProvideNavigation
import com.beltelio.compose.misc.rememberCallback
import com.beltelio.compose.toolkit.Screen
import com.beltelio.presentation.common.extensions.logout
import com.beltelio.presentation.common.extensions.string
import com.beltelio.shared.R

@Composable
internal fun DeleteAccountScreen(viewModel: DeleteAccountViewModel, finish: () -> Unit, modifier: Modifier = Modifier) = ProvideNavigation {
    val context = LocalContext.current
    val controller = LocalNavController.current
    // Observed as state so a change of destination recomposes the top bar and updates the back
    // button.
    val backStack by controller.currentBackStackEntryAsState()
    val state by viewModel.stateFlow.collectAsState()

    // The when lists every event of the sealed interface, so each one has exactly one handler.
    val callback = rememberCallback<DeleteAccountEvent> { event ->
        when (event) {
            DeleteAccountEvent.ConfirmCancellation -> {
                // Pushes the confirmation page onto the back stack, so going back returns to the
                // subscription page.
                controller.navigate(DeleteAccountPage.Confirmation.route)
            }

            DeleteAccountEvent.ConfirmDeletion -> {
                // Nothing is navigated here; the result returns through stateFlow as a new state.
                viewModel.deleteAccount()
            }

            DeleteAccountEvent.AbortDeletion -> {
                finish()
            }

            is DeleteAccountEvent.ManageSubscription -> {
                context.navigateToSubscriptions(event.type)
            }
        }
    }

    Screen(
        topBar = {
            val showBack = state.hasSubscription() && backStack?.isConfirmation() == true
            DeleteAccountTopBar(
                callback = callback,
                withBackButton = showBack,
            )
        },
        modifier = modifier.fillMaxWidth(),
    ) {
        // Binding to a local is needed for smart casts, because the delegated state property
        // cannot be smart cast.
        when (val value = state) {
            DeleteAccountState.Loading -> DeleteAccountLoading()

            is DeleteAccountState.Error -> DeleteAccountError()

            is DeleteAccountState.Data -> DeleteAccountContent(
                data = value,
                callback = callback,
            )

            // Logout is triggered once from an effect when the view model reports Deleted; no content
            // is drawn.
            DeleteAccountState.Deleted -> LaunchedEffect(Unit) { context.logout() }

            // Idle draws nothing.
            DeleteAccountState.Idle -> Unit
        }
    }
}

/**
 * True only for Data with non-null subscriptionInfo; every other state gives false.
 */
internal fun DeleteAccountState.hasSubscription() =
    (this as? DeleteAccountState.Data)?.subscriptionInfo != null

/**
 * Plain string comparison; a destination with a null route gives false.
 */
internal fun NavBackStackEntry.isConfirmation() =
    destination.route == DeleteAccountPage.Confirmation.route

/**
 * Each subscription type maps to its own URL string resource, with Other using the account one.
 */
private fun Context.navigateToSubscriptions(type: DeleteAccountState.Data.SubscriptionInfo.Type) {
    val id = when (type) {
        DeleteAccountState.Data.SubscriptionInfo.Type.Amazon -> R.string.amazon_subscriptions_url
        DeleteAccountState.Data.SubscriptionInfo.Type.Google -> R.string.play_subscriptions_url
        DeleteAccountState.Data.SubscriptionInfo.Type.Other -> R.string.account_subscriptions_url
    }

    // The resource text is parsed as a URI and sent with ACTION_VIEW, so whatever handles that URI
    // opens it.
    val uri = Uri.parse(string(id))
    startActivity(Intent(Intent.ACTION_VIEW, uri))
}
