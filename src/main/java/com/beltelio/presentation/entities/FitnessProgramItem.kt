/*
 * Models the items of a fitness program screen as a closed hierarchy. A Row holds an optional
 * title and a list of RowItem entries, and Banner can appear either on its own or inside a Row.
 * ProgramItem and PlanItem can only appear inside a Row.
 */
package com.beltelio.presentation.entities

import com.beltelio.common.models.Level
import com.beltelio.common.models.Program
import com.beltelio.common.models.Sorting
import com.beltelio.compose.numbers.AspectRatio
import com.beltelio.data.entities.Text
import java.net.URL

sealed interface FitnessProgramItem {

  /**
   * Marker interface that Banner, ProgramItem and PlanItem implement, so a Row's list accepts
   * exactly these three kinds.
   */
  sealed interface RowItem

  data class Row(
    val title: Text?,
    val fitnessItems: List<RowItem>,
    val sorting: Sorting? = null
  ) : FitnessProgramItem

  data class Banner(
    val id: Id,
    val title: Text,
    val background: Int,
    val sorting: Sorting? = null,
    val description: Text? = null,
    val aspectRatio: AspectRatio? = null
  ) : FitnessProgramItem, RowItem {

    enum class Id {
      NoActivePlan,
      Explore,
      ManagePlan
    }
  }

  data class ProgramItem(
    val id: Id,
    val goal: String,
    val durationInWeeks: Int,
    val details: String?,
    val isFavorite: Boolean,
    val level: Level,
    val categories: List<String>,
    val titleImage: URL,
    val image: URL,
    val video: URL?,
    val aspectRatio: AspectRatio
  ) : RowItem {
    /**
     * Wraps the Long in its own type, so a plan id cannot be passed where a program id is
     * expected.
     */
    @JvmInline
    value class Id(val value: Long)
  }

  data class PlanItem(
    val id: Id,
    val title: String,
    val total: Int,
    val completed: Int,
    val color: Int
  ) : RowItem {
    @JvmInline
    value class Id(val value: Long)
  }
}
