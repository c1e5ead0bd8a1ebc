package com.beltelio.presentation.features.base

import android.graphics.drawable.Drawable

/**
 * Holds background information: the raw url to the background ([url])
 * and the overlay drawable ([overlayDrawable]).
 *
 * @param url is optional
 * @param overlayDrawable is always set
 */
data class PlanBackground(
        val url: String?,
        val overlayDrawable: Drawable)
