/*
 * Renders a settings heading as a row: the title fills the width, and an optional 24 dp info icon
 * at the end sends taps to onClick.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.onBackgroundPrimary
import com.beltelio.shared.R

@Composable
internal fun SettingsScreenTitle(
    title: String,
    onClick: () -> Unit,
    isImageVisible: Boolean,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all the width the icon leaves, so the icon stays pinned to the
        // end edge and a long title cannot push it out of the row.
        SettingsTitleText(
            title = title,
            modifier = Modifier.weight(1f),
        )
        // When false, no icon is composed, so onClick can never fire and the title takes the whole
        // row.
        if (isImageVisible) {
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        onClick = onClick
                    ),
                painter = painterResource(id = R.drawable.ic_info),
                colorFilter = ColorFilter.tint(
                    MaterialTheme.colors.onBackgroundPrimary
                ),
                contentDescription = null
            )
        }
    }
}
