/*
 * Fills the view with one linear gradient whose colors, direction and extent come from
 * GradientOverlayView styled attributes or from the setters. The shader is built in a
 * layout-change listener, and only while initialized is false, from the view's size at that
 * moment. onDraw fills the captured area with it. The setters change colors and direction, clear
 * initialized and request layout so that the listener rebuilds the shader.
 */
package com.beltelio.presentation.common.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.beltelio.shared.R
import androidx.core.content.ContextCompat

class LinearGradientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * These ordinals are the values stored in linearGradientOrigin: START 0, TOP 1, END 2, BOTTOM
     * 3, START_BOTTOM 4. This numbering differs from the one GradientOverlayView reads from the
     * same attribute.
     */
    enum class LinearDirection {
        START, TOP, END, BOTTOM, START_BOTTOM
    }

    private var gradientPaint: Paint? = null
    private var initialized = false
    private var gradient: LinearGradient? = null
    private var maxSize = 50
    private var internalWidth = 50
    private var internalHeight = 50
    private var linearStartColor = 0x0
    private var linearEndColor = 0x0

    private val posX: Int
    private val posY: Int
    /**
     * This is a fraction of the width or height. For example, an attribute value of 20 becomes
     * 0.2.
     */
    private val linearGradientSizePercent: Float
    private var linearGradientOrigin: Int

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.GradientOverlayView, 0, 0)
        linearStartColor = array.getColor(R.styleable.GradientOverlayView_linearStartColor, linearStartColor)
        linearEndColor = array.getColor(R.styleable.GradientOverlayView_linearEndColor, linearEndColor)
        posX = array.getInt(R.styleable.GradientOverlayView_radialPosX, 0)
        posY = array.getInt(R.styleable.GradientOverlayView_radialPosY, 0)
        linearGradientSizePercent = array.getInt(R.styleable.GradientOverlayView_linearSize, 20).toFloat() / 100f
        // Without the attribute, the gradient runs from the bottom edge. Any unknown value also
        // falls through to the bottom branch.
        linearGradientOrigin = array.getInt(R.styleable.GradientOverlayView_linearGradientOrigin, LinearDirection.BOTTOM.ordinal)
        array.recycle()

        // Rebuilding is skipped until a setter clears initialized, so a resize alone keeps the
        // first geometry.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (!initialized) {
                maxSize = height.coerceAtLeast(width)
                internalWidth = width
                internalHeight = height

                gradient = linearGradientFactory(linearGradientOrigin)

                gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                initialized = true
                gradientPaint?.isDither = true
                gradientPaint?.shader = gradient
                invalidate()
            }
        }
    }

    /**
     * Reads the current width and height, so it is only meaningful after layout. A fraction of 0
     * puts the end coordinate at 0.
     */
    private fun linearGradientFactory(direction: Int): LinearGradient {
        return when (direction) {
            LinearDirection.START_BOTTOM.ordinal -> {
                // Runs diagonally from the bottom-left corner. For example, 400x200 with a
                // fraction of 0.2 ends at (80, 160).
                LinearGradient(0f, height.toFloat(), if (linearGradientSizePercent == 0f) 0f else linearGradientSizePercent * width, if (linearGradientSizePercent == 0f) 0f else height - linearGradientSizePercent * height, linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
            }
            LinearDirection.START.ordinal -> {
                LinearGradient(0f, ((height / 2).toFloat()),  if (linearGradientSizePercent != 0f) linearGradientSizePercent * width else 0f, ((height / 2).toFloat()), linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
            }
            LinearDirection.TOP.ordinal -> {
                LinearGradient((width / 2).toFloat(), 0f, (width / 2).toFloat(),  if (linearGradientSizePercent != 0f) linearGradientSizePercent * height else 0f, linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
            }
            LinearDirection.END.ordinal -> {
                // Runs inward from the right edge. For example, width 400 with a fraction of 0.2
                // ends at x=320.
                LinearGradient(width.toFloat(), (height / 2).toFloat(), if (linearGradientSizePercent != 0f) width - linearGradientSizePercent * width else 0f, (height / 2).toFloat(), linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
            }
            else -> {
                LinearGradient((width / 2).toFloat(), height.toFloat(), (width / 2).toFloat(), if (linearGradientSizePercent != 0f) height - linearGradientSizePercent * height else 0f, linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        gradientPaint?.let {
            canvas.drawRect(0f, 0f, internalWidth.toFloat(), internalHeight.toFloat(), it)
        }
    }

    /**
     * The direction defaults to START here, not to the BOTTOM default used for the attribute.
     */
    @JvmOverloads
    fun setLinearGradientColors(linearStartColor: Int, linearEndColor: Int, direction: LinearDirection = LinearDirection.START) {
        this.linearStartColor = linearStartColor
        this.linearEndColor = linearEndColor
        linearGradientOrigin = direction.ordinal
        initialized = false
        requestLayout()
        invalidate()
    }

    @JvmOverloads
    fun setLinearGradientColorsFromRes(linearStartColor: Int, linearEndColor: Int, direction: LinearDirection = LinearDirection.START) = setLinearGradientColors(ContextCompat.getColor(context, linearStartColor), ContextCompat.getColor(context, linearEndColor), direction)
}
