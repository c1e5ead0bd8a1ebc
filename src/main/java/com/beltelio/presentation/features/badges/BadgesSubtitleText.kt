/*
 * Turns a string resource id into body1 text in the theme's secondary on-background colour, with
 * layout left to the caller's modifier.
 */
package com.beltelio.presentation.features.badges

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.beltelio.compose.theme.onBackgroundSecondary

@Composable
fun BadgesSubtitleText(
    text: Int,
    modifier: Modifier,
) {
    val resolvedText = stringResource(id = text)
    val textStyle = MaterialTheme.typography.body1

    Text(
        text = resolvedText,
        style = textStyle,
        color = MaterialTheme.colors.onBackgroundSecondary,
        modifier = modifier,
    )
}
