/*
 * Keeps two shared composable lambdas that draw the clear-filter and apply button labels from
 * string resources; each property is created once, so callers always get the same instance.
 */
package com.beltelio.presentation.features.filters

import androidx.compose.runtime.Composable
import com.beltelio.compose.toolkit.ButtonText
import com.beltelio.shared.R

@Suppress("TestFunctionName", "ObjectPropertyName")
internal object ComposableSingletonsWorkoutFiltersTvComposableKt {

    internal val `lambda-1`: @Composable () -> Unit = {
        ButtonText(R.string.clear_filter)
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        ButtonText(R.string.apply)
    }
}
