/*
 * Builds the account-deletion screen from a ready `DeleteAccountState.Data`. It hosts up to two
 * pages in a `NavHost` and overlays one shared bottom button that reports a user choice back
 * through a `Callback` of `DeleteAccountEvent`. The content, the bottom button and the top bar's
 * back arrow all read `LocalNavController`. Route checks and `navigateUp` therefore act on the
 * controller that this `NavHost` is given. Separate loading and error composables are provided for
 * the non-data states.
 */
package com.beltelio.presentation.features.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.LocalNavController
import com.beltelio.compose.theme.BlackSwan
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.shared.R

import androidx.compose.ui.res.painterResource

/**
 * Page that shows the user's name and the already formatted `deletionDate` string. It takes no
 * callback, so nothing on this page itself emits events; deletion is confirmed by the shared
 * bottom button.
 */
@Composable
private fun DeleteAccountConfirmation(data: DeleteAccountState.Data) {
    Box(Modifier.fillMaxSize()) {
        // A vertical bias of -0.5 puts the column halfway between top and centre, offset by (1 +
        // bias) / 2 of the free space. For example, 400dp of free height places it 100dp from the
        // top.
        Column(
            Modifier
                .align(BiasAlignment(0.0f, -0.5f))
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.delete_account_sad_you_go, data.userName), style = MaterialTheme.typography.h6.bold)
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.delete_account_there_is_time), textAlign = TextAlign.Center, style = MaterialTheme.typography.body1)

            Spacer(Modifier.height(60.dp))
            Text(stringResource(R.string.delete_account_undo_date), style = MaterialTheme.typography.body1)
            Spacer(Modifier.height(16.dp))
            // `RoundedCornerShape(50)` is a percentage, so the ends are fully round. Clipping
            // comes before the background so the tint follows the pill, and the last padding lies
            // inside the tinted area.
            Text(
                data.deletionDate,
                Modifier
                    .clip(RoundedCornerShape(50))
                    .background(Color.BlackSwan.alpha10)
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                style = MaterialTheme.typography.subtitle1.bold
            )
        }
    }
}

/**
 * Chooses the start page once from `hasSubscription()` and places the page host, the action button
 * and the appendix text in one `Box`. Later children draw on top of earlier ones.
 */
