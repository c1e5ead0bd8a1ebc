/*
 * Shows plan progress as bold h6 percentage text in the given tint, as content of a Box.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.beltelio.compose.theme.bold
import de.beltelio.app.beltelio.R

private class PlanProgressPercentText(private val percent: Float, private val tint: Color) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // percent is a fraction, so it is multiplied by 100 and truncated by toInt: 0.256 gives 25
        // and 0.999 gives 99, not 100.
        val percentText = stringResource(R.string.percent, (percent * 100).toInt())
        Text(
            text = percentText,
            style = MaterialTheme.typography.h6.bold,
            color = tint
        )
    }
}
