/*
 * Draws the reminder screen in Jetpack Compose, with one composable for each screen state
 * (loading, idle, error, disabled, result) plus the parts that make up the result form. No user
 * action changes what is shown directly: each tap becomes a ReminderScreenEvent passed to
 * callback.submit, and the screen changes only when the caller supplies a new state. The result
 * content places a time selector and a day selector at the top of the enclosing Box and the action
 * buttons at its bottom. A confirmation dialog appears once the result is confirmed. Sizes of the
 * day circles and the time box come from the dimensions property, which checks isTablet on each
 * read.
 */
package com.beltelio.presentation.features.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.misc.Callback
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.Secondary01
import com.beltelio.compose.theme.Secondary02
import com.beltelio.compose.toolkit.Fallback
import com.beltelio.compose.toolkit.BeltelioPrimaryButton
import com.beltelio.compose.toolkit.BeltelioSecondaryButton
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.compose.toolkit.maxContentWidth
import com.beltelio.compose.toolkit.dialogs.AlertDialog
import com.beltelio.shared.R

/**
 * The dimensions property at the end of the file chooses between these two sets, so the day
 * circles and the time box always change size together.
 */
private val mobileDimensions = ScreenDimensions(daySize = 40.dp, timeWidth = 170.dp, timeHeight = 42.dp)
private val tabletDimensions = ScreenDimensions(daySize = 52.dp, timeWidth = 200.dp, timeHeight = 52.dp)

@Composable
fun BoxScope.BottomButtons(result: ReminderScreenState.Result, callback: Callback<ReminderScreenEvent>) {
    Column(
        modifier = Modifier
            .widthIn(max = maxContentWidth)
            .align(Alignment.BottomCenter)
            .padding(bottom = 32.dp)
    ) {

        BeltelioPrimaryButton(
            text = stringResource(R.string.reminder_set_button),
            onClick = { callback.submit(ReminderScreenEvent.CreateReminder) },
            modifier = Modifier.fillMaxWidth(),
            enabled = result.canCreate
        )

        if (result.canDelete) {
            BeltelioSecondaryButton(
                text = stringResource(R.string.reminder_delete_button),
                onClick = { callback.submit(ReminderScreenEvent.DeleteReminder) },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
fun ConfirmationDialog(weekDays: List<Int>, data: ReminderPresentation, close: () -> Unit) {
    val selection = weekDays.joinSelected(data.days)
    // A null time becomes an empty string inside the formatted message rather than the "--:--"
    // shown by TimeSelector.
    val time = data.time?.asString().orEmpty()
    val message = stringResource(R.string.reminder_confirmation_message, selection, time)

    // Dismissing the dialog and pressing OK both call close, so it runs however the dialog ends.
    AlertDialog(
        onDismissRequest = close,
        confirmButton = {
            TextButton(onClick = close) {
                Text(stringResource(R.string.generic_dialog_ok_entry), style = MaterialTheme.typography.button)
            }
        },
        title = {
            Text(stringResource(R.string.reminder_confirmation_title))
        },
        text = {
            Text(message)
        }
    )
}

@Composable
fun DaySelector(weekDays: List<Int>, selectedDays: Days, modifier: Modifier, callback: Callback<ReminderScreenEvent>) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // The bit for a day is its index in weekDays, not a fixed weekday, so a mask is only
        // meaningful together with the list order that produced it.
        weekDays.forEachIndexed { index, day ->
            // Each day is one bit of the selected days mask
            val mask = 1 shl index
            // Infix 'and' binds tighter than '!=', so this reads as (bits and mask) != 0. For
            // example, with bits 5 (binary 101) and index 2, mask is 4, 5 and 4 is 4, and the day
            // counts as selected.
            val selected = selectedDays.bits and mask != 0
            val strokeSize = if (selected) 2.dp else 1.dp
            val strokeColor = if (selected) Color.Secondary02 else Color.Grey03
            val backgroundColor = if (selected) Color.Secondary01 else MaterialTheme.colors.surface
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(dimensions.daySize)
                        .background(backgroundColor)
                        .border(strokeSize, strokeColor, CircleShape)
                        .clickable { callback.submit(ReminderScreenEvent.SelectDays(Days(selectedDays.bits xor mask))) }
                )

                // The entries of weekDays are used as string resource ids for the day labels.
                Text(stringResource(day), style = MaterialTheme.typography.body1)
            }
        }
    }
}

