package com.beltelio.presentation.features.authV2.login

import androidx.compose.foundation.layout.ColumnScope

/**
 * The column of the login screen, as the receiver of its parts.
 */
class LoginScreenScope(columnScope: ColumnScope) : ColumnScope by columnScope
