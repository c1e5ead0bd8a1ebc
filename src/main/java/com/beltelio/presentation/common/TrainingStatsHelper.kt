/*
 * Sums completed and total workouts over one or more plans and draws them on progress circles with
 * styled captions. The init block stores one StatData per StatsType, keyed by ordinal, and picks
 * the progress colour. updateViews walks the types in ordinal order and writes to the circle and
 * caption at the same index. A total of -1 marks an open-ended program: the circle gets colour 0
 * and the caption shows no number.
 */
package com.beltelio.presentation.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.annotation.ColorInt
import com.beltelio.common.models.Plan
import com.beltelio.data.common.extensions.getColor
import com.beltelio.presentation.common.extensions.color
import com.beltelio.shared.R
import androidx.core.content.res.ResourcesCompat
import java.text.NumberFormat
import java.util.Locale

class TrainingStatsHelper(
    private val context: Context,
    plans: List<Plan>,
    isWhiteColor: Boolean,
    systemLocale: Locale
) {

    /**
     * Keyed by StatsType ordinal so updateViews can index circles, captions and captionTexts with
     * the same number.
     */
    private var statMap: HashMap<Int, StatData> = HashMap()
    private val numberFormat: NumberFormat = NumberFormat.getNumberInstance(systemLocale)

    @ColorInt
    var statsColor: Int
        private set

    /**
     * Plural resources in StatsType ordinal order, one entry per enum constant.
     */
    private val captionTexts = intArrayOf(R.plurals.workouts)


    /**
     * The single-plan form always uses the text_primary colour.
     */
    constructor(context: Context, plan: Plan, systemLocale: Locale) :
            this(context, listOf(plan), true, systemLocale)

    enum class StatsType {
        WORKOUTS
    }

    data class StatData(val total: Int, val completed: Int)

    init {
        var completed = 0
        for (plan in plans) {
            completed += plan.completedWorkouts
        }

        statsColor = if (isWhiteColor) this.context.color(R.color.text_primary) else plans.getColor(this.context)
        val infinite = plans.any { it.program.isInfinite }

        // An infinite program has no fixed total, marked as -1
        if (infinite) {
            setStats(StatsType.WORKOUTS, -1, completed)
        } else {
            var total = 0
            for (plan in plans) {
                total += plan.totalWorkouts
            }
            setStats(StatsType.WORKOUTS, total, completed)
        }
    }

    private fun setStats(statsType: StatsType, total: Int, completed: Int) {
        statMap[statsType.ordinal] = StatData(total, completed)
    }

    @JvmOverloads
    fun updateViews(circles: List<ProgressCircleView>, captions: List<TextView>, typefaceRes: Int = R.font.guillon_demi) {
        val customTypeface = ResourcesCompat.getFont(context, typefaceRes)
        val resources = context.resources


        val customTypefaceSpan = CustomTypefaceSpan(customTypeface)

        // Both lists need at least one entry per StatsType; a type with no stored stat is skipped.
        for (i in StatsType.values().indices) {
            val stat = statMap[i] ?: continue
            val ssb = SpannableStringBuilder()

            if (stat.total != -1) {
                ssb.append(numberFormat.format(stat.total.toLong()))
                ssb.append(" ")
                circles[i].setProgressColor(statsColor)
            } else {
                circles[i].setProgressColor(0)
            }

            // For WORKOUTS (i = 0) the second argument is 500 + 2 × 250 = 1000.
            circles[i].animateBackgroundAndSetMax(stat.total, 500L + (i + 2) * 250)
            circles[i].setValueAndAnimateDifference(stat.completed)

            // The plural form is chosen from the total, so an infinite program passes -1 here.
            val capitalCaption = resources.getQuantityString(captionTexts[i], stat.total).capitalize()
            ssb.append(capitalCaption)
            // The typeface span covers the count and the caption together.
            ssb.setSpan(customTypefaceSpan, 0, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            captions[i].text = ssb
        }
    }
}
