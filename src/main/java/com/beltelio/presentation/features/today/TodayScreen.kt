/*
 * Renders the Today dashboard. TodayScreen switches on TodayScreenState and, depending on the
 * state, draws nothing, a centred spinner, a network fallback, or the scrollable TodayColumn for
 * loaded data. TodayColumn reads TodayViewData and its visibility flags to decide which sections
 * to emit. It mixes Compose cards with classic Android views and fragment containers, hosted
 * through AndroidView and AndroidViewBinding. Clicks become TodayEvent values submitted to the
 * shared Callback, except clicks inside workout lists, which go to the UserWorkoutClickListener.
 * After the column, a pending uiEvent can add a rate-plan dialog.
 */
package com.beltelio.presentation.features.today

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.beltelio.common.models.Plan
import com.beltelio.common.models.PromotionCardType
import com.beltelio.common.models.UserWorkout
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.workout.UserWorkoutClickListener
import com.beltelio.presentation.entities.gopremium.BannerInfo
import com.beltelio.presentation.entities.nutrition.NutritionOnboardingResources
import com.beltelio.presentation.features.challenges.trackingPosition
import com.beltelio.presentation.features.home.HomeRatePlanDialog
import com.beltelio.presentation.features.nutrition.getZoneStringRes
import com.beltelio.presentation.features.today.progress.TodayProgressContent
import com.beltelio.presentation.features.today.promotion.FitnessCheckPromotionCard
import com.beltelio.presentation.features.today.promotion.NutritionPromotionCard
import com.beltelio.presentation.features.today.promotion.TwoProgramsPromotionCard
import com.beltelio.presentation.features.today.widgets.DownloadedWorkoutsFragment
import com.beltelio.presentation.features.today.widgets.ProgramsPausedSection
import com.beltelio.presentation.features.today.widgets.RecommendedWorkoutsLayout
import com.beltelio.presentation.features.today.widgets.TodayChallengeBanner
import com.beltelio.presentation.features.today.widgets.TodayChallenges
import com.beltelio.presentation.features.today.widgets.TodayNutritionPlan
import com.beltelio.presentation.features.today.widgets.TodayPromotedPrograms
import com.beltelio.presentation.features.today.widgets.TodayWorkoutsLayout
import com.beltelio.presentation.features.workout.WorkoutListModel

import de.beltelio.app.beltelio.databinding.FragmentContainerDownloadedWorkoutsBinding
import de.beltelio.app.beltelio.databinding.FragmentContainerOfficeNoticeBinding
import de.beltelio.app.beltelio.databinding.FragmentContainerRecipeSuggestionsBinding
import de.beltelio.app.beltelio.databinding.FragmentContainerRestDayBinding

import com.beltelio.shared.R

/**
 * Dimension set for phones. TodayColumn reads its itemSpacing, verticalSpacing and headerMargin.
 */
private val mobileDimensions = ScreenDimensions(16.dp, 32.dp, 8.dp)

/**
 * Larger dimension set, chosen instead of mobileDimensions when isTablet() is true.
 */
private val tabletDimensions = ScreenDimensions(24.dp, 40.dp, 12.dp)

/**
 * Full-screen spinner centred in the available space, shown for TodayScreenState.Loading.
 */
@Composable
private fun Loading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Full-screen fallback for TodayScreenState.Error, inset by 48.dp on every side. Its title string
 * comes from a different R class than its icon and subtitle.
 */
@Composable
private fun NetworkError() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(48.dp),
        contentAlignment = Alignment.Center,
    ) {
        Fallback(
            painter = painterResource(R.drawable.ic_signal_wifi_off),
            title = stringResource(de.beltelio.google_fit.R.string.network_error),
            subtitle = stringResource(R.string.network_issue),
            color = MaterialTheme.colors.onBackgroundSecondary,
        )
    }
}

/**
 * Builds the loaded dashboard from top to bottom. Sections run in a fixed order, and each one is
 * emitted only when its flag or data allows it, so a hidden section leaves no gap in the spacedBy
 * arrangement.
 */
