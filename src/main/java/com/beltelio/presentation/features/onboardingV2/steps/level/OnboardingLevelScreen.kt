/*
 * Shows the onboarding step where the user picks a difficulty level. The stateful
 * OnboardingLevelScreen gets its view model from the app's injected factory and collects its state
 * flow. It draws nothing while the state is Idle and hands a Ready state to the stateless
 * overload. That overload keeps the pending choice in saveable local state and calls back only
 * when the forward button is pressed. The wrapper then stores the difficulty, tracks the step as
 * finished and calls onNext. A start event is tracked when the screen enters composition.
 */
package com.beltelio.presentation.features.onboardingV2.steps.level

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.beltelio.common.models.Difficulty
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BeltelioOnboardingSelector
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking

import de.beltelio.app.beltelio.R as AppR
import com.beltelio.shared.R
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
private fun DifficultySelector(
    modifier: Modifier,
    selected: Boolean,
    difficulty: Difficulty,
    onClick: () -> Unit
) {
    // Each of these when expressions must stay exhaustive over Difficulty, so a new constant needs
    // an icon, a title and a description entry here.
    val icon = when (difficulty) {
        Difficulty.Easy -> AppR.drawable.ic_level_1
        Difficulty.Medium -> AppR.drawable.ic_level_2
        Difficulty.Hard -> AppR.drawable.ic_level_3
    }
    val title = when (difficulty) {
        Difficulty.Easy -> R.string.level_easy_hr
        Difficulty.Medium -> R.string.level_medium_hr
        Difficulty.Hard -> R.string.level_hard_hr
    }
    val description = when (difficulty) {
        Difficulty.Easy -> R.string.level_easy_hr_desc
        Difficulty.Medium -> R.string.level_medium_hr_desc
        Difficulty.Hard -> R.string.level_hard_hr_desc
    }
    BeltelioOnboardingSelector(
        selected = selected,
        iconRes = icon,
        labelRes = title,
        subtitleRes = description,
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
fun OnboardingLevelScreen(onNext: () -> Unit) {
    val t = rememberOnboardingTracking()
    // checkNotNull throws IllegalStateException when no owner is provided. The view model is
    // scoped to that owner, so the same instance is reused across recompositions.
    val vm = viewModel(
        OnboardingLevelViewModel::class.java,
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        null,
        App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> { provideOnboardingLevelViewModel() }
    )
    // collectAsState recomposes this function on every emission, so the Idle and Ready branches
    // switch as the view model updates its flow.
    when (val s = vm.stateFlow.collectAsState().value) {
        OnboardingLevelScreenState.Idle -> Unit
        is OnboardingLevelScreenState.Ready -> {
            // The difficulty is stored before the finish event and onNext run, so the next step is
            // reached only after the choice has been handed to the view model.
            OnboardingLevelScreen(s) { difficulty ->
                vm.setDifficulty(difficulty)
                t.trackOnboardingStepFinish("level")
                onNext()
            }
        }
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs when the screen enters composition, not on each recomposition.
        t.trackOnboardingStepStart("level")
    }
}

@Composable
fun OnboardingLevelScreen(data: OnboardingLevelScreenState.Ready, save: ((Difficulty) -> Unit)) {
    val values = Difficulty.values()
    // The initial value comes from the Ready state and may be null. After the first composition,
    // the saved local value wins over later changes to data.difficulty.
    var d by rememberSaveable { mutableStateOf(data.difficulty) }

    @Composable
    fun Selector(diff: Difficulty) {
        DifficultySelector(
            modifier = Modifier.fillMaxWidth(),
            selected = d == diff,
            difficulty = diff,
            onClick = {
                d = diff
            }
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter)
        ) {
            Text(
                text = stringResource(R.string.onboarding_level_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5.bold
            )
            Spacer(modifier = Modifier.height(64.dp))
            // values() yields the constants in declaration order, so the cards appear in that
            // order, each followed by a 12 dp gap.
            values.forEach {
                Selector(diff = it)
                Spacer(modifier = Modifier.height(12.dp))
            }

            Spacer(modifier = Modifier.height(12.dp))
        }

        // The button stays disabled while no level is chosen, and d?.let passes only a non-null
        // difficulty to save.
        BeltelioPrimaryButton(
            text = stringResource(R.string.forward),
            onClick = {
                d?.let(save)
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            enabled = d != null
        )
    }
}
