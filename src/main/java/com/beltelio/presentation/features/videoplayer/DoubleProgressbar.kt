/*
 * Draws a main progress bar at the bottom of the view and, optionally, a thinner chapter bar
 * stacked just above it. The main bar is a full-width background line, then a secondary fill, then
 * a primary fill, and finally a short indicator segment at the primary fill's head. Colours and
 * sizes come from XML attributes read in init. Paints and y positions are set once, in initView,
 * after the view first has a nonzero width. Progress values are plain units: setProgressMax and
 * setChapterProgressMax turn the captured width into pixels per unit, and onDraw multiplies each
 * progress value by that factor.
 */
package com.beltelio.presentation.features.videoplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Property
import android.view.View
import com.beltelio.logger.Logger
import de.beltelio.app.beltelio.R
import kotlin.math.roundToInt

class DoubleProgressbar(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs),
    CustomHideableView {
    private companion object {
        /**
         * Full alpha in Color's 0–255 channel range, used to scale 0–1 factors into channel
         * values.
         */
        const val ALPHA_1 = 255
    }

    private val primaryProgressIndicatorPaint: Paint = Paint()
    private val progressBackgroundPaint: Paint = Paint()
    private val primaryProgressPaint: Paint = Paint()
    private val secondaryProgressPaint: Paint = Paint()
    private val chapterProgressPaint: Paint = Paint()
    private val chapterBackgroundPaint: Paint = Paint()
    /**
     * Vertical centres of the two stroked lines, computed in initView from mHeight and the bar
     * heights.
     */
    private var primaryProgressY = 0f
    private var chapterProgressY = 0f
    /**
     * Current fade factor from the visibility property, from 0 (hidden) to 1 (opaque).
     */
    private var progressAlpha: Float = 1f
    private var progressHeight: Float = 0f
    /**
     * Stroke width equals bar height, so each line drawn at a bar's centre fills that bar's whole
     * band.
     */
    private var progressWidth: Float = 0f
    private var progressBackgroundColor: Int = 0
    private var progressIndicatorColor: Int = 0
    private var primaryProgressColor: Int = 0
    private var secondaryProgressColor: Int = 0
    private var chapterProgressHeight: Float = 0f
    private var chapterProgressWidth: Float = 0f
    private var chapterProgressColor: Int = 0
    private var chapterBackgroundColor: Int = 0
    /**
     * Captured once, when initialisation first runs, and not refreshed on later layout changes.
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Pixels per progress unit: width 1000 with max 200 gives 5, so progress 40 reaches x = 200.
     */
    private var progressFactor = 0f
    private var initialized = false
    private var drawChapter: Boolean = false
    private var chapterProgressFactor = 0f

    /**
     * Destructuring components for an Int colour, used by withAlpha to rebuild the colour with a
     * new alpha.
     */
    private fun Int.component1() = Color.red(this)

    private fun Int.component2() = Color.green(this)

    private fun Int.component3() = Color.blue(this)

    init {
        val a =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.DoubleProgressbar,
                0,
                0,
            )
        // If reading any attribute fails, the error is logged, the fields keep their 0 defaults,
        // and recycle still runs afterwards.
        runCatching {
            progressHeight = a.getDimension(R.styleable.DoubleProgressbar_db_height, 0f)
            progressWidth = progressHeight
            progressBackgroundColor = a.getColor(R.styleable.DoubleProgressbar_db_backgroundColor, 0)
            progressIndicatorColor = a.getColor(R.styleable.DoubleProgressbar_db_indicatorColor, 0)
            primaryProgressColor = a.getColor(R.styleable.DoubleProgressbar_db_primaryColor, 0)
            secondaryProgressColor = a.getColor(R.styleable.DoubleProgressbar_db_secondaryColor, 0)
            chapterProgressHeight = a.getDimension(R.styleable.DoubleProgressbar_db_chapterHeight, 0f)
            chapterProgressWidth = chapterProgressHeight
            // Chapter opacity is a 0–1 float that replaces the colour's alpha (it does not
            // multiply it): 0.4 gives round(102.0) = 102, and the default 1 gives 255.
            chapterProgressColor =
                a.getColor(R.styleable.DoubleProgressbar_db_chapterColor, 0).withAlpha(
                    a.getFloat(R.styleable.DoubleProgressbar_db_chapterOpacity, 1f),
                )
            chapterBackgroundColor = a.getColor(R.styleable.DoubleProgressbar_db_chapterBackgroundColor, 0)
        }.onFailure {
            Logger.e(it, "Can't load resources")
        }
        a.recycle()
        // Initialises at once if layout is already complete; otherwise waits for the first layout
        // pass that gives a nonzero width.
        if (this.isLaidOut && !isLayoutRequested) {
            if (!initialized && width > 0) {
                mWidth = width
                mHeight = height
                initView()
                initialized = true
            }
        } else {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        if (!initialized && width > 0) {
                            // The listener removes itself, so initView runs once and later size
                            // changes leave mWidth as it was.
                            v.removeOnLayoutChangeListener(this)
                            mWidth = width
                            mHeight = height
                            initView()
                            initialized = true
                        }
                    }
                },
            )
        }
    }

    /**
     * Sets every paint to an anti-aliased stroke, with width equal to its bar's height, then
     * places the bar centres. For example, view height 20, progressHeight 8 and
     * chapterProgressHeight 4 give primaryProgressY 16 (band 12–20) and chapterProgressY 20 − 8 −
     * 2 = 10 (band 8–12), just above the main bar.
     */
    private fun initView() {
        primaryProgressIndicatorPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = progressWidth
            color = progressIndicatorColor
        }
        primaryProgressPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = progressWidth
            color = primaryProgressColor
        }
        primaryProgressPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = progressWidth
            color = primaryProgressColor
        }
        secondaryProgressPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = progressWidth
            color = secondaryProgressColor
        }
        chapterProgressPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = chapterProgressWidth
            color = chapterProgressColor
        }
        chapterBackgroundPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = chapterProgressWidth
            color = chapterBackgroundColor
        }
        progressBackgroundPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = progressWidth
            color = progressBackgroundColor
        }
        val yOffset = progressHeight / 2
        primaryProgressY = mHeight - yOffset
        chapterProgressY = mHeight - progressHeight - (chapterProgressHeight / 2)
    }

    /**
     * Keeps the red, green and blue channels and sets alpha to round(255 × factor).
     */
    private fun Int.withAlpha(factor: Float): Int {
        val alpha = (ALPHA_1 * factor).roundToInt()
        return Color.argb(alpha, component1(), component2(), component3())
    }

    /**
     * Needs to run after initialisation: before it, mWidth is 0, so the factor is 0 and no fill
     * extends past x = 0.
     */
    fun setProgressMax(max: Float) {
        progressFactor = mWidth / max
        invalidate()
    }

    fun setChapterProgressMax(max: Float) {
        chapterProgressFactor = mWidth / max
        invalidate()
    }

    /**
     * Only this setter redraws. chapterProgress, secondaryProgress and drawChapter take effect at
     * the next invalidate, such as the one a primaryProgress change triggers.
     */
    var primaryProgress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var chapterProgress: Float = 0f

    fun drawChapter(draw: Boolean) {
        drawChapter = draw
    }

    var secondaryProgress: Float = 0f

    /**
     * Each call returns a new Property object, but all of them read and write the shared
     * progressAlpha field. set truncates the channel value, so 0.5 gives 127. Only the four
     * main-bar paints fade; the chapter paints keep their alpha.
     */
    override fun getVisibilityProperty(): Property<View, Float> =
        object : Property<View, Float>(Float::class.java, "progressAlpha") {
            override fun get(view: View): Float = progressAlpha

            override fun set(
                view: View,
                alpha: Float,
            ) {
                progressAlpha = alpha
                val a = (progressAlpha * ALPHA_1).toInt()
                primaryProgressPaint.alpha = a
                secondaryProgressPaint.alpha = a
                progressBackgroundPaint.alpha = a
                primaryProgressIndicatorPaint.alpha = a
                view.invalidate()
            }
        }

    /**
     * Draw order matters, because later lines paint over earlier ones: chapter background, chapter
     * fill, main background, secondary fill, primary fill, then indicator.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawChapter) {
            canvas.drawLine(0f, chapterProgressY, mWidth.toFloat(), chapterProgressY, chapterBackgroundPaint)
            canvas.drawLine(
                0f,
                chapterProgressY,
                chapterProgress * chapterProgressFactor,
                chapterProgressY,
                chapterProgressPaint,
            )
        }
        canvas.drawLine(0f, primaryProgressY, mWidth.toFloat(), primaryProgressY, progressBackgroundPaint)
        canvas.drawLine(0f, primaryProgressY, secondaryProgress * progressFactor, primaryProgressY, secondaryProgressPaint)
        // The primary fill stops progressHeight short of its head, and the indicator covers that
        // last stretch. With factor 5, progress 40 and progressHeight 8, the fill runs from 0 to
        // 192 and the indicator from 192 to 200.
        canvas.drawLine(
            0f,
            primaryProgressY,
            primaryProgress * progressFactor - progressHeight,
            primaryProgressY,
            primaryProgressPaint,
        )
        canvas.drawLine(
            primaryProgress * progressFactor - progressHeight,
            primaryProgressY,
            primaryProgress * progressFactor,
            primaryProgressY,
            primaryProgressIndicatorPaint,
        )
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // Height fits both bars stacked, in every mode. Width always takes the spec size,
        // whatever the mode.
        val desiredHeight: Int = (progressHeight + chapterProgressHeight).toInt()
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(widthSize, desiredHeight)
    }
}
