/*
 * Maps a subscription length in months to its divider and the string resources for its billing and
 * discount labels.
 */
package com.beltelio.data.entities.gopremium

import com.beltelio.shared.R

@Deprecated(message = "Outdated")
enum class SKUDuration(val months: Int, val divider: Int, val durationStringRes: Int, val promotionStringRes: Int) {
    TWELVE_MONTHS(
        months = 12,
        divider = 52,
        durationStringRes = R.string.billing_12_months,
        promotionStringRes = R.string.discount_12_months
    ),
    ONE_MONTH(
        months = 1,
        divider = 4,
        durationStringRes = R.string.billing_1_month,
        promotionStringRes = R.string.discount_1_month
    );

    companion object {
        /**
         * Unknown lengths fall back to ONE_MONTH, so 6 yields ONE_MONTH rather than null.
         */
        fun getDurationByLengthInMonths(lengthInMonths: Int) =
            entries.firstOrNull { it.months == lengthInMonths } ?: ONE_MONTH
    }
}
