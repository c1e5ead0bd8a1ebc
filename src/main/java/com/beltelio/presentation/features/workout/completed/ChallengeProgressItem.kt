package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.beltelio.compose.toolkit.ScreenScope

/**
 * List item for challenge progress, with screen padding added after the fillMaxWidth modifier. Keep that
 * order.
 */
internal class ChallengeProgressItem(
    private val challengeProgress: ChallengeProgress,
    private val screen: ScreenScope
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ChallengeProgress(
            challengeProgress,
            Modifier.fillMaxWidth()
                .padding(screen.screenPadding)
        )
    }
}
