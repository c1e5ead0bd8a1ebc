/*
 * Draws an animated ring gauge with its value as centred text: a base ring that sweeps in from the
 * top, a progress arc, and a number. A background animator and a per-change difference animator
 * drive it. Each animation frame calls calculate(), which reformats the text and recomputes the
 * text origin and circle rect from the current size, then invalidates so onDraw paints from those
 * cached values. getVariableProgress picks the value shown: zero while the background sweep is
 * pending or running, the difference animator's value while it runs, and otherwise progress. A
 * difference animation is delayed so it begins after a pending background sweep.
 */
package com.beltelio.presentation.common

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import com.beltelio.presentation.app.App
import com.beltelio.shared.R

import androidx.core.content.res.ResourcesCompat

@Deprecated("If you don't need animation, " +
    "use StatisticsCircleView")
class ProgressCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * A single paint is shared by both arcs; onDraw switches its colour before each one.
     */
    private var paint: Paint = Paint()
    private var progressTextPaint: TextPaint = TextPaint()
    /**
     * After calculate, left and top hold the x and baseline y passed to drawText, not the corners
     * of the glyph box.
     */
    private var progressBounds: Rect = Rect()
    private var circleRect = RectF()
    private var baseColor: Int = 0
    private var progressColor: Int = 0
    private var progressTextColor: Int = 0
    private var progressText: String = ""
    /**
     * Assigning max or progress directly neither reformats the text nor invalidates, because only
     * animator updates and size changes call calculate.
     */
    var max: Int = 0
    var progress: Int = 0
    private var differenceAnimator: ValueAnimator? = null
    /**
     * Sweeps the base ring from empty to full in 250 ms. While it is started, including its start
     * delay, getVariableProgress reports 0, so the arc and the text stay at zero.
     */
    private val backgroundAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateInterpolator()
        duration = 250
        addUpdateListener {
            animationModifierBackground = it.animatedValue as Float
            calculate()
            invalidate()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) = Unit
            override fun onAnimationEnd(animator: Animator) = Unit
            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationStart(animator: Animator) {
                // Resetting on start makes a restarted sweep begin from an empty ring rather than
                // from the full ring left by the previous run.
                animationModifierBackground = 0f
            }
        })
    }

    /**
     * The fraction (0 to 1) of the base ring to draw. It stays 0 until the background animator
     * first runs, so no base ring is drawn before then.
     */
    private var animationModifierBackground: Float = 0f

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        progressTextPaint.isAntiAlias = true

        attrs?.apply {
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressCircleView,
                0,
                0
            ).setAttributes()
        }
        // These are sample values shown only in the layout preview.
        if (isInEditMode) {
            max = 647
            progress = 360
        }
    }

    private fun calculate() {
        // The half stroke is truncated to Int, so a stroke of 5 gives 2.
        val halfStroke = (paint.strokeWidth / 2).toInt()
        progressText = String.format(App.systemLocale, "%.0f", getVariableProgress())

        progressTextPaint.getTextBounds(
            progressText,
            0,
            progressText.length,
            progressBounds
        )
        // getTextBounds gives a box relative to a baseline origin. Setting left to width/2 - w/2 -
        // boundsLeft centres the glyphs when drawn at that x. For example, with width 200, bounds
        // left 2 and width 40, x is 78 and the glyphs span 80 to 120. Top likewise becomes the
        // baseline that centres the glyph box vertically.
        progressBounds.offsetTo(
            (width / 2f - progressBounds.width() / 2f - progressBounds.left).toInt(),
            (height / 2f + progressBounds.height() / 2f - progressBounds.bottom).toInt()
        )

        // The ring is sized by height alone. For example, height 100 and stroke 10 give halfStroke
        // 5, diameter 90 and top 5; with width 200, left is 55. A view narrower than the diameter
        // gets a negative left.
        val availableSize = height.toFloat() - halfStroke * 2
        val left = (width - availableSize) / 2f
        val top = halfStroke.toFloat()
        circleRect = RectF(
            left,
            top,
            left + availableSize,
            top + availableSize
        )
    }

    /**
     * Cancelling triggers onAnimationCancel, which moves progress to the value that was on screen.
     */
    private fun cancelRemainingAnimations() {
        differenceAnimator?.cancel()
    }

    /**
     * Falls back to progress when no difference animator has been created yet.
     */
    private fun getCurrentDiffAnimatedValue(): Int =
        (differenceAnimator?.animatedValue as? Float)?.toInt() ?: progress

    private fun getDiffAnimator(initialValue: Int, endValue: Int) =
        ValueAnimator.ofFloat(initialValue.toFloat(), endValue.toFloat()).apply {
            interpolator = DecelerateInterpolator()
            duration = 500
            addUpdateListener {
                calculate()
                invalidate()
            }
            addListener(getListenerForDiffAnimatorSet())
        }

    // Waits for a pending background animation before the difference is animated
    private fun getDiffAnimatorStartDelay(): Long {
        val offset = backgroundAnimator.startDelay
        var currentPush = backgroundAnimator.duration
        // Started but not running means the background sweep is still in its start delay, so the
        // push is its duration plus that delay. While it runs, the push is the full duration
        // whatever has elapsed, and when idle it is 0. The result adds 250 to this: a pending
        // sweep with delay 250 gives 750 ms, and an idle one gives 250 ms.
        if (backgroundAnimator.isStarted && !backgroundAnimator.isRunning) {
            currentPush = backgroundAnimator.duration + offset
        } else if (!backgroundAnimator.isRunning) {
            currentPush = 0
        }
        return 250 + currentPush
    }

    private fun getListenerForDiffAnimatorSet() = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) = Unit
        override fun onAnimationEnd(animator: Animator) = Unit
        override fun onAnimationStart(animator: Animator) = Unit
        override fun onAnimationCancel(animator: Animator) {
            // Storing the interrupted value, truncated to Int, lets the next difference animation
            // start from what was visible.
            progress = getCurrentDiffAnimatedValue()
        }
    }

    private fun getVariableProgress(): Float {
        var variableProgress = progress.toFloat()
        // The background sweep takes priority, so a difference animation that is running still
        // shows 0 until the sweep ends.
        if (backgroundAnimator.isStarted || backgroundAnimator.isRunning) {
            variableProgress = 0f
        } else {
            if (differenceAnimator?.isRunning == true) {
                // The cast holds because every difference animator is built with ofFloat.
                variableProgress = differenceAnimator?.animatedValue as Float
            }
        }
        return variableProgress
    }

    /**
     * Recycling in finally returns the TypedArray even if reading an attribute throws.
     */
    private fun TypedArray.setAttributes() {
        try {
            setAttributesBlock()
        } finally {
            recycle()
        }
    }

    private fun TypedArray.setAttributesBlock() {
        paint.strokeWidth = getDimensionPixelSize(
            R.styleable.ProgressCircleView_circleLineWidth,
            10
        ).toFloat()
        baseColor = getColor(
            R.styleable.ProgressCircleView_baseCircleColor,
            Color.GRAY
        )
        progressColor = getColor(
            R.styleable.ProgressCircleView_progressCircleColor,
            Color.BLACK
        )
        progressTextColor = getColor(
            R.styleable.ProgressCircleView_progressTextColor,
            Color.WHITE
        )
        // White, whether set or taken as the default, is read as "use the progress colour", so the
        // text can never end up plain white.
        if (progressTextColor == Color.WHITE) {
            progressTextColor = progressColor
        }
        progressTextPaint.textSize = getDimension(
            R.styleable.ProgressCircleView_textSize,
            40f
        )
        // Fonts are not loaded in the layout preview, and without a typeface attribute the paint
        // keeps its default.
        if (!isInEditMode) {
            val typefaceId = getResourceId(
                R.styleable.ProgressCircleView_typeface,
                -1
            )
            if (typefaceId != -1) {
                progressTextPaint.typeface = ResourcesCompat.getFont(context, typefaceId)
            }
        }
    }

    /**
     * progress jumps to the target at once, while the animator interpolates visually from the old
     * value. An equal value starts nothing.
     */
    private fun setValueAndAnimateDifferenceAfterOtherAnimations(value: Int) {
        if (value != progress) {
            val currentProgress = progress
            progress = value
            differenceAnimator = getDiffAnimator(currentProgress, value)
            differenceAnimator?.startDelay = getDiffAnimatorStartDelay()
            differenceAnimator?.start()
        }
    }

    /**
     * Acts only when max changes. Restarting the sweep holds the arc and text at zero until it
     * finishes.
     */
    fun animateBackgroundAndSetMax(max: Int, startDelay: Long = 250) {
        if (this.max != max) {
            this.max = max
            backgroundAnimator.startDelay = startDelay
            backgroundAnimator.start()
        }
    }

    /**
     * Both arcs start at the top (-90°) and run clockwise. The progress arc spans value/max of a
     * full turn, so 360 of 647 gives about 200°.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = baseColor
        canvas.drawArc(circleRect, -90f, 360 * animationModifierBackground, false, paint)

        paint.color = progressColor
        canvas.drawArc(circleRect, -90f, getVariableProgress() / max * 360f, false, paint)
        progressTextPaint.color = progressTextColor
        canvas.drawText(
            progressText,
            progressBounds.left.toFloat(),
            progressBounds.top.toFloat(),
            progressTextPaint
        )
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculate()
        invalidate()
    }

    /**
     * This does not invalidate, so the colour appears on the next redraw.
     */
    fun setProgressColor(progressColor: Int) {
        this.progressColor = progressColor
    }

    /**
     * The target is compared before cancelling. The cancel then moves progress to the in-flight
     * value, so the new animation starts there. If that value already equals the target, no new
     * animation starts.
     */
    fun setValueAndAnimateDifference(value: Int) {
        if (value != progress) {
            cancelRemainingAnimations()
            setValueAndAnimateDifferenceAfterOtherAnimations(value)
        }
    }
}