@Composable
private fun TodayColumn(
    scope: ScreenScope,
    data: TodayViewData,
    callback: Callback<TodayEvent>,
    workoutClickListener: UserWorkoutClickListener,
) {
    // The choice is made again on each composition, so all spacings below follow the current
    // isTablet() result.
    val screenDimensions = if (isTablet()) tabletDimensions else mobileDimensions

    // The hosted Android views take plain pixel ints, so Dp values are converted with the current
    // density and truncated by toInt. For example, 8.dp at density 1.75 gives 14.0, which becomes
    // 14 px.
    val todayWorkoutMargin = with(LocalDensity.current) { scope.horizontalPadding.toPx() }.toInt()
    val todayWorkoutSpaceBetween = with(LocalDensity.current) { screenDimensions.itemSpacing.toPx() }.toInt()

    // The whole dashboard scrolls as one column. The navigation-bar inset and the vertical padding
    // keep the first and last sections clear of the edges.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(vertical = screenDimensions.verticalSpacing),
        verticalArrangement = Arrangement.spacedBy(screenDimensions.verticalSpacing),
    ) {
        // The greeting text is built from the view data using the current Android context, so it
        // can resolve string resources.
        Header(
            welcomeMessage = data.welcomeMessage(LocalContext.current),
            modifier = Modifier.padding(horizontal = screenDimensions.headerMargin),
        )
        val visibility = data.visibility
        if (visibility.isOfflineNoticeVisible) {
            OfflineNotice(
                modifier = Modifier.padding(scope.screenPadding),
            )
        }
        val bannerInfo = data.bannerInfo
        // The banner needs both a non-null bannerInfo and the visibility flag. Either one alone
        // shows nothing.
        if (bannerInfo != null && visibility.isBannerVisible) {
            TodayBanner(
                info = bannerInfo,
                callback = callback,
                modifier = Modifier
                    .padding(scope.screenPadding)
                    .fillMaxWidth(),
            )
        }
        // The workouts view gets its margins in pixels from the conversions above. Its "see
        // timeline" action submits the same OpenTimeline event as the promoted-programs section.
        if (visibility.isTodaysWorkoutsVisible) {
            TodayWorkouts(
                userWorkouts = data.userWorkouts,
                horizontalPadding = todayWorkoutMargin,
                itemSpacing = todayWorkoutSpaceBetween,
                listener = workoutClickListener,
                onSeeTimelineClick = { callback.submit(TodayEvent.OpenTimeline) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
        if (visibility.isRestDayVisible) {
            RestDay(
                modifier = Modifier.padding(scope.screenPadding),
            )
        }
        if (visibility.isPausedProgramsVisible) {
            PausedPrograms(
                plans = data.plans,
                callback = callback,
                modifier = Modifier.padding(scope.screenPadding),
            )
        }
        // Promoted programs receive the premium flag so the section itself can adapt to it. A
        // program click is wrapped into OpenPromotedProgram with the clicked program.
        if (visibility.isPromotedProgramsVisible) {
            TodayPromotedPrograms(
                promotedPrograms = data.promotedPrograms,
                isPremium = data.isPremium,
                screenPadding = scope.screenPadding,
                modifier = Modifier.fillMaxWidth(),
                onSeeTimelineClick = { callback.submit(TodayEvent.OpenTimeline) },
                onProgramClick = { program -> callback.submit(TodayEvent.OpenPromotedProgram(program)) },
            )
        }
        if (visibility.isRecommendedWorkoutsVisible) {
            RecommendedWorkouts(
                recommendedWorkouts = data.recommendedWorkouts,
                horizontalPadding = todayWorkoutMargin,
                listener = workoutClickListener,
                trackingState = data.recommendedWorkoutsState,
                callback = callback,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Unlike most sections, progress has no visibility flag. It appears whenever todayProgress
        // is non-null.
        if (data.todayProgress != null) {
            TodayProgressContent(
                data = data.todayProgress,
                callback = callback,
                modifier = Modifier.padding(scope.screenPadding),
            )
        }
        if (visibility.isChallengesVisible) {
            val joinedChallenges = data.joinedChallenges
            // With challenges visible, a null joinedChallenges list shows an entry banner that
            // opens the challenge list. A non-null list, even an empty one, goes to
            // TodayChallenges instead.
            if (joinedChallenges == null) {
                TodayChallengeBanner(
                    onClick = { callback.submit(TodayEvent.OpenChallenges) },
                    modifier = Modifier.padding(scope.screenPadding),
                )
            } else {
                // Called as an extension on the screen scope. A card click opens the challenge for
                // premium users. Other users get GoPremium, tagged with the tracking position
                // derived from that challenge's type.
                scope.TodayChallenges(
                    todayChallenges = joinedChallenges,
                    onChallengeCardClick = { challengeId, challengeType ->
                        if (data.isPremium)
                            callback.submit(TodayEvent.OpenChallenge(challengeId))
                        else
                            callback.submit(TodayEvent.GoPremium(trackingPosition = challengeType.trackingPosition))
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        if (visibility.isRecipeSuggestionsVisible) {
            RecipeSuggestions(
                modifier = Modifier
                    .padding(scope.screenPadding),
            )
        }
        // The nutrition card appears whenever a nutrition plan exists. Its zone label comes from
        // the plan's average value.
        data.nutritionPlan?.let { nutrition ->
            val nutritionOnboardingResources = remember(key1 = nutrition.program.id) {
                NutritionOnboardingResources(nutrition.program.id)
            }
            TodayNutritionPlan(
                zoneText = stringResource(nutrition.average.value.getZoneStringRes()),
                backgroundPainter = painterResource(nutritionOnboardingResources.backgroundCardId),
                modifier = Modifier
                    .padding(scope.screenPadding)
                    .fillMaxWidth(),
                onEnterPointsClick = { callback.submit(TodayEvent.OpenNutritionPlanPoints) },
                onOpenStatsClick = { callback.submit(TodayEvent.OpenNutritionPlanStats) },
                onEditClick = { callback.submit(TodayEvent.OpenNutritionPlanSettings) },
            )
        }
        // An empty set emits nothing, so no empty spaced column is added.
        if (data.promotionCards.isNotEmpty()) {
            PromotionsColumn(
                promoCards = data.promotionCards,
                callback = callback,
                modifier = Modifier.padding(scope.screenPadding),
            )
        }
        if (visibility.isDownloadedWorkoutsVisible) {
            DownloadedWorkouts(
                workouts = data.workouts,
                modifier = Modifier.padding(scope.screenPadding),
            )
        }
    }
    // While the account is flagged as deleted, any pending uiEvent is ignored and no dialog is
    // drawn.
    val openEventNotConsumed = data.uiEvent?.takeUnless { data.isAccountDeleted }
    when (openEventNotConsumed) {
        is TodayUiEvent.OpenProgramCompleted -> {
            // The dialog is drawn on every composition for as long as data.uiEvent stays
            // OpenProgramCompleted. Closing it submits FinishPlan with the plan id. Proceeding
            // submits OpenProgramCompleted with the whole plan.
            HomeRatePlanDialog(
                programName = openEventNotConsumed.plan.program.title,
                onClose = { callback.submit(TodayEvent.FinishPlan(openEventNotConsumed.plan.id)) },
                onProceed = { callback.submit(TodayEvent.OpenProgramCompleted(openEventNotConsumed.plan)) },
            )
        }

        TodayUiEvent.ShowErrorToast -> {

        }

        is TodayUiEvent.OpenCompletedChallenge -> {

        }

        TodayUiEvent.OpenFitnessCheck -> {

        }

        else -> {}
    }
}

/**
 * Entry point. The caller supplies the state, the event sink, and the listener that is passed
 * through unchanged to the workout views.
 */
@Composable
fun TodayScreen(
    state: TodayScreenState,
    callback: Callback<TodayEvent>,
    workoutClickListener: UserWorkoutClickListener,
) {
    // Screen runs this block with a ScreenScope receiver, which is handed to TodayColumn as its
    // scope for padding values.
    Screen {
        // Idle draws nothing. Unauthorised also draws nothing and instead submits
        // TodayEvent.Unauthorised once from an effect.
        when (state) {
            is TodayScreenState.Idle -> {

            }

            is TodayScreenState.Unauthorised -> LaunchedEffect(state) { callback.submit(TodayEvent.Unauthorised) }

            is TodayScreenState.Loading -> Loading()

            is TodayScreenState.Error -> NetworkError()

            is TodayScreenState.Loaded -> TodayColumn(
                scope = this,
                data = state.data,
                callback = callback,
                workoutClickListener = workoutClickListener,
            )

            else -> {}
        }
    }
}

/**
 * Premium banner card. Its title is resolved against the current context, and a click submits
 * GoPremium with the string form of the banner's action.
 */
@Composable
private fun TodayBanner(
    info: BannerInfo,
    callback: Callback<TodayEvent>,
    modifier: Modifier,
) {
    BannerCard(
        title = info.title.toString(context = LocalContext.current),
        imagePainter = painterResource(info.background),
        modifier = modifier.testTag("TodayBanner"),
        onClick = { callback.submit(TodayEvent.GoPremium(info.action().toString())) },
    )
}

/**
 * Top greeting line in bold h5, using the theme's onBackground colour.
 */
@Composable
private fun Header(
    welcomeMessage: String,
    modifier: Modifier,
) {
    Text(
        text = welcomeMessage,
        modifier = modifier,
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.h5.bold,
    )
}

/**
 * Inflates a view-binding layout that holds the offline notice. No update block is given, so
 * nothing is pushed into it after inflation.
 */
@Composable
private fun OfflineNotice(
    modifier: Modifier,
) {
    AndroidViewBinding(
        factory = FragmentContainerOfficeNoticeBinding::inflate,
        modifier = modifier,
    )
}

/**
 * Same pattern as OfflineNotice, for the rest-day layout.
 */
@Composable
private fun RestDay(
    modifier: Modifier,
) {
    AndroidViewBinding(
        factory = FragmentContainerRestDayBinding::inflate,
        modifier = modifier,
    )
}

/**
 * Hosts the classic paused-programs view. The factory runs once per entry into composition. The
 * update block runs after creation and again whenever plans or callback change, replacing the list
 * and all three click handlers so they always use the current values.
 */
@Composable
private fun PausedPrograms(
    plans: List<Plan>,
    callback: Callback<TodayEvent>,
    modifier: Modifier,
) {
    AndroidView(
        factory = { context ->
            ProgramsPausedSection(context)
        },
        modifier = modifier,
        update = { section ->
            section.plans = plans
            section.onResumePlanClicked = { callback.submit(TodayEvent.ResumePlan(it)) }
            section.onCardClicked = { callback.submit(TodayEvent.OpenFitnessPlanSettings) }
            section.onSeeTimelineClicked = { callback.submit(TodayEvent.OpenTimeline) }
        },
    )
}

/**
 * Hosts the horizontal list of today's workouts, sized in pixels.
 */
@Composable
private fun TodayWorkouts(
    userWorkouts: List<UserWorkout>,
    horizontalPadding: Int,
    itemSpacing: Int,
    listener: UserWorkoutClickListener,
    onSeeTimelineClick: () -> Unit,
    modifier: Modifier,
) {
    // The padding, spacing and timeline handler are captured only when the view is created, so
    // later changes to them do not reach an existing view. Only the workouts and the listener are
    // pushed again in update.
    AndroidView(
        factory = { context ->
            TodayWorkoutsLayout(context, horizontalPadding, itemSpacing, onSeeTimelineClick)
        },
        modifier = modifier.testTag("TodayWorkoutsAndroidView"),
        update = { view ->
            view.setUserWorkouts(userWorkouts)
            view.setTodayWorkoutClickedListener(listener)
        },
    )
}

/**
 * Hosts a fragment container layout and forwards the workout list to the fragment inside it.
 */
@Composable
private fun DownloadedWorkouts(
    workouts: List<WorkoutListModel>,
    modifier: Modifier,
) {
    AndroidViewBinding(
        factory = FragmentContainerDownloadedWorkoutsBinding::inflate,
        modifier = modifier,
        update = {
            fragmentContainerDownloadedWorkouts
                .getFragment<DownloadedWorkoutsFragment>()
                ?.setWorkouts(workouts)
        },
    )
}

/**
 * Inflates the recipe-suggestions container layout. No data is passed in from here.
 */
@Composable
private fun RecipeSuggestions(
    modifier: Modifier,
) {
    AndroidViewBinding(
        factory = FragmentContainerRecipeSuggestionsBinding::inflate,
        modifier = modifier,
    )
}

/**
 * Hosts the recommended-workouts view. One UserWorkoutClickListener serves as its download,
 * favourite and workout click handler, while play and detail clicks become TodayEvents that carry
 * the workout id.
 */
@Composable
private fun RecommendedWorkouts(
    recommendedWorkouts: List<WorkoutListModel>,
    horizontalPadding: Int,
    listener: UserWorkoutClickListener,
    trackingState: RecommendedWorkoutsLayout.DashboardState,
    callback: Callback<TodayEvent>,
    modifier: Modifier,
) {
    // The padding and the two lambdas are fixed when the view is built, and the lambdas keep the
    // callback instance from that moment. Workouts and tracking state are refreshed on each
    // update.
    AndroidView(
        factory = { context ->
            RecommendedWorkoutsLayout(
                context = context,
                horizontalPadding = horizontalPadding,
                downloadClickListener = listener,
                favoriteClickListener = listener,
                workoutClickListener = listener,
                onPlayWorkoutClick = { id ->
                    callback.submit(TodayEvent.OpenVideoPlayer(workoutId = id))
                },
                onOpenWorkoutDetailClick = { id ->
                    callback.submit(TodayEvent.OpenWorkoutDetail(workoutId = id))
                },
            )
        },
        modifier = modifier,
        update = { view ->
            view.setWorkouts(recommendedWorkouts)
            view.setTrackingState(trackingState)
        },
    )
}

/**
 * Stacks the promotion cards with 8.dp gaps, in the set's iteration order.
 */
@Composable
private fun PromotionsColumn(
    promoCards: Set<PromotionCardType>,
    callback: Callback<TodayEvent>,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (type in promoCards) {
            // Each card's close button dismisses that exact card type, so other cards stay in
            // place.
            val onCloseClick = { callback.submit(TodayEvent.DismissPromotionCard(type)) }
            // This local value shadows the function's modifier parameter. The parameter is already
            // applied to the Column, and every card gets a full-width, fixed 145.dp-high modifier.
            val modifier = Modifier
                .fillMaxWidth()
                .height(145.dp)
            when (type) {
                is PromotionCardType.Nutrition -> {
                    // A nutrition card forwards the premium flag carried by its own type into
                    // OpenNutritionInfo.
                    NutritionPromotionCard(
                        onClick = { callback.submit(TodayEvent.OpenNutritionInfo(type.isPremium)) },
                        onCloseClick = onCloseClick,
                        modifier = modifier,
                    )
                }
                is PromotionCardType.FitnessCheck -> {
                    // A fitness-check card shows the score and date text prepared in its type. A
                    // click submits OpenFitnessCheck with that type's storeVitalDataAllowed flag.
                    FitnessCheckPromotionCard(
                        scoreString = type.scoreString,
                        dateString = type.dateString,
                        onClick = { callback.submit(TodayEvent.OpenFitnessCheck(type.storeVitalDataAllowed)) },
                        onCloseClick = onCloseClick,
                        modifier = modifier,
                    )
                }
                is PromotionCardType.TwoPrograms -> {
                    // A two-programs card carries no data and opens the program list on click.
                    TwoProgramsPromotionCard(
                        onClick = { callback.submit(TodayEvent.OpenProgramList) },
                        onCloseClick = onCloseClick,
                        modifier = modifier,
                    )
                }

                else -> { /* no-op */ }
            }
        }
    }
}
