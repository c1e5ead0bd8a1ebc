/*
 * Shows a flat list that mixes filter group headers with selectable options. getItemViewType maps
 * each item's subtype to a view type, and onCreateViewHolder builds the matching holder. Taps on
 * an option go to the onSelect callback.
 */
package com.beltelio.presentation.features.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.lists.InflatedViewHolder
import kotlin.properties.Delegates

@Deprecated(message = "Uses new data models but old UI elements")
class LegacyFilterAdapter2(
    private val onSelect: (String, Int) -> Unit
) : RecyclerView.Adapter<InflatedViewHolder.LegacyViewHolder<LegacyFilterPresentation>>() {
    /**
     * Every assignment, even of an equal list, rebinds all rows because no diffing is done.
     */
    var dataSet: List<LegacyFilterPresentation> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataSet.size

    /**
     * This when has no else branch, so it compiles only while these two cases cover every subtype
     * of LegacyFilterPresentation.
     */
    override fun getItemViewType(position: Int): Int = when (dataSet[position]) {
        is LegacyFilterPresentation.LegacyFilterGroupPresentation -> VIEW_TYPE_GROUP
        is LegacyFilterPresentation.LegacyFilterOptionPresentation -> VIEW_TYPE_OPTION
    }

    override fun onBindViewHolder(
        holder: InflatedViewHolder.LegacyViewHolder<LegacyFilterPresentation>,
        position: Int
    ) {
        holder.bindData(dataSet[position], position)
    }

    /**
     * The holders are typed on the subtypes, so the cast lets one adapter type bind both through
     * the base type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InflatedViewHolder.LegacyViewHolder<LegacyFilterPresentation> = when (viewType) {
        VIEW_TYPE_GROUP -> LegacyFilterGroupViewHolder(parent)
        VIEW_TYPE_OPTION -> LegacyFilterOptionViewHolder(parent, onSelect = onSelect)
        else -> throw IllegalStateException("Unsupported view holder type")
    } as InflatedViewHolder.LegacyViewHolder<LegacyFilterPresentation>

    companion object {
        private const val VIEW_TYPE_GROUP = 1
        private const val VIEW_TYPE_OPTION = 2
    }
}
