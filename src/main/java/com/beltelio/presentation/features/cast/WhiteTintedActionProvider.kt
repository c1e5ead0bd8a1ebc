/*
 * Action provider that supplies white as its tint colour to BaseTintedActionProvider through
 * getColorRes.
 */
package com.beltelio.presentation.features.cast

import android.content.Context

import de.beltelio.app.beltelio.R

class WhiteTintedActionProvider(context: Context) : BaseTintedActionProvider(context) {
    override fun getColorRes(): Int = R.color.white
}
