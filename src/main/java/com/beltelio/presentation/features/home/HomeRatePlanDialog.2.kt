package com.beltelio.presentation.features.home

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.compose.toolkit.dialogs.AlertDialog
import com.beltelio.shared.R

@Composable
fun HomeRatePlanDialog(
    programName: String,
    onClose: () -> Unit,
    onProceed: () -> Unit,
) {
    // The dismiss request does nothing, so tapping outside or pressing back leaves the dialog
    // open. Only the two buttons end it, through onProceed or onClose, and the caller must hide
    // the dialog from those callbacks.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(
                onClick = onProceed,
                content = { Text(text = stringResource(R.string.feedback_continue)) },
            )
        },
        title = {
            Text(text = stringResource(R.string.feedback_program_title, programName))
        },
        text = { Text(text = stringResource(R.string.feedback_program_text)) },
        dismissButton = {
            TextButton(
                onClick = onClose,
                content = { Text(text = stringResource(R.string.feedback_close)) },
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary)
            )
        }
    )
}
