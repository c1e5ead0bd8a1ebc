/*
 * Renders vector resources with VectorDrawableCompat and falls back to the generic filter icon
 * when the resource is missing or inflation returns null. Tinting works on a mutated drawable, so
 * other users of the resource are unaffected, and a positive maxSize gives square bounds.
 */
package com.beltelio.presentation.common.resources.drawable

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import com.beltelio.logger.Logger
import com.beltelio.shared.R
import java.util.Arrays
import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

class DrawableRendererVector(config: DrawConfig) : DrawableRenderer(config) {
	companion object {
		fun from(config: DrawConfig): DrawableRendererInterface =
			DrawableRenderer.from(config, RT_VECTOR)
	}

	override fun render(): Drawable? {
		// Id 0 gives null here, not the fallback icon.
		if (config.resourceId == 0) return null
		var vectorDrawable: Drawable? = null
		try {
			vectorDrawable = VectorDrawableCompat.create(context.resources, config.resourceId, null)
		} catch (e: Resources.NotFoundException) {
			Logger.e(e, Arrays.toString(e.stackTrace))
			return AppCompatResources.getDrawable(context, R.drawable.ic_generic_filter)
		}

		vectorDrawable = if (vectorDrawable == null) {
			AppCompatResources.getDrawable(context, R.drawable.ic_generic_filter)
		} else {
			if (config.color != 0) {
				vectorDrawable.mutate().colorFilter = PorterDuffColorFilter(config.color, config.porterDuffMode)
			}
			if (config.maxSize > 0) {
				val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
				val canvas = Canvas(bitmap)
				// TextView placement keeps these bounds, because it skips intrinsic bounds when
				// maxSize is positive.
				vectorDrawable.setBounds(0, 0, config.maxSize, config.maxSize)
				vectorDrawable.draw(canvas)
			}
			vectorDrawable
		}
		return vectorDrawable
	}
}
