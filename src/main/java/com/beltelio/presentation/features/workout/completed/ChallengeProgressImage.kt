/*
 * Draws a challenge's progress image as Box content, loading it asynchronously from its imageUrl,
 * centered and scaled to fill the available width so that its height follows the image's aspect
 * ratio.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import com.beltelio.compose.toolkit.AsyncImage

private class ChallengeProgressImage(private val challengeProgress: ChallengeProgress) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        AsyncImage(
            model = challengeProgress.imageUrl,
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth
        )
    }
}
