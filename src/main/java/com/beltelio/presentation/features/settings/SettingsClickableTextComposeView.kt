/*
 * Hosts a single Compose text row inside a classic View, so the row can be added to View-based
 * settings layouts. The title and the click handler live in Compose state. Calling setText or
 * setOnClickListener after the view is attached therefore recomposes the row with the new values.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.common.extensions.string

/**
 * There is no (Context, AttributeSet) constructor, so this view can only be created in code, not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class SettingsClickableTextComposeView(
    context: Context,
    @StringRes titleRes: Int,
    val viewId: Int = View.generateViewId()
) : AbstractComposeView(context, null, 0) {
    private var titleText: String by mutableStateOf(context.string(titleRes))
    /**
     * Starts as a no-op, so taps do nothing until a listener is set.
     */
    private var onClick: () -> Unit by mutableStateOf({})

    @Composable
    private fun SettingsText(text: String, modifier: Modifier = Modifier) =
        Text(
            text = text,
            modifier = modifier,
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.onSurface
        )

    @Composable
    override fun Content() = BeltelioTheme {
        SettingsText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 20.dp)
        )
    }

    /**
     * Overloads View.setOnClickListener rather than overriding it; the listener fires through the
     * Compose clickable, not through View click handling.
     */
    fun setOnClickListener(listener: () -> Unit) {
        this.onClick = listener
    }

    fun setText(@StringRes stringRes: Int) {
        this.titleText = context.getString(stringRes)
    }
}
