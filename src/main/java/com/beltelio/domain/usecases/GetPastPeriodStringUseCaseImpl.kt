/*
 * Turns a past DateTimePeriod into a localized "ago" string, using the largest negative unit in
 * the order years, months, weeks, days. Zero days gives the "today" string. Other cases return
 * null, including positive day counts.
 */
package com.beltelio.domain.usecases

import android.content.res.Resources
import com.beltelio.common.usecases.GetPastPeriodStringUseCase
import com.beltelio.shared.R
import kotlinx.datetime.DateTimePeriod
import kotlin.math.abs

class GetPastPeriodStringUseCaseImpl(
    private val resources: Resources,
) : GetPastPeriodStringUseCase {

    override fun invoke(period: DateTimePeriod): String? {
        return when {
            // Years win even if months or days are also set, so -1 year and -3 months gives a
            // count of 1.
            period.years < 0 -> {
                resources.getQuantityString(
                    R.plurals.years_ago_numbered,
                    abs(period.years),
                    abs(period.years),
                )
            }

            period.months < 0 -> {
                resources.getQuantityString(
                    R.plurals.months_ago_numbered,
                    abs(period.months),
                    abs(period.months),
                )
            }

            // Weeks round down, so -15 days gives 2 and -8 days gives 1.
            period.days < -DAYS_IN_A_WEEK -> {
                resources.getQuantityString(
                    R.plurals.weeks_ago_numbered,
                    abs(period.days) / DAYS_IN_A_WEEK,
                    abs(period.days) / DAYS_IN_A_WEEK,
                )
            }

            // The range is -7 through -1, so exactly -7 days shows as 7 days, not 1 week.
            period.days in (-DAYS_IN_A_WEEK).until(0) -> {
                resources.getQuantityString(
                    R.plurals.days_ago_numbered,
                    abs(period.days),
                    abs(period.days),
                )
            }

            // Hours and smaller units are ignored, so any period with zero days reads as today.
            period.days == 0 -> {
                resources.getString(R.string.today)
            }

            else -> {
                null
            }
        }
    }
}
