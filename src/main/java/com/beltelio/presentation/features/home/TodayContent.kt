/*
 * Renders the Today section as a composable lambda. It casts the section to Today, passes it to
 * the scope's Today composable, and wires each user action to a small handler that submits a
 * HomeEvent through the shared callback. Each handler is remembered and keyed on the callback, and
 * the download and play handlers are also keyed on data, so they are rebuilt only when those
 * inputs change. The title's action slot shows the tutorial balloon, which reads and steps back
 * through the same tutorialState.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.ScreenScope
import com.skydoves.balloon.Balloon

internal class TodayContent(
    private val scope: ScreenScope,
    private val section: HomeViewData.Section,
    private val callback: Callback<HomeEvent>,
    private val data: HomeViewData,
    private val balloonBuilder: Balloon.Builder,
    private val onTutorialNext: () -> Unit,
    private val onTutorialClose: () -> Unit,
    private val tutorialState: MutableState<TutorialState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val sectionModifier = Modifier.fillMaxWidth()
        // Throws ClassCastException when this object is built with any other section type.
        val today = section as HomeViewData.Section.Today
        // Download and play also capture data, so their remember keys include it. The balloon
        // content object is not remembered, so a new one is created each time the title slot
        // recomposes.
        scope.Today(
            section = today,
            onTitle = remember(callback) { HomeContentOpenTimelineUpcoming(callback) },
            onBannerCta = remember(callback) { HomeContentBannerClick(callback) },
            onReplace = remember(callback) { HomeContentReplaceWorkout(callback) },
            onFavorite = remember(callback) { HomeContentFavoriteWorkout(callback) },
            onDownload = remember(callback, data) { HomeContentDownloadWorkout(callback, data) },
            onPlay = remember(callback, data) { HomeContentPlayWorkout(callback, data) },
            onDetails = remember(callback) { TodayUserWorkoutClick(callback) },
            titleActionContent = {
                TutorialBalloonContent(
                    balloonBuilder = balloonBuilder,
                    onTutorialNext = onTutorialNext,
                    onTutorialClose = onTutorialClose,
                    tutorialState = tutorialState,
                )(this)
            },
            modifier = sectionModifier,
        )
    }
}
