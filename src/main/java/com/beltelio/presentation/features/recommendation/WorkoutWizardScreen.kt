/*
 * A filter wizard screen where the user ticks options within groups of filters and then applies
 * them. The internal overload reads state from the view model, reports tracking events and wraps
 * the close and apply callbacks before passing them to the public overload. The public overload
 * draws only from a WorkoutWizardState. It lists each filter as a titled section of checkbox rows
 * and slides an apply button in at the bottom while the state is Ready. It shows a loading
 * indicator while Loading and calls onClose once the state becomes Error.
 */
package com.beltelio.presentation.features.recommendation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Filter
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.Checkbox
import com.beltelio.compose.toolkit.CloseIconButton
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen

import de.beltelio.app.beltelio.R

/**
 * Time in milliseconds for both the slide-in and slide-out of the apply button.
 */
private const val ANIMATION_DURATION = 1000

@Composable
internal fun WorkoutWizardScreen(
    onClose: () -> Unit,
    onApplied: () -> Unit,
    viewModel: WorkoutWizardViewModel,
    tracking: WorkoutWizardTracking,
    modifier: Modifier = Modifier,
) {
    // Each new value from the view model's state triggers a recomposition; the onApply lambda
    // reads state when it is clicked, not when it was created.
    val state by viewModel.state.collectAsState()

    // Keyed on tracking, so screenView fires once on entry and again only if a different tracking
    // instance is passed, not on every recomposition.
    LaunchedEffect(tracking) {
        tracking.screenView()
    }

    // On apply the order is viewModel.apply, then tracking.apply with the current filters, then
    // onApplied for navigation; onCheck is remembered per view model so its identity stays stable
    // across recompositions.
    WorkoutWizardScreen(
        state = state,
        onClose = {
            tracking.close()
            onClose()
        },
        onCheck = remember(viewModel) {
            { filterId: Filter.Id, optionId: Filter.Option.Id -> viewModel.toggleFilter(filterId, optionId) }
        },
        onApply = {
            viewModel.apply()
            tracking.apply(state.filters)
            onApplied()
        },
        modifier = modifier,
    )
}

@Composable
fun WorkoutWizardScreen(
    state: WorkoutWizardState,
    onClose: () -> Unit,
    onCheck: (Filter.Id, Filter.Option.Id) -> Unit,
    onApply: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Screen(
        topBar = {
            BeltelioAppBar(
                navigationIcon = { CloseIconButton(onClick = onClose) },
            )
        },
        modifier = modifier,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.Center,
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the list all height left over after the button, so the button
                // stays pinned at the bottom while the list scrolls above it.
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    // With a null key, items are tracked by position.
                    items(items = state.filters, key = null, contentType = { null }) { filter ->
                        Section(title = filter.label) {
                            Column {
                                // The checkbox's new Boolean is ignored; onCheck passes only the
                                // filter and option ids, so the view model decides the new checked
                                // value.
                                filter.options.forEach { option ->
                                    FilterOption(
                                        label = option.label,
                                        isActive = option.isActive,
                                        onClick = { onCheck(filter.id, option.id) },
                                    )
                                }
                            }
                        }
                    }
                }

                val duration = tween<IntOffset>(durationMillis = ANIMATION_DURATION)

                // The offset lambda returns the full height, so a button 64 px tall starts 64 px
                // lower and slides up into place; exit reverses this.
                AnimatedVisibility(
                    visible = state is WorkoutWizardState.Ready,
                    enter = slideInVertically(duration) { it },
                    exit = slideOutVertically(duration) { it },
                ) {
                    ButtonSurface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding, vertical = 8.dp),
                    ) {
                        // The Ready check lets the smart cast reach isApplicable; during the exit
                        // slide the state is no longer Ready, so the button is disabled while it
                        // leaves.
                        BeltelioPrimaryButton(
                            text = stringResource(R.string.show_me_the_workouts),
                            onClick = onApply,
                            enabled = state is WorkoutWizardState.Ready && state.isApplicable,
                        )
                    }
                }
            }

            // Drawn after the Column inside a centered Box, so the indicator sits on top of the
            // list in the middle of the screen.
            if (state is WorkoutWizardState.Loading) {
                LoadingIndicator()
            }

            // Loading the filters failed: leave the wizard
            if (state is WorkoutWizardState.Error) {
                // Keyed on Unit, so onClose runs once while the Error state stays composed, not on
                // each recomposition.
                LaunchedEffect(Unit) { onClose() }
            }
        }
    }
}

/**
 * CenterEnd alignment places the button at the right edge of the bottom bar.
 */
@Composable
private fun ButtonSurface(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The caller's modifier is applied after the background and divider, so its padding lies
    // inside the surface color and the line still spans the full width at y = 0.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .drawBehind {
                // Thin divider line along the top edge
                drawLine(
                    color = Color.Grey03,
                    start = Offset.Zero,
                    end = Offset.Zero.copy(x = size.width),
                    strokeWidth = 1.dp.toPx(),
                )
            }
            .then(modifier),
        contentAlignment = Alignment.CenterEnd,
    ) {
        content()
    }
}

@Composable
private fun FilterOption(
    label: String,
    isActive: Boolean,
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label's weight takes the remaining width and pushes the checkbox to the end of the row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
        )
        Checkbox(
            checked = isActive,
            onCheckedChange = onClick,
        )
    }
}

@Composable
private fun Section(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // onSurface applies to both the title and the section body; the title uses bold subtitle1,
        // and body1 applies only to content.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1.bold,
            )
            ProvideTextStyle(MaterialTheme.typography.body1, content)
        }
    }
}
