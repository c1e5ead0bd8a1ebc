/*
 * Shows one challenge's details as a Compose screen and registers it as a navigation destination.
 * The NavGraphBuilder extension reads the challenge id from the route and uses it to build the
 * view model, both tracking helpers, the photo picker and a snackbar host. It then hands all of
 * these to a stateful overload, which turns view model state and clicks into plain callbacks with
 * tracking attached. A stateless overload picks what to draw from the state, and ContentColumn
 * lays out the loaded challenge above an optional join footer. The challenge is refreshed on each
 * resume, and a photo upload flag stored on the back stack entry shows a one-time snackbar.
 */
package com.beltelio.presentation.features.challenges

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.beltelio.common.models.Article
import com.beltelio.common.models.Challenge
import com.beltelio.common.models.ChallengeDetail
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.rememberLifecycleEvent
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenScope
import com.beltelio.compose.toolkit.boxShadow
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.progress.photos.ProgressPhotoPresentation
import com.beltelio.presentation.features.progress.photos.ProgressPhotoTracking
import com.beltelio.presentation.features.progress.photos.getUploadSuccess
import com.beltelio.presentation.features.progress.photos.photopicker.rememberPhotoPicker
import com.beltelio.presentation.features.progress.photos.setUploadSuccess
import com.beltelio.presentation.features.tracking.rememberTracking
import com.beltelio.presentation.features.videoplayer.legacy.rememberPlayerNavigator
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.launch
import com.beltelio.shared.R as SharedR
import com.beltelio.di.MobileViewModelMetaFactory

/**
 * Stateful overload that binds the view model and tracking to the stateless overload. Most wrapped
 * callbacks send their tracking event first and then delegate. Join also runs
 * viewModel.joinChallenge() before tracking and calls onChallengeUpdated() last. Open details, see
 * workouts, close and add-photo-not-allowed are passed through with no tracking.
 */
@Composable
fun ChallengeDetailScreen(
    viewModel: ChallengeDetailViewModel,
    tracking: ChallengeTracking,
    progressPhotoTracking: ProgressPhotoTracking<String>,
    onChallengeUpdated: () -> Unit,
    onLeaveClick: (Challenge) -> Unit,
    onPlayClick: (Workout.Id) -> Unit,
    onOpenDetailsClick: (Workout) -> Unit,
    onSeeWorkoutsClick: () -> Unit,
    onCloseClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    onAddPhotoNotAllowed: () -> Unit,
    onProgressPhotoInfoClick: () -> Unit,
    onSeeAllPhotosClick: () -> Unit,
    onArticleClick: (Article) -> Unit,
    onPhotoClick: (ProgressPhotoPresentation) -> Unit,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) {
    // refresh the challenge each time the screen is resumed
    rememberLifecycleEvent().apply {
        // The LaunchedEffect is only in composition while the observed event is ON_RESUME, so each
        // return to that event starts it again and calls refresh once.
        if (this == Lifecycle.Event.ON_RESUME) {
            LaunchedEffect(this) {
                viewModel.refresh()
            }
        }
    }

    // Each new state emitted by stateFlow recomposes this overload and selects a branch in the
    // stateless overload below.
    val state by viewModel.stateFlow.collectAsState()
    // Tracking is sent the raw id.value and the challenge type's trackingPosition, while
    // navigation gets only the Workout.Id.
    ChallengeDetailScreen(
        state = state,
        onJoinClick = {
            viewModel.joinChallenge()
            tracking.joinChallenge()
            onChallengeUpdated()
        },
        onLeaveClick = {
            tracking.quitChallenge()
            onLeaveClick(it)
        },
        onPlayClick = { id, position, type ->
            tracking.playWorkoutClicked(id.value, position, type.trackingPosition)
            onPlayClick(id)
        },
        onOpenDetailsClick = onOpenDetailsClick,
        onSeeWorkoutsClick = onSeeWorkoutsClick,
        onCloseClick = onCloseClick,
        onAddPhotoClick = {
            progressPhotoTracking.addProgressPhotoClicked()
            onAddPhotoClick()
        },
        onAddPhotoNotAllowed = onAddPhotoNotAllowed,
        onProgressPhotoInfoClick = {
            progressPhotoTracking.informationButtonClicked()
            onProgressPhotoInfoClick()
        },
        onSeeAllPhotosClick = {
            progressPhotoTracking.seeAllPhotosClicked()
            onSeeAllPhotosClick()
        },
        onArticleClick = { index, article ->
            tracking.openArticle(article.title, index)
            onArticleClick(article)
        },
        onPhotoClick = { photo ->
            progressPhotoTracking.progressPhotoOpened()
            onPhotoClick(photo)
        },
        modifier = modifier,
        snackbarHostState = snackbarHostState,
    )
}

