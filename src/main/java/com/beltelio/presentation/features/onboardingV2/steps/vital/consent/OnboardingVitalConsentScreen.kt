/*
 * Shows an onboarding step that asks whether vital data may be used, and records the answer. The
 * outer composable gets the view model from the app's injection factory, tracks the step start
 * once and hands a callback to the stateless layout overload. Either button calls that callback
 * with true or false. The callback saves the consent, tracks the step finish, then calls onNext to
 * move on.
 */
package com.beltelio.presentation.features.onboardingV2.steps.vital.consent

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
fun OnboardingVitalConsentScreen(onNext: () -> Unit) {
    val tracking = rememberOnboardingTracking()
    // viewModel returns the instance kept by the current ViewModelStoreOwner, so recompositions
    // reuse one view model and the factory only runs when none exists yet.
    val viewModel: OnboardingVitalConsentViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideOnboardingVitalConsentViewModel() }
    )
    // The lambda takes one parameter, so this call resolves to the (Boolean) -> Unit layout
    // overload, not to this function. Consent is stored before the finish event and before onNext,
    // so the choice is saved before navigation.
    OnboardingVitalConsentScreen { consent ->
        viewModel.setVitalDataConsent(consent)
        tracking.trackOnboardingStepFinish("vital_consent")
        onNext()
    }

    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition, so the start event is not repeated.
    LaunchedEffect(Unit) {
        tracking.trackOnboardingStepStart("vital_consent")
    }
}

@Composable
fun OnboardingVitalConsentScreen(save: (Boolean) -> Unit) {
    Box(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        // Centred in the padded Box, apart from the button column, which is pinned to the bottom.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.onboarding_data_consent_title),
                style = MaterialTheme.typography.h5.bold,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(64.dp))
            // Decorative icon; a null contentDescription keeps accessibility services from
            // announcing it.
            Image(
                modifier = Modifier.size(50.dp),
                painter = painterResource(id = R.drawable.ic_scales),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onBackgroundSecondary),
                contentDescription = null,
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(R.string.onboarding_data_consent_text),
                style = MaterialTheme.typography.body1,
                color = MaterialTheme.colors.onBackgroundSecondary,
                textAlign = TextAlign.Center
            )
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BeltelioPrimaryButton(
                text = stringResource(R.string.onboarding_start_with_approval),
                onClick = { save(true) },
                modifier = Modifier.fillMaxWidth(),
            )
            BeltelioSecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { save(false) },
                text = stringResource(R.string.onboarding_start_without_approval),
            )
        }
    }
}
