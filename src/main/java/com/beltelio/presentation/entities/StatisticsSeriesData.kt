/*
 * Pairs a string resource id with a color resource id for one series.
 */
package com.beltelio.presentation.entities

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class StatisticsSeriesData(@StringRes val stringRes: Int, @ColorRes val colorRes: Int)
