/*
 * Registers each onboarding step screen as a destination in a Navigation Compose graph, keyed by
 * the route of an OnboardingPage entry. All thirteen screens get the same next callback, so no
 * screen knows which step follows it; whoever supplies next decides where to go. The order of the
 * composable calls sets no flow order, because Navigation Compose moves between destinations only
 * through navigate calls.
 */
package com.beltelio.presentation.features.onboardingV2.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.beltelio.presentation.features.onboardingV2.steps.completion.OnboardingCompletionScreen
import com.beltelio.presentation.features.onboardingV2.steps.firstname.OnboardingFirstNameScreen
import com.beltelio.presentation.features.onboardingV2.steps.gender.OnboardingGenderScreen
import com.beltelio.presentation.features.onboardingV2.steps.goal.OnboardingGoalScreen
import com.beltelio.presentation.features.onboardingV2.steps.lastname.OnboardingLastNameScreen
import com.beltelio.presentation.features.onboardingV2.steps.level.OnboardingLevelScreen
import com.beltelio.presentation.features.onboardingV2.steps.newsletter.OnboardingNewsletterScreen
import com.beltelio.presentation.features.onboardingV2.steps.program.OnboardingProgramSelectScreen
import com.beltelio.presentation.features.onboardingV2.steps.reminder.OnboardingReminderScreen
import com.beltelio.presentation.features.onboardingV2.steps.streaks.OnboardingStreaksScreen
import com.beltelio.presentation.features.onboardingV2.steps.target.OnboardingTargetScreen
import com.beltelio.presentation.features.onboardingV2.steps.vital.consent.OnboardingVitalConsentScreen
import com.beltelio.presentation.features.onboardingV2.steps.vital.data.OnboardingVitalDataScreen

/**
 * Meant to run inside a NavHost builder; a screen calls next once its step is done.
 */
fun NavGraphBuilder.onboardingGraph(
    next: () -> Unit
) {
    // A route only becomes reachable once it is registered here, and navigating to an unregistered
    // route throws at runtime.
    composable(OnboardingPage.FIRST_NAME.route) { OnboardingFirstNameScreen(next) }
    composable(OnboardingPage.LAST_NAME.route) { OnboardingLastNameScreen(next) }
    composable(OnboardingPage.GENDER.route) { OnboardingGenderScreen(next) }
    composable(OnboardingPage.LEVEL.route) { OnboardingLevelScreen(next) }
    composable(OnboardingPage.GOAL.route) { OnboardingGoalScreen(next) }
    composable(OnboardingPage.CONSENT.route) { OnboardingVitalConsentScreen(next) }
    composable(OnboardingPage.VITAL_DATA.route) { OnboardingVitalDataScreen(next) }
    composable(OnboardingPage.NEWSLETTER.route) { OnboardingNewsletterScreen(next) }
    composable(OnboardingPage.PROGRAM_CHOOSER.route) {
        OnboardingProgramSelectScreen(
            next
        )
    }
    composable(OnboardingPage.REMINDER.route) { OnboardingReminderScreen(next) }
    composable(OnboardingPage.STREAKS.route) { OnboardingStreaksScreen(next) }
    composable(OnboardingPage.TARGET.route) { OnboardingTargetScreen(next) }
    // The completion step also calls next, so ending the onboarding is left to the same callback.
    composable(OnboardingPage.COMPLETION.route) { OnboardingCompletionScreen(next) }
}
