/*
 * Shows the login screen's loading state as one indicator centred in a box that fills the
 * available space.
 */
package com.beltelio.presentation.features.authV2.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.beltelio.compose.toolkit.LoadingIndicator

/**
 * Extension on LoginScreenScope that uses nothing from it, so it can only be called where that
 * scope is the receiver.
 */
@Composable
internal fun LoginScreenScope.LoginLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator()
    }
}
