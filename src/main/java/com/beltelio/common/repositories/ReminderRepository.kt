/*
 * Loads, saves and deletes one nullable reminder, and reads or sets whether a prompt should be
 * shown.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Reminder
import kotlinx.coroutines.flow.Flow

interface ReminderRepository {

    fun load(): Flow<Reminder?>
    suspend fun save(reminder: Reminder)
    suspend fun delete()
    suspend fun shouldShowPrompt(): Boolean
    suspend fun setShowPrompt(show: Boolean)
}
