/*
 * Fills the whole screen with a tinted background and centers a placeholder text above a Next
 * button. Pressing the button only calls onNext, so the caller decides which step follows.
 */
package com.beltelio.presentation.features.onboardingV2.steps.streaks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.GoalFlexibility
import com.beltelio.compose.theme.alpha20

@Composable
fun OnboardingStreaksScreen(onNext: () -> Unit) {
    // The Box fills the screen so the background covers all of it, and so the Column inside can be
    // centered with align.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.GoalFlexibility.alpha20)
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(100.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "I am STREAKS screen",
                style = MaterialTheme.typography.body1
            )
            Button(onClick = onNext) {
                Text(text = "Next")
            }
        }
    }
}
