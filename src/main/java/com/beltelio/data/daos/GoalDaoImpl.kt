package com.beltelio.data.daos

import com.beltelio.common.models.Goal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

internal class GoalDaoImpl : GoalDao {
    private val goalsFlow: MutableStateFlow<List<Goal>?> = MutableStateFlow(null)

    /**
     * Collectors fail with IllegalStateException on a null value; set() only ever stores non-null
     * lists.
     */
    override fun get(): Flow<List<Goal>> = goalsFlow.map { checkNotNull(it) }

    override fun set(goals: List<Goal>) {
        goalsFlow.value = goals
    }
}
