/*
 * Implements the showcase library's Shape to draw a tutorial highlight around one target view. It
 * sizes itself from the target's bounds and keeps a rectangle centred on the origin. In draw, it
 * shifts that rectangle by the x and y it receives. It then paints a white rounded border, a tap
 * icon near the top-right corner, a gap in the bottom border under the icon, and wrapped
 * instruction text. Paints, dimensions and the icon are prepared once at construction, and the
 * text layout is built on the first draw.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.support.annotation.StringRes
import android.support.v4.content.res.ResourcesCompat
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View

import uk.co.deanwild.materialshowcaseview.shape.Shape
import uk.co.deanwild.materialshowcaseview.target.Target
import uk.co.deanwild.materialshowcaseview.target.ViewTarget

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.util.resources.drawable.Draw

class RectangleWithHandShape(viewWithTutorial: View, @StringRes instructionRes: Int) : Shape {

    private val borderPaint = Paint()
    private val backgroundPaint = Paint()
    private val clearPaint = Paint()
    private val textPaint = TextPaint()
    private var context: Context = viewWithTutorial.context
    private var textLayout: StaticLayout? = null
    /**
     * ARGB colour the caller reads for the showcase mask; it is copied into backgroundPaint only
     * during init, so later changes do not reach the patch.
     */
    var maskColor: Int = Color.parseColor("#b2000000")

    /**
     * When true, updateTarget resizes the shape to each new target's bounds; when false, the
     * construction size is kept.
     */
    var isAdjustToTarget: Boolean = true

    private var instructionBounds: Rect? = null

    private var height: Int = 0
    private var width: Int = 0

    private var cornerRadius: Int = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_card_corner_radius)
    private var strokeWidth: Int = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_tutorial_stroke_width)

    private var iconWidth: Int = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_tutorial_icon_width)
    private var iconHeight: Int = context.resources.getDimensionPixelSize(R.dimen.nutrition_action_tutorial_icon_height)
    private var textMargin: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_12)
    private var iconMarginToRight: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_32)
    private var iconMarginToTop: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_32)
    private var iconMarginToRightLine: Int = context.resources.getDimensionPixelSize(R.dimen.spacing_12)

    private var instructionString: String = context.resources.getString(instructionRes, "")
    private var rect = Rect()
    private var icon: Drawable

    init {
        val targetBounds = ViewTarget(viewWithTutorial).bounds

        height = targetBounds.height()
        width = targetBounds.width()

        // Centring on the origin lets draw offset by x and y; a 300 by 120 target gives (-150,
        // -60, 150, 60).
        rect.set(-width / 2, -height / 2, width / 2, height / 2)

        icon = Draw.loadVector(R.drawable.ic_tap_me)
                .color(android.graphics.Color.WHITE)
                .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                .render()

        setupPaints()
    }

    private fun setupPaints() {
        borderPaint.strokeWidth = strokeWidth.toFloat()
        borderPaint.color = Color.WHITE
        borderPaint.style = Paint.Style.STROKE

        clearPaint.color = Color.WHITE
        clearPaint.flags = Paint.ANTI_ALIAS_FLAG
        // CLEAR erases the pixels under whatever this paint draws, which cuts the gap into the
        // border.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        backgroundPaint.color = maskColor
        backgroundPaint.flags = Paint.ANTI_ALIAS_FLAG
        backgroundPaint.style = Paint.Style.FILL

        textPaint.isAntiAlias = true
        textPaint.color = Color.WHITE
        textPaint.textSize = context.resources.getDimension(R.dimen.text_14)
        textPaint.typeface = ResourcesCompat.getFont(context, R.font.opensans_semibold)
    }

    private fun updateRect() {
        rect.set(-width / 2, -height / 2, width / 2, height / 2)
    }

    override fun draw(canvas: Canvas, localPainter: Paint, x: Int, y: Int) {
        // A zero width or height leaves nothing to draw.
        if (rect.isEmpty) return

        // The border is inset 10 pixels per side; rect (-150, -60, 150, 60) at x 400, y 300 spans
        // 260..540 horizontally and 250..350 vertically.
        val drawingRect = RectF(
                (rect.left + x + 10).toFloat(),
                (rect.top + y + 10).toFloat(),
                (rect.right + x - 10).toFloat(),
                (rect.bottom + y - 10).toFloat()
        )

        canvas.drawRoundRect(drawingRect, cornerRadius.toFloat(), cornerRadius.toFloat(), borderPaint)

        // Runs after the border so the gap is cut out of the stroke just painted.
        clearBorderAndDrawBackground(canvas, drawingRect)

        icon.setBounds(
                (drawingRect.right - iconMarginToRight - iconWidth).toInt(),
                (drawingRect.top + iconMarginToTop).toInt(),
                (drawingRect.right - iconMarginToRight).toInt(),
                (drawingRect.top + iconMarginToTop + iconHeight).toInt()
        )

        icon.draw(canvas)

        canvas.save()

        // Built once and reused; its wrap width is the rect width minus the text margin and the
        // icon column, and it is not rebuilt if updateTarget later changes the size.
        if (textLayout == null) {
            textLayout = StaticLayout(
                    instructionString,
                    textPaint,
                    rect.right - rect.left - textMargin - iconMarginToRight - iconWidth - iconMarginToRightLine,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    0.0f,
                    false
            )
        }

        canvas.translate(drawingRect.left + textMargin, drawingRect.top + textMargin)
        textLayout?.draw(canvas)
        canvas.restore()
    }

    private fun clearBorderAndDrawBackground(canvas: Canvas, drawingRect: RectF) {
        // The patch covers the icon's column widened by iconMarginToRightLine on each side, from
        // 10 pixels above to 20 pixels below the border's bottom edge, so it spans the stroke
        // there.
        val clearBackgroundRight = drawingRect.right - iconMarginToRight + iconMarginToRightLine
        val clearBackgroundLeft = clearBackgroundRight - iconWidth - iconMarginToRightLine * 2
        val clearDrawingRectFBottom = drawingRect.bottom - 10
        val clearDrawingRectFTop = drawingRect.bottom + 20

        canvas.drawRect(
                clearBackgroundLeft,
                clearDrawingRectFBottom,
                clearBackgroundRight,
                clearDrawingRectFTop,
                clearPaint
        )

        // The erased area is refilled with the mask colour, so the border appears broken below the
        // icon while the dimmed background continues.
        canvas.drawRect(
                clearBackgroundLeft,
                clearDrawingRectFBottom,
                clearBackgroundRight,
                clearDrawingRectFTop,
                backgroundPaint
        )
    }

    override fun updateTarget(target: Target) {
        if (isAdjustToTarget) {
            val bounds = target.bounds
            height = bounds.height()
            width = bounds.width()
            updateRect()
        }
    }

    override fun getWidth(): Int = width
    override fun getHeight(): Int = height
    /**
     * These setters only store values; rect is refreshed only through updateTarget.
     */
    override fun setWidth(width: Int) { this.width = width }
    override fun setHeight(height: Int) { this.height = height }
    // A rounded rectangle: no circular radius, and the target's own bounds without padding.
    override fun getTotalRadius(): Int = 0
    /**
     * Padding is ignored; the fragment passes zero anyway.
     */
    override fun setPadding(padding: Int) {}
}