@Composable
fun ScreenScope.DeleteAccountContent(data: DeleteAccountState.Data, callback: Callback<DeleteAccountEvent>) {

    // The start page is chosen only from data.hasSubscription(). The Confirmation page is reached
    // first when it returns false.
    val startPage: DeleteAccountPage = if (data.hasSubscription()) {
        DeleteAccountPage.Subscription
    } else {
        DeleteAccountPage.Confirmation
    }

    // Read from the same `CompositionLocal` as the button below and the top bar's back arrow. The
    // route check and `navigateUp` only work if all of them see the controller passed to this
    // `NavHost`.
    val navController: NavHostController = LocalNavController.current

    Box(
        Modifier
            .fillMaxSize()
            .padding(screenPadding)
            .padding(vertical = 24.dp)
    ) {
        NavHost(navController, startPage.route) {
            composable(DeleteAccountPage.Subscription.route) {
                DeleteAccountSubscription(data, callback)
            }
            composable(DeleteAccountPage.Confirmation.route) {
                DeleteAccountConfirmation(data)
            }
        }

        // Both this box and the appendix text align to `BottomCenter`. The 58dp vertical padding
        // lifts the button above the appendix so the two do not overlap.
        Box(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 20.dp, vertical = 58.dp)
        ) {
            val nav: NavHostController = LocalNavController.current
            BeltelioSecondaryButton(
                stringResource(R.string.delete_account_delete_button),
                {
                    // The same button cancels the subscription or confirms the deletion, depending on the visible page
                    val isSubscriptionPage = nav.currentDestination?.route == DeleteAccountPage.Subscription.route
                    // The destination is read when the button is clicked, not during composition,
                    // so it reflects the page currently shown. A null destination counts as not
                    // the subscription page and submits `ConfirmDeletion`.
                    if (isSubscriptionPage) {
                        callback.submit(DeleteAccountEvent.ConfirmCancellation)
                    } else {
                        callback.submit(DeleteAccountEvent.ConfirmDeletion)
                    }
                },
                Modifier.fillMaxWidth()
            )
        }
        Text(
            stringResource(R.string.delete_account_appendix),
            Modifier.align(Alignment.BottomCenter),
            color = MaterialTheme.colors.onBackgroundSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Full-screen fallback for a failed load. The title string comes from the app module's `R`, while
 * the icon and subtitle come from the shared `R` imported above.
 */
@Composable
internal fun DeleteAccountError() {
    Fallback(
        painter = painterResource(R.drawable.ic_signal_wifi_off),
        title = stringResource(de.beltelio.app.beltelio.R.string.network_error),
        subtitle = stringResource(R.string.network_issue),
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.onBackgroundSecondary
    )
}

/**
 * Centres the loading indicator over the whole available area.
 */
@Composable
internal fun DeleteAccountLoading() {
    Box(Modifier.fillMaxSize(), Alignment.Center) {
        LoadingIndicator()
    }
}

/**
 * Subscription page: a tinted card holding the plan details and a button to manage the plan. The
 * outer padding runs before the clip, giving a 4dp margin outside the card. The padding after the
 * background insets the content within it.
 */
@Composable
private fun DeleteAccountSubscription(data: DeleteAccountState.Data, callback: Callback<DeleteAccountEvent>) {
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .align(BiasAlignment(0.0f, -0.4f))
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.BlackSwan.alpha10)
                .padding(horizontal = 14.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.delete_account_subscription),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.bold
            )
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.delete_account_terminate), style = MaterialTheme.typography.body1)

            Spacer(Modifier.height(26.dp))
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(MaterialTheme.colors.surface)
                    .padding(vertical = 18.dp),
                Arrangement.spacedBy(7.dp),
                Alignment.CenterHorizontally
            ) {
                // A null `subscriptionInfo` or caption yields an empty argument, so the formatted
                // text still renders rather than failing.
                val planCaption: String = data.subscriptionInfo?.planCaption ?: ""
                Text(stringResource(R.string.delete_account_plan, planCaption), style = MaterialTheme.typography.subtitle2.bold)

                val nextPaymentDate: String = data.subscriptionInfo?.nextPaymentDate ?: ""
                Text(stringResource(R.string.delete_account_payment_date, nextPaymentDate), style = MaterialTheme.typography.body1)
            }
            Spacer(Modifier.height(54.dp))
            // `ManageSubscription` is submitted only when the subscription type is present.
            // Otherwise the click does nothing.
            BeltelioPrimaryButton(
                stringResource(R.string.delete_account_change_button),
                onClick = {
                    data.subscriptionInfo?.type?.let {
                        callback.submit(DeleteAccountEvent.ManageSubscription(it))
                    }
                },
                Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * App bar for the deletion flow. The close action always submits `AbortDeletion`. The back arrow
 * is composed only when `withBackButton` is true.
 */
@Composable
fun DeleteAccountTopBar(
    callback: Callback<DeleteAccountEvent>,
    withBackButton: Boolean,
) {
    BeltelioAppBar(
        title = stringResource(R.string.delete_account),
        navigationIcon = {
            if (withBackButton) {
                val nav: NavHostController = LocalNavController.current
                // `navigateUp` acts on the controller from `LocalNavController`, so it steps back
                // within whatever graph that controller holds.
                IconButton(onClick = { nav.navigateUp() }) {
                    Icon(Icons.Filled.ArrowBack, null)
                }
            }
        },
        actions = {
            IconButton(onClick = { callback.submit(DeleteAccountEvent.AbortDeletion) }) {
                Icon(Icons.Filled.Close, null)
            }
        },
    )
}
