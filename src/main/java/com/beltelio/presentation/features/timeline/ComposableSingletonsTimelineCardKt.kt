/*
 * Keeps one shared composable lambda that draws the reload drawable at 24 dp, tinted with the
 * theme's primary color.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.beltelio.shared.R

/**
 * The content description is null, so accessibility services get no label for this icon.
 */
internal val timelineCardReloadIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_reload),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colors.primary
    )
}
