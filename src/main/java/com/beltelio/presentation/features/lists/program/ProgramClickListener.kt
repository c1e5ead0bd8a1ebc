/*
 * Callback for a tap on a program list row, receiving the program's data and the row's view
 * holder.
 */
package com.beltelio.presentation.features.lists.program

import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.lists.ListType
import beltelio.rest.dto.v1.program.ProgramV1Dto

interface ProgramClickListener {
    fun onProgramClicked(program: ProgramV1Dto, viewHolder: InflatedViewHolder.LegacyViewHolder<ListType.Program>)
}
