/*
 * Paints the view area twice, first with a radial gradient and then with a linear gradient over
 * it, so translucent linear colors blend over the radial ones. Colors, centre, radius, linear
 * direction and extent come from styled attributes read once in init. The shaders are built in a
 * layout-change listener, and only while initialized is false, from the view's size at that
 * moment. onDraw only fills with the resulting paints. The color setters store new colors, clear
 * initialized and request layout so that the listener rebuilds both shaders.
 */
package com.beltelio.presentation.common.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.beltelio.shared.R
import androidx.core.content.ContextCompat

class GradientOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Both paints stay null until the first layout, so onDraw draws nothing before the view has a
     * size.
     */
    private var gradientPaint: Paint? = null
    private var radialGradientPaint: Paint? = null
    private var initialized = false
    private var radialGradient: RadialGradient? = null
    private var gradient: LinearGradient? = null
    private var maxSize = 50
    /**
     * This is the size captured when the shaders were built, and onDraw fills this area, so a
     * later resize without a setter call keeps the old geometry.
     */
    private var internalWidth = 50
    private var internalHeight = 50
    private var innerColor = 0x0
    private var outerColor = 0x0
    private var linearStartColor = 0x0
    private var linearEndColor = 0x0

    private val posX: Int
    private val posY: Int
    private val sizePercent: Int
    private val sizeLinearGradient: Int
    private val linearGradientOrigin: Int

    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.GradientOverlayView, 0, 0)
        innerColor = array.getColor(R.styleable.GradientOverlayView_innerColor, innerColor)
        outerColor = array.getColor(R.styleable.GradientOverlayView_outerColor, outerColor)
        linearStartColor = array.getColor(R.styleable.GradientOverlayView_linearStartColor, linearStartColor)
        linearEndColor = array.getColor(R.styleable.GradientOverlayView_linearEndColor, linearEndColor)
        posX = array.getInt(R.styleable.GradientOverlayView_radialPosX, 0)
        posY = array.getInt(R.styleable.GradientOverlayView_radialPosY, 0)
        sizePercent = array.getInt(R.styleable.GradientOverlayView_radialSize, 50)
        sizeLinearGradient = array.getInt(R.styleable.GradientOverlayView_linearSize, 20)
        // The value 1 runs left to right, 2 runs top to bottom and 3 runs right to left. The value
        // 0 and any other value run bottom to top.
        linearGradientOrigin = array.getInt(R.styleable.GradientOverlayView_linearGradientOrigin, 0)
        array.recycle()

        // The listener fires on layout changes but rebuilds only on the first layout or after a
        // setter has cleared initialized.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (!initialized) {
                maxSize = height.coerceAtLeast(width)
                internalWidth = width
                internalHeight = height

                // Position percentages of 0 put the centre at 1px instead of 0. For example, width
                // 400 and posX 25 give originX 100.
                val originX = if (posX == 0) 1f else (internalWidth / 100f) * posX
                val originY = if (posY == 0) 1f else (height / 100f) * posY
                // The radius is sizePercent of the larger side, floored at 1 because
                // RadialGradient rejects a non-positive radius. For example, 400x300 with
                // sizePercent 50 gives a radius of 200.
                radialGradient = RadialGradient(originX, originY, ((maxSize / 100f) * sizePercent).coerceAtLeast(1f), intArrayOf(innerColor, outerColor), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)

                gradient = when (linearGradientOrigin) {
                    1 -> {
                        // The end point is sizeLinearGradient percent of the width, measured from
                        // the left. CLAMP keeps the end color beyond it, and a size of 0 ends at
                        // x=1.
                        LinearGradient(0f, (height / 2).toFloat(), if (sizeLinearGradient == 0) 1f else (width / 100f) * sizeLinearGradient, (height / 2).toFloat(), linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
                    }
                    2 -> {
                        LinearGradient((width / 2).toFloat(), 0f, (width / 2).toFloat(), if (sizeLinearGradient == 0) 1f else (height / 100f) * sizeLinearGradient, linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
                    }
                    3 -> {
                        // This mirrors case 1 from the right edge. For example, width 400 and size
                        // 20 end at x=320.
                        LinearGradient(width.toFloat(), (height / 2).toFloat(), if (sizeLinearGradient == 0) 1f else (width / 100f) * (100 - sizeLinearGradient), (height / 2).toFloat(), linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
                    }
                    else -> {
                        // This default direction starts at the bottom edge. For example, height
                        // 200 and size 20 end at y=160.
                        LinearGradient((width / 2).toFloat(), height.toFloat(), (width / 2).toFloat(), if (sizeLinearGradient == 0) 1f else (height / 100f) * (100 - sizeLinearGradient), linearStartColor, linearEndColor, Shader.TileMode.CLAMP)
                    }
                }

                radialGradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                initialized = true

                radialGradientPaint?.isDither = true
                radialGradientPaint?.shader = radialGradient

                gradientPaint?.isDither = true
                gradientPaint?.shader = gradient

                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The radial layer is drawn first so that the linear layer sits on top of it.
        radialGradientPaint?.let {
            canvas.drawRect(0f, 0f, internalWidth.toFloat(), internalHeight.toFloat(), it)
        }

        gradientPaint?.let {
            canvas.drawRect(0f, 0f, internalWidth.toFloat(), internalHeight.toFloat(), it)
        }
    }

    fun setLinearGradientColors(linearStartColor: Int, linearEndColor: Int) {
        this.linearStartColor = linearStartColor
        this.linearEndColor = linearEndColor
        // Clearing initialized lets the layout listener rebuild the shaders on the requested
        // layout pass. Storing the colors alone leaves the existing shaders unchanged.
        initialized = false
        requestLayout()
        invalidate()
    }

    /**
     * Takes color resource ids and resolves them against the view's context.
     */
    fun setLinearGradientColorsFromRes(linearStartColor: Int, linearEndColor: Int) = setLinearGradientColors(ContextCompat.getColor(context, linearStartColor), ContextCompat.getColor(context, linearEndColor))

    fun setRadialGradientColors(innerColor: Int, outerColor: Int) {
        this.innerColor = innerColor
        this.outerColor = outerColor
        initialized = false
        requestLayout()
        invalidate()
    }

    fun setRadialGradientColorsFromRes(innerColor: Int, outerColor: Int) = setRadialGradientColors(ContextCompat.getColor(context, innerColor), ContextCompat.getColor(context, outerColor))
}
