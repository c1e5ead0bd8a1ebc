/*
 * Models a program screen's sections as a sealed set of immutable data classes: a
 * search-and-filter bar, banners, and lists whose entries are plan, program or banner items.
 */
package com.beltelio.presentation.entities

import com.beltelio.common.models.Level
import com.beltelio.common.models.Program
import com.beltelio.common.models.Sorting
import com.beltelio.compose.numbers.AspectRatio
import com.beltelio.data.entities.Text
import java.net.URL

sealed interface ProgramSection {
    data class SearchAndFilter(val isFilterEnabled: Boolean) : ProgramSection

    /**
     * Banner is both a section and a List.Item, so it can stand alone or sit inside a List's
     * fitnessItems.
     */
    data class Banner(
        val id: Id,
        val title: Text,
        val background: Int,
        val sorting: Sorting? = null,
        val description: Text? = null,
        val aspectRatio: AspectRatio? = null
    ) : ProgramSection, List.Item {

        enum class Id { NoActivePlan, Explore, ManagePlan }
    }

    /**
     * This List shadows Kotlin's List inside this interface, so collection types here are written
     * as kotlin.collections.List.
     */
    data class List(
        val id: String,
        val title: Text?,
        val fitnessItems: kotlin.collections.List<Item>,
        val sorting: Sorting? = null
    ) : ProgramSection {
        /**
         * Empty marker interface; only types implementing it fit in fitnessItems.
         */
        interface Item
    }

    data class PlanItem(
        val id: Program.Id,
        val title: String,
        val total: Int,
        val completed: Int,
        val color: Int,
        val trackId: String,
        val isEnabled: Boolean
    ) : List.Item

    data class ProgramItem(
        val id: Program.Id,
        val goal: String,
        val durationInWeeks: Int,
        val details: String?,
        val isFavorite: Boolean,
        val level: Level,
        val categories: kotlin.collections.List<String>,
        val titleImage: URL,
        val image: URL,
        val video: URL?,
        val aspectRatio: AspectRatio,
        val recommendationId: String?,
        val trackId: String,
        val isEnabled: Boolean
    ) : List.Item
}
