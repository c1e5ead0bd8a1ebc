/*
 * Stores ready-made composable lambdas for the photo consent dialog, each drawing one shared
 * string resource: the message as given, both button labels uppercased.
 */
package com.beltelio.presentation.features.progress.photos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R

/**
 * Runs in RowScope, so it fits a button's row content; uppercase() ignores the device locale.
 */
internal val photoConsentPositiveButtonContent: @Composable() RowScope.() -> Unit = {
        Text(text = stringResource(R.string.profile_consent_pictures_popup_positive).uppercase())
}

internal val photoConsentMessageContent: @Composable() () -> Unit = {
        Text(text = stringResource(R.string.profile_consent_pictures_popup_message))
}

internal val photoConsentNegativeButtonContent: @Composable() RowScope.() -> Unit = {
        Text(text = stringResource(R.string.profile_consent_pictures_popup_negative).uppercase())
}
