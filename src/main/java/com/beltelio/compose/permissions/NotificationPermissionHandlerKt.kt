/*
 * Exposes the POST_NOTIFICATIONS permission to Compose. Below API 33 a fixed Granted handler is
 * returned. Otherwise the hosting Activity is found, a remembered state is seeded from
 * checkSelfPermission and the rationale flag, and a RequestPermission launcher rewrites that state
 * with each result. The returned handler's request runs that launcher and its status reads the
 * state, so composables that read status recompose when the dialog answers.
 */
package com.beltelio.compose.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberNotificationPermissionHandler(): NotificationPermissionHandler {
    // below API 33 notifications need no runtime permission, so it counts as granted
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // The SDK level is fixed for the process, so this early return always takes the same
        // branch and the remember calls keep a stable order across recompositions.
        return remember {
            object : NotificationPermissionHandler {
                override val status = NotificationPermissionHandler.Status.Granted
                override fun request() {
                    // Do nothing
                }
            }
        }
    }

    val context = LocalContext.current
    val activity = remember { context.findActivity() }
    val shouldShowRequestPermissionRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
    val registerStatus = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
    val state = remember {
        mutableStateOf(
            if (registerStatus == PackageManager.PERMISSION_GRANTED) NotificationPermissionHandler.Status.Granted
            else NotificationPermissionHandler.Status.Denied(shouldShowRequestPermissionRationale),
        )
    }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { registerState ->
            state.value = if (registerState) NotificationPermissionHandler.Status.Granted
            else NotificationPermissionHandler.Status.Denied(activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
        },
    )
    return remember {
        object : NotificationPermissionHandler {
            override val status: NotificationPermissionHandler.Status
                get() = state.value

            override fun request() {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity appears, and throws if the
 * chain holds none.
 */
private fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException(
        "NotificationPermissionHandler can only be requested from a composable function inside an Activity",
    )
}
