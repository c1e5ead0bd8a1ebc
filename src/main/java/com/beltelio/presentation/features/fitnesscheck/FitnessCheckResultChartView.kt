/*
 * Draws a small chart of fitness check scores with up to three points, left to right: a previous
 * result, today's result and the next goal, each as an icon whose height follows its score. The
 * constructor normalizes and inverts the report's scores. It then picks which icons exist and
 * fills the public legends list, choosing among four cases by whether a previous result exists and
 * whether today's qualitative score is expert. onSizeChanged turns the scores and the view size
 * into icon bounds, and onDraw joins the icon centres with lines, so a size change must happen
 * before drawing places anything.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View

import com.beltelio.common.models.FitnessCheckReport
import com.beltelio.data.entities.FitnessCheckLegend
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.shared.R

import androidx.core.content.ContextCompat

import kotlin.math.floor

/**
 * Has no (Context, AttributeSet) constructor, so it can only be built from code; lineColor strokes
 * the connecting lines and iconColor tints the previous point and the goal star.
 */
@SuppressLint("ViewConstructor")
class FitnessCheckResultChartView(
    context: Context,
    private val lineColor: Int,
    private val iconColor: Int,
    fitnessCheckReport: FitnessCheckReport
) : View(context, null) {

    /**
     * Vertical inset in pixels kept above and below the plotted range; only onSizeChanged reads
     * it, so it must be set before the view is sized.
     */
    var limitLineY = 0
    /**
     * Legend entries in chart order (previous, today, goal), cleared and refilled by
     * preparePointsAndLegends during construction.
     */
    var legends = mutableListOf<FitnessCheckLegend>()
    /**
     * Inverted scores, 4 minus the normalized score, so 0 is the top of the plot and 3 the bottom,
     * and better results sit higher on screen.
     */
    private var prevScore = 0F
    private var currentScore = 0F
    private var nextScore = 0F
    private var marginChart: Int = dimen(R.dimen.fitness_check_margin_chart)
    private var iconSize: Int = dimen(R.dimen.fitness_check_icon_size)
    private var iconSizeSmall: Int = dimen(R.dimen.fitness_check_icon_size_small)
    /**
     * past and next stay null when the chart has no previous point or no goal point, and
     * onSizeChanged and onDraw skip them then.
     */
    private var past: Drawable? = null
    private lateinit var current: Drawable
    private var next: Drawable? = null

    init {
        fitnessCheckReport.previous?.let {
            prevScore = 4 - normalizeScore(it.score)
        }
        val targetScore = normalizeScore(fitnessCheckReport.target.score)
        currentScore = 4 - targetScore
        // The goal is the next whole level above today's normalized score, or level 4 when today
        // is already there; e.g. target 2.3 gives currentScore 1.7 and nextScore 4 - 3 = 1.
        nextScore = 4 - when (targetScore < 4) {
            true -> floor(targetScore) + 1f
            false -> 4F
        }

        preparePointsAndLegends(fitnessCheckReport)
    }

    private fun createPaint(dotted: Boolean): Paint {
        val paint = Paint()
        paint.color = lineColor
        paint.strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.fitness_check_chart_line_width)
                .toFloat()
        paint.isAntiAlias = true
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.style = Paint.Style.STROKE

        if (dotted) {
            // 2 px dashes with 10 px gaps and round caps draw the line as a row of dots; the phase
            // of 5 shifts where the pattern starts.
            paint.pathEffect = DashPathEffect(floatArrayOf(2f, 10f), 5f)
        }

        return paint
    }

    private fun createPath(fromX: Int, fromY: Int, toX: Int, toY: Int): Path {
        val path = Path()
        path.moveTo(fromX.toFloat(), fromY.toFloat())
        path.lineTo(toX.toFloat(), toY.toFloat())
        return path
    }

    private fun preparePointsAndLegends(fitnessCheckReport: FitnessCheckReport) {
        // Expert results draw today as a star with no goal point after it; otherwise today is a
        // circle and a star marks the goal.
        val fitnessExpert = fitnessCheckReport.target.qualitativeScore == FitnessCheckReport.FitnessCheckResult.Score.EXPERT
        val mintColor: Int = ContextCompat.getColor(context, de.beltelio.app.beltelio.R.color.primary03)
        legends.clear()

        // Expert with no history: only today's star is plotted, with a single legend entry.
        if (fitnessCheckReport.previous == null && fitnessExpert) {
            Draw
                .loadVector(R.drawable.ic_star)
                .color(mintColor)
                .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                .render()
                ?.let { current = it }
            // Legend icons are rendered untinted; their color travels separately in the legend
            // entry.
            Draw
                .loadVector(R.drawable.ic_star)
                .render()
                ?.let {
                    legends.add(
                        FitnessCheckLegend(
                            it,
                            string(R.string.fitness_check_today),
                            mintColor
                        )
                    )
                }
        } else if (fitnessCheckReport.previous != null && fitnessExpert) {
            // The previous point is a circle tinted iconColor and drawn at the smaller icon size.
            past = ShapeDrawable(OvalShape()).apply {
                colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            }
            Draw
                .loadVector(R.drawable.ic_star)
                .color(mintColor)
                .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                .render()
                ?.let { current = it }
            legends.add(
                FitnessCheckLegend(
                    ShapeDrawable(OvalShape()),
                    string(R.string.fitness_check_previous_result),
                    iconColor
                )
            )
            Draw
                .loadVector(R.drawable.ic_star)
                .render()
                ?.let {
                    legends.add(
                        FitnessCheckLegend(
                            it,
                            string(R.string.fitness_check_today),
                            mintColor
                        )
                    )
                }
        } else if (fitnessCheckReport.previous == null && !fitnessExpert) {
            // First non-expert result: a mint circle for today and an iconColor star for the goal.
            current = ShapeDrawable(OvalShape()).apply {
                colorFilter = PorterDuffColorFilter(mintColor, PorterDuff.Mode.SRC_ATOP)
            }
            next = Draw
                .loadVector(R.drawable.ic_star)
                .color(iconColor)
                .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                .render()
            legends.add(
                FitnessCheckLegend(
                    ShapeDrawable(OvalShape()),
                    string(R.string.fitness_check_today),
                    mintColor
                )
            )
            Draw
                .loadVector(R.drawable.ic_star)
                .render()
                ?.let {
                    legends.add(
                        FitnessCheckLegend(
                            it,
                            string(R.string.fitness_check_your_goal),
                            iconColor
                        )
                    )
                }
        } else {
            // All three points: previous circle, today's circle in mintColor, goal star in
            // iconColor, with the three legend entries in that order.
            past = ShapeDrawable(OvalShape()).apply {
                colorFilter = PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            }
            current = ShapeDrawable(OvalShape()).apply {
                colorFilter = PorterDuffColorFilter(mintColor, PorterDuff.Mode.SRC_ATOP)
            }
            next = Draw
                .loadVector(R.drawable.ic_star)
                .color(iconColor)
                .porterDuffMode(PorterDuff.Mode.SRC_ATOP)
                .render()
            legends.add(
                FitnessCheckLegend(
                    ShapeDrawable(OvalShape()),
                    string(R.string.fitness_check_previous_result),
                    iconColor
                )
            )
            legends.add(
                FitnessCheckLegend(
                    ShapeDrawable(OvalShape()),
                    string(R.string.fitness_check_today),
                    mintColor
                )
            )
            Draw
                .loadVector(R.drawable.ic_star)
                .render()
                ?.let {
                    legends.add(
                        FitnessCheckLegend(
                            it,
                            string(R.string.fitness_check_your_goal),
                            iconColor
                        )
                    )
                }
        }
    }

    /**
     * Lines are drawn before the icons so each icon covers the line ends at its centre; the
     * centres come from the bounds set in onSizeChanged.
     */
    override fun onDraw(canvas: Canvas) {
        past?.let {
            val fromX = it.bounds.centerX()
            val fromY = it.bounds.centerY()
            val toX = current.bounds.centerX()
            val toY = current.bounds.centerY()
            // Solid line from the previous result to today.
            canvas.drawPath(createPath(fromX, fromY, toX, toY), createPaint(false))
        }
        next?.let {
            val fromX = current.bounds.centerX()
            val fromY = current.bounds.centerY()
            val toX = it.bounds.centerX()
            val toY = it.bounds.centerY()
            // Dotted line from today to the goal.
            canvas.drawPath(createPath(fromX, fromY, toX, toY), createPaint(true))
        }
        past?.draw(canvas)
        current.draw(canvas)
        next?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // e.g. w=400, marginChart=20, iconSize=40: cx=200, xCurrent=180 centres today's icon,
        // xNext=200-20+180-20=340 puts the goal right of centre, and the previous point sits at
        // the left margin x=20.
        val cx = ((w - 2 * marginChart) / 2) + marginChart
        val xCurrent = cx - iconSize / 2
        val xNext = cx - marginChart + xCurrent - iconSize / 2
        val xPrev = marginChart
        // The height between the two insets is cut into three bands, one per unit of inverted
        // score. Each y below equals yLineStart * score, plus the inset, minus half the icon; e.g.
        // h=400 and limitLineY=50 give yLineStart=100, and currentScore 1.7 gives 170 + 50 -
        // iconSize/2.
        val yLineStart = (h - 2 * limitLineY) / 3
        // The previous point is centred using the smaller icon size.
        val yPrev = (yLineStart * prevScore.toInt() + yLineStart * (prevScore - prevScore.toInt())).toInt() + limitLineY - iconSizeSmall / 2
        val yCurrent = (yLineStart * currentScore.toInt() + yLineStart * (currentScore - currentScore.toInt())).toInt() + limitLineY - iconSize / 2
        val yNext = (yLineStart * nextScore.toInt() + yLineStart * (nextScore - nextScore.toInt())).toInt() + limitLineY - iconSize / 2
        past?.setBounds(xPrev, yPrev, xPrev + iconSizeSmall, yPrev + iconSizeSmall)
        current.setBounds(xCurrent, yCurrent, xCurrent + iconSize, yCurrent + iconSize)
        next?.setBounds(xNext, yNext, xNext + iconSize, yNext + iconSize)
    }

    // Maps a raw score onto the chart's vertical scale, capped at 4.
    private fun normalizeScore(score: Float) =
        when {
            // Below 1.5 the score is stretched as 2 * score - 1 (1.2 gives 1.4); from 1.5 to 3.5
            // it is raised by a half (2.0 gives 2.5). The pieces meet at 2.0 at a score of 1.5 and
            // reach 4 at 3.5, where the cap takes over.
            score < 1.5 -> (score - 1) / 0.5f + 1
            score in 1.5..3.5 -> score + 1 / 2f
            else -> 4f
        }
}
