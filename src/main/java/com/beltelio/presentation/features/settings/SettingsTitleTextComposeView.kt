/*
 * Hosts a single settings heading in an Android View. Content wraps SettingsTitleText in the app
 * theme and passes it the text for titleRes, at full width with 16 dp padding on every side. The
 * view holds no mutable state, so the title stays fixed once it is constructed.
 */
package com.beltelio.presentation.features.settings

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.presentation.common.extensions.string

@SuppressLint("ViewConstructor")
class SettingsTitleTextComposeView(context: Context, @StringRes private val titleRes: Int) : AbstractComposeView(context) {
    @Composable
    override fun Content() {
        BeltelioTheme {
            SettingsTitleText(
                title = string(titleRes),
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            )
        }
    }
}
