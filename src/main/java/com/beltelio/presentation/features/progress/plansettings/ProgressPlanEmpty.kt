/*
 * Draws the empty state of the progress plan as one top-aligned, centred column: a calendar icon,
 * a message, a divider and a full-width button. The button is the only behaviour, and it hands its
 * click straight to onStartProgram.
 */
package com.beltelio.presentation.features.progress.plansettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.alpha10
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Divider
import com.beltelio.compose.toolkit.DividerStyle
import com.beltelio.shared.R

/**
 * Stateless: the caller decides what starting a program does. The 20 dp top padding is added after
 * the caller's modifier, so it sits inside it.
 */
@Composable
internal fun ProgressPlanEmpty(
    onStartProgram: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, so contentDescription is null and screen readers skip it.
        Image(
            painter = painterResource(R.drawable.ic_calendar_today),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        Spacer(Modifier.height(12.dp))
        // The 48 dp side padding keeps the wrapped, centred message narrow.
        Text(
            text = stringResource(R.string.profile_plan_progress_empty),
            modifier = Modifier.padding(horizontal = 48.dp),
            color = MaterialTheme.colors.onBackgroundSecondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
        Spacer(Modifier.height(24.dp))
        // Reused as the button's contentColor. The label sets its own colour, so this value mostly
        // tints the press ripple.
        val dividerColor = Color.Black.alpha10
        Divider(
            dividerColor,
            style = DividerStyle.Horizontal(1.dp),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // Zero content padding, full width and a fixed 48 dp height make the whole bottom row the
        // touch target.
        TextButton(
            onClick = onStartProgram,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            colors = ButtonDefaults.textButtonColors(
                contentColor = dividerColor,
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            // Kotlin's uppercase() ignores locale, so the label is not cased by the device
            // language's rules.
            Text(
                text = stringResource(R.string.profile_plan_start).uppercase(),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.button.bold,
            )
        }
    }
}
