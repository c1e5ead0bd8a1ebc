/*
 * Runs the onboarding step where the user picks a program. The screen gets a view model from the
 * injected factory and collects its state. It renders nothing while the state is Idle, a retry
 * fallback on Error, and on Ready the recommended-program content inside a bottom sheet layout.
 * Picks from the recommended card and from the sheet's pager go through one shared callback: it
 * tracks the step finish, passes the raw id to the view model, then calls onNext. The content
 * keeps a saveable flag that opens a video preview, and ProgramSelector draws the card, with
 * createMeta supplying its meta line.
 */
package com.beltelio.presentation.features.onboardingV2.steps.program

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.beltelio.common.models.Program
import com.beltelio.compose.misc.quantityString
import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioBottomSheetLayout
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.BeltelioTextButton
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.lists.program.PreviewVideoDialog
import com.beltelio.presentation.features.onboardingV2.steps.rememberOnboardingTracking
import com.beltelio.presentation.features.program.list.ProgramCard
import com.beltelio.shared.R

import kotlinx.coroutines.launch
import com.beltelio.di.MobileViewModelMetaFactory

@Composable
fun OnboardingProgramSelectScreen(
    onNext: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val tracking = rememberOnboardingTracking()

    // With skipHalfExpanded set, the sheet has no half-expanded stop, so show() takes it from
    // hidden straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // viewModel() scopes the instance to the nearest ViewModelStoreOwner, so the factory lambda
    // runs only when no instance exists yet, and recompositions and configuration changes reuse
    // the same view model.
    val viewModel: OnboardingProgramSelectViewModel = viewModel(
        factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
            provideOnboardingProgramSelectViewModel()
        }
    )

    // Every emission from stateFlow recomposes the screen, which then switches on the new state
    // below.
    val state = viewModel.stateFlow.collectAsState()

    // Both the recommended card and the sheet's pager call this lambda, so the finish event is
    // recorded and the view model is told of the choice before onNext moves on.
    val selectProgram = { id: Program.Id ->
        tracking.trackOnboardingStepFinish("program_select")
        viewModel.selectProgram(id.value)

        onNext()
    }

    state.value.let {
        when (it) {
            OnboardingProgramSelectScreenState.Idle -> Unit
            OnboardingProgramSelectScreenState.Error -> Error(
                onRetry = remember(viewModel) {
                    viewModel::reload
                }
            )
            is OnboardingProgramSelectScreenState.Ready -> {
                BeltelioBottomSheetLayout(
                    scrimColor = Color.Transparent,
                    sheetState = sheetState,
                    sheetContent = {
                        OnboardingProgramListPager(it.free, selectProgram)
                        if (sheetState.isVisible) BackHandler {
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                    }) {
                    OnboardingProgramSelectContent(it,
                        selectProgram,
                        onMore = { scope.launch { sheetState.show() } })
                }
            }
        }
    }

    // The Unit key runs this once when the screen enters composition; state changes such as Error
    // to Ready do not track the start again.
    LaunchedEffect(Unit) {
        tracking.trackOnboardingStepStart("program_select")
    }
}

@Composable
private fun Error(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit
) {
    // The fallback fills all available space, and its retry button calls onRetry, which the screen
    // wires to viewModel::reload.
    Fallback(
        painter = painterResource(id = R.drawable.ic_signal_wifi_off),
        title = stringResource(id = de.beltelio.app.beltelio.R.string.network_error),
        subtitle = stringResource(id = R.string.network_issue),
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colors.onBackgroundSecondary,
        content = {
            BeltelioSecondaryButton(
                text = stringResource(R.string.error_retry_message),
                onClick = onRetry
            )
        })
}

@Composable
fun OnboardingProgramSelectContent(
    data: OnboardingProgramSelectScreenState.Ready,
    onSelected: (Program.Id) -> Unit,
    onMore: () -> Unit
) {
    val recommended = data.recommended
    // rememberSaveable keeps the preview flag across configuration changes, so an open preview
    // dialog reappears after rotation.
    val preview = rememberSaveable {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 32.dp)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.post_login_program_title),
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1.bold
            )
            Spacer(modifier = Modifier.height(48.dp))

            // The card reports no id of its own; the wrapper supplies recommended.id when it calls
            // the screen's selection callback.
            ProgramSelector(
                program = recommended,
                onPreview = { preview.value = true },
                onSelected = { onSelected(recommended.id) }
            )
        }

        // The button is aligned to the bottom of the padded box independently of the top-aligned
        // column, so it stays at the bottom whatever the column's height. Its click opens the
        // bottom sheet through onMore.
        BeltelioTextButton(
            text = stringResource(id = R.string.other_programs),
            onClick = onMore,
            modifier = Modifier
                .align(Alignment.BottomCenter)
        )
    }

    if (preview.value) {
        // If videoUrl is null, nothing is shown even when the flag is true. ProgramSelector only
        // offers a preview handler when a URL exists, so in practice that case does not arise.
        recommended.videoUrl?.let {
            VideoPreview(
                url = it,
                dismiss = { preview.value = false },
            )
        }
    }
}

@Composable
fun ProgramSelector(
    program: OnboardingProgramPresentation,
    onPreview: () -> Unit,
    onSelected: () -> Unit,
    background: Color = MaterialTheme.colors.surface
) {
    // The card's shadow depth comes from a dimension resource rather than a hard-coded value.
    val elevation = dimensionResource(id = R.dimen.card_elevation)
    Surface(
        shape = RoundedCornerShape(size = 8.dp),
        color = background,
        elevation = elevation
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProgramCard(
                modifier = Modifier.aspectRatio(AspectRatios.Kodak),
                level = program.level,
                logoUrl = program.logoUrl,
                backgroundUrl = program.backgroundUrl,
                metaText = createMeta(program),
                onPreviewClick = if (program.videoUrl != null) onPreview else null,
                spacing = 16.dp
            )

            Spacer(modifier = Modifier.height(12.dp))

            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .defaultMinSize(minWidth = 46.dp)
            ) {
                Text(
                    text = program.caption,
                    color = MaterialTheme.colors.onBackgroundSecondary,
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            BeltelioPrimaryButton(
                text = stringResource(id = R.string.start_program),
                onClick = onSelected,
                modifier = Modifier.fillMaxWidth()
            )

            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * The composable wraps the preview dialog in a widescreen aspect ratio at full width with 16dp
 * side padding. Dismissing the dialog calls dismiss, which clears the caller's preview flag.
 */
@Composable
fun VideoPreview(
    url: String,
    dismiss: () -> Unit
) {
    PreviewVideoDialog(
        url = url,
        onDismissRequest = dismiss,
        modifier = Modifier
            .aspectRatio(AspectRatios.Widescreen)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    )
}

/**
 * The composable builds "<goal name> • <weeks text>". data.weeks is passed both as the quantity
 * that picks the plural form and as the format argument, so a weeks value of 4 selects the plural
 * matching 4 and inserts 4 into it. Being composable, it can only be called during composition, as
 * ProgramSelector does.
 */
@Composable
fun createMeta(data: OnboardingProgramPresentation): String =
    "${data.goal.name} • ${
        quantityString(
            id = R.plurals.weeks_numbered,
            quantity = data.weeks,
            data.weeks
        )
    }"
