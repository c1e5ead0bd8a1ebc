/*
 * Holds one stored composable lambda that shows the localized first-name string in the theme's h4
 * text style.
 */
package com.beltelio.presentation.features.onboardingV2.steps.firstname

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R

/**
 * Because lambda1 is an internal var, any code in the same module can replace the heading it
 * renders.
 */
object ComposableSingletonsOnboardingFirstNameScreen {
    // Title asking the user for their first name
    internal var lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.your_firstname),
            style = MaterialTheme.typography.h4
        )
    }
}
