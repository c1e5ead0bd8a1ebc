package com.beltelio.presentation.features.reminder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R

// Content of the reminder confirmation dialog's button
internal val confirmationButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.reminder_confirmation_button)) }

// Title of the reminder confirmation dialog
internal val confirmationTitleText: @Composable () -> Unit = { Text(stringResource(R.string.reminder_confirmation_title)) }
