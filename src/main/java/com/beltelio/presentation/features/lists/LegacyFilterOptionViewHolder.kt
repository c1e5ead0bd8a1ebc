/*
 * Binds one selectable filter option row: its label, text color, a start-side vector icon tinted
 * the same color, and a click handler.
 */
package com.beltelio.presentation.features.lists

import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import de.beltelio.app.beltelio.databinding.ItemFilterOptionLegacyBinding

internal class LegacyFilterOptionViewHolder(
    parent: ViewGroup,
    private val binding: ItemFilterOptionLegacyBinding = createFilterOptionBinding(parent),
    private val onSelect: (String, Int) -> Unit
) : InflatedViewHolder.LegacyViewHolder<LegacyFilterPresentation.LegacyFilterOptionPresentation>(binding.root) {
    override fun bindData(
        data: LegacyFilterPresentation.LegacyFilterOptionPresentation,
        position: Int
    ) {
        with(binding) {
            with(txtOption) {
                text = data.label
                setTextColor(data.color)
                setOnClickListener {
                    // Passes both ids so the callback knows which filter the option belongs to.
                    onSelect(data.filterId, data.optionId)
                }
                // The icon is drawn at the text's start and uses the option's color, so it matches
                // the label.
                Draw
                    .loadVector(data.iconRes)
                    .direction(DrawableDirection.START)
                    .color(data.color)
                    .into(this)
            }
        }
    }
}
