/*
 * Feeds paged Program items into a RecyclerView. Each bound row receives its difficulty, images,
 * goal name, preview availability and click callbacks. Differ lets paging compute updates first by
 * id and then by equality.
 */
package com.beltelio.presentation.features.program.list

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.beltelio.common.models.Program

class ProgramPagingAdapter(
  private val onProgramClick: (Program) -> Unit,
  private val onPreviewClick: (Program) -> Unit
) : PagingDataAdapter<Program, ProgramViewHolder>(Differ) {

  private var programsAreLocked: Boolean = false

  fun setProgramsLocked(isLocked: Boolean) {
    programsAreLocked = isLocked
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
    return ProgramViewHolder(parent)
  }

  override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
    // getItem returns null for placeholders that are not yet loaded, and such rows are left
    // unbound.
    val program = getItem(position) ?: return
    holder.bind(
        level = program.difficultyLevel,
        titleImage = program.image.logo.rectUrl,
        image = program.image.background.medium,
        isPreviewAvailable = program.videoUrl != null,
        onClick = { onProgramClick(program) },
        onPreviewClick = { onPreviewClick(program) },
        metaText = program.goal.name)
  }

  /**
   * Rows are matched by id, and a matched row is rebound only when its Program differs by equals.
   */
  private companion object Differ : DiffUtil.ItemCallback<Program>() {

    override fun areItemsTheSame(
      oldItem: Program,
      newItem: Program
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
      oldItem: Program,
      newItem: Program
    ) = oldItem == newItem
  }
}
