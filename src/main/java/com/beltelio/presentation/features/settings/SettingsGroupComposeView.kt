/*
 * Shows one settings entry, a title above a description, as a Compose view that can sit in an
 * ordinary Android View hierarchy. The two string resource ids are fixed at construction and
 * resolved inside Content when it composes, and BeltelioTheme supplies the colours and typography.
 * The click handler lives in Compose state, so setOnClickListener can be called before or after
 * the view is attached, and the next recomposition uses the new handler.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.presentation.common.extensions.string

/**
 * There is no (Context, AttributeSet) constructor, so this view cannot be inflated from XML and
 * must be created in code.
 */
@SuppressLint("ViewConstructor")
class SettingsGroupComposeView(
    context: Context,
    @StringRes private val titleRes: Int,
    @StringRes private val descRes: Int,
) : AbstractComposeView(context) {
    /**
     * It starts as an empty lambda, so until a listener is set the row responds to touch but does
     * nothing.
     */
    private var onClick by mutableStateOf({})

    @Composable
    private fun SettingsGroup(
        title: String,
        description: String,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.subtitle1,
            )
            Text(
                text = description,
                color = MaterialTheme.colors.onBackgroundSecondary,
                maxLines = 2,
                style = MaterialTheme.typography.body2,
            )
        }
    }

    @Composable
    override fun Content() {
        BeltelioTheme {
            SettingsGroup(
                title = string(titleRes),
                description = string(descRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
    }

    /**
     * This overload takes a Kotlin lambda and only swaps the Compose handler; it does not register
     * a View OnClickListener.
     */
    fun setOnClickListener(listener: () -> Unit) {
        onClick = listener
    }
}
