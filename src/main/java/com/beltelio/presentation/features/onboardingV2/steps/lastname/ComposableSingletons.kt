/*
 * Holds one shared composable lambda that shows the localized last-name heading in the theme's h6
 * text style.
 */
package com.beltelio.presentation.features.onboardingV2.steps.lastname

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R

/**
 * Because this is an object-level val, the lambda is built once and reused by every caller.
 */
internal object ComposableSingletons {
	// Text labelling the last name step
	val lastNameText: @Composable () -> Unit = {
		Text(
			text = stringResource(R.string.your_lastname),
			style = MaterialTheme.typography.h6
		)
	}
}
