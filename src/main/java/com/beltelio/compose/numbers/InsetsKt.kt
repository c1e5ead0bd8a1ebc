/*
 * A shared 56 dp height value in Compose's density-independent unit.
 */
package com.beltelio.compose.numbers

import androidx.compose.ui.unit.dp

val toolbarHeight = 56.dp