/**
 * Stateless overload driven entirely by state. If no snackbarHostState is passed, it remembers its
 * own, so previews and tests can call it with just a state and callbacks.
 */
@Composable
fun ChallengeDetailScreen(
    state: ChallengeDetailScreenState,
    onJoinClick: (Challenge) -> Unit,
    onLeaveClick: (Challenge) -> Unit,
    onPlayClick: (Workout.Id, Int, Challenge.Type) -> Unit,
    onOpenDetailsClick: (Workout) -> Unit,
    onSeeWorkoutsClick: () -> Unit,
    onCloseClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    onAddPhotoNotAllowed: () -> Unit,
    onProgressPhotoInfoClick: () -> Unit,
    onSeeAllPhotosClick: () -> Unit,
    onArticleClick: (index: Int, article: Article) -> Unit,
    onPhotoClick: (ProgressPhotoPresentation) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
) {
    Screen(
        modifier = modifier,
        snackbarHostState = snackbarHostState,
    ) {
        Box(modifier = Modifier.fillMaxSize().statusBarsPadding()) {

            // Idle draws nothing but the app bar. Loading shows a centred indicator, NetworkError
            // shows a full-size fallback, and Loaded shows the content column. horizontalPadding
            // here comes from the Screen receiver scope, the same value ContentColumn reads as
            // scope.horizontalPadding.
            when (state) {
                is ChallengeDetailScreenState.Idle -> Unit
                is ChallengeDetailScreenState.Loading -> LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                is ChallengeDetailScreenState.NetworkError -> {
                    Fallback(
                        painter = painterResource(id = SharedR.drawable.ic_signal_wifi_off),
                        title = stringResource(id = R.string.network_error),
                        subtitle = stringResource(id = SharedR.string.network_issue),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontalPadding),
                        color = MaterialTheme.colors.onBackgroundSecondary,
                    )
                }
                is ChallengeDetailScreenState.Loaded -> {
                    // The play callback is given the challenge type from the loaded detail. Adding
                    // a photo is only allowed when footerState is null; any non-null footer state
                    // sends the click to onAddPhotoNotAllowed instead.
                    ContentColumn(
                        scope = this@Screen,
                        detail = state.challengeDetail,
                        state = state.footerState,
                        durationText = state.durationText,
                        onJoinClick = onJoinClick,
                        onLeaveClick = onLeaveClick,
                        onPlayClick = { id, position ->
                            onPlayClick(id, position, state.challengeDetail.challenge.type)
                        },
                        onOpenDetailsClick = onOpenDetailsClick,
                        onSeeWorkoutsClick = onSeeWorkoutsClick,
                        onCloseClick = onCloseClick,
                        onAddPhotoClick = {
                            if (state.footerState == null) onAddPhotoClick() else onAddPhotoNotAllowed()
                        },
                        onProgressPhotoInfoClick = onProgressPhotoInfoClick,
                        onSeeAllPhotosClick = onSeeAllPhotosClick,
                        onArticleClick = onArticleClick,
                        onPhotoClick = onPhotoClick,
                        modifier = modifier,
                    )
                }
            }
            // drawn last to stay on top of the content
            BeltelioAppBar(
                navigationIcon = {
                    IconButton(onClick = onCloseClick) {
                        // The icon has no content description. It calls the same onCloseClick that
                        // the content column receives.
                        Icon(Icons.Filled.Clear, null)
                    }
                },
            )
        }
    }
}

