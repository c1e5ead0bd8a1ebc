/*
 * Couples one Charts value with a StatisticsTimeInterval as an immutable pair.
 */
package com.beltelio.common.models

data class StatisticsChartData(val charts: Charts, val timeInterval: StatisticsTimeInterval)
