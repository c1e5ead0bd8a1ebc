/*
 * Persists one reminder and a prompt flag in a preferences DataStore. save writes the reminder as
 * a single string through serialize, load parses it back with deserialize, and delete removes that
 * key; the prompt flag sits under a separate boolean key.
 */
package com.beltelio.data.repositories

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.beltelio.common.models.Reminder
import com.beltelio.common.repositories.ReminderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalTime
import kotlinx.datetime.isoDayNumber

class ReminderRepositoryImpl(
    private val dataStore: DataStore<Preferences>
) : ReminderRepository {
    /**
     * Emits null when the key is absent or holds an empty string; distinctUntilChanged on the raw
     * string skips re-parsing when only other keys change.
     */
    override fun load(): Flow<Reminder?> =
        dataStore.data.map { it[reminderKey] }
            .distinctUntilChanged()
            .map { it?.takeIf { it.isNotEmpty() }?.deserialize() }

    override suspend fun save(reminder: Reminder) {
        dataStore.edit { it[reminderKey] = reminder.serialize() }
    }

    override suspend fun delete() {
        dataStore.edit { it.remove(reminderKey) }
    }

    /**
     * An unset flag counts as true, so the prompt shows until setShowPrompt stores a value.
     */
    override suspend fun shouldShowPrompt(): Boolean =
        dataStore.data.map { it[promptKey] }.firstOrNull() ?: true

    override suspend fun setShowPrompt(show: Boolean) {
        dataStore.edit { it[promptKey] = show }
    }

    // Stored as "<time>:<day>,<day>,..." with ISO day numbers
    private fun Reminder.serialize(): String =
        "${time.toSecondOfDay()}$mainSeparator${days.map { it.isoDayNumber }.joinToString(separator = daysSeparator)}"

    /**
     * For example "3600:1,3" gives 01:00 on Monday and Wednesday; a reminder with no days is
     * stored as "3600:", and the empty piece left by splitting is filtered out, giving an empty
     * day list.
     */
    private fun String.deserialize(): Reminder {
        val reminderParts = split(mainSeparator)
        val (rTime, rDays) = reminderParts[0] to reminderParts[1]

        return Reminder(
            time = LocalTime.fromSecondOfDay(rTime.toInt()),
            days = rDays.split(daysSeparator).filter { it.isNotEmpty() }.map { DayOfWeek(it.toInt()) }
        )
    }

    companion object {
        val reminderKey = stringPreferencesKey("reminder")
        val promptKey = booleanPreferencesKey("prompt")
        const val mainSeparator = ":"
        const val daysSeparator = ","
    }
}