/**
 * challengeId only sets the argument's default value. The id actually used is read back from the
 * back stack entry, so a route that fills challenge_detail_id takes precedence over it.
 */
fun NavGraphBuilder.challengeDetailScreen(
    challengeId: String,
    onChallengeUpdated: () -> Unit,
    onLeaveClick: (Challenge) -> Unit,
    openWorkoutDetails: (Workout) -> Unit,
    finish: () -> Unit,
    onSeeWorkouts: () -> Unit,
    onArticleClick: (Article) -> Unit,
    onPhotoClick: (ProgressPhotoPresentation) -> Unit,
    onProgressPhotoInfoClick: () -> Unit,
    onSeeAllPhotosClick: () -> Unit,
    onPhotoPick: (Uri) -> Unit,
    onAddPhotoNotAllowed: () -> Unit,
) {
    composable(
        route = CHALLENGE_DETAIL_ROUTE,
        arguments = listOf(
            navArgument(CHALLENGE_DETAIL_ID) {
                // A default value means the argument is never missing, so the checkNotNull below
                // only fails if the bundle itself is absent.
                type = NavType.StringType
                defaultValue = challengeId
            },
        ),
    ) { backStackEntry ->
        val id = checkNotNull(backStackEntry.arguments?.getString(CHALLENGE_DETAIL_ID))

        // A Boolean flow kept on this back stack entry, collected only while the lifecycle is at
        // least started.
        val uploadSuccess by backStackEntry
            .getUploadSuccess()
            .collectAsStateWithLifecycle()

        val tracking = rememberTracking()
        // This tracking is tagged with the id read from the route, the same id challengeTracking
        // below uses.
        val progressPhotoTracking = remember {
            // Built once for this destination's composition, with the fixed screen name
            // "challenge_detail".
            ProgressPhotoTracking(
                tracking = tracking,
                screen = "challenge_detail",
                nameToId = "challenge_id" to id,
            )
        }
        // openPlayer is called inside scope.launch in the play callback below, so it runs in this
        // composition's coroutine scope.
        val playerNavigator = rememberPlayerNavigator()

        val scope = rememberCoroutineScope()
        // The view model is scoped to the current ViewModelStoreOwner. The factory lambda runs
        // only when no instance exists yet, so the view model keeps the id it was created with.
        val model = viewModel<ChallengeDetailViewModel>(
            factory = App.instance.injection.viewModelFactory<MobileViewModelMetaFactory> {
                provideChallengeDetailViewModel(id)
            },
        )
        // Picking is started by the add-photo callback; each chosen image Uri goes straight to
        // onPhotoPick.
        val photoPicker = rememberPhotoPicker(
            onImage = { uri -> onPhotoPick(uri) },
        )
        val snackbarHostState = remember { SnackbarHostState() }
        // Resolved during composition because stringResource is a composable and cannot be called
        // inside the LaunchedEffect coroutine.
        val photoUpdatedString = stringResource(id = R.string.photo_upload_success)
        // Keyed on the flag. showSnackbar suspends until the snackbar is dismissed, and only then
        // is the flag reset to false. The reset restarts this effect with false, which does
        // nothing, so the message appears once per successful upload.
        LaunchedEffect(uploadSuccess) {
            if (uploadSuccess) {
                snackbarHostState.showSnackbar(photoUpdatedString)
                backStackEntry.setUploadSuccess(false)
            }
        }

        // This modifier is passed to Screen and then again to ContentColumn by the Loaded branch.
        val modifier = Modifier.statusBarsPadding()
        // Remembered once so the same tracking instance, tagged with this id, is reused across
        // recompositions.
        val challengeTracking = remember { ChallengeTracking(id, tracking) }
        ChallengeDetailScreen(
            viewModel = model,
            tracking = challengeTracking,
            progressPhotoTracking = progressPhotoTracking,
            onChallengeUpdated = onChallengeUpdated,
            onLeaveClick = onLeaveClick,
            onPlayClick = { workoutId ->
                scope.launch { playerNavigator.openPlayer(workoutId) }
            },
            onOpenDetailsClick = openWorkoutDetails,
            onSeeWorkoutsClick = onSeeWorkouts,
            onCloseClick = finish,
            onAddPhotoClick = { photoPicker.pick() },
            onAddPhotoNotAllowed = onAddPhotoNotAllowed,
            onProgressPhotoInfoClick = onProgressPhotoInfoClick,
            onSeeAllPhotosClick = onSeeAllPhotosClick,
            onArticleClick = onArticleClick,
            onPhotoClick = onPhotoClick,
            modifier = modifier,
            snackbarHostState = snackbarHostState,
        )
    }
}

