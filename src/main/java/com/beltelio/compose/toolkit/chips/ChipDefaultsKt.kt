/*
 * Maps each ChipVariant to its content gap, minimum height and text style through exhaustive when
 * expressions. Adding a ChipVariant entry will not compile until every property here handles it.
 * textStyle has a @Composable getter because it reads MaterialTheme.typography.
 */
@file:JvmName("ChipDefaultsKt")

package com.beltelio.compose.toolkit.chips

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold

val ChipVariant.gap: Dp
    get() = when(this) {
        ChipVariant.ExtraSmall -> 8.dp
        ChipVariant.Small ->  8.dp
        // Medium is the only size with a 6 dp gap, while every other size uses 8 dp.
        ChipVariant.Medium -> 6.dp
        ChipVariant.Large -> 8.dp
    }


val ChipVariant.minHeight: Dp
    get() = when(this) {
        ChipVariant.ExtraSmall -> 24.dp
        ChipVariant.Small ->  32.dp
        ChipVariant.Medium -> 40.dp
        ChipVariant.Large -> 48.dp
    }

val ChipVariant.textStyle: TextStyle
    @Composable get() = when(this) {
        ChipVariant.ExtraSmall -> MaterialTheme.typography.body1.bold
        ChipVariant.Small -> MaterialTheme.typography.body1.bold
        ChipVariant.Medium -> MaterialTheme.typography.body1.bold
        // Large alone uses body2 rather than body1.
        ChipVariant.Large -> MaterialTheme.typography.body2.bold
    }
