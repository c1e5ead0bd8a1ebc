/*
 * Draws a thin, full-width horizontal divider for the settings screen inside a classic Android
 * View, wrapping it in BeltelioTheme so view-based layouts can host it.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.BeltelioTheme

/**
 * There is only a Context constructor and no AttributeSet one, so the view is created in code
 * rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SettingsDividerView(context: Context) : AbstractComposeView(context) {

    @Composable
    override fun Content() {
        BeltelioTheme {
            SettingsDivider()
        }
    }

    @Composable
    private fun SettingsDivider(modifier: Modifier = Modifier) {
        // Modifier order matters here: the padding sits outside the 1dp height and background is
        // applied last, so only the 1dp line is tinted, inside a 25dp tall area (16 + 1 + 8).
        Spacer(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 8.dp)
                .height(1.dp)
                .background(Color.Black.copy(alpha = 0.1f))
        )
    }
}
