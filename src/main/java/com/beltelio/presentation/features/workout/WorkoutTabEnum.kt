package com.beltelio.presentation.features.workout

import androidx.annotation.StringRes
import com.beltelio.presentation.entities.TabConfigExtra
import de.beltelio.app.beltelio.R

enum class WorkoutTabEnum(
  val configExtra: TabConfigExtra,
  @StringRes val titleRes: Int,
  val isShowCreateProgram: Boolean,
) {
  /**
   * sortColumn is passed through TabConfigExtra and decides how the tab's list is sorted.
   */
  POPULAR(TabConfigExtra(sortColumn = "popularity"), R.string.tab_popularity, isShowCreateProgram = false),
  NEW(TabConfigExtra(isSkipFree = true, sortColumn = "publishedOn"), R.string.tab_new, isShowCreateProgram = false),
  /**
   * FAVORITES is the only tab with no sortColumn and the only one offering create program.
   */
  FAVORITES(TabConfigExtra(isFavorites = true), com.beltelio.shared.R.string.title_favorites, isShowCreateProgram = true),
}
