/*
 * Formats a boolean as the text "yes" when true and "no" otherwise.
 */
@file:JvmName("TrackingKt")

package com.beltelio.presentation.features.tracking

internal fun humanizeBoolean(value: Boolean): String = if (value) "yes" else "no"
