/*
 * Shows the progress screen: it collects the view model's state and draws nothing, a loading
 * indicator, an error fallback or a scrolling column of progress sections. Taps in the sections
 * become ProgressScreenEvent values sent to the caller's callback. They go through a decorated
 * callback that also tracks a metric waiting for vital-data consent, and while one is waiting a
 * consent dialog is drawn. Accepting the dialog first records consent in the view model, then
 * reports the metric click to the parent with its second argument set to true.
 */
package com.beltelio.presentation.features.progress.achivements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.decorate
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.dialogs.AlertDialog
import com.beltelio.logger.Logger
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.progress.FitnessTargetSection
import com.beltelio.presentation.features.progress.ProgressScreenEvent
import com.beltelio.presentation.features.progress.badges.ProgressBadges
import com.beltelio.presentation.features.progress.benchmarks.ProgressBenchmarkSection
import com.beltelio.presentation.features.progress.fitnesscheck.ProgressFitnessCheckSection
import com.beltelio.presentation.features.progress.gopremium.ProgressGoPremiumBanner
import com.beltelio.presentation.features.progress.metrics.ProgressMetricsSection
import com.beltelio.presentation.features.progress.plansettings.ProgressPlanSection
import com.beltelio.presentation.features.progress.presentation.ProgressMetricsPresentation
import com.beltelio.presentation.features.progress.presentation.ProgressTargetPresentation
import com.beltelio.presentation.features.progress.reminder.ProgressReminderSection
import com.beltelio.presentation.features.progress.statistics.ProgressStatisticsSection
import com.beltelio.presentation.features.progress.streak.ProgressStreakSection

import com.beltelio.shared.R
import de.beltelio.app.beltelio.R as AppR

/**
 * Entry point for the screen. The view model is built through the base viewModel helper unless one
 * is passed in, and initialScroll sets where the column starts scrolled.
 */
@Composable
fun AchievementsScreen(
    callback: Callback<ProgressScreenEvent>,
    modifier: Modifier = Modifier,
    model: AchievementsViewModel = viewModel {
        provideProgressAchievementsViewModel()
    },
    initialScroll: Int = 0,
) {
    Screen {
        // Every new state emitted by the view model's flow recomposes the block below.
        val state by model.stateFlow.collectAsState()
        // Holds the metric whose click waits on consent. It is kept with remember, so it lives
        // only as long as this composition. While it is non-null, the consent dialog is shown.
        var pendingMetric by remember {
            mutableStateOf<ProgressMetricsPresentation.MetricsId?>(null)
        }

        // Keyed on the model, so the same function is reused across recompositions. decorate gets
        // a function of the parent callback and each event, and only the three consent events
        // change pendingMetric here.
        val callbackDecorator: (Callback<ProgressScreenEvent>, ProgressScreenEvent) -> Unit = remember(model) {
            { parentCallback, unitType ->
                when (unitType) {
                    is ProgressScreenEvent.VitalConsentAsked -> {
                        // The metric id is kept so the click can be replayed once consent is
                        // accepted. Setting it also makes the dialog appear on the next
                        // recomposition.
                        pendingMetric = unitType.metricId
                    }

                    is ProgressScreenEvent.VitalConsentRejected -> {
                        pendingMetric = null
                    }

                    is ProgressScreenEvent.VitalConsentAccepted -> {
                        // Required after the consent is given
                        pendingMetric?.let {
                            // If no metric is pending, acceptance does nothing. Otherwise, for
                            // example with pending metric M, consent is stored, MetricClicked(M,
                            // true) goes to the parent and the pending value is cleared, which
                            // closes the dialog.
                            model.acceptVitalConsent()
                            parentCallback.submit(
                                ProgressScreenEvent.MetricClicked(it, true),
                            )
                            pendingMetric = null
                        }
                    }
                    else -> Unit
                }
            }
        }
        // The sections and the dialog get this decorated callback, so their consent events reach
        // the decorator above. TargetReached and Unauthorised below go straight to the plain
        // callback.
        val entryPointCallback = callback.decorate(callbackDecorator)

        // Copying state into a local lets the smart cast to each subtype work inside the branches.
        // Idle draws nothing.
        when (val effectiveState = state) {
            is AchievementsScreenState.Idle -> Unit
            is AchievementsScreenState.Error -> {
                NetworkErrorView(modifier)
                // The cause is logged each time this branch is composed, alongside the fallback
                // view.
                Logger.e(effectiveState.cause, "Network Error loading Progress Data")
            }
            is AchievementsScreenState.Loading -> LoadingView(modifier)
            is AchievementsScreenState.Result -> {
                Achievements(
                    result = effectiveState,
                    callback = entryPointCallback,
                    horizontalPadding = horizontalPadding,
                    modifier = modifier,
                    initialScroll = initialScroll,
                )
                // Takes the first Target item in the target section. If the section is missing or
                // has no Target item, this is null and no TargetReached is sent.
                val target = effectiveState.progress.targetSection?.items
                    ?.filterIsInstance<ProgressTargetPresentation.Target>()
                    ?.firstOrNull()

                // Both conditions must hold. A complete target with no Target item sends nothing.
                if (effectiveState.isTargetComplete && target != null) {
                    callback.submit(ProgressScreenEvent.TargetReached(target.targetWorkouts))
                }
            }
            is AchievementsScreenState.Unauthorised -> {
                // While unauthorised, a loading indicator is shown and the parent is told through
                // the plain callback.
                LoadingView(modifier)
                callback.submit(ProgressScreenEvent.Unauthorised)
            }
            else -> Unit
        }

        // The dialog is drawn after the state content, so it appears whichever state branch was
        // taken.
        if (pendingMetric != null) {
            ConsentDialog(callback = entryPointCallback)
        }
    }
}

