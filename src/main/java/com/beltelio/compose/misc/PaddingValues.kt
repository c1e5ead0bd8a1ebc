/*
 * Adds `+` for PaddingValues by wrapping both operands, receiver first, in MergedPaddingValues.
 */
package com.beltelio.compose.misc

import androidx.compose.foundation.layout.PaddingValues

operator fun PaddingValues.plus(paddingValues: PaddingValues): PaddingValues =
    MergedPaddingValues(this, paddingValues)
