/*
 * Draws the progress photo list inside a Scaffold: the top bar carries back and information
 * buttons, the bottom bar carries the add button, and the body switches on the view model's state.
 * The view model comes from Koin by default and is the only source of state.
 * ProgressPhotoListBottomBar is a private, shadowed surface holding one full-width add button,
 * wired to the same callback the content receives.
 */
package com.beltelio.presentation.features.progress.photos.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.beltelio.compose.theme.icons.BeltelioIcons

import org.koin.androidx.compose.koinViewModel

/**
 * Loading shows a centred spinner and Result shows the photo content; all navigation leaves
 * through the callbacks.
 */
@Composable
fun ProgressPhotoListScreen(
    viewModel: ProgressPhotoListViewModel = koinViewModel(),
    goBack: () -> Unit,
    goToAddProgressPhotoScreen: () -> Unit,
    goToProgressPhotoDetailScreen: (ProgressPhotoUuid) -> Unit,
    goToInfoScreen: () -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED and resumes from the latest state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Scaffold supplies paddingValues for the bars; only the Result content applies them, while
    // the spinner is centred in the full box.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            BeltelioTopAppBar(
                title = stringResource(R.string.progress_photo_list_top_app_bar),
                navigationIcon = {
                    BeltelioIconButton(onClick = goBack) {
                        Icon(
                            imageVector = BeltelioIcons.Back,
                            contentDescription = null
                        )
                    }
                },
                actions = {
                    BeltelioIconButton(onClick = goToInfoScreen) {
                        Icon(
                            imageVector = BeltelioIcons.Information,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        bottomBar = {
            if (state is ProgressPhotoListState.Result) {
                // The add button appears only once a Result exists, so it cannot be tapped while
                // loading.
                ProgressPhotoListBottomBar(
                    onAddClick = goToAddProgressPhotoScreen
                )
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The same add callback goes to the content as well as to the bottom bar.
            when (state) {
                is ProgressPhotoListState.Loading -> {
                    CenteredCircularProgressIndicator()
                }

                is ProgressPhotoListState.Result -> {
                    // The cast is needed because a delegated `state` cannot be smart-cast after
                    // the `is` check.
                    ProgressPhotoListContent(
                        modifier = Modifier.padding(paddingValues),
                        state = state as ProgressPhotoListState.Result,
                        goToAddProgressPhotoScreen = goToAddProgressPhotoScreen,
                        goToProgressPhotoDetailScreen = goToProgressPhotoDetailScreen
                    )
                }
            }
        }
    }
}

/**
 * Private to this file; the Scaffold above draws it only for a Result.
 */
@Composable
private fun ProgressPhotoListBottomBar(
    onAddClick: () -> Unit
) {
    // Full-width surface with one theme-coloured shadow offset 6 dp downward.
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shadows = listOf(Shadow(1, BeltelioTheme.colors.shadow01, 10.dp, yOffset = 6.dp))
    ) {
        // Full-width button in the theme's secondary-container colours, inset from the surface's
        // edges by theme spacing on all four sides.
        BeltelioButton(
            text = stringResource(R.string.progress_photo_list_add_progress_photo_button_text),
            onClick = onAddClick,
            color = BeltelioTheme.colors.secondaryContainer,
            textColor = BeltelioTheme.colors.onSecondaryContainer,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = BeltelioTheme.spacing.spacing16,
                    end = BeltelioTheme.spacing.spacing16,
                    top = BeltelioTheme.spacing.spacing28,
                    bottom = BeltelioTheme.spacing.spacing56,
                )
        )
    }
}
