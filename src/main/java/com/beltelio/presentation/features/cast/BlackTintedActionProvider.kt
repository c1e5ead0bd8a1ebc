/*
 * Tints the cast button with the dark gray colour resource by returning it from getColorRes.
 */
package com.beltelio.presentation.features.cast

import android.content.Context
import androidx.annotation.ColorRes
import de.beltelio.app.beltelio.R

class BlackTintedActionProvider(
    context: Context,
) : BaseTintedActionProvider(context) {
    @ColorRes
    private val colorRes = R.color.gray_dark

    override fun getColorRes(): Int {
        return colorRes
    }
}
