package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.beltelio.compose.toolkit.ScreenScope

/**
 * List item for a completed challenge, with screen padding added after the fillMaxWidth modifier. Keep
 * that order.
 */
internal class ChallengeCompletedItem(
    private val completed: ChallengeCompleted,
    private val screen: ScreenScope
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ChallengeCompleted(
            completed,
            Modifier.fillMaxWidth()
                .padding(screen.screenPadding)
        )
    }
}
