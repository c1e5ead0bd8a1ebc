/*
 * Wraps a switch-style settings row as an Android View, handing the title, an optional subtitle,
 * the checked value and the change callback to SettingsSwitch. The title and subtitle are fixed at
 * construction. The checked value and callback are public Compose state, so assigning them later
 * recomposes the row.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.common.extensions.string

@SuppressLint("ViewConstructor")
class SettingsSwitchComposeView(
    context: Context,
    private val title: String,
    private val subtitle: String?,
) : AbstractComposeView(context) {
    /**
     * Content only reads this field, so it changes only when the owner assigns it, for example
     * from inside onCheckedChange.
     */
    var checked: Boolean by mutableStateOf(false)
    var onCheckedChange: (Boolean) -> Unit by mutableStateOf({})

    /**
     * Resolves the resource ids through context before delegating, and a null subtitleRes gives a
     * null subtitle.
     */
    constructor(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes subtitleRes: Int? = null,
    ) : this(
        context = context,
        title = context.string(titleRes),
        subtitle = subtitleRes?.let { context.string(it) },
    )

    @Composable
    override fun Content() {
        BeltelioTheme {
            SettingsSwitch(
                title = title,
                subtitle = subtitle,
                modifier = Modifier
                    .padding(vertical = 16.dp, horizontal = 16.dp)
                    .fillMaxWidth(),
                checked = checked,
                onCheckedChange = onCheckedChange,
            )
        }
    }
}