/**
 * Lays out the loaded challenge as a vertical column: the detail column takes all remaining
 * height, and the footer, when present, sits below it at its natural height.
 */
@Composable
private fun ContentColumn(
    scope: ScreenScope,
    detail: ChallengeDetail,
    state: ChallengeDetailFooterState?,
    durationText: String,
    onJoinClick: (Challenge) -> Unit,
    onLeaveClick: (Challenge) -> Unit,
    onPlayClick: (Workout.Id, Int) -> Unit,
    onOpenDetailsClick: (Workout) -> Unit,
    onSeeWorkoutsClick: () -> Unit,
    onCloseClick: () -> Unit,
    onAddPhotoClick: () -> Unit,
    onProgressPhotoInfoClick: () -> Unit,
    onSeeAllPhotosClick: () -> Unit,
    onArticleClick: (index: Int, article: Article) -> Unit,
    onPhotoClick: (ProgressPhotoPresentation) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // Only Individual challenges get progress bar data; every other type passes null.
        val progressBarData = if (detail.challenge.type is Challenge.Type.Individual) {
            detail.getProgressBarData()
        } else {
            null
        }
        // ChallengeDetailColumn is an extension on ScreenScope, which is why the scope is passed
        // in explicitly. weight(1f) keeps the footer pinned at the bottom instead of being pushed
        // off screen by long content.
        scope.ChallengeDetailColumn(
            challengeDetail = detail,
            challengesProgressBarData = progressBarData,
            durationText = durationText,
            onPlayClick = onPlayClick,
            onOpenDetailsClick = onOpenDetailsClick,
            onSeeWorkoutsClick = onSeeWorkoutsClick,
            onLeaveClick = { onLeaveClick(detail.challenge) },
            onCloseClick = onCloseClick,
            onProgressPhotoInfoClick = onProgressPhotoInfoClick,
            onAddPhotoClick = onAddPhotoClick,
            onSeeAllPhotosClick = onSeeAllPhotosClick,
            onArticleClick = onArticleClick,
            onPhotoClick = onPhotoClick,
            modifier = Modifier.weight(1f),
        )

        // This is the same null check that decides whether adding a photo is allowed, so the
        // footer and the add-photo path never both appear enabled.
        if (state != null) {
            // Padding is read from the Screen scope so the footer lines up with the screen's other
            // padded content.
            val horizontalPadding = scope.horizontalPadding
            ChallengeDetailFooter(
                modifier = Modifier
                    .fillMaxWidth()
                    .boxShadow(
                        blurRadius = 44.dp,
                        offset = DpOffset(0.dp, 10.dp),
                    )
                    .background(MaterialTheme.colors.surface)
                    .padding(horizontal = horizontalPadding),
                state = state,
                onJoinClick = { onJoinClick(detail.challenge) },
            )
        }
    }
}

/**
 * Fixed prefix; it is only used to build CHALLENGE_DETAIL_ROUTE.
 */
private const val CHALLENGE_DETAIL_SCREEN_ROUTE = "challenge_detail_screen_route"
/**
 * Argument name that appears as the route placeholder and is read back with getString inside the
 * destination.
 */
private const val CHALLENGE_DETAIL_ID = "challenge_detail_id"
/**
 * For example, navigating to "challenge_detail_screen_route/42" fills the challenge_detail_id
 * argument with "42".
 */
const val CHALLENGE_DETAIL_ROUTE = "$CHALLENGE_DETAIL_SCREEN_ROUTE/{$CHALLENGE_DETAIL_ID}"
