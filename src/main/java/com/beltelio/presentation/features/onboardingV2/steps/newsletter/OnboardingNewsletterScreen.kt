/*
 * Shows the onboarding newsletter step and reports the user's yes or no choice. The outer
 * composable collects the view model's state, draws nothing while it is Idle, and passes Ready
 * state to the stateless layout composable further down. That layout greets the user by first name
 * and offers two buttons that call one save callback with true or false. The callback stores the
 * consent in the view model, records the step's finish, then calls onNext, while the step's start
 * is recorded once on entry.
 */
package com.beltelio.presentation.features.onboardingV2.steps.newsletter

import android.content.Context

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.shared.R

@Composable
fun OnboardingNewsletterScreen(onNext: () -> Unit) {
    val tracking = rememberOnboardingTracking()
    // The same step key goes to both the start and finish tracking calls, so the two events pair
    // up.
    val step = "newsletter"
    val viewModel = viewModel<OnboardingNewsletterViewModel> { provideOnboardingNewsletterViewModel() }
    // collectAsState makes each new stateFlow value recompose this block, and the when covers both
    // sealed states.
    when (val state = viewModel.stateFlow.collectAsState().value) {
        // Idle renders nothing, so the screen stays blank until the view model emits Ready.
        OnboardingNewsletterScreenState.Idle -> Unit
        is OnboardingNewsletterScreenState.Ready -> {
            OnboardingNewsletterScreen(state) { allowed ->
                viewModel.setNewsletterConsent(allowed)
                tracking.trackOnboardingStepFinish(step)
                onNext()
            }
        }
    }

    // Keyed on Unit, so the start event fires once when this composable enters composition, not on
    // each recomposition, even while the state is still Idle.
    LaunchedEffect(Unit) {
        tracking.trackOnboardingStepStart(step)
    }
}

/**
 * A null first name falls back to the generic user string, which is then formatted into the
 * newsletter title.
 */
private fun getTitle(context: Context, firstName: String?): String {
    val fName = firstName ?: context.getString(R.string.user)
    return context.getString(R.string.post_login_newsletter_free, fName)
}

/**
 * Stateless layout that only reads the Ready data and reports the tapped button through save.
 */
@Composable
fun OnboardingNewsletterScreen(
    data: OnboardingNewsletterScreenState.Ready,
    save: (isAllowed: Boolean) -> Unit
) {
    val context = LocalContext.current
    Box(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        // Pinned to the top of the Box, while the button column below is pinned to its bottom.
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = getTitle(context, data.firstName),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.h2.bold,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onPrimary
            )
            Spacer(modifier = Modifier.height(64.dp))
            // With no content description, screen readers skip this icon.
            Image(
                painter = painterResource(id = R.drawable.ic_mail),
                modifier = Modifier.size(50.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackgroundSecondary),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.post_login_newsletter_subtitle),
                color = MaterialTheme.colors.onBackgroundSecondary,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
        }

        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Accepting calls save(true), and the secondary button below declines with
            // save(false).
            BeltelioPrimaryButton(
                text = stringResource(R.string.newsletter_activate),
                onClick = { save(true) },
                modifier = Modifier.fillMaxWidth()
            )
            BeltelioSecondaryButton(
                text = stringResource(R.string.no_thank_you),
                onClick = { save(false) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
