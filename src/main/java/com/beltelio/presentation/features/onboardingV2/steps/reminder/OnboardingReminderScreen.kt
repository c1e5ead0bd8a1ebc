/*
 * Shows the shared reminder screen as an onboarding step, passing it this step's onNext callback
 * and a tracking object built with the label "onboarding".
 */
package com.beltelio.presentation.features.onboardingV2.steps.reminder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.reminder.ReminderScreen
import com.beltelio.presentation.features.reminder.createReminderTracking

@Composable
fun OnboardingReminderScreen(onNext: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember builds the tracking object once and keeps it across recompositions, using the
    // lifecycle owner read at first composition.
    val tracking = remember {
        createReminderTracking(App.instance.injection.tracking(lifecycleOwner), "onboarding")
    }

    ReminderScreen(onNext, tracking, Modifier)
}
