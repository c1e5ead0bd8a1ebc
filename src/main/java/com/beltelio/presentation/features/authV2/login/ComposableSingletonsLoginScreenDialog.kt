/*
 * Both values are RowScope content, the slot a button passes to its label, and each shows one Text
 * built from a string resource upper-cased after lookup.
 */
package com.beltelio.presentation.features.authV2.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R

// Button labels of the login error dialog.
object `ComposableSingletons$LoginScreenDialogKt` {

    /**
     * Upper-casing runs on the resolved text, so translations keep their normal case in resources.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.network_retry).uppercase()
        )
    }

    /**
     * This label reuses the consent popup's negative string, so editing that resource changes both
     * places.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.consent_vital_data_popup_negative).uppercase()
        )
    }
}
