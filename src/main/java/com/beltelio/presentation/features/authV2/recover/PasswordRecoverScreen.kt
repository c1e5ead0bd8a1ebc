/*
 * Renders a placeholder password recovery view: one fixed line of text inside Screen, centered
 * across the full available width.
 */
package com.beltelio.presentation.features.authV2.recover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.beltelio.compose.toolkit.Screen

@Composable
fun PasswordRecoveryScreen(modifier: Modifier = Modifier) {
    Screen(modifier = modifier) {
        // A fresh Modifier is used here, so the caller's modifier reaches only Screen, not this
        // Box.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text("I am Password Recovery screen")
        }
    }
}
