/*
 * Holds four fixed composable lambdas as shared singletons: an empty slot, a menu icon, a
 * localized filter label and a drop-down arrow icon.
 */
package com.beltelio.presentation.features.lists

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Menu

@Suppress("unused")
object ComposableSingletonsListScaffoldScreenKt {
    /**
     * Renders nothing, for a composable parameter that must be filled but should show no content.
     */
    internal val lambda_1: @Composable () -> Unit = { }
    /**
     * Both icons pass a null content description, so accessibility services treat them as
     * decorative.
     */
    internal val lambda_2: @Composable () -> Unit =
        { Icon(imageVector = Icons.Default.Menu, contentDescription = null) }
    internal val lambda_3: @Composable () -> Unit =
        { Text(text = stringResource(R.string.filter)) }
    internal val lambda_4: @Composable () -> Unit =
        { Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null) }
}
