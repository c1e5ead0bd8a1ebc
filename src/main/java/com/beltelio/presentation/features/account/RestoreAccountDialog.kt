/*
 * Renders the body of the restore-account dialog from a RestoreAccountState. Idle shows a title, a
 * disclaimer and two buttons, Restoring shows a spinner, and Restored or NotRestored shows a
 * tinted check or close icon. The public RestoreDialog applies the theme and a full-width centred
 * Box, then hands off to the private composables. The dialog keeps no state of its own: the caller
 * must pass each new state in to make it recompose, and it passes the button callbacks through
 * unchanged.
 */
package com.beltelio.presentation.features.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.LoadingIndicator
import com.beltelio.shared.R

/**
 * Spinner for the Restoring state; the 40dp padding keeps the dialog from collapsing to the 32dp
 * indicator.
 */
@Composable
private fun Progress() {
    Box(
        modifier = Modifier.padding(40.dp),
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator(modifier = Modifier.size(32.dp))
    }
}

/**
 * Calling RestoreDialog with only the two callbacks resolves to the private two-argument overload,
 * so the two functions cannot recurse into each other.
 */
@Composable
fun RestoreDialog(
    state: RestoreAccountState,
    positive: () -> Unit,
    negative: () -> Unit
) {
    // Wrapping everything here means MaterialTheme.colors and typography in every child branch
    // read the app's theme values.
    BeltelioTheme {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            when (state) {
                RestoreAccountState.Idle -> RestoreDialog(positive, negative)
                RestoreAccountState.Restoring -> Progress()
                RestoreAccountState.Restored -> Result(true)
                RestoreAccountState.NotRestored -> Result(false)
                else -> Unit
            }
        }
    }
}

/**
 * The isSuccess flag picks the check icon for true and the close icon for false. Both are tinted
 * with the primary colour, and the null contentDescription leaves the icon unlabelled for
 * accessibility services.
 */
@Composable
private fun Result(isSuccess: Boolean) {
    Box(modifier = Modifier.padding(32.dp), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(if (isSuccess) de.beltelio.app.beltelio.R.drawable.ic_check else com.beltelio.shared.R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
        )
    }
}

/**
 * Idle layout, stacked top to bottom: title, disclaimer, then a row holding cancel and confirm.
 */
@Composable
private fun RestoreDialog(
    positive: () -> Unit,
    negative: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.restore_account_title),
            style = MaterialTheme.typography.h6.bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.restore_account_disclaimer),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Cancel uses text-button colours, so it has no filled background, while the confirm
            // button keeps the default filled style.
            Button(
                onClick = negative,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.primary
                )
            ) {
                Text(
                    text = stringResource(R.string.restore_account_cancel),
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                )
            }
            // Invokes positive only; any move to Restoring must come from the caller's state.
            Button(
                onClick = positive,
            ) {
                Text(
                    text = stringResource(R.string.restore_acount_positive_label),
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}
