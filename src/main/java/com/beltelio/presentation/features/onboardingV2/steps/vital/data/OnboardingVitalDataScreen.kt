/*
 * The vital-data onboarding step. The outer composable gets the view model through the app's
 * injected factory, collects its state and draws the form only while that state is Ready; in any
 * other state nothing is drawn. The inner composable keeps the typed weight text locally and sends
 * each parsed weight and each picked birthday to the view model's setters. Forward saves, tracks
 * the step as finished and moves on.
 */
package com.beltelio.presentation.features.onboardingV2.steps.vital.data

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltelio.common.transformers.toDto
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.datepicker.rememberDatePickerDialog
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.units.WeightUnit
import com.beltelio.presentation.common.units.weightEnum
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.shared.R
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toKotlinLocalDate
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
fun OnboardingVitalDataScreen(onNext: () -> Unit) {
    val tracking = rememberOnboardingTracking()
    // viewModel() uses this factory only when no view model of this type exists yet for the owner,
    // so the same instance outlives recomposition and configuration changes.
    val viewModel: OnboardingVitalDataViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideOnboardingVitalDataViewModel() }
    )
    val state by viewModel.stateFlow.collectAsState()

    (state as? OnboardingVitalDataScreenState.Ready)?.let { data ->
        OnboardingVitalDataScreen(
            data = data,
            setBirthday = viewModel::setBirthday,
            setWeight = viewModel::setWeight,
        ) {
            // save() is not awaited; the finish is tracked and onNext runs as soon as save
            // returns.
            viewModel.save()
            tracking.trackOnboardingStepFinish("vital_data")
            onNext()
        }
    }

    // A Unit key runs this once each time the screen enters composition, not on every
    // recomposition, so one start is tracked per visit.
    LaunchedEffect(Unit) {
        tracking.trackOnboardingStepStart("vital_data")
    }
}

/**
 * Birthday from a date picker, weight typed in the user's units; the view model validates both.
 */
@Composable
fun OnboardingVitalDataScreen(
    data: OnboardingVitalDataScreenState.Ready,
    setBirthday: (kotlinx.datetime.LocalDate) -> Unit,
    setWeight: (WeightUnit) -> Unit,
    save: () -> Unit,
) {
    val unitSystem = data.unitSystem.toDto()
    // The initial text is the stored weight in the user's units. rememberSaveable keeps the text
    // across recomposition and recreation and does not follow later changes of data.weight, so the
    // field always shows what the user typed.
    var weightText by rememberSaveable { mutableStateOf(WeightUnit(data.weight, unitSystem).valueInCurrentUnits.toString()) }
    // The picker opens at the current birthday; the chosen java.time date is converted back to a
    // kotlinx LocalDate for the view model.
    val datePicker = rememberDatePickerDialog(date = data.birthday.toJavaLocalDate()) {
        setBirthday(it.toKotlinLocalDate())
    }

    Box(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.onboarding_vital_data_title),
                style = MaterialTheme.typography.h5.bold,
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.birthday) + ": " + data.birthday,
                modifier = Modifier.clickable { datePicker.show() },
                style = MaterialTheme.typography.body1,
                color = if (data.isBirthdayValid) MaterialTheme.colors.onBackground else MaterialTheme.colors.error,
            )
            if (!data.isBirthdayValid) {
                Text(text = stringResource(R.string.error_date_of_birth), color = MaterialTheme.colors.error)
            }
            // Without consent the field is hidden, but isWeightValid still gates the forward
            // button below.
            if (data.consentGiven) {
                // Commas become dots before parsing, so "72,5" becomes 72.5 and is sent as
                // WeightUnit(72.5, unitSystem). Text that does not parse, e.g. an empty field, is
                // kept on screen but not sent, so the view model keeps the last valid weight.
                OutlinedTextField(
                    value = weightText,
                    onValueChange = { text ->
                        weightText = text
                        text.replace(',', '.').toDoubleOrNull()?.let { setWeight(WeightUnit(it, unitSystem)) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(unitSystem.weightEnum.stringRes)) },
                    isError = !data.isWeightValid,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
            }
        }
        // Enabled only while both values are valid; save runs through the callback of the outer
        // composable.
        BeltelioPrimaryButton(
            text = stringResource(R.string.forward),
            onClick = save,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            enabled = data.isBirthdayValid && data.isWeightValid,
        )
    }
}
