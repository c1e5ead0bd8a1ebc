/*
 * Holds an average step count alongside today's step count.
 */
package com.beltelio.presentation.entities.sevendays

data class SevenDaysSteps(
    val averageSteps: Int,
    val todaysSteps: Int,
)
