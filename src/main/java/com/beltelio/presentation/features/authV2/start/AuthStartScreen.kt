/*
 * Shows the entry screen of the sign-in flow: a bold welcome title pinned to the top and two
 * full-width buttons stacked at the bottom, each of which only calls the navigation lambda the
 * caller passed in.
 */
package com.beltelio.presentation.features.authV2.start

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.Screen

@Composable
fun AuthStartScreen(
    modifier: Modifier = Modifier,
    navigateSignup: () -> Unit,
    navigateLogin: () -> Unit
) {
    Screen(modifier = modifier) {
        // The 64 dp padding on every side insets both the title and the button column from the
        // edges of the filled area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(64.dp),
        ) {
            Text(
                modifier = Modifier.align(Alignment.TopCenter),
                text = "Welcome to Trainly!",
                style = MaterialTheme.typography.h4.bold
            )
            // Aligned to the bottom centre of the same Box as the top-centred title, so the title
            // and the buttons sit at opposite ends of the available height, with the buttons 32 dp
            // apart.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                // The callbacks are passed straight through as click handlers, so a tap runs
                // navigateSignup or navigateLogin with no extra logic.
                BeltelioPrimaryButton(
                    text = "Create Account",
                    onClick = navigateSignup,
                    modifier = Modifier.fillMaxWidth(),
                )
                BeltelioSecondaryButton(
                    text = "Log In",
                    onClick = navigateLogin,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