@Composable
fun BoxScope.ReminderContent(result: ReminderScreenState.Result, callback: Callback<ReminderScreenEvent>) {
    val days = rememberDays(result.isSundayFirst)
    // Starts as true and is set to false only inside close. Because it is remembered, the dialog
    // stays hidden after closing even while result.isConfirmed is still true. It resets only if
    // ReminderContent leaves the composition.
    val isConfirming = remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .widthIn(max = maxContentWidth)
            .align(Alignment.TopCenter)
    ) {
        Text(
            text = stringResource(R.string.reminder_set_message),
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(id = R.string.reminder_set_time),
            style = MaterialTheme.typography.h6.bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        TimeSelector(result, callback)
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(id = R.string.reminder_set_days),
            style = MaterialTheme.typography.h6.bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        DaySelector(days, result.data.days, Modifier.fillMaxWidth(), callback)
    }
    // Called as a sibling of the Column, not inside it, so the buttons anchor to the bottom of the
    // Box independently of how tall the form is.
    BottomButtons(result, callback)

    // Both conditions must hold: the state must report a confirmation, and the dialog must not yet
    // have been closed in this composition.
    if (result.isConfirmed && isConfirming.value) {
        ConfirmationDialog(
            weekDays = days,
            data = result.data,
            close = {
                isConfirming.value = false
                callback.submit(ReminderScreenEvent.Close)
            }
        )
    }
}

@Composable
fun BoxScope.ReminderDisabled(state: ReminderScreenState.Disabled, callback: Callback<ReminderScreenEvent>) {
    // These three 'when' expressions have no else branch and must be exhaustive, so a new reason
    // needs a branch in each of them.
    val onSettings = when (state.reason) {
        ReminderScreenState.Disabled.Reason.NOTIFICATION -> ReminderScreenEvent.OpenNotificationsSettings
        ReminderScreenState.Disabled.Reason.ALARM -> ReminderScreenEvent.OpenAlarmSettings
    }

    val message = when (state.reason) {
        ReminderScreenState.Disabled.Reason.NOTIFICATION -> R.string.reminder_disabled_notification_message
        ReminderScreenState.Disabled.Reason.ALARM -> R.string.reminder_disabled_alarm_message
    }

    val hint = when (state.reason) {
        ReminderScreenState.Disabled.Reason.NOTIFICATION -> R.string.reminder_disabled_notification_hint
        ReminderScreenState.Disabled.Reason.ALARM -> R.string.reminder_disabled_alarm_hint
    }

    // A vertical bias of -0.5 centres the content horizontally and places it halfway between the
    // centre and the top of the Box.
    Fallback(
        painter = painterResource(de.beltelio.app.beltelio.R.drawable.settings),
        title = stringResource(message),
        subtitle = stringResource(hint),
        modifier = Modifier
            .widthIn(max = maxContentWidth)
            .align(BiasAlignment(0f, -0.5f))
            .padding(horizontal = 16.dp),
        color = MaterialTheme.colors.onBackgroundSecondary
    )

    // The padding comes after the width modifiers, so it is taken from inside the capped width.
    // The visible button is therefore narrower than maxContentWidth.
    BeltelioSecondaryButton(
        stringResource(R.string.reminder_disabled_button),
        onClick = { callback.submit(onSettings) },
        modifier = Modifier
            .widthIn(max = maxContentWidth)
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(horizontal = 16.dp, vertical = 32.dp)
    )
}

@Composable
fun BoxScope.ReminderError() {
    // Uses the same layout as the disabled fallback, but offers no button, so this state provides
    // no action from the screen.
    Fallback(
        painter = painterResource(de.beltelio.app.beltelio.R.drawable.ic_generic_error),
        title = stringResource(R.string.reminder_error_title),
        subtitle = stringResource(R.string.reminder_error_subtitle),
        modifier = Modifier
            .widthIn(max = maxContentWidth)
            .align(BiasAlignment(0f, -0.5f))
            .padding(horizontal = 16.dp),
        color = MaterialTheme.colors.onBackgroundSecondary
    )
}

@Composable
fun BoxScope.ReminderIdle() {
    // Shows only the introduction text that also heads ReminderContent, without any selectors or
    // buttons.
    Text(
        text = stringResource(R.string.reminder_set_message),
        modifier = Modifier
            .widthIn(max = maxContentWidth)
            .align(Alignment.TopCenter),
        style = MaterialTheme.typography.body1
    )
}

@Composable
fun BoxScope.ReminderLoading() {
    // Centred in the Box, unlike the other states, which align to the top, the bottom or a bias.
    LoadingIndicator(modifier = Modifier.align(Alignment.Center))
}

@Composable
fun TimeSelector(result: ReminderScreenState.Result, callback: Callback<ReminderScreenEvent>) {
    // The click is added after clip and size, so the tap area is the rounded box itself. The
    // current time, which may be null, is submitted, and the caller decides what happens next.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
            .size(dimensions.timeWidth, dimensions.timeHeight)
            .clickable { callback.submit(ReminderScreenEvent.SelectTime(result.data.time)) },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = result.data.time?.asString() ?: "--:--",
            style = MaterialTheme.typography.h5.bold
        )
    }
}

/**
 * The getter is composable because isTablet is called during composition. It is evaluated on every
 * read rather than cached, and both DaySelector and TimeSelector read it.
 */
private val dimensions: ScreenDimensions
    @Composable
    get() = if (isTablet()) tabletDimensions else mobileDimensions
