/*
 * Runs the onboarding gender step. The first overload gets the view model from the current
 * ViewModelStoreOwner, collects its state, and records the step's start and finish tracking. It
 * then hands the state to a stateless overload that draws a title, one selector per Gender
 * constant and a forward button. The chosen gender lives in a single saveable MutableState that
 * each selector row reads and writes. When a gender is chosen and the button is pressed, save
 * stores it on the view model, tracks the finish, and then calls onNext, in that order.
 */
package com.beltelio.presentation.features.onboardingV2.steps.gender

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.beltelio.common.models.Gender
import com.beltelio.compose.theme.GreyMedium
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioOnboardingSelector
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.shared.R as SharedR

import de.beltelio.app.beltelio.R
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
fun OnboardingGenderScreen(
    onNext: () -> Unit
) {
    // The same tracking instance serves the start effect below and the save callback, and both use
    // the "gender" step key.
    val tracking = rememberOnboardingTracking()
    // Throws IllegalStateException with this message when the composition provides no owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // For a given owner, viewModel returns the same instance on every recomposition, so the
    // factory lambda runs only when the instance is first created.
    val viewModel: OnboardingGenderViewModel = viewModel(
        modelClass = OnboardingGenderViewModel::class.java,
        viewModelStoreOwner = viewModelStoreOwner,
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideOnboardingGenderViewModel() }
    )
    // collectAsState recomposes this function on every emission of stateFlow, so the stateless
    // screen always receives the latest snapshot.
    val viewState = viewModel.stateFlow.collectAsState().value
    // Inside save, the gender reaches the view model before finish tracking and navigation, so the
    // next step runs after the value has been set.
    OnboardingGenderScreen(
        viewState,
        save = {
            viewModel.setGender(it)
            tracking.trackOnboardingStepFinish("gender")
            onNext()
        }
    )
    // Keyed on Unit, so the start event fires once each time the step enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        tracking.trackOnboardingStepStart("gender")
    }
}

@Composable
fun OnboardingGenderScreen(
    data: OnboardingGenderScreenData,
    save: (gender: Gender) -> Unit
) {
    // One selector row is drawn for each enum constant, in declaration order.
    val genderOptions = Gender.values()
    val firstName = data.firstName
    // The leading space lets the title and subtitle formats take an optional name. For example,
    // "Anna" becomes " Anna", while a null firstName gives "" and leaves no stray space.
    val namePrefix = when (firstName) {
        null -> ""
        else -> " $firstName"
    }
    // Seeded from data.gender while nothing is selected and kept across configuration changes.
    // Later changes to data.gender do not replace a choice already made here.
    val selectedGender = rememberSaveable { mutableStateOf(data.gender) }
    // Restarts whenever data.gender changes, which covers state that arrives after the first
    // composition. For example, if the first emission is null and Female comes later, Female gets
    // selected.
    LaunchedEffect(data.gender) {
        if (selectedGender.value == null) selectedGender.value = data.gender
    }
    val currentGender = selectedGender.value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            Text(
                text = stringResource(SharedR.string.onboarding_gender_title, namePrefix),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.bold,
            )
            Spacer(modifier = Modifier.height(64.dp))
            for (gender in genderOptions) {
                OnboardingGenderScreenSelection(
                    state = selectedGender,
                    gender = gender
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(SharedR.string.onboarding_gender_subtitle, namePrefix),
                color = Color.GreyMedium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
        }
        // Enabled only while a gender is chosen. onClick still checks for null and returns without
        // calling save.
        BeltelioPrimaryButton(
            text = stringResource(SharedR.string.forward),
            onClick = {
                val gender = selectedGender.value ?: return@BeltelioPrimaryButton
                save(gender)
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            enabled = currentGender != null,
        )
    }
}

@Composable
private fun OnboardingGenderScreenSelection(
    state: MutableState<Gender?>,
    gender: Gender
) {
    // Reading state.value here subscribes this row, so it recomposes whenever the shared choice
    // changes.
    val isSelected = state.value == gender
    // Keyed on state and gender, so each row keeps the same click lambda across recompositions.
    val onClick = remember(state, gender) { { state.value = gender } }
    GenderSelector(
        selected = isSelected,
        gender = gender,
        onClick = onClick
    )
}

@Composable
private fun GenderSelector(
    selected: Boolean,
    gender: Gender,
    onClick: () -> Unit
) {
    // Both when expressions must be exhaustive, so adding a Gender constant fails compilation
    // until it gets an icon and a label here.
    val icon = when (gender) {
        Gender.Male -> R.drawable.ic_profile_man
        Gender.Female -> R.drawable.ic_profile_woman
    }
    val title = when (gender) {
        Gender.Male -> R.string.male
        Gender.Female -> R.string.female
    }
    BeltelioOnboardingSelector(
        selected = selected,
        iconRes = icon,
        labelRes = title,
        onClick = onClick,
        modifier = Modifier.fillMaxWidth()
    )
}
