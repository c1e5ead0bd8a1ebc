/*
 * Draws a white line at two thirds of the view's height with a group of spikes in it, animated as
 * a trace sweeping left to right. onSizeChanged builds the whole path once the size is known,
 * places the spikes by animType, and derives the per-frame advance from the path length. After
 * startAnimation, each onDraw cuts a short window from the path, draws it, moves it on and
 * invalidates to request the next frame. A pass ends when the window leaves the path; it restarts
 * only when looping is on.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View
import com.beltelio.shared.R
import kotlin.math.max

class FitnessCheckAnimationView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    /**
     * The animationType attribute holds one of these ordinals, with CENTER as default.
     */
    enum class AnimType {
        CENTER,
        LEFT,
        RIGHT
    }

    private var paint = Paint()
    private val path = Path()
    private val animPath = Path()


    private var screenHeight = 0
    private var screenWidth = 0

    private var posX = 0f
    private var posY = 0f

    private var animationStarted = false
    private var loop = false
    private var noAnimation = false
    private var loopFinishedCallback: (() -> Unit)? = null

    /**
     * Distance along the path where the visible window ends; step is how far it moves per frame.
     */
    private var animCurrentPos = 0f
    private var step = 0f
    private var speed = 12

    /**
     * Assigned by each path builder, so it exists only after onSizeChanged has run.
     */
    private lateinit var pathMeasure: PathMeasure

    private val spikesStartLeft = context.resources.getDimensionPixelSize(R.dimen.fitness_check_spikes_start_left)
    private val spikesEndRight = context.resources.getDimensionPixelSize(R.dimen.fitness_check_spikes_end_right)
    private val spikesWidth = context.resources.getDimensionPixelSize(R.dimen.fitness_check_spikes_width).toFloat()
    private var spikesStartX = 0f
    private val spikesPadding = context.resources.getDimensionPixelSize(R.dimen.fitness_check_spikes_padding)

    private var animType: Int

    init {
        paint.run {
            color = Color.rgb(255, 255, 255)
            strokeWidth = context.resources.getDimensionPixelSize(R.dimen.fitness_check_line_width).toFloat()
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }

        val attributes = context.obtainStyledAttributes(attributeSet, de.beltelio.app.beltelio.R.styleable.FitnessCheckAnimationView)
        animType = attributes.getInt(de.beltelio.app.beltelio.R.styleable.FitnessCheckAnimationView_animationType, AnimType.CENTER.ordinal)
        attributes.recycle()
    }

    /**
     * Spikes start half their width left of the middle: width 1000 and spikesWidth 200 give 500 -
     * 100 = 400.
     */
    private fun centeredPath() {
        spikesStartX = screenWidth / 2 - spikesWidth / 2

        path.moveTo(posX, posY)
        path.lineTo(spikesStartX, posY)

        // Spike points at 1/8, 3/8, 5/8 and 7/8 of spikesWidth alternate high and low, then the
        // line returns to two thirds of the height and runs to the right edge.
        path.lineTo(spikesStartX + 1 * spikesWidth / 8, screenHeight / 3f)

        path.lineTo(spikesStartX + 3 * spikesWidth / 8, screenHeight.toFloat() - spikesPadding)
        path.lineTo(spikesStartX + 5 * spikesWidth / 8, spikesPadding.toFloat())
        path.lineTo(spikesStartX + 7 * spikesWidth / 8, screenHeight * 7 / 8f)

        path.lineTo(spikesStartX + spikesWidth, screenHeight * 2 / 3f)
        path.lineTo(screenWidth.toFloat(), screenHeight * 2 / 3f)

        path.setLastPoint(screenWidth.toFloat(), screenHeight * 2 / 3f)

        pathMeasure = PathMeasure(path, false)
        // With speed 12, each frame advances 1.2% of the path, which is 12 px on a 1000 px path.
        step = pathMeasure.length * getSpeed()
        animCurrentPos = 0f
    }

    private fun getSpeed(): Float {
        return (speed / 1000.toFloat())
    }

    private fun leftPath() {
        spikesStartX = spikesStartLeft.toFloat()

        path.moveTo(posX, posY)
        path.lineTo(spikesStartX, posY)

        path.lineTo(spikesStartX + 1 * spikesWidth / 8, screenHeight / 3f)

        path.lineTo(spikesStartX + 3 * spikesWidth / 8, screenHeight.toFloat() - spikesPadding)
        path.lineTo(spikesStartX + 5 * spikesWidth / 8, spikesPadding.toFloat())
        path.lineTo(spikesStartX + 7 * spikesWidth / 8, screenHeight * 7 / 8f)

        path.lineTo(spikesStartX + spikesWidth, screenHeight * 2 / 3f)
        path.lineTo(screenWidth.toFloat(), screenHeight * 2 / 3f)

        path.setLastPoint(screenWidth.toFloat(), screenHeight * 2 / 3f)

        pathMeasure = PathMeasure(path, false)
        step = pathMeasure.length * getSpeed()
        animCurrentPos = 0f
    }

    /**
     * Clears animPath, since getSegment adds to what it holds, and requests another draw, which
     * keeps the frame loop going.
     */
    private fun resetAndContinue() {
        animPath.reset()
        invalidate()
    }

    private fun rightPath() {
        spikesStartX = screenWidth - spikesWidth - spikesEndRight

        path.moveTo(posX, posY)
        path.lineTo(spikesStartX, posY)

        path.lineTo(spikesStartX + 1 * spikesWidth / 8, screenHeight / 3f)

        path.lineTo(spikesStartX + 3 * spikesWidth / 8, screenHeight.toFloat() - spikesPadding)
        path.lineTo(spikesStartX + 5 * spikesWidth / 8, spikesPadding.toFloat())
        path.lineTo(spikesStartX + 7 * spikesWidth / 8, screenHeight * 7 / 8f)

        path.lineTo(spikesStartX + spikesWidth, screenHeight * 2 / 3f)

        path.lineTo(screenWidth.toFloat(), screenHeight * 2 / 3f)

        path.setLastPoint(screenWidth.toFloat(), screenHeight * 2 / 3f)

        pathMeasure = PathMeasure(path, false)
        step = pathMeasure.length * getSpeed()
        animCurrentPos = 0f
    }

    private fun setupAnimation(animT: Int) {
        // Any ordinal other than LEFT or RIGHT builds the centered path.
        when (AnimType.values()[animT]) {
            AnimType.LEFT -> {
                leftPath()
            }
            AnimType.RIGHT -> {
                rightPath()
            }
            else -> {
                centeredPath()
            }
        }
    }

    fun getLoopFinishedCallback(): (() -> Unit)? {
        return loopFinishedCallback
    }

    fun getStep(): Float {
        return step
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Static mode draws the full path and never advances.
        if (noAnimation) {
            canvas.drawPath(path, paint)
            return
        }

        if (!animationStarted) return

        val newStep = animCurrentPos + step

        // The window runs from up to spikesWidth behind the current position to one step past it,
        // so the trace is at most spikesWidth plus one step long.
        pathMeasure.getSegment(
            max((animCurrentPos - spikesWidth), 0f),
            newStep,
            animPath,
            true
        )

        animCurrentPos = newStep

        // The pass ends only after the back of the window clears the path end, so the trace drains
        // off the right side: a 1000 px path with spikesWidth 200 and step 12 ends after 101
        // frames.
        if (animCurrentPos > pathMeasure.length + spikesWidth) {
            animCurrentPos = 0f

            // Without loop, no further draw is requested and animationStarted turns false, so this
            // frame draws nothing.
            if (loop) {
                resetAndContinue()
            }

            animationStarted = loop
            loopFinishedCallback?.invoke()
        } else {
            canvas.drawPath(animPath, paint)
            resetAndContinue()
        }
    }

    /**
     * path.reset is needed because the builders append to the path.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        screenWidth = w
        screenHeight = h
        posX = 0f
        // The line starts at the same height as the final segment, so both sides of the spikes are
        // level.
        posY = screenHeight * 2 / 3f
        path.reset()
        setupAnimation(animType)
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setLoopFinishedCallback(callback: (() -> Unit)?) {
        loopFinishedCallback = callback
    }

    fun setNoAnimation() {
        noAnimation = true
    }

    /**
     * Non-positive values are ignored, and step changes only when onSizeChanged next builds the
     * path.
     */
    fun setSpeed(speed: Int) {
        if (speed > 0) {
            this.speed = speed
        }
    }

    /**
     * The next onSizeChanged replaces this value with one derived from speed.
     */
    fun setStep(step: Float) {
        this.step = step
    }

    fun startAnimation() {
        animationStarted = true
        animPath.reset()
        invalidate()
    }

}