/**
 * Lays out the result as a vertical list of sections, 32 dp apart. Sections whose data is null are
 * left out, while the plan and fitness-check sections are always drawn.
 */
@Composable
private fun Achievements(
    result: AchievementsScreenState.Result,
    callback: Callback<ProgressScreenEvent>,
    horizontalPadding: Dp,
    modifier: Modifier,
    initialScroll: Int = 0,
) {
    // Two forms of the same horizontal inset: padding values for the sections that take them, and
    // a full-width padded modifier for the others.
    val horizontalPaddingValues = PaddingValues(
        horizontal = horizontalPadding,
    )
    val horizontalPaddingModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = horizontalPadding)
    // The initial value only applies when the scroll state is first created. Later changes to
    // initialScroll do not move the column.
    val scrollState = rememberScrollState(initialScroll)
    // Scrolling is outermost, so the 32 dp top and bottom padding scrolls with the content. The
    // caller's modifier is applied last, inside both.
    Column(
        modifier = Modifier
            .verticalScroll(
                state = scrollState,
            )
            .padding(
                vertical = 32.dp,
            )
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(32.dp),
    ) {
        // The banner is shown only to users whose access scope is not premium.
        if (!result.accessScope.isPremium) {
            ProgressGoPremiumBanner(
                info = result.bannerInfo,
                onGoPremiumClick = {
                    callback.submit(ProgressScreenEvent.GoPremiumBannerClicked(result.accessScope))
                },
                modifier = horizontalPaddingModifier,
            )
        }
        result.progress.streakSection?.let { streakSection ->
            ProgressStreakSection(
                section = streakSection,
                modifier = horizontalPaddingModifier,
            )
        }
        result.progress.targetSection?.let { targetSection ->
            FitnessTargetSection(
                section = targetSection,
                onEditTarget = {
                    callback.submit(ProgressScreenEvent.EditTargetClicked(targetId = it))
                },
                onSetTarget = {
                    callback.submit(ProgressScreenEvent.SetTargetClicked)
                },
                onUnlockTarget = {
                    callback.submit(ProgressScreenEvent.UnlockTargetClicked(result.accessScope))
                },
                modifier = horizontalPaddingModifier,
            )
        }
        // The reminder card appears only while no reminder is set.
        if (!result.isReminderSet) {
            ProgressReminderSection(
                modifier = horizontalPaddingModifier,
                onCardClicked = {
                    callback.submit(ProgressScreenEvent.SetReminderClicked)
                },
            )
        }
        result.progress.statsSection?.let { statisticsSection ->
            ProgressStatisticsSection(
                section = statisticsSection,
                modifier = horizontalPaddingModifier,
                onSeeAllClicked = {
                    callback.submit(ProgressScreenEvent.StatisticsClicked(result.accessScope))
                },
                onCardClicked = { isPremium ->
                    if (isPremium) {
                        // A card reported as premium sends the unlock event. Any other card sends
                        // the connect event.
                        callback.submit(ProgressScreenEvent.UnlockStatsClicked(result.accessScope))
                    } else {
                        callback.submit(ProgressScreenEvent.ConnectFitClicked)
                    }
                },
            )
        }
        // The clicked id is looked up in the section's own items. first throws if no item has that
        // id.
        result.progress.benchmarkSection?.let { benchmarkSection ->
            ProgressBenchmarkSection(
                section = benchmarkSection,
                onSeeAllClicked = {
                    callback.submit(ProgressScreenEvent.BenchmarksClicked)
                },
                onBenchmarkClicked = { benchmarkId ->
                    val singleBenchmark = benchmarkSection.items.first {
                        it.id == benchmarkId
                    }
                    callback.submit(ProgressScreenEvent.BenchmarkClicked(singleBenchmark))
                },
                paddingValues = horizontalPaddingValues,
            )
        }
        ProgressPlanSection(
            section = result.planSection,
            onEditPlan = {
                callback.submit(ProgressScreenEvent.EditPlanClicked(result.accessScope))
            },
            onSeeTimeline = {
                callback.submit(ProgressScreenEvent.SeeTimelineClicked)
            },
            onStartProgram = {
                callback.submit(ProgressScreenEvent.StartProgramClicked)
            },
            modifier = horizontalPaddingModifier,
        )
        // The badges and metrics sections take padding values rather than the padded modifier.
        result.progress.badgesSection?.let { model ->
            ProgressBadges(
                section = model,
                onSeeAllClicked = {
                    callback.submit(ProgressScreenEvent.BadgesClicked)
                },
                paddingValues = horizontalPaddingValues,
            )
        }
        result.progress.metricsSection?.let { model ->
            ProgressMetricsSection(
                section = model,
                onSeeAllClicked = {
                    callback.submit(ProgressScreenEvent.MetricsClicked)
                },
                onMetricsClicked = { metricId ->
                    if (result.isConsentGiven) {
                        // With consent already given, the click goes on directly with its second
                        // argument false.
                        callback.submit(
                            ProgressScreenEvent.MetricClicked(metricId, false),
                        )
                    } else {
                        // Without consent, this event reaches the decorator, which stores the
                        // metric and opens the dialog, so the click is replayed only after
                        // acceptance.
                        callback.submit(
                            ProgressScreenEvent.VitalConsentAsked(metricId),
                        )
                    }
                },
                paddingValues = horizontalPaddingValues,
            )
        }
        // The click reports whether the check was run before, judged by whether the report has any
        // items: an empty list sends false.
        ProgressFitnessCheckSection(
            section = result.fitnessCheckReport,
            onFitnessCheckClick = {
                val isLaunchedBefore = result.fitnessCheckReport.items.isNotEmpty()
                callback.submit(ProgressScreenEvent.FitnessCheckClicked(isLaunchedBefore))
            },
            modifier = horizontalPaddingModifier,
        )
    }
}

