/*
 * Draws a tutorial highlight for a showcase view: a rounded white outline around the target, a
 * tinted icon near its top right, and wrapped instruction text at its top left. The target's size
 * comes from the view bounds in init and from updateTarget, and it is stored in a rect centred on
 * the origin. draw then shifts that rect by the x and y the caller gives. The text layout is
 * cached: it is built on the first draw and dropped by updateRect, so a resize rebuilds it.
 * setupPaints runs once, in init, and copies maskColor into the background paint at that time.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import com.beltelio.presentation.common.extensions.sp
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.shared.R
import androidx.core.content.res.ResourcesCompat
import uk.co.deanwild.materialshowcaseview.shape.Shape
import uk.co.deanwild.materialshowcaseview.target.Target
import uk.co.deanwild.materialshowcaseview.target.ViewTarget

/**
 * instructionRes is read as a format string with one argument, and iconRes is the vector drawn
 * white over the card.
 */
class NutritionEnterPointsHandShape(
        view: View,
        instructionRes: Int,
        iconRes: Int = R.drawable.ic_tap_me
) : Shape {

    private var context: Context
    private val borderPaint: Paint
    private val backgroundPaint: Paint
    private val clearPaint: Paint
    private val lineSpacing: Float
    private val textPaint: TextPaint

    private var drawBorders: Boolean = true
    private var centerIcon: Boolean = false

    private var isAdjustToTarget: Boolean = true
    /**
     * height and width hold the target's bounds size and back the Shape getters and setters.
     */
    private var height: Int = 0
    private var width: Int = 0
    var maskColor: Int

    private var cornerRadius: Int = 0
    private var strokeWidth: Int = 0
    private var iconWidth: Int = 0
    private var iconHeight: Int = 0
    private var textMargin: Int = 0
    private var iconMarginToRight: Int = 0
    private var iconMarginToTop: Int = 0
    private var iconMarginToRightLine: Int = 0

    /**
     * Centred on (0, 0) with half the width and height on each side, so a 200 by 100 target gives
     * (-100, -50, 100, 50).
     */
    private var rect: Rect
    private var instructionString: String = ""
    /**
     * Null means the next draw builds the layout from the current rect width.
     */
    private var textLayout: StaticLayout? = null
    private var icon: Drawable? = null

    init {
        val bounds = ViewTarget(view).bounds

        this.context = view.context
        this.isAdjustToTarget = true
        setHeight(bounds.height())
        setWidth(bounds.width())
        this.maskColor = Color.parseColor("#b2000000")
        this.cornerRadius = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_card_corner_radius)
        this.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_tutorial_stroke_width)
        this.iconWidth = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_tutorial_icon_width)
        this.iconHeight = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_tutorial_icon_height)
        this.textMargin = context.resources.getDimensionPixelSize(de.beltelio.app.beltelio.R.dimen.spacing_12)
        this.iconMarginToRight = context.resources.getDimensionPixelSize(R.dimen.spacing_32)
        this.iconMarginToTop = context.resources.getDimensionPixelSize(R.dimen.spacing_32)
        this.iconMarginToRightLine = context.resources.getDimensionPixelSize(de.beltelio.app.beltelio.R.dimen.spacing_12)
        this.lineSpacing = context.sp(5).toFloat()
        this.instructionString = context.resources.getString(instructionRes, "")

        this.icon = Draw.loadVector(iconRes)
                .color(Color.WHITE)
                .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                .render()

        this.borderPaint = Paint()
        this.backgroundPaint = Paint()
        this.clearPaint = Paint()
        this.textPaint = TextPaint()

        // The rect is built after setHeight and setWidth, so it already has the target's size.
        this.rect = Rect(-getWidth() / 2, -getHeight() / 2, getWidth() / 2, getHeight() / 2)

        // This must run after maskColor and strokeWidth are assigned, because setupPaints reads
        // both.
        setupPaints()
    }

    override fun getHeight(): Int {
        return height
    }

    override fun setHeight(height: Int) {
        this.height = height
    }

    override fun getWidth(): Int {
        return width
    }

    override fun setWidth(width: Int) {
        this.width = width
    }

    /**
     * Reports no extra radius around the shape.
     */
    override fun getTotalRadius(): Int {
        return 0
    }

    override fun setPadding(padding: Int) {
        // Not implemented
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun draw(canvas: Canvas, paint: Paint, x: Int, y: Int) {
        // A target with zero width or height draws nothing at all, not even the icon.
        if (!rect.isEmpty) {
            val rect = rect

            // The rect is moved to the caller's position and inset by 10 px on each side, so
            // (-100, -50, 100, 50) at x 300 and y 400 becomes (210, 360, 390, 440).
            val drawRect = RectF(
                    (rect.left + x + 10).toFloat(),
                    (rect.top + y + 10).toFloat(),
                    (rect.right + x - 10).toFloat(),
                    (rect.bottom + y - 10).toFloat()
            )

            if (drawBorders) {
                canvas.drawRoundRect(drawRect, cornerRadius.toFloat(), cornerRadius.toFloat(), borderPaint)

                // After the outline is drawn, a patch of the bottom edge under the icon column is
                // cut out and refilled, which leaves a gap in the line there.
                clearBorderAndDrawBackground(canvas, drawRect)
            }

            if (centerIcon) {
                val iconLeft = ((drawRect.width() - iconWidth) / 2).toInt()
                icon?.setBounds(
                        iconLeft,
                        (drawRect.top + iconMarginToTop).toInt(),
                        iconLeft + iconWidth,
                        (drawRect.top + iconMarginToTop + iconHeight).toInt()
                )
            } else {
                // The icon's right edge sits iconMarginToRight inside the card, and its top sits
                // iconMarginToTop below the card's top.
                icon?.setBounds((drawRect.right - (iconWidth + iconMarginToRight)).toInt(),
                        (drawRect.top + iconMarginToTop).toInt(),
                        (drawRect.right - iconMarginToRight).toInt(),
                        (drawRect.top + iconMarginToTop + iconHeight).toInt())
            }
            icon?.draw(canvas)

            // save and restore keep the translate below from moving anything the caller draws
            // afterwards.
            canvas.save()

            // The layout is built on the first draw, and again after updateTarget resizes the
            // target.
            if (textLayout == null) {
                // The width uses the rect before the 10 px inset and subtracts the text margin and
                // the icon column. With a 200 px target and values of 12, 32, 24 and 12, the text
                // wraps at 120 px.
                val instructionsTextWidth = rect.right - rect.left - textMargin - iconMarginToRight - iconWidth - iconMarginToRightLine
                textLayout = StaticLayout.Builder
                        .obtain(instructionString, 0, instructionString.length, textPaint, instructionsTextWidth)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(lineSpacing, 1f)
                        .setIncludePad(false)
                        .build()
            }
            // The text starts textMargin in from the inset card's top-left corner.
            canvas.translate(drawRect.left + textMargin, drawRect.top + textMargin)
            textLayout?.draw(canvas)

            canvas.restore()
        }
    }

    private fun clearBorderAndDrawBackground(canvas: Canvas, drawRect: RectF) {
        // lineX is iconMarginToRightLine to the right of the icon's right edge.
        val lineX = drawRect.right - iconMarginToRight + iconMarginToRightLine

        // This equals the icon's left edge minus iconMarginToRightLine, so the cut reaches past
        // the icon by that margin on both sides.
        val eraseLeft = lineX - iconWidth - (iconMarginToRightLine * 2)
        val eraseRight = lineX
        // The cut runs from 10 px above the bottom edge to 20 px below it, which covers the
        // stroke.
        val eraseTop = drawRect.bottom - 10
        val eraseBottom = drawRect.bottom + 20
        // CLEAR first makes the outline pixels transparent, then the fill paints that area with
        // the mask colour.
        canvas.drawRect(eraseLeft, eraseTop, eraseRight, eraseBottom, clearPaint)
        canvas.drawRect(eraseLeft, eraseTop, eraseRight, eraseBottom, backgroundPaint)
    }

    override fun updateTarget(target: Target) {
        // The shape resizes only while isAdjustToTarget is set.
        if (isAdjustToTarget) {
            val bounds = target.bounds
            setHeight(bounds.height())
            setWidth(bounds.width())

            updateRect()
        }
    }

    private fun setupPaints() {
        borderPaint.strokeWidth = strokeWidth.toFloat()
        borderPaint.color = Color.WHITE
        borderPaint.style = Paint.Style.STROKE

        clearPaint.color = Color.WHITE
        clearPaint.flags = Paint.ANTI_ALIAS_FLAG
        // With CLEAR, anything this paint draws turns transparent whatever its colour.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        // maskColor is copied here once, so a later assignment to maskColor does not reach this
        // paint.
        backgroundPaint.color = maskColor
        backgroundPaint.flags = Paint.ANTI_ALIAS_FLAG
        backgroundPaint.style = Paint.Style.FILL

        textPaint.isAntiAlias = true
        textPaint.color = Color.WHITE
        textPaint.textSize = context.resources.getDimension(R.dimen.text_14)
        textPaint.typeface = ResourcesCompat.getFont(context, com.beltelio.player.R.font.guillon_regular)
    }

    private fun updateRect() {
        rect.set(-getWidth() / 2, -getHeight() / 2, getWidth() / 2, getHeight() / 2)
        // Dropping the layout makes the next draw wrap the text to the new width.
        textLayout = null
    }
}
