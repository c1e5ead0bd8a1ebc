/*
 * Shows one settings label in the theme's secondary colour as a Compose view for ordinary View
 * hierarchies. The text and the click handler are both Compose state, and callers set them after
 * construction through setTextString and setOnClickListener. Each setter call makes the label
 * recompose with the new value.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.Context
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
import com.beltelio.compose.theme.onBackgroundSecondary

@SuppressLint("ViewConstructor")
class SettingsLabelComposeView(context: Context) : AbstractComposeView(context) {

    /**
     * It stays empty until setTextString is called, so the label first renders blank.
     */
    private var text by mutableStateOf("")
    private var onClick by mutableStateOf({})

    @Composable
    private fun SettingsLabel(
        text: String,
        modifier: Modifier = Modifier
    ) {
        Text(
            modifier = modifier,
            text = text,
            color = MaterialTheme.colors.onBackgroundSecondary,
            style = MaterialTheme.typography.subtitle1,
        )
    }

    @Composable
    override fun Content() {
        BeltelioTheme {
            SettingsLabel(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }
    }

    fun setOnClickListener(listener: () -> Unit) {
        onClick = listener
    }

    /**
     * Callers pass an already resolved string, and each call replaces the previous text.
     */
    fun setTextString(textString: String) {
        text = textString
    }
}
