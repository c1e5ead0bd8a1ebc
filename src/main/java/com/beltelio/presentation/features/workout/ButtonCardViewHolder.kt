/*
 * Leanback card view holder, inflated from TvCardButtonBinding, that shows an icon and a label
 * taken from an Item.
 */
package com.beltelio.presentation.features.workout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import de.beltelio.app.beltelio.databinding.TvCardButtonBinding

class ButtonCardViewHolder private constructor(
    private val binding: TvCardButtonBinding
) : Presenter.ViewHolder(binding.root) {

    /**
     * Inflates with no parent view, so the card's root gets no layout params from the row that
     * will hold it.
     */
    constructor(parent: ViewGroup) : this(TvCardButtonBinding.inflate(LayoutInflater.from(parent.context)))

    fun bind(item: Item) {
        binding.cardButtonImage.setImageResource(item.icon)
        binding.cardButtonText.text = item.text.toString(binding.root.context)
    }

    /**
     * icon must be a drawable resource id, because bind hands it to setImageResource.
     */
    data class Item(
        val icon: Int,
        val text: Text
    )
}
