/*
 * True only for the Complete state. Java callers reach it through the DownloadStateKt class.
 */
@file:JvmName("DownloadStateKt")

package com.beltelio.presentation.common.downloadbutton

val DownloadState.isComplete: Boolean
    get() = this is DownloadState.Complete
