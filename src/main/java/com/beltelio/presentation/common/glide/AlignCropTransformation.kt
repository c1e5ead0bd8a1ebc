/*
 * Implements a Glide bitmap transformation that scales the image to one output dimension and
 * places it along the other by the alignment's percentage, cropping any overflow. transform passes
 * straight to crop. crop builds a scale-and-translate matrix and draws into a pooled bitmap
 * through applyMatrix. equals, hashCode and the disk cache key all come from one id string holding
 * alignment and fill, so instances configured differently are cached apart.
 */
package com.beltelio.presentation.common.glide

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import java.security.MessageDigest

import kotlin.text.Charsets


class AlignCropTransformation(
    private val alignment: Alignment,
    private val fill: Boolean = false
) : BitmapTransformation() {

    private val id = "de.beltelio.AlignCropTransform(alignment=${alignment.name},fill=$fill)"
    private val idBytes = id.toByteArray(Charsets.UTF_8)

    private fun applyMatrix(
        inBitmap: Bitmap,
        targetBitmap: Bitmap,
        matrix: Matrix
    ) {
        // Glide's shared bitmap draw lock is held during drawing, and the finally block releases
        // it even if drawing throws.
        val bitmapDrawLock = TransformationUtils.getBitmapDrawableLock()
        bitmapDrawLock.lock()
        try {
            val canvas = Canvas(targetBitmap)
            canvas.drawBitmap(inBitmap, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
            // Detaches the canvas from the pooled target before returning it.
            canvas.setBitmap(null)
        } finally {
            bitmapDrawLock.unlock()
        }
    }

    private fun crop(
        pool: BitmapPool,
        inBitmap: Bitmap,
        width: Int,
        height: Int
    ): Bitmap {
        // When the sizes already match, the input itself is returned and no pooled bitmap is
        // taken.
        if (inBitmap.width == width && inBitmap.height == height) {
            return inBitmap
        }
        val matrix: Matrix
        var scaleX: Float
        var scaleY: Float
        // With fill, a 200x100 input for a 100x100 output gives 200*100 > 100*100, so it scales by
        // height (factor 1) and crops width. Without fill, LEFT and RIGHT scale by height and TOP
        // and BOTTOM by width, which may leave uncovered space.
        val useHeight = if (fill) {
            inBitmap.width * height > inBitmap.height * width
        } else {
            alignment == Alignment.LEFT || alignment == Alignment.RIGHT
        }
        if (useHeight) {
            scaleX = height / inBitmap.height.toFloat()
            scaleY = scaleX
            // Example: output width 100 and scaled width 200 with RIGHT (x 1) gives -100, which
            // shows the right half. Adding 0.5 before toInt snaps the offset to whole pixels.
            val translateX = (width - inBitmap.width * scaleX) * alignment.xPercentage
            matrix = Matrix()
            matrix.setScale(scaleX, scaleY)
            matrix.postTranslate((translateX + 0.5f).toInt().toFloat(), 0f)
        } else {
            scaleX = width / inBitmap.width.toFloat()
            scaleY = scaleX
            val translateY = (height - inBitmap.height * scaleY) * alignment.yPercentage
            matrix = Matrix()
            matrix.setScale(scaleX, scaleY)
            matrix.postTranslate(0f, (translateY + 0.5f).toInt().toFloat())
        }
        val result = pool.get(width, height, getSafeConfig(inBitmap))
        // Marks the result as having alpha, so any area the scaled image leaves uncovered is not
        // treated as opaque.
        result.setHasAlpha(true)
        applyMatrix(inBitmap, result, matrix)
        return result
    }

    /**
     * Bitmap.config can be null, and ARGB_8888 is used in that case.
     */
    private fun getSafeConfig(bitmap: Bitmap) = bitmap.config ?: Bitmap.Config.ARGB_8888

    /**
     * Percentages run from 0 to 1 along an axis: 0 aligns to the start, 0.5 centres and 1 aligns
     * to the end.
     */
    enum class Alignment(val xPercentage: Float, val yPercentage: Float) {
        TOP(0.5f, 0f),
        BOTTOM(0.5f, 1f),
        LEFT(0f, 0.5f),
        RIGHT(1f, 0.5f)
    }

    // Glide
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int) =
        crop(pool, toTransform, outWidth, outHeight)

    /**
     * Equality by id agrees with hashCode and the cache key.
     */
    override fun equals(other: Any?) = other is AlignCropTransformation && other.id == id

    override fun hashCode() = id.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
    }
}
