/*
 * Drives the last-name step of onboarding. The outer composable gets its view model through the
 * app's injected factory, collects that view model's state and hands it to a stateless inner
 * composable. The inner composable greets the user by first name and keeps the edited last name in
 * saveable local state, seeded from the view model. Both the keyboard Done action and the forward
 * button call save. save stores the name in the view model, records a step-finish event and then
 * calls onNext, so navigation happens only after the value is stored. A step-start event is
 * tracked when the screen enters composition.
 */
package com.beltelio.presentation.features.onboardingV2.steps.lastname

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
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
fun OnboardingLastNameScreen(onNext: () -> Unit) {
    val tracking = rememberOnboardingTracking()

    val viewModel: OnboardingLastNameViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideOnboardingLastNameViewModel() }
    )

    val data: OnboardingLastNameScreenData by viewModel.stateFlow.collectAsState()

    // The name is stored before the finish event and onNext, so the view model already holds it
    // when the next step starts.
    OnboardingLastNameScreen(data = data) {
        viewModel.setLastName(it)
        tracking.trackOnboardingStepFinish("last_name")
        onNext()
    }

    // The Unit key runs the start event when the screen first enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        tracking.trackOnboardingStepStart("last_name")
    }
}

@Composable
fun OnboardingLastNameScreen(
    data: OnboardingLastNameScreenData,
    save: (String) -> Unit,
) {
    // A null first name or last name becomes an empty string, so the title and the field render
    // without null checks.
    val firstName = data.firstName.orEmpty()
    val initialLastName = data.lastName.orEmpty()

    // rememberSaveable keeps the typed text across recomposition and configuration changes. The
    // initial last name only seeds the value on first composition, so later view-model updates do
    // not overwrite what the user typed.
    var value by rememberSaveable { mutableStateOf(initialLastName) }

    Box(modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 16.dp, vertical = 32.dp)) {
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.onboarding_lastname_title, firstName),
                modifier = Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.subtitle1.bold,
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(64.dp))

            // Done saves only non-blank text, matching the button's enabled check. For example, "
            // " is ignored.
            OutlinedTextField(
                value = value,
                onValueChange = { value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(text = stringResource(R.string.last_name)) },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { if (value.isNotBlank()) save(value) }),
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor = Color.Grey03,
                )
            )
        }

        val nextTitle = stringResource(R.string.forward)
        // Blank or whitespace-only text disables the button, so the button never saves a blank
        // name. The value is passed untrimmed.
        val hasValue = value.isNotBlank()
        BeltelioPrimaryButton(
            text = nextTitle,
            onClick = { save(value) },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            enabled = hasValue,
        )
    }
}
