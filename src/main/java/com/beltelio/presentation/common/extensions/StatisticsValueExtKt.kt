/*
 * Renders a statistics value as display text: text passes through unchanged, and numbers go
 * through localeFormat.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.common.models.StatisticsValue

fun StatisticsValue<*>.getFormattedString(): String {
    return when (this) {
        is StatisticsValue.Text -> value
        is StatisticsValue.Numeric -> value.localeFormat()
    }
}
