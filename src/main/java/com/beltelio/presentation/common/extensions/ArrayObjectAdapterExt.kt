/*
 * Tells a Leanback adapter that exactly one item, at the given position, changed.
 */
package com.beltelio.presentation.common.extensions

import androidx.leanback.widget.ArrayObjectAdapter

fun ArrayObjectAdapter.notifyItemChangedAtPosition(position: Int) = notifyArrayItemRangeChanged(position, 1)
