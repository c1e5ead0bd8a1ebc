/*
 * Shows a dialog asking the user for feedback on a program, with the program's name formatted into
 * the title. The dialog reports back only through its two buttons: the confirm button calls
 * onProceed and the dismiss button calls onClose. The file also holds a few reusable composable
 * labels for feedback texts.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import com.beltelio.compose.toolkit.dialogs.AlertDialog
import com.beltelio.shared.R

/**
 * Upper-cased with Locale.ROOT so the casing does not depend on the device locale; row-scoped to
 * fit button content slots.
 */
private val feedbackCtaLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text(
        text = stringResource(id = com.beltelio.shared.R.string.feedback_program_cta).uppercase(Locale.ROOT)
    )
}

private val feedbackSubtitle: @Composable () -> Unit = {
    Text(text = stringResource(id = com.beltelio.shared.R.string.feedback_program_subtitle))
}

/**
 * Cancel text from the app module's resources, upper-cased the same way.
 */
private val cancelLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text(text = stringResource(id = de.beltelio.app.beltelio.R.string.cancel).uppercase(Locale.ROOT))
}

@Composable
fun HomeRatePlanDialog(
    programName: String,
    onClose: () -> Unit,
    onProceed: () -> Unit,
) {
    // onDismissRequest is an empty lambda, so a dismiss request triggers no callback; only the two
    // buttons report back to the caller.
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
