/*
 * Reports whether alarms are enabled by returning the scheduler's isEnabled result unchanged on
 * every call.
 */
package com.beltelio.domain.usecases.system

import com.beltelio.common.platform.Scheduler
import com.beltelio.common.usecases.system.GetAlarmsStateUseCase

internal class GetAlarmsStateUseCaseImpl(
    private val scheduler: Scheduler,
) : GetAlarmsStateUseCase {

    override operator fun invoke(): Boolean {
        return scheduler.isEnabled()
    }
}
