/*
 * Maps each preferences snapshot to the stored completed-locally count, emitting null whenever
 * that key is absent.
 */
package com.beltelio.data.repositories

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CompletedLocallyCountFlow(
    private val upstream: Flow<Preferences>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect { preferences ->
            collector.emit(preferences[UserWorkoutRepositoryImpl.completedLocallyKey])
        }
    }
}
