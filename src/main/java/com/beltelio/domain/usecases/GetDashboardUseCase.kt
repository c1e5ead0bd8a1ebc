package com.beltelio.domain.usecases

import com.beltelio.common.models.Dashboard
import kotlinx.coroutines.flow.Flow

/**
 * Supplies the dashboard as a Flow that callers collect for updates.
 */
public interface GetDashboardUseCase {
    public operator fun invoke(): Flow<Dashboard>
}
