package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.beltelio.compose.toolkit.ScreenScope

internal class FunFactItem(private val text: String, private val screen: ScreenScope) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Screen padding is added after the fillMaxWidth modifier, and modifier order matters, so keep
        // this chain order.
        FunFact(
            text,
            Modifier.fillMaxWidth()
                .padding(screen.screenPadding)
        )
    }
}
