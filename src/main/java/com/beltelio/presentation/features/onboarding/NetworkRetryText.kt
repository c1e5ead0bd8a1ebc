/*
 * Composable that shows the shared network_retry string resource as a Material 3 Text.
 */
package com.beltelio.presentation.features.onboarding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R

@Composable
fun NetworkRetryText() {
    Text(text = stringResource(id = R.string.network_retry))
}
