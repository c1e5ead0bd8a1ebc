/*
 * Shows a settings row inside a classic Android view hierarchy by hosting Compose content. The row
 * has a title from a string resource and a subtitle beneath it, and each has its own click action.
 * Callers push data in through the setter methods, which write Compose state fields. Content reads
 * those fields, so each setter call recomposes the row with the new value. The title handler sits
 * on the whole column, while the subtitle handler sits on the subtitle text alone, and the
 * subtitle colour follows the subscription flag.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.presentation.common.extensions.string

/**
 * The only constructor takes an extra titleRes argument, so the view cannot be inflated from XML
 * with the standard View constructors, and the lint check is silenced.
 */
@SuppressLint("ViewConstructor")
class SettingsSubscriptionComposeView(context: Context, @StringRes private val titleRes: Int) : AbstractComposeView(context) {
    /**
     * Defaults to true, so until setSubscriptionStatus is called the subtitle uses the secondary
     * colour rather than the error colour.
     */
    private var isSubActive: Boolean by mutableStateOf(true)
    private var textSubtitle: String by mutableStateOf("")
    /**
     * Both listeners are held as state, starting as no-ops, so replacing one after the view is
     * shown recomposes with the new lambda.
     */
    private var onClickTitle: () -> Unit by mutableStateOf({ })
    private var onClickSubtitle: () -> Unit by mutableStateOf({ })

    fun setSubscriptionStatus(isActive: Boolean) {
        isSubActive = isActive
    }

    fun setSubtitleText(subtitle: String) {
        textSubtitle = subtitle
    }

    fun setOnTitleClickListener(listener: () -> Unit) {
        onClickTitle = listener
    }

    fun setOnSubtitleClickListener(listener: () -> Unit) {
        onClickSubtitle = listener
    }

    @Composable
    override fun Content() {
        BeltelioTheme {
            SettingsSubscription(
                title = string(titleRes),
                subtitle = textSubtitle,
                onSubtitleClick = onClickSubtitle,
                isSubActive = isSubActive,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickTitle)
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }

    @Composable
    private fun SettingsSubscription(
        title: String,
        subtitle: String,
        onSubtitleClick: () -> Unit,
        isSubActive: Boolean,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.onBackground
            )
            // The colour is chosen from isSubActive, for example setSubscriptionStatus(false)
            // renders this text in the theme's error colour.
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onSubtitleClick),
                style = MaterialTheme.typography.body2,
                color = if (isSubActive) MaterialTheme.colors.onBackgroundSecondary else MaterialTheme.colors.error
            )
        }
    }
}
