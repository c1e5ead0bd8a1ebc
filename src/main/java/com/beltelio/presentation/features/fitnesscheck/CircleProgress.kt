/*
 * Draws a ring-shaped progress indicator: a filled inner disc, an arc for the finished share of
 * progress over max, an arc for the remainder, and an optional line of text near the bottom.
 * Construction reads styled attributes into fields and then copies colors and widths into the
 * Paint objects. A later change to those fields shows only after initPainters runs again and
 * invalidate schedules onDraw. onMeasure sizes the view and fixes the height of the text line that
 * onDraw uses. onSaveInstanceState packs the fields into a Bundle, and onRestoreInstanceState
 * unpacks it, restoring max before progress and rebuilding the paints as construction does.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.sp
import de.beltelio.app.beltelio.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Custom Circle Progress View
 */
class CircleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private var finishedStrokeColor = 0
    private var unfinishedStrokeColor = 0
    private var textColor = 0
    private var textSize = 0f
    private var innerBottomTextSize = 0f
    private var innerBottomText: String? = null
    private var innerBottomTextColor = 0
    private var innerBottomTextHeight = 0f
    private var finishedStrokeWidth = 0f
    private var unfinishedStrokeWidth = 0f
    /**
     * Upper bound of progress; progressAngle divides by it and setProgress wraps against it, so it
     * must be set before progress.
     */
    private var max = 0
    private var progress = 0
    /**
     * Angle in degrees where both arcs begin; Canvas counts 0 at three o'clock and turns
     * clockwise.
     */
    private var startingDegree = 0
    /**
     * These paints hold copies of the color and width fields; initPainters refreshes them.
     */
    private var finishedPaint = Paint()
    private var unfinishedPaint = Paint()
    private var innerCirclePaint = Paint()
    private var innerBackgroundColor = 0
    private var textPaint = TextPaint()
    private var innerBottomTextPaint = TextPaint()
    /**
     * Arc bounds, recomputed on every draw from the current size and stroke widths.
     */
    private val finishedOuterRect = RectF()
    private val unfinishedOuterRect = RectF()
    private var prefixText: String? = ""
    private var suffixText: String? = "%"
    private var text: String? = null

    /**
     * Fallbacks for absent attributes; init assigns them before initByAttributes because that call
     * reads them.
     */
    private val defaultStrokeWidth : Float
    private val defaultFinishedColor : Int
    private val defaultUnfinishedColor : Int
    private val defaultTextColor : Int
    private val defaultInnerBottomTextColor : Int
    private val defaultTextSize : Float
    private val defaultInnerBottomTextSize : Float
    /**
     * Size the view asks for when its parent does not fix one; see measure.
     */
    private val minSize : Int

    /**
     * Share of the circle covered, in degrees: progress 25 of max 100 gives 25 / 100 * 360 = 90.
     */
    private val progressAngle: Float
        get() = progress / max.toFloat() * 360f

    init {
        defaultStrokeWidth = dp(10).toFloat()
        defaultFinishedColor = Color.rgb(66, 145, 241)
        defaultUnfinishedColor = Color.rgb(204, 204, 204)
        defaultTextColor = Color.rgb(66, 145, 241)
        defaultInnerBottomTextColor = Color.rgb(66, 145, 241)
        defaultTextSize = sp(18).toFloat()
        defaultInnerBottomTextSize = sp(18).toFloat()
        minSize = dp(100)

        // Values come from the XML tag and the given default style; the array is recycled right
        // after reading, so initByAttributes must copy every value it needs.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyle, 0)
        initByAttributes(array)
        array.recycle()
        // Runs after the attributes are read, so the paints take the final colors and sizes.
        initPainters()
    }

    private fun initByAttributes(attributeArray: TypedArray) {
        finishedStrokeColor = attributeArray.getColor(R.styleable.CircleProgress_finished_stroke_color, defaultFinishedColor)
        unfinishedStrokeColor = attributeArray.getColor(R.styleable.CircleProgress_unfinished_stroke_color, defaultUnfinishedColor)
        textColor = attributeArray.getColor(R.styleable.CircleProgress_text_color, defaultTextColor)
        textSize = attributeArray.getDimension(R.styleable.CircleProgress_text_size, defaultTextSize)

        // max is read before progress because setProgress wraps the value against it.
        max = attributeArray.getInt(R.styleable.CircleProgress_max, DEFAULT_CIRCLE_MAX)
        setProgress(attributeArray.getInt(R.styleable.CircleProgress_progress, 0))

        finishedStrokeWidth = attributeArray.getDimension(R.styleable.CircleProgress_finished_stroke_width, defaultStrokeWidth)
        unfinishedStrokeWidth = attributeArray.getDimension(R.styleable.CircleProgress_unfinished_stroke_width, defaultStrokeWidth)

        attributeArray.getString(R.styleable.CircleProgress_prefix_text)?.let {
            prefixText = it
        }

        attributeArray.getString(R.styleable.CircleProgress_suffix_text)?.let {
            suffixText = it
        }

        attributeArray.getString(R.styleable.CircleProgress_text_view)?.let {
            text = it
        }

        // Defaults to 0, a fully transparent color, so no inner disc shows unless the attribute is
        // set.
        innerBackgroundColor = attributeArray.getColor(R.styleable.CircleProgress_inner_background_color, 0)

        innerBottomTextSize = attributeArray.getDimension(R.styleable.CircleProgress_inner_bottom_text_size, defaultInnerBottomTextSize)
        innerBottomTextColor = attributeArray.getColor(R.styleable.CircleProgress_inner_bottom_text_color, defaultInnerBottomTextColor)
        // May stay null; onDraw then skips the bottom text.
        innerBottomText = attributeArray.getString(R.styleable.CircleProgress_inner_bottom_text)

        startingDegree = attributeArray.getInt(R.styleable.CircleProgress_start_degree, DEFAULT_STARTING_DEGREE)
    }

    /**
     * Copies the current color, size and width fields into the paints; the setters and the state
     * restore call it again after changing those fields.
     */
    private fun initPainters() {
        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.isAntiAlias = true

        innerBottomTextPaint.color = innerBottomTextColor
        innerBottomTextPaint.textSize = innerBottomTextSize
        innerBottomTextPaint.isAntiAlias = true

        finishedPaint.run {
            color = finishedStrokeColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = finishedStrokeWidth
        }

        unfinishedPaint.run {
            color = unfinishedStrokeColor
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = unfinishedStrokeWidth
        }

        // Keeps the default fill style, so the inner circle is a solid disc rather than a ring.
        innerCirclePaint.run {
            color = innerBackgroundColor
            isAntiAlias = true
        }
    }

    /**
     * EXACTLY keeps the parent's size, AT_MOST takes the smaller of the parent's limit and
     * minSize, and UNSPECIFIED takes minSize. With a minSize of 275 px, AT_MOST 300 gives 275 and
     * AT_MOST 200 gives 200.
     */
    private fun measure(measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        var result: Int = specSize

        if (specMode != MeasureSpec.EXACTLY) {
            val minSize = this.minSize
            if (specMode == MeasureSpec.AT_MOST) {
                result = specSize.coerceAtMost(minSize)
            } else if (specMode == MeasureSpec.UNSPECIFIED) {
                result = minSize
            }
        }

        return result
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        // Insetting by the wider stroke keeps the stroke, which is centered on the arc, inside the
        // view: width and height 200 with strokes 10 and 6 give the rect 10, 10, 190, 190.
        val offset = max(finishedStrokeWidth, unfinishedStrokeWidth)
        finishedOuterRect[offset, offset, width - offset] = height - offset
        unfinishedOuterRect[offset, offset, width - offset] = height - offset


        // Radius is (width - thinner stroke + stroke difference) / 2 and uses the width only; with
        // both strokes 10 and width 200 it is 95.
        canvas.drawCircle(width / 2f, height / 2f,
            (width - min(finishedStrokeWidth, unfinishedStrokeWidth) + abs(finishedStrokeWidth - unfinishedStrokeWidth)) / 2f,
            innerCirclePaint
        )
        val finishedStartAngle = startingDegree.toFloat()
        // Sweeps progressAngle clockwise from startingDegree; useCenter false draws only the
        // stroke, not a wedge.
        canvas.drawArc(finishedOuterRect, finishedStartAngle, progressAngle, false, finishedPaint)

        val unfinishedStartAngle = startingDegree.toFloat()
        // Starts where the finished arc ends and covers the rest, so the two arcs total 360
        // degrees: at 90 degrees of progress this arc runs from start + 90 for 270.
        canvas.drawArc(unfinishedOuterRect, unfinishedStartAngle + progressAngle, 360 - progressAngle, false, unfinishedPaint)
        // Drawn only when the text is non-null and non-empty.
        innerBottomText?.takeIf { it.isNotEmpty() }?.let {
            innerBottomTextPaint.textSize = innerBottomTextSize
            // innerBottomTextHeight is a quarter of the height, so this line sits three quarters
            // down, at 150 for a height of 200. Subtracting half of descent plus ascent, whose sum
            // is negative, centers the glyphs vertically on that line.
            val textHeight = height - innerBottomTextHeight
            val baseline = textHeight - (textPaint.descent() + textPaint.ascent()) / 2
            // x centers the text horizontally: (width - text width) / 2.
            canvas.drawText(innerBottomText!!, (width - innerBottomTextPaint.measureText(innerBottomText)) / 2f, baseline, innerBottomTextPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measure(widthMeasureSpec)
        val height = measure(heightMeasureSpec)

        setMeasuredDimension(width, height)
        // Uses the measured height, which is known even before the first layout. height - height
        // * 3/4 is height/4, so 200 gives 50.
        innerBottomTextHeight = height - height * 3 / 4f
    }

    /**
     * Stores each configurable field, plus the superclass state under ARG_INSTANCE_STATE;
     * innerBottomTextHeight is left out because onMeasure recomputes it.
     */
    public override fun onSaveInstanceState(): Parcelable? {
        super.onSaveInstanceState()
        val bundle = Bundle()

        bundle.putParcelable(ARG_INSTANCE_STATE, super.onSaveInstanceState())
        bundle.putInt(ARG_TEXT_COLOR, textColor)
        bundle.putFloat(ARG_TEXT_SIZE, textSize)

        bundle.putFloat(ARG_INNER_BOTTOM_TEXT_SIZE, innerBottomTextSize)
        bundle.putFloat(ARG_INNER_BOTTOM_TEXT_COLOR, innerBottomTextColor.toFloat())
        bundle.putString(ARG_INNER_BOTTOM_TEXT, innerBottomText)
        bundle.putInt(ARG_INNER_BOTTOM_TEXT_COLOR, innerBottomTextColor)

        bundle.putInt(ARG_FINISHED_STROKE_COLOR, finishedStrokeColor)
        bundle.putInt(ARG_UNFINISHED_STROKE_COLOR, unfinishedStrokeColor)
        bundle.putInt(ARG_MAX, max)
        bundle.putInt(ARG_STARTING_DEGREE, startingDegree)
        bundle.putInt(ARG_PROGRESS, progress)
        bundle.putString(ARG_SUFFIX, suffixText)
        bundle.putString(ARG_PREFIX, prefixText)
        bundle.putString(ARG_TEXT, text)
        bundle.putFloat(ARG_FINISHED_STROKE_WIDTH, finishedStrokeWidth)
        bundle.putFloat(ARG_UNFINISHED_STROKE_WIDTH, unfinishedStrokeWidth)
        bundle.putInt(ARG_BACKGROUND_COLOR, innerBackgroundColor)
        return bundle
    }

    /**
     * Only a Bundle is unpacked here; any other state goes straight to the superclass.
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val bundle = state
            textColor = bundle.getInt(ARG_TEXT_COLOR)
            textSize = bundle.getFloat(ARG_TEXT_SIZE)

            innerBottomTextSize = bundle.getFloat(ARG_INNER_BOTTOM_TEXT_SIZE)
            innerBottomText = bundle.getString(ARG_INNER_BOTTOM_TEXT)
            innerBottomTextColor = bundle.getInt(ARG_INNER_BOTTOM_TEXT_COLOR)

            finishedStrokeColor = bundle.getInt(ARG_FINISHED_STROKE_COLOR)
            unfinishedStrokeColor = bundle.getInt(ARG_UNFINISHED_STROKE_COLOR)
            finishedStrokeWidth = bundle.getFloat(ARG_FINISHED_STROKE_WIDTH)
            unfinishedStrokeWidth = bundle.getFloat(ARG_UNFINISHED_STROKE_WIDTH)
            innerBackgroundColor = bundle.getInt(ARG_BACKGROUND_COLOR)

            // Paints are rebuilt once all colors, sizes and widths are back, since they still hold
            // copies of the old values.
            initPainters()

            // max is restored before setProgress so the wrap uses the saved bound.
            max = bundle.getInt(ARG_MAX)
            startingDegree = bundle.getInt(ARG_STARTING_DEGREE)
            setProgress(bundle.getInt(ARG_PROGRESS))
            prefixText = bundle.getString(ARG_PREFIX)
            suffixText = bundle.getString(ARG_SUFFIX)
            text = bundle.getString(ARG_TEXT)
            invalidate()
            // The superclass gets back the state it saved, unwrapped from the Bundle.
            super.onRestoreInstanceState(bundle.getParcelable(ARG_INSTANCE_STATE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * @param finishedStrokeColor set the progress circle color
     */
    fun setFinishedStrokeColor(finishedStrokeColor: Int) {
        // initPainters copies the new color into finishedPaint; assigning the field alone would
        // not change what is drawn.
        this.finishedStrokeColor = finishedStrokeColor
        initPainters()
        invalidate()
    }

    /**
     * @param max sets MAX
     */
    fun setMax(max: Int) {
        // Progress keeps its current value; the arcs rescale on the next draw because
        // progressAngle reads max.
        this.max = max
        invalidate()
    }

    /**
     * @param progress sets current progress
     */
    fun setProgress(progress: Int) {
        // Values above max wrap by remainder: with max 100, 130 becomes 30 and 200 becomes 0,
        // while 100 stays and fills the circle. Values at or below max, negative ones included,
        // are kept as given.
        this.progress = progress
        if (this.progress > max) {
            this.progress %= max
        }
        invalidate()
    }

    companion object {

        const val DEFAULT_STARTING_DEGREE = 0
        const val DEFAULT_CIRCLE_MAX = 100

        /**
         * Keys shared by onSaveInstanceState and onRestoreInstanceState; each field must be
         * written and read under the same key.
         */
        private const val ARG_TEXT_COLOR = "ARG_TEXT_COLOR"
        private const val ARG_INNER_BOTTOM_TEXT_COLOR = "ARG_INNER_BOTTOM_TEXT_COLOR"
        private const val ARG_INNER_BOTTOM_TEXT_SIZE = "ARG_INNER_BOTTOM_TEXT_SIZE"
        private const val ARG_INNER_BOTTOM_TEXT = "ARG_INNER_BOTTOM_TEXT"
        private const val ARG_FINISHED_STROKE_COLOR = "ARG_FINISHED_STROKE_COLOR"
        private const val ARG_UNFINISHED_STROKE_COLOR = "ARG_UNFINISHED_STROKE_COLOR"
        private const val ARG_TEXT_SIZE = "ARG_TEXT_SIZE"
        private const val ARG_MAX = "ARG_MAX"
        private const val ARG_PROGRESS = "ARG_PROGRESS"
        private const val ARG_PREFIX = "ARG_PREFIX"
        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_FINISHED_STROKE_WIDTH = "ARG_FINISHED_STROKE_WIDTH"
        private const val ARG_UNFINISHED_STROKE_WIDTH = "ARG_UNFINISHED_STROKE_WIDTH"
        private const val ARG_SUFFIX = "ARG_SUFFIX"
        private const val ARG_STARTING_DEGREE = "ARG_STARTING_DEGREE"
        private const val ARG_BACKGROUND_COLOR = "ARG_BACKGROUND_COLOR"
        private const val ARG_INSTANCE_STATE = "ARG_INSTANCE_STATE"
    }
}
