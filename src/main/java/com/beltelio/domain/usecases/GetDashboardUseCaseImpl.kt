/*
 * Streams the dashboard for the current user's roles, and queries the dashboard repository again
 * only when those roles change.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.Dashboard
import com.beltelio.common.repositories.DashboardRepository
import com.beltelio.common.usecases.user.GetUserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

public class GetDashboardUseCaseImpl(
    private val dashboardRepository: DashboardRepository,
    private val getUserUseCase: GetUserUseCase,
) : GetDashboardUseCase {
    override fun invoke(): Flow<Dashboard> = getUserUseCase()
        .map { it.roles }
        .distinctUntilChanged()
        .flatMapLatest {
            dashboardRepository.get(userRoles = it)
        }
}
