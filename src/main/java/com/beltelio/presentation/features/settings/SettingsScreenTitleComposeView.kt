/*
 * Hosts a Compose settings header inside an Android View. The header has a title that fills the
 * row and an optional tinted info icon at its end. The title resource is resolved during
 * composition. The icon's visibility and its click handler are held in Compose state, so the
 * setters recompose the row. The icon stays hidden until `setImageVisibility(true)` is called.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.common.extensions.string

import com.beltelio.shared.R

@SuppressLint("ViewConstructor")
class SettingsScreenTitleComposeView(
    context: Context,
    @StringRes private val titleRes: Int
) : AbstractComposeView(context) {

    /**
     * Hidden by default, so neither the icon nor its click handler exists until this is set.
     */
    private var isImageVisible: Boolean by mutableStateOf(false)
    private var onClick: () -> Unit by mutableStateOf({})

    @Composable
    override fun Content() {
        BeltelioTheme {
            SettingsScreenTitle(
                title = string(titleRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onClick = onClick,
                isImageVisible = isImageVisible
            )
        }
    }

    @Composable
    private fun SettingsScreenTitle(
        title: String,
        onClick: () -> Unit,
        isImageVisible: Boolean,
        modifier: Modifier = Modifier
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // `weight(1f)` gives the title all width left over, pushing the icon to the end. When
            // the icon is hidden, the title spans the full row.
            SettingsTitleText(title = title, modifier = Modifier.weight(1f))

            // When false, the `Image` and its `clickable` leave the composition, so a set listener
            // cannot fire.
            if (isImageVisible) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .width(24.dp)
                        .clickable(onClick = onClick),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onBackground)
                )
            }
        }
    }

    fun setImageVisibility(isVisible: Boolean) {
        isImageVisible = isVisible
    }

    fun setOnClickListener(listener: () -> Unit) {
        onClick = listener
    }
}
