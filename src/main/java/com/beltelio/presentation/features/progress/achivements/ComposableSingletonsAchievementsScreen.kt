/*
 * Four composable lambdas each render a single Text from a string resource, supplying the title,
 * message and two button slots of a dialog. The button lambdas take a RowScope receiver and
 * uppercase their label.
 */
package com.beltelio.presentation.features.progress.achivements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R

// Content of the vital data consent dialog shown on the achievements screen
internal val consentPositiveButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.consent_vital_data_popup_positive).uppercase())
}

internal val consentDialogTitleContent: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.settings_consent_vital_data_popup_on_title))
}

internal val consentDialogMessageContent: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.settings_consent_vital_data_popup_on_message))
}

/**
 * uppercase() runs on the already resolved text, so translated labels are uppercased too.
 */
internal val consentNegativeButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.consent_vital_data_popup_negative).uppercase())
}
