package com.beltelio.data.daos

import com.beltelio.common.models.Goal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

internal class GoalDaoImpl : GoalDao {
    private val goalsFlow: MutableStateFlow<List<Goal>?> = MutableStateFlow(null)

    /**
     * Collectors wait until a first non-null value is present; set() only ever stores non-null
     * lists.
     */
    override fun get(): Flow<List<Goal>> = goalsFlow.filterNotNull()

    override fun set(goals: List<Goal>) {
        goalsFlow.value = goals
    }
}
