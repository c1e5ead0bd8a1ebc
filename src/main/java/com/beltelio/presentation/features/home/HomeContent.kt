package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import java.util.Locale

/**
 * Upper-cased with Locale.ROOT so the label reads the same on every device locale; locale-aware
 * casing changes some letters, such as the Turkish dotted i.
 */
private val lambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(id = com.beltelio.shared.R.string.see_timeline).uppercase(Locale.ROOT),
        modifier = Modifier.padding(4.dp),
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.body2.bold
    )
}

/**
 * Same label style as lambda1, but typed as a RowScope extension so it fits row-scoped content
 * slots.
 */
private val lambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = com.beltelio.shared.R.string.home_recipe_preferences).uppercase(Locale.ROOT),
        modifier = Modifier.padding(4.dp),
        color = MaterialTheme.colors.onBackground,
        style = MaterialTheme.typography.body2.bold
    )
}
