/*
 * Shows a flat list of filter entries in a RecyclerView, each entry drawn either as a category
 * title or as a selectable toggle row. The ordinal of an entry's ViewType enum serves as the
 * RecyclerView view type, and onCreateViewHolder maps it back to a holder class. A toggle holder
 * flips its entry's isSelected flag in place when clicked and asks the adapter to rebind that row,
 * which recolors its text and icon.
 */
package com.beltelio.presentation.features.lists

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.features.lists.FilterType.ViewType.TITLE
import com.beltelio.presentation.features.lists.FilterType.ViewType.TOGGLE
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemFilterOptionLegacyBinding
import de.beltelio.app.beltelio.databinding.ItemFilterTitleBinding

@Deprecated("Uses old data models and old UI elements")
class LegacyFilterAdapter(val data: List<FilterType>) : RecyclerView.Adapter<InflatedViewHolder<FilterType>>() {

    override fun getItemCount(): Int = data.size

    /**
     * onCreateViewHolder decodes this ordinal with values()[viewType], so both sides stay
     * consistent if the enum is reordered.
     */
    override fun getItemViewType(position: Int): Int = data[position].viewType.ordinal

    override fun onBindViewHolder(holder: InflatedViewHolder<FilterType>, position: Int) {
        // An out-of-range position skips binding instead of throwing.
        data.getOrNull(position)?.let {
            holder.bindData(it, position)
        }
    }

    /**
     * The when covers every ViewType, and the cast is needed because each holder is typed to a
     * narrower FilterType subtype.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InflatedViewHolder<FilterType> {
        return when (FilterType.ViewType.values()[viewType]) {
            TITLE -> TitleViewHolder(parent)
            TOGGLE -> ToggleViewHolder(parent)
        } as InflatedViewHolder<FilterType>
    }

    class TitleViewHolder(parent: ViewGroup) : InflatedViewHolder.BindingViewHolder<FilterType.Title, ItemFilterTitleBinding>(parent, ItemFilterTitleBinding::inflate) {
        override fun bindData(data: FilterType.Title) {
            binding.txtFilterCategory.text = binding.string(data.titleRes)
        }
    }

    /**
     * Declared inner so the click listener can reach the adapter's notifyItemChanged.
     */
    inner class ToggleViewHolder(parent: ViewGroup) : InflatedViewHolder.BindingViewHolder<FilterType.Data.Toggle<*>, ItemFilterOptionLegacyBinding>(parent, ItemFilterOptionLegacyBinding::inflate) {
        override fun bindData(data: FilterType.Data.Toggle<*>) {
            val drawableResId = data.drawableResId
            // Text, color and icon are applied only when the item view is a TextView, but the
            // click listener is attached in either case.
            val view = itemView as? TextView
            if (view !=null) {
                // Selected toggles get primary03 and unselected ones gray_dark, and this one color
                // tints both the text and the start drawable.
                val color = view.color(if (data.isSelected) R.color.primary03 else R.color.gray_dark)
                view.text = data.name
                view.setTextColor(color)
                Draw.loadVector(drawableResId).direction(DrawableDirection.START).color(color).into(view)
            }
            itemView.setOnClickListener {
                // Changes the entry in data itself, so the flipped state persists when the row is
                // rebound.
                data.isSelected = !data.isSelected
                notifyItemChanged(position)
            }
        }
    }
}
