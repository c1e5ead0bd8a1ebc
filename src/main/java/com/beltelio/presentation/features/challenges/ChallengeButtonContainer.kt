package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.isTablet

/**
 * Container for [button] that centres it; on tablets the button gets a fixed width,
 * otherwise it fills the available width with horizontal padding.
 */
@Composable
fun ChallengeButtonContainer(
    modifier: Modifier,
    button: @Composable (Modifier) -> Unit,
) {
    Box(modifier) {
        button(
            when {
                // Built inside the Box scope so that align() is available. The tablet width is
                // fixed and does not grow with the screen.
                isTablet() -> {
                    Modifier
                        .width(290.dp)
                        .align(Alignment.Center)
                }
                else -> {
                    // Padding comes before fillMaxWidth, so the button fills what is left. For
                    // example, a 360 dp box gives a 312 dp button.
                    Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .align(Alignment.Center)
                }
            }
        )
    }
}
