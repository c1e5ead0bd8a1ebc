// Stand-in for SimpleCropView's BitmapScaler (the library is not served by any registry here):
// scales a bitmap down to fit the given size, keeping its aspect ratio.
package com.isseiaoki.simplecropview.util

import android.graphics.Bitmap
import kotlin.math.roundToInt

object BitmapScaler {
    @JvmStatic
    fun scale(bitmap: Bitmap?, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) return bitmap
        val ratio = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        val width = (bitmap.width * ratio).roundToInt().coerceAtLeast(1)
        val height = (bitmap.height * ratio).roundToInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
