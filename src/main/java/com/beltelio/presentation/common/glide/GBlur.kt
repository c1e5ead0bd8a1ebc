/*
 * Blurs a bitmap with RenderScript's blur intrinsic into a new ARGB_8888 bitmap. If a size is
 * given, the bitmap is first scaled so that it fits within that size. The allocations, the script
 * and the RenderScript context are created on each call and destroyed in finally, even when the
 * blur throws.
 */
package com.beltelio.presentation.common.glide

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import kotlin.math.min
import kotlin.math.roundToInt

object GBlur {

  /**
   * A size of -1 skips scaling, so the given bitmap itself is blurred and then recycled.
   */
  fun render(context: Context, bitmap: Bitmap, radius: Int): Bitmap = render(context, bitmap, radius, -1f)

  fun render(
    context: Context,
    source: Bitmap,
    radius: Int,
    size: Float,
  ): Bitmap {

    val sourceBitmap = if (size > 0f) scaleDown(source, size) else source
    val outputBitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
    var allocationOut: Allocation? = null
    var allocationIn: Allocation? = null
    var rs: RenderScript? = null
    var theIntrinsic: ScriptIntrinsicBlur? = null
    try {
      rs = RenderScript.create(context)
      allocationIn = Allocation.createFromBitmap(rs, sourceBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
      allocationOut = Allocation.createFromBitmap(rs, outputBitmap)
      theIntrinsic = ScriptIntrinsicBlur.create(rs, allocationIn.element)
      theIntrinsic.setInput(allocationIn)
      // The intrinsic accepts radii up to 25. BlurTransformationFixed keeps its radius within that
      // limit.
      theIntrinsic.setRadius(radius.toFloat())
      theIntrinsic.forEach(allocationOut)
      allocationOut.copyTo(outputBitmap)
    } finally {
      allocationIn?.destroy()
      allocationOut?.destroy()
      theIntrinsic?.destroy()
      rs?.destroy()
      // Recycles the input: the scaled copy when size is positive, otherwise the caller's bitmap,
      // which must not be used afterwards.
      if (!sourceBitmap.isRecycled) sourceBitmap.recycle()
    }
    return outputBitmap
  }

  private fun scaleDown(bitmap: Bitmap, maxImageSize: Float): Bitmap {
    // Taking the smaller ratio makes both sides fit: 800x400 with size 200 gives a ratio of 0.25
    // and a result of 200x100. A bitmap smaller than size is enlarged.
    val ratio = min(maxImageSize / bitmap.width, maxImageSize / bitmap.height)
    val width = (ratio * bitmap.width).roundToInt()
    val height = (ratio * bitmap.height).roundToInt()

    return Bitmap.createScaledBitmap(bitmap, width, height, true)
  }
}
