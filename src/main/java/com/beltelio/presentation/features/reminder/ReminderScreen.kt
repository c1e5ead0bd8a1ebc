/*
 * Shows a screen for setting a reminder. The outer ReminderScreen gets a ReminderViewModel and
 * maps each ReminderScreenEvent to one of these: a view-model call, a settings intent, a time
 * picker, a finish, or a tracking call. On every resume it either loads the view model or asks for
 * the notification permission. The inner ReminderScreen collects the view model's stateFlow and
 * draws one composable per ReminderScreenState, passing the same callback down so child
 * composables can submit events back up. The private Context extensions wrap the platform calls,
 * and the permission helpers first unwrap the context to a ComponentActivity through findActivity.
 */
package com.beltelio.presentation.features.reminder

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.misc.onEvent
import com.beltelio.compose.misc.rememberCallback
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.BackIconButton
import com.beltelio.compose.toolkit.BeltelioAppBar
import com.beltelio.compose.toolkit.Screen
import com.beltelio.compose.toolkit.ScreenContentWidth
import com.beltelio.presentation.features.base.viewModel

@Composable
fun ReminderScreen(
    finish: () -> Unit,
    tracking: ReminderTracking,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val reminderViewModel: ReminderViewModel = viewModel { provideReminderViewModel() }

    val callback = rememberCallback { event: ReminderScreenEvent ->
        when (event) {
            is ReminderScreenEvent.SelectDays -> reminderViewModel.selectDays(event.days)

            is ReminderScreenEvent.SelectTime -> context.showTimePicker(
                time = event.time,
                onSet = reminderViewModel::selectTime,
            )

            ReminderScreenEvent.Close -> finish()

            ReminderScreenEvent.OpenAlarmSettings -> context.openAlarmSettings()

            ReminderScreenEvent.OpenNotificationsSettings ->
                context.openNotificationsSettings()

            ReminderScreenEvent.CreateReminder -> {
                // The state is read right after createReminder, so tracking follows whatever state
                // is current at that moment. If it is not Result, nothing is tracked. If canDelete
                // is true, this counts as an edit; otherwise it counts as a new reminder.
                reminderViewModel.createReminder()
                val state = reminderViewModel.stateFlow.value as? ReminderScreenState.Result
                    ?: return@rememberCallback
                if (state.canDelete) {
                    tracking.trackReminderEdit()
                } else {
                    tracking.trackReminderSet()
                }
            }

            ReminderScreenEvent.DeleteReminder -> {
                reminderViewModel.deleteReminder()
                // Removal is tracked on every DeleteReminder event, whatever the resulting state.
                tracking.trackReminderRemoved()
            }
        }
    }

    // From Android 13 on, ask for the notification permission before loading
    lifecycleOwner.onEvent(Lifecycle.Event.ON_RESUME) {
        // Below API 33 there is no runtime notification permission, so loading goes ahead at once.
        if (Build.VERSION.SDK_INT < 33) {
            reminderViewModel.load()
        } else if (context.isAllowed(Manifest.permission.POST_NOTIFICATIONS)) {
            reminderViewModel.load()
        } else if (context.shouldExplain(Manifest.permission.POST_NOTIFICATIONS)) {
            reminderViewModel.load()
        } else {
            // This branch does not call load. Loading waits for a later resume where the
            // permission is granted or a rationale applies.
            context.requestPermission(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    ReminderScreen(
        viewModel = reminderViewModel,
        callback = callback,
        modifier = modifier
    )
}

@Composable
fun ReminderScreen(
    viewModel: ReminderViewModel,
    callback: Callback<ReminderScreenEvent>,
    modifier: Modifier,
) {
    Screen(
        topBar = {
            BeltelioAppBar(
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = {
                    val onBackClick = remember(callback) {
                        { callback.submit(ReminderScreenEvent.Close) }
                    }
                    BackIconButton(onClick = onBackClick)
                }
            )
        },
        modifier = modifier,
        width = ScreenContentWidth.Full
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(screenPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(
                text = stringResource(com.beltelio.shared.R.string.reminder_title),
                style = MaterialTheme.typography.body1.bold,
            )

            Box(
                modifier = Modifier.fillMaxSize()
            ) {

                // Collecting inside the Box means only this part recomposes on each new state,
                // while the title stays put.
                val state by viewModel.stateFlow.collectAsState()

                when (val screenState = state) {
                    ReminderScreenState.Idle -> ReminderIdle()
                    ReminderScreenState.Loading -> ReminderLoading()
                    ReminderScreenState.Error -> ReminderError()
                    is ReminderScreenState.Disabled ->
                        ReminderDisabled(screenState, callback)

                    is ReminderScreenState.Result ->
                        ReminderContent(screenState, callback)
                }

            }
        }
    }
}

private fun Context.openAlarmSettings() {
    // The exact-alarm settings action exists only from API 31, so on older versions this returns
    // without opening anything.
    if (Build.VERSION.SDK_INT < 31) return
    val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
        .setData(Uri.parse("package:$packageName"))
    startActivity(intent)
}

/**
 * Walks down the ContextWrapper chain through baseContext until it reaches a ComponentActivity. If
 * the chain ends without one, error throws IllegalStateException.
 */
private tailrec fun Context.findActivity(): ComponentActivity =
    when (this) {
        is ComponentActivity -> this

        is ContextWrapper ->
            baseContext.findActivity()

        else -> error("Can't cast Context to ComponentActivity")
    }

private fun Context.openNotificationsSettings() {
    val packageName = packageName
    // From API 26 this opens the app's own notification settings page. Older versions fall back to
    // the general app details screen, addressed by a package URI.
    val intent = if (Build.VERSION.SDK_INT >= 26) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

    } else {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:$packageName"))
    }
    startActivity(intent)
}

/**
 * Returns true only for PERMISSION_GRANTED, so a denied or unknown permission counts as not
 * allowed.
 */
private fun Context.isAllowed(permission: String): Boolean =
    ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED

private fun Context.requestPermission(permission: String) {
    // Needs an activity to request permissions, which is why findActivity is used. It throws if
    // the context has none.
    ActivityCompat.requestPermissions(
        findActivity(),
        arrayOf(permission),
        REQUEST_CODE
    )
}

/**
 * Like requestPermission, this throws if the context does not wrap a ComponentActivity.
 */
private fun Context.shouldExplain(permission: String): Boolean =
    ActivityCompat.shouldShowRequestPermissionRationale(
        findActivity(),
        permission,
    )

private fun Context.showTimePicker(
    time: Pair<Int, Int>?,
    onSet: (Pair<Int, Int>) -> Unit,
) {
    // The final true makes the dialog use 24-hour view, so hour arrives in the range 0–23.
    TimePickerDialog(
        this,
        { _, hour, minute ->
            onSet(Pair(hour, minute))
        },
        time?.first ?: DEFAULT_HOURS,
        time?.second ?: DEFAULT_MINUTES,
        true
    ).show()
}

/**
 * Code that identifies the notification permission request.
 */
private const val REQUEST_CODE = 100
/**
 * Default picker hour when no time has been chosen, together with DEFAULT_MINUTES giving 12:00.
 */
private const val DEFAULT_HOURS = 12
private const val DEFAULT_MINUTES = 0