/**
 * Asks for consent to use vital data. Both buttons send events through the decorated callback,
 * which clears or replays the pending metric.
 */
@Composable
private fun ConsentDialog(callback: Callback<ProgressScreenEvent>) {
    // Dismiss requests are ignored, so the dialog stays until one of its two buttons is pressed.
    AlertDialog(
        onDismissRequest = {
            // No Op
        },
        title = {
            Text(
                text = stringResource(id = R.string.progress_metric_consent_title),
            )
        },
        text = {
            Text(
                text = stringResource(id = R.string.progress_metric_consent_body),
            )
        },
        confirmButton = {
            TextButton(
                onClick = {
                    callback.submit(ProgressScreenEvent.VitalConsentAccepted)
                },
            ) {
                Text(text = stringResource(id = R.string.reminder_button_accept))
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    callback.submit(ProgressScreenEvent.VitalConsentRejected)
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.primary,
                ),
            ) {
                Text(text = stringResource(id = R.string.reminder_button_decline))
            }
        },
    )
}

/**
 * Centres the loading indicator inside the caller's modifier.
 */
@Composable
private fun LoadingView(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicator()
    }
}

/**
 * Shows a fallback with an offline icon and network error texts, in the theme's secondary
 * background colour.
 */
@Composable
private fun NetworkErrorView(modifier: Modifier) {
    Fallback(
        modifier = modifier,
        painter = painterResource(id = com.beltelio.shared.R.drawable.ic_signal_wifi_off),
        title = stringResource(id = AppR.string.network_error),
        subtitle = stringResource(id = com.beltelio.shared.R.string.network_issue),
        color = MaterialTheme.colors.onBackgroundSecondary,
    )
}
