/*
 * Each lambda takes a BoxScope receiver, so it runs inside a Box and can place its content there.
 * All three fill the screen area with one composable and no state of their own.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.beltelio.compose.theme.icons.BeltelioIcons
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.shared.R

// Shared composable lambdas for the loading, network error and empty states of the challenge collection screen.
object ComposableSingletonsChallengeCollectionScreenKt {

    internal val lambda_1: @Composable BoxScope.() -> Unit = {
        LoadingIndicator()
    }

    /**
     * Mixes two resource classes: the drawable and subtitle come from the shared R, and the title
     * from the app's R, so each id must exist in its own module.
     */
    internal val lambda_2: @Composable BoxScope.() -> Unit = {
        Fallback(
            painter = painterResource(id = R.drawable.ic_signal_wifi_off),
            title = stringResource(id = de.beltelio.app.beltelio.R.string.network_error),
            subtitle = stringResource(id = R.string.network_issue)
        )
    }

    /**
     * Uses an image vector from BeltelioIcons rather than a drawable painter, and takes both
     * strings from the app's R.
     */
    internal val lambda_3: @Composable BoxScope.() -> Unit = {
        Fallback(
            imageVector = BeltelioIcons.HexWarning,
            title = stringResource(id = de.beltelio.app.beltelio.R.string.challenges_empty_fallback_title),
            subtitle = stringResource(
                id = de.beltelio.app.beltelio
                    .R.string.challenges_empty_fallback_subtitle
            )
        )
    }
}
