/*
 * Holds two fixed icon contents, a Google logo and a Facebook logo, each drawn as a vector Image
 * at 24 dp with no content description.
 */
package com.beltelio.presentation.features.authV2.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.compose.icons.FacebookLogo
import com.beltelio.compose.icons.GoogleLogo

// Social login button icons.
object `ComposableSingletons$LoginScreenReadyKt` {

    /**
     * A null contentDescription marks the image as decorative for accessibility, so the provider's
     * name has to come from the surrounding button.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Image(
            imageVector = GoogleLogo,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * Same 24 dp size as the Google icon, so both social buttons line up.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Image(
            imageVector = FacebookLogo,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }
}
