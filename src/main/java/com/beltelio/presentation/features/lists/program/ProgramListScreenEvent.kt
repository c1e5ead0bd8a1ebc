package com.beltelio.presentation.features.lists.program

import com.beltelio.common.models.Filter
import com.beltelio.common.models.Program
import com.beltelio.common.models.Sorting
import com.beltelio.compose.misc.Event

/**
 * Every user action on the program list screen is one of these. Data objects carry no payload;
 * data classes carry the chosen sorting, filter id or program and compare by that value, so two
 * clicks on the same program are equal events.
 */
sealed interface ProgramListScreenEvent : Event {
  /** Fires when the user clicks on the search bar. */
  data object SearchBarClick : ProgramListScreenEvent

  /**
   * Fires when the user clicks on a sorting option from the sorting picker.
   *
   * @property sorting The sorting option selected. See [Sorting].
   */
  data class SortingSelected(val sorting: Sorting) : ProgramListScreenEvent

  /** Fires when the user clicks on the sorting picker button. */
  data object SortingClick : ProgramListScreenEvent

  /** Fires when user clicks on filters chip. */
  data object FilterChipClick : ProgramListScreenEvent

  /**
   * Fires when user clicks on a filter item.
   *
   * @param filterId Filter id. See [Filter.Id].
   */
  data class FilterClick(val filterId: Filter.Id) : ProgramListScreenEvent

  /** Fires when the user clicks back. */
  data object BackClick : ProgramListScreenEvent

  /** Fires when the user clicks on a program card. */
  data class ProgramClick(val program: Program) : ProgramListScreenEvent

  /** Fires when the user clicks on the preview of a program card. */
  data class PreviewClick(val program: Program) : ProgramListScreenEvent

  /** Fires when the user clicks on the clear query button. */
  data object ClearQueryClick : ProgramListScreenEvent
}
