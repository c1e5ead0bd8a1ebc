package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale

/**
 * The button label is upper-cased with Locale.ROOT, so its casing does not depend on the device
 * locale.
 */
private val lambda1: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text(
        text = stringResource(id = com.beltelio.shared.R.string.feedback_program_cta).uppercase(Locale.ROOT)
    )
}

/**
 * The subtitle keeps the casing of the string resource, unlike the two button labels.
 */
private val lambda2: @Composable () -> Unit = {
    Text(text = stringResource(id = com.beltelio.shared.R.string.feedback_program_subtitle))
}

/**
 * The cancel text comes from the app module's resources, not the shared module.
 */
private val lambda3: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit = {
    Text(text = stringResource(id = de.beltelio.app.beltelio.R.string.cancel).uppercase(Locale.ROOT))
}
