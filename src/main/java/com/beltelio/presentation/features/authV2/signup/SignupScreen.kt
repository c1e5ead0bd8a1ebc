/*
 * Renders a placeholder signup view with the same layout: fixed text wrapped in Screen, which
 * alone receives the caller's modifier.
 */
package com.beltelio.presentation.features.authV2.signup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.beltelio.compose.toolkit.Screen

@Composable
fun SignupScreen(modifier: Modifier = Modifier) {
    Screen(modifier = modifier) {
        // Filling the width lets Alignment.Center put the text in the horizontal middle.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text("I am Signup screen")
        }
    }
}
