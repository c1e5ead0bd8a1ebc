package com.beltelio.presentation.features.lists

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.beltelio.shared.R
import k0.a_2
import n0.b_2
import n0.j_2

@Suppress("unused")
object ComposableSingletonsListScaffoldScreenKt {
    /**
     * Empty composable slot that renders nothing.
     */
    internal val lambda_1: @Composable () -> Unit = { }
    /**
     * A null contentDescription makes accessibility services skip this icon as decorative.
     */
    internal val lambda_2: @Composable () -> Unit =
        { Icon(imageVector = j_2.a(a_2.c_2.a), contentDescription = null) }
    internal val lambda_3: @Composable () -> Unit =
        { Text(text = stringResource(R.string.filter)) }
    /**
     * Also decorative, so screen readers announce nothing for it.
     */
    internal val lambda_4: @Composable () -> Unit =
        { Icon(imageVector = b_2.a(a_2.c_2.a), contentDescription = null) }
}
