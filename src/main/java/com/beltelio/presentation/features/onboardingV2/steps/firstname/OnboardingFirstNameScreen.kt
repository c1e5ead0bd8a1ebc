/*
 * Shows the onboarding step that asks for a first name and hands the text back to a view model.
 * The outer composable gets the view model from the app's injection factory, collects its state
 * flow and passes the data to an inner composable that keeps only the local field text.
 * Submitting, by the button or the keyboard Done action, goes through the save lambda, which
 * stores the name, tracks the step finish and then calls onNext.
 */
package com.beltelio.presentation.features.onboardingV2.steps.firstname

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
fun OnboardingFirstNameScreen(
    onNext: () -> Unit
) {
    val tracking = rememberOnboardingTracking()
    val onboardingViewModel: OnboardingFirstNameViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideOnboardingFirstNameViewModel() }
    )
    // The same key is used for the start and finish events, so both refer to this step.
    val step = "first_name"
    // Recomposes the screen whenever the view model emits new screen data.
    val firstName by onboardingViewModel.stateFlow.collectAsState()
    OnboardingFirstNameScreen(
        data = firstName,
        save = {
            onboardingViewModel.setFirstName(it)
            tracking.trackOnboardingStepFinish(step)
            onNext()
        }
    )
    // Keyed on Unit, so the start event fires once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        tracking.trackOnboardingStepStart(step)
    }
}

@Composable
fun OnboardingFirstNameScreen(
    data: OnboardingFirstNameScreenData,
    save: (String) -> Unit
) {
    // A null first name starts the field empty.
    val firstName = data.firstName.orEmpty()
    // Survives configuration changes, but with no key it takes data only once: a later emission
    // from the view model does not replace text already in the field.
    var firstNameState by rememberSaveable {
        mutableStateOf(firstName)
    }
    Box(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        Column(
            Modifier
                .align(Alignment.Center)
        ) {
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.onboarding_firstname_title),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.bold
            )
            Spacer(modifier = Modifier.height(64.dp))
            TextField(
                value = firstNameState,
                onValueChange = { firstNameState = it },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text(
                        text = stringResource(R.string.onboarding_firstname_hint)
                    )
                },
                singleLine = true,
                maxLines = 1,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (firstNameState.isNotBlank()) save(firstNameState)
                    }
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Grey03
                )
            )
        }
        BeltelioPrimaryButton(
            text = stringResource(R.string.forward),
            enabled = firstNameState.isNotBlank(),
            onClick = { save(firstNameState) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        )
    }
}
