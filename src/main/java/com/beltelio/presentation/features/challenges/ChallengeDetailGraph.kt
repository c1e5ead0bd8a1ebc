/*
 * Wires the challenge detail screen's callbacks. Article, photo and crop actions navigate within
 * this graph through navController. Results, workout details and the two exits go to the lambdas
 * passed in. tabletScreen only decides how the photo graph shows its details.
 */
package com.beltelio.presentation.features.challenges

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.article.navigateToWebView
import com.beltelio.presentation.features.article.webViewScreen
import com.beltelio.presentation.features.progress.photos.PROGRESS_PHOTO_GRAPH_ROUTE
import com.beltelio.presentation.features.progress.photos.crop.navigateToCropScreen
import com.beltelio.presentation.features.progress.photos.detail.navigateToProgressPhotoDetails
import com.beltelio.presentation.features.progress.photos.navigateToProgressPhotoInfo
import com.beltelio.presentation.features.progress.photos.progressPhotoGraph

/**
 * The challenge detail with its progress photo screens and article web view, in the fragment's own
 * NavHost; navigateToWorkouts and navigateToChallenges leave it through the fragment's graph.
 */
fun NavGraphBuilder.challengeDetailGraph(
    navController: NavController,
    tabletScreen: Boolean,
    challengeDetailId: String,
    fragmentResultAction: () -> Unit,
    openWorkoutDetailsAction: (Workout) -> Unit,
    navigateToWorkouts: () -> Unit,
    navigateToChallenges: () -> Unit,
) = navigation(
    route = "challenge_navigation_route",
    startDestination = CHALLENGE_DETAIL_ROUTE,
) {
    // Leaving fetches the ChallengeDetailViewModel scoped to the detail's back stack entry, which
    // is on the stack whenever its own leave button is clicked, and then reports the change like
    // onChallengeUpdated. A picked photo goes to the crop screen, and onAddPhotoNotAllowed does
    // nothing here.
    challengeDetailScreen(
        challengeId = challengeDetailId,
        onChallengeUpdated = fragmentResultAction,
        onLeaveClick = {
            ViewModelProvider(navController.getBackStackEntry(CHALLENGE_DETAIL_ROUTE))[ChallengeDetailViewModel::class.java]
                .leaveChallenge()
            fragmentResultAction()
        },
        openWorkoutDetails = openWorkoutDetailsAction,
        finish = navigateToChallenges,
        onSeeWorkouts = navigateToWorkouts,
        onArticleClick = { navController.navigateToWebView(it.link) },
        onPhotoClick = { navController.navigateToProgressPhotoDetails(it.id) },
        onProgressPhotoInfoClick = { navController.navigateToProgressPhotoInfo() },
        onSeeAllPhotosClick = { navController.navigate(PROGRESS_PHOTO_GRAPH_ROUTE) },
        onPhotoPick = { navController.navigateToCropScreen(it) },
        onAddPhotoNotAllowed = { },
    )
    // The photo graph gets the same navController, so its routes share one back stack with the
    // challenge detail.
    progressPhotoGraph(navController, useDialogDetail = tabletScreen)
    // Closing the web view pops it and returns to the entry below it, the screen that opened the
    // article.
    webViewScreen(onCloseClick = { navController.popBackStack() })
}
