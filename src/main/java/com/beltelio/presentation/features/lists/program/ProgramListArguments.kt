/*
 * Holds the sorting, optional filter query and search query that a program list starts with. The
 * internal constructor maps ProgramListFragmentArgs' filters and query onto them.
 */
package com.beltelio.presentation.features.lists.program

import com.beltelio.common.models.Sorting
import com.beltelio.presentation.features.program.list.ProgramListFragmentArgs

data class ProgramListArguments(
    val sorting: Sorting,
    val filterQuery: String?,
    val searchQuery: String
) {
  internal constructor(args: ProgramListFragmentArgs) : this(
      sorting = args.sorting,
      filterQuery = args.filters,
      searchQuery = args.query
  )
}
