/*
 * Renders the diet preferences screen in Compose, from a view model's state flow down to
 * toggleable option chips. The public DietPreferenceScreen collects the flow and passes the view
 * model's methods as callbacks to a private stateless overload, which picks error, loading, loaded
 * or finished content from the state. Loaded content lays out a LazyColumn of disclaimer texts and
 * preference sections, with a submit button drawn over its bottom edge. Tapping a chip sends a
 * copy of its option with selected flipped back to the view model's set, and chips hold no state
 * of their own, so a chip's look changes only when a new state arrives. When the state reports a
 * preference added or updated, an effect tracks the event and then closes the screen.
 */
package com.beltelio.presentation.features.home.dietpreferences

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.DietPreferenceSection
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenContentWidth
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.presentation.features.home.Section
import com.beltelio.presentation.features.tracking.DietPreferencesTracking
import com.beltelio.presentation.features.workout.completed.CloseIcon
import com.beltelio.presentation.features.workout.feedback.NetworkError
import com.beltelio.shared.R

/**
 * Draws the loaded list and the submit button in one Box, so the button sits on top of the list
 * rather than below it.
 */
@Composable
private fun ScreenScope.Content(
    loaded: DietPreferencesScreenState.Loaded,
    onSelectionChange: (DietPreferenceSection.Preference.Option) -> Unit,
    onSubmit: () -> Unit,
    buttonText: String,
    modifier: Modifier = Modifier
) {
    val dietPreferences = loaded.dietPreferences
    Box(
        modifier = modifier,
    ) {
        // The bottom content padding (104 dp on tablets, 72 dp otherwise) lets the last section
        // scroll up past the overlaid button, whose own bottom offset also grows on tablets (32 dp
        // against 16 dp).
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = if (isTablet()) 104.dp else 72.dp),
            verticalArrangement = Arrangement.spacedBy(42.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each section becomes one list item, and sections are spaced 42 dp apart; section
            // types other than Disclaimer and Preference fall to the else branch and draw nothing.
            items(
                items = dietPreferences,
            ) { part ->
                when (part) {
                    is DietPreferenceSection.Disclaimer -> {
                        Text(
                            text = part.title,
                            textAlign = TextAlign.Center,
                            color = MaterialTheme.colors.onBackgroundSecondary,
                            style = MaterialTheme.typography.body2,
                        )
                    }

                    is DietPreferenceSection.Preference -> {
                        Preferences(
                            title = part.title,
                            onSelectionChange = onSelectionChange,
                            options = part.options,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }

                    else -> Unit
                }
            }
        }
        // The button stays disabled until the loaded state sets isSubmitEnabled; a tap only calls
        // onSubmit, and any outcome comes back as a new state.
        BeltelioPrimaryButton(
            text = buttonText,
            onClick = onSubmit,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = if (isTablet()) 32.dp else 16.dp)
                .width(296.dp),
            enabled = loaded.isSubmitEnabled,
        )
    }
}

/**
 * Stateful entry point that binds the view model to the stateless overload below, so that overload
 * can be driven by a plain state value.
 */
@Composable
fun DietPreferenceScreen(
    viewModel: DietPreferencesViewModel,
    buttonText: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    tracking: DietPreferencesTracking
) {
    // Each emission of stateFlow becomes a new state value here and recomposes the screen with it.
    val state by viewModel.stateFlow.collectAsState()
    DietPreferenceScreen(
        state = state,
        onSubmit = viewModel::submit,
        onClose = onClose,
        onRetry = viewModel::reload,
        onSelectionChange = { viewModel.set(it) },
        buttonText = buttonText,
        modifier = modifier,
        tracking = tracking,
    )
}

/**
 * Stateless chip: whether it looks selected comes only from isActive, and a tap just reports
 * through onChecked.
 */
@Composable
private fun OptionChip(
    title: String,
    isActive: Boolean,
    onChecked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(32.dp))
                .background(MaterialTheme.colors.background)
                .then(
                    if (isActive) Modifier.border(
                        2.dp,
                        MaterialTheme.colors.onSurface,
                        shape = RoundedCornerShape(32.dp)
                    ) else Modifier
                )
                .clickable {
                    onChecked()
                }
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
    }
}

/**
 * Lays out one preference section's options as a grid of chips under the section title.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ScreenScope.Preferences(
    title: String,
    onSelectionChange: (DietPreferenceSection.Preference.Option) -> Unit,
    options: List<DietPreferenceSection.Preference.Option>,
    modifier: Modifier = Modifier
) {
    Section(
        modifier = modifier,
        title = title,
    ) {
        // Two chips per row
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = 2,
        ) {
            // Weight 1f shares each row's width among its chips; with three options the first row
            // holds two half-width chips and the last chip fills the second row alone.
            options.forEach { option ->
                OptionChip(
                    modifier = Modifier.weight(1f),
                    title = option.label,
                    isActive = option.selected,
                    onChecked = {
                        onSelectionChange(
                            option.copy(selected = !option.selected)
                        )
                    },
                )
            }
        }
    }
}

/**
 * Stateless screen: the top bar with its close icon is always shown, and the body is chosen purely
 * from state.
 */
@Composable
private fun DietPreferenceScreen(
    state: DietPreferencesScreenState,
    onSubmit: () -> Unit,
    onClose: () -> Unit,
    onRetry: () -> Unit,
    onSelectionChange: (DietPreferenceSection.Preference.Option) -> Unit,
    buttonText: String,
    modifier: Modifier = Modifier,
    tracking: DietPreferencesTracking
) {
    Screen(
        topBar = {
            BeltelioAppBar(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.diet_preferences_screen_title),

                navigationIcon = {
                    CloseIcon(onClose, MaterialTheme.colors.onSurface)
                },
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.onSurface,
                elevation = 0.dp,
            )
        },
        modifier = modifier,
        width = ScreenContentWidth.Full,
    ) {
        val contentModifier = Modifier.fillMaxSize()
        // Idle draws an empty body, while Error shows NetworkError, whose retry calls the view
        // model's reload.
        when (state) {
            is DietPreferencesScreenState.Error -> NetworkError(onRetry, contentModifier)
            is DietPreferencesScreenState.Idle -> {}
            is DietPreferencesScreenState.Loaded -> Content(
                modifier = contentModifier.padding(horizontal = horizontalPadding),
                onSelectionChange = onSelectionChange,
                buttonText = buttonText,
                onSubmit = onSubmit,
                loaded = state,
            )

            is DietPreferencesScreenState.Loading -> {
                // The loading indicator is centered in the full body area.
                Box(contentModifier, contentAlignment = Alignment.Center) {
                    LoadingIndicator()
                }
            }

            is DietPreferencesScreenState.PreferenceAdded -> {
                // This branch runs tracking and closing in an effect keyed on the state, so they
                // happen once per Added state. It records the add event before leaving the screen.
                LaunchedEffect(state) {
                    tracking.trackDietPreferenceAdded()
                    onClose()
                }
            }

            is DietPreferencesScreenState.PreferenceUpdated -> {
                // Same pattern as the added branch: the effect is keyed on the state, so tracking
                // the modification and closing happen once for each updated state, in that order.
                LaunchedEffect(state) {
                    tracking.trackDietPreferenceModified()
                    onClose()
                }
            }
        }
    }
}
