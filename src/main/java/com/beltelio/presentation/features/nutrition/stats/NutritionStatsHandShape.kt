/*
 * Draws a showcase highlight over a target view: a rounded white border inset from the target, a
 * white-tinted icon centred near its top, and a centred instruction text below the icon. The size
 * comes from the target's bounds at construction and again whenever updateTarget is called. Each
 * resize rebuilds an origin-centred rect and drops the cached text layout. draw then shifts that
 * rect by the x and y it is given, and builds the text layout lazily from the current width.
 */
package com.beltelio.presentation.features.nutrition.stats

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat

import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.sp
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.shared.R

import uk.co.deanwild.materialshowcaseview.shape.Shape
import uk.co.deanwild.materialshowcaseview.target.Target
import uk.co.deanwild.materialshowcaseview.target.ViewTarget

private const val MARGIN_FROM_TOP = 32
private const val ICON_TO_DESCRIPTION_MARGIN = 17

class NutritionStatsHandShape(
    view: View,
    instructionRes: Int,
    val iconRes: Int = R.drawable.ic_tap_me
) : Shape {
    private val borderPaint = Paint()
    private val textPaint = TextPaint()

    /**
     * Kept centred on the origin, spanning plus and minus half the width and height, so draw only
     * has to add its x and y to place it.
     */
    private var rect = Rect()
    private var context: Context = view.context
    /**
     * Extra pixels between text lines, passed as the additive part of setLineSpacing with a
     * multiplier of 1.
     */
    private var lineSpacing = context.sp(5)
    private var cornerRadius: Int = 0
    private var borderStrokeWidth: Int = 0
    private var height: Int = 0
    private var iconHeight: Int = 0
    private var iconWidth: Int = 0
    private var isAdjustToTarget = true
    private var textMargin: Int = 0
    private var width: Int = 0
    /**
     * Cached wrap of the instruction text; null means draw must rebuild it with the current box
     * width.
     */
    private var textLayout: StaticLayout? = null
    private var instructionString: String = ""

    private var icon: Drawable? = null

    var drawBorders = true
    var maskColor: Int = 0

    init {
        val target = ViewTarget(view)
        val targetRect = target.bounds
        setHeight(targetRect.height())
        setWidth(targetRect.width())

        maskColor = Color.parseColor("#b2000000")
        cornerRadius = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_card_corner_radius)
        borderStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_tutorial_stroke_width)
        setIconWidth(R.dimen.nutrition_action_tutorial_icon_width)
        setIconHeight(R.dimen.nutrition_action_tutorial_icon_height)
        textMargin = context.dp(24)
        instructionString = context.resources.getString(instructionRes, "")

        // The icon is tinted white with SRC_ATOP, so its opaque pixels take the colour while its
        // transparent pixels stay clear.
        icon = Draw.loadVector(iconRes)
            .color(Color.WHITE)
            .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
            .render()
        rect = Rect(-width / 2, -height / 2, width / 2, height / 2)
        configurePaints()
    }

    private fun configurePaints() {
        borderPaint.apply {
            strokeWidth = borderStrokeWidth.toFloat()
            color = Color.WHITE
            style = Paint.Style.STROKE
        }
        textPaint.apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = context.resources.getDimension(R.dimen.text_14)
            textAlign = Paint.Align.CENTER
            typeface = ResourcesCompat.getFont(context, com.beltelio.player.R.font.guillon_regular)
        }
    }

    private fun updateRect() {
        // Kotlin's indexed assignment here calls Rect.set(left, top, right, bottom), which
        // re-centres the rect on the new size. The layout is cleared because its wrap width
        // depends on that size.
        rect[-width / 2, -height / 2, width / 2] = height / 2
        textLayout = null
    }

    override fun draw(canvas: Canvas, paint: Paint, x: Int, y: Int) {
        if (!rect.isEmpty) {
            // Example: width 300 and height 200 give a rect of (-150, -100, 150, 100). Drawn at x
            // 500 and y 400, with the 10 px inset on each side, it becomes (360, 310, 640, 490).
            val viewRect =
                RectF((rect.left + x + 10).toFloat(), (rect.top + y + 10).toFloat(), (rect.right + x - 10).toFloat(), (rect.bottom + y - 10).toFloat())

            if (drawBorders) {
                canvas.drawRoundRect(
                    viewRect,
                    cornerRadius.toFloat(),
                    cornerRadius.toFloat(),
                    borderPaint
                )
            }

            // The icon sits a fixed 32 dp below the inset top and is centred horizontally by
            // offsetting it by half the spare width.
            val iconTop = (viewRect.top + context.dp(MARGIN_FROM_TOP))

            icon?.let {
                it.setBounds(
                    (viewRect.left + (viewRect.width() - iconWidth) / 2f).toInt(),
                    iconTop.toInt(),
                    ((viewRect.left + (viewRect.width() - iconWidth) / 2f)).toInt() + iconWidth,
                    (iconTop + iconHeight).toInt()
                )
            }

            icon?.draw(canvas)
            canvas.save()

            // Text wraps inside the box less textMargin on each side, so a 280 px box with a 24 px
            // margin gives a 232 px wrap width.
            val textBoxWidth = viewRect.right - viewRect.left - textMargin * 2

            // The layout is built on the first draw, and again after updateTarget resizes the
            // shape.
            textLayout = textLayout ?: StaticLayout.Builder.obtain(instructionString, 0, instructionString.length, textPaint, textBoxWidth.toInt())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(lineSpacing.toFloat(), 1.0f)
                .setIncludePad(false)
                .build()

            // The origin moves to the horizontal centre of the text box, where the centre-aligned
            // paint places each line, and 17 dp below the icon's bottom edge. The save and restore
            // around this keep the translation from affecting later drawing.
            canvas.translate((viewRect.left + textMargin + textBoxWidth / 2), iconTop + context.dp(ICON_TO_DESCRIPTION_MARGIN) + iconHeight)

            textLayout?.draw(canvas)
            canvas.restore()
        }
    }

    override fun getHeight(): Int {
        return height
    }

    override fun setHeight(height: Int) {
        this.height = height
    }

    override fun setWidth(width: Int) {
        this.width = width
    }

    override fun getWidth(): Int {
        return width
    }

    fun getIconHeight(): Int {
        return iconHeight
    }

    /**
     * Takes a dimension resource id, not pixels, and stores its pixel size; setIconWidth works the
     * same way.
     */
    fun setIconHeight(@DimenRes height: Int) {
        this.iconHeight = context.resources.getDimensionPixelSize(height)
    }

    fun getIconWidth(): Int {
        return iconWidth
    }

    fun setIconWidth(@DimenRes iconWidth: Int) {
        this.iconWidth = context.resources.getDimensionPixelSize(iconWidth)
    }

    /**
     * Only the size is copied from the target, because the position arrives through draw's x and
     * y.
     */
    override fun updateTarget(target: Target) {
        if (isAdjustToTarget) {
            target.bounds.let {
                setHeight(it.height())
                setWidth(it.width())
            }
            updateRect()
        }
    }

    /**
     * Padding has no effect; the highlight's size comes only from the target bounds.
     */
    override fun setPadding(padding: Int) {
    }

    override fun getTotalRadius(): Int {
        return 0
    }
}
