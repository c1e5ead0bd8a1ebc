package com.beltelio.database

import android.app.Application
import com.beltelio.database.entities.ProgramFilter
import com.beltelio.database.entities.ProgramFilterOption
import com.beltelio.database.entities.ProgramFilterOptionState
import com.beltelio.database.entities.ProgramFilterType
import com.beltelio.database.entities.ProgramFilterWithOptions
import com.beltelio.database.entities.ProgressPhoto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {

    private val database = Database.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun progressPhotosReadBackNewestFirst() = runBlocking {
        val older = ProgressPhoto("a", "http://127.0.0.1/a.jpg", Instant.parse("2024-01-01T10:00:00Z"))
        val newer = ProgressPhoto("b", "http://127.0.0.1/b.jpg", Instant.parse("2024-02-01T10:00:00Z"))

        database.progressPhotoDao().upsert(listOf(older, newer))

        assertEquals(listOf(newer, older), database.progressPhotoDao().getAll().first())
    }

    @Test
    fun filterUpsertReplacesTheStoredSet() = runBlocking {
        val dao = database.programFilterDao()
        fun filter(field: String) = ProgramFilterWithOptions(
            ProgramFilter(field, field.uppercase(), ProgramFilterType.SINGLE_CHOICE),
            listOf(ProgramFilterOption("$field-1", field, "One", "1", null)),
        )

        dao.upsert(arrayOf(filter("goal"), filter("level")))
        dao.upsert(arrayOf(filter("level")))
        dao.upsert(arrayOf(ProgramFilterOptionState(optionId = "level-1", isActive = true)))

        assertEquals(listOf("level"), dao.getFilters().first().map { it.field })
        assertEquals(
            listOf("level-1" to true),
            dao.getOptionsWithState().first().map { it.option.id to it.state?.isActive },
        )
    }
}
