/*
 * Declares a suspending callable contract that takes a StatisticsTimeInterval and returns no
 * value.
 */
package com.beltelio.common.usecases.statistics

import com.beltelio.common.models.StatisticsTimeInterval

interface FetchStatisticsUseCase {
    suspend operator fun invoke(timeInterval: StatisticsTimeInterval)
}
