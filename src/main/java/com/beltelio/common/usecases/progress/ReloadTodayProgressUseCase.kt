/*
 * Argument-free suspending contract; implementations define how today's progress gets reloaded.
 */
package com.beltelio.common.usecases.progress

interface ReloadTodayProgressUseCase {
    suspend operator fun invoke()
}
