/*
 * Builds AlertDialog builders themed with the TV Leanback style whatever the caller's theme,
 * exposed to Java through the TvContextExt class name.
 */
@file:JvmName("TvContextExt")

package com.beltelio.presentation.common.extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.beltelio.shared.R

fun Context.getTvAlertBuilder() =
    AlertDialog.Builder(ContextThemeWrapper(this, R.style.Beltelio_TV_LeanbackTheme))
