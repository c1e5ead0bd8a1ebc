// Stand-in for SimpleCropView's CropImageView (the library is not served by any registry here): an
// image view that shows a centred crop frame in the chosen aspect ratio, dims the image around it,
// and hands out the framed part of the bitmap. Only the members the app calls; the frame is fixed.
package com.isseiaoki.simplecropview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.isseiaoki.simplecropview.util.BitmapScaler
import kotlin.math.roundToInt

class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    enum class CropMode(internal val ratioX: Int, internal val ratioY: Int) {
        FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), SQUARE(1, 1), RATIO_16_9(16, 9), RATIO_9_16(9, 16),
        FREE(0, 0), CIRCLE(1, 1), CIRCLE_SQUARE(1, 1)
    }

    enum class ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    private var cropMode = CropMode.SQUARE
    private var guideShowMode = ShowMode.SHOW_ALWAYS
    private var initialFrameScale = 1f
    private var minFrameSize = 0f
    private var outputMaxWidth = 0
    private var outputMaxHeight = 0
    private val overlayPaint = Paint().apply { color = 0xBB000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setCropMode(mode: CropMode) {
        cropMode = mode
        invalidate()
    }

    fun setGuideShowMode(mode: ShowMode) {
        guideShowMode = mode
        invalidate()
    }

    fun setInitialFrameScale(scale: Float) {
        // Out-of-range scales are clamped here; SimpleCropView falls back to 1 instead.
        initialFrameScale = scale.coerceIn(0.01f, 1f)
        invalidate()
    }

    fun setMinFrameSizeInDp(minDp: Int) {
        minFrameSize = minDp * resources.displayMetrics.density
        invalidate()
    }

    fun setOutputMaxSize(maxWidth: Int, maxHeight: Int) {
        outputMaxWidth = maxWidth
        outputMaxHeight = maxHeight
    }

    fun setOverlayColor(color: Int) {
        overlayPaint.color = color
        invalidate()
    }

    fun setFrameColor(color: Int) {
        framePaint.color = color
        invalidate()
    }

    fun setHandleColor(color: Int) {
        handlePaint.color = color
        invalidate()
    }

    private val bitmap: Bitmap? get() = (drawable as? BitmapDrawable)?.bitmap

    /** The displayed image's bounds in view coordinates. */
    private fun imageRect(): RectF? {
        val drawable = drawable ?: return null
        val rect = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        imageMatrix.mapRect(rect)
        rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        return rect
    }

    /** The frame: the largest rectangle of the mode's ratio inside the image, scaled and centred. */
    private fun frameRect(image: RectF): RectF {
        // FIT_IMAGE and FREE both take the image's own ratio, and the circle modes draw and crop a
        // rectangle; SimpleCropView draws a circle for CIRCLE and CIRCLE_SQUARE and returns a
        // circular bitmap for CIRCLE.
        val (ratioX, ratioY) = when (cropMode.ratioX) {
            0 -> image.width() to image.height()
            else -> cropMode.ratioX.toFloat() to cropMode.ratioY.toFloat()
        }
        val fit = minOf(image.width() / ratioX, image.height() / ratioY)
        val width = (ratioX * fit * initialFrameScale).coerceAtLeast(minOf(minFrameSize, image.width()))
        val height = (ratioY * fit * initialFrameScale).coerceAtLeast(minOf(minFrameSize, image.height()))
        return RectF(
            image.centerX() - width / 2, image.centerY() - height / 2,
            image.centerX() + width / 2, image.centerY() + height / 2
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = imageRect() ?: return
        val frame = frameRect(image)
        val outside = Path().apply {
            addRect(image, Path.Direction.CW)
            addRect(frame, Path.Direction.CCW)
        }
        canvas.drawPath(outside, overlayPaint)
        canvas.drawRect(frame, framePaint)
        // SHOW_ON_TOUCH draws no guides here, since the view takes no touches; SimpleCropView
        // shows them while the frame is being dragged.
        if (guideShowMode == ShowMode.SHOW_ALWAYS) {
            val thirdX = frame.width() / 3
            val thirdY = frame.height() / 3
            for (i in 1..2) {
                canvas.drawLine(frame.left + thirdX * i, frame.top, frame.left + thirdX * i, frame.bottom, framePaint)
                canvas.drawLine(frame.left, frame.top + thirdY * i, frame.right, frame.top + thirdY * i, framePaint)
            }
        }
        val radius = framePaint.strokeWidth * 3
        listOf(frame.left to frame.top, frame.right to frame.top, frame.left to frame.bottom, frame.right to frame.bottom)
            .forEach { (x, y) -> canvas.drawCircle(x, y, radius, handlePaint) }
    }

    /** The part of the bitmap inside the frame, scaled down to the output maximum when one is set. */
    val croppedBitmap: Bitmap
        get() {
            // With no bitmap this throws; SimpleCropView's getCroppedBitmap returns null.
            val source = checkNotNull(bitmap) { "No image to crop" }
            val image = checkNotNull(imageRect())
            val frame = frameRect(image)
            val scale = source.width / image.width()
            val left = ((frame.left - image.left) * scale).roundToInt().coerceIn(0, source.width - 1)
            val top = ((frame.top - image.top) * scale).roundToInt().coerceIn(0, source.height - 1)
            val width = (frame.width() * scale).roundToInt().coerceIn(1, source.width - left)
            val height = (frame.height() * scale).roundToInt().coerceIn(1, source.height - top)
            val cropped = Bitmap.createBitmap(source, left, top, width, height)
            return if (outputMaxWidth > 0 && outputMaxHeight > 0 && (width > outputMaxWidth || height > outputMaxHeight)) {
                BitmapScaler.scale(cropped, outputMaxWidth, outputMaxHeight)!!
            } else {
                cropped
            }
        }
}
