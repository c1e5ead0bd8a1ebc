package com.beltelio.presentation.features.program

import android.view.ViewGroup
import com.beltelio.common.models.Tool
import com.beltelio.presentation.common.extensions.getCompatDrawable
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.getDrawableId
import de.beltelio.app.beltelio.databinding.ItemProgramToolBinding

/**
 * A list item view holder that displays information for a tool entity.
 *
 * @param parent The parent view group that will host this item view.
 */
class ToolViewHolder(
    parent: ViewGroup
) : InflatedViewHolder.BindingViewHolder<Tool, ItemProgramToolBinding>(parent, ItemProgramToolBinding::inflate) {
    public override fun bindData(data: Tool) = with(binding) {
        txtTitle.setText(data.name)
        // The icon is set as the view's background rather than its image content, so Android
        // stretches it to the view's bounds instead of applying a scale type.
        imgIcon.background = root.context.getCompatDrawable(data.getDrawableId())
    }
}
