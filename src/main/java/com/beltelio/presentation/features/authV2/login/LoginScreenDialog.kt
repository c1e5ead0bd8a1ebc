/*
 * Shows an alert titled with the given reason and bodied with the message, letting the user
 * proceed with login or back out. Each button only submits a LoginScreenEvent through the
 * callback. The dialog keeps no state of its own, so whoever handles the callback decides what
 * happens next.
 */
package com.beltelio.presentation.features.authV2.login

import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.beltelio.compose.misc.Callback
import com.beltelio.compose.toolkit.dialogs.AlertDialog

@Composable
fun LoginScreenScope.LoginDialog(
    reason: String,
    message: String,
    callback: Callback<LoginScreenEvent>
) {
    // The dismiss handler is empty, so a dismiss request sends no event and only the two buttons
    // report a choice.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Button(onClick = {
                callback.submit(LoginScreenEvent.Login)
            }) {
                Text(text = "Login Anyway")
            }
        },
        title = { Text(text = reason) },
        text = { Text(text = message) },
        dismissButton = {
            Button(onClick = {
                callback.submit(LoginScreenEvent.Close)
            }, colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary)) {
                Text(text = "Cancel")
            }
        }
    )
}
