/*
 * Keeps one shared composable lambda that draws the add-trainer button label from a string
 * resource.
 */
package com.beltelio.presentation.features.filters

import androidx.compose.runtime.Composable
import com.beltelio.compose.toolkit.ButtonText
import com.beltelio.shared.R

@Suppress("TestFunctionName", "ObjectPropertyName")
internal object ComposableSingletonsFilterSectionKt {

    internal val `lambda-1`: @Composable () -> Unit = {
        ButtonText(R.string.add_trainer)
    }
}
