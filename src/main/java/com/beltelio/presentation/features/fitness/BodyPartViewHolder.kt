/*
 * Binds one body part card. It shows the localized title, loads a vector icon tinted with the
 * primary color, and forwards taps to a BodyPartClickListener with the body part id.
 */
package com.beltelio.presentation.features.fitness

import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.beltelio.data.entities.toString
import com.beltelio.presentation.common.resources.drawable.Draw

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemBodyPartCardBinding

class BodyPartViewHolder(
    parent: ViewGroup,
    private val bodyPartClickListener: BodyPartClickListener,
    private val binding: ItemBodyPartCardBinding = inflateBodyPartBinding(parent)
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Resolved once per holder and reused on every bind.
     */
    private val color = ContextCompat.getColor(binding.root.context, R.color.primary)

    fun bind(bodyPart: FitnessItem.BodyPart) {
        with(binding) {
            circleBodyPart.background
            val context = binding.root.context
            textBodyPart.text = bodyPart.title.toString(context)
            // Replaced on each bind, so a recycled card reports its current body part.
            root.setOnClickListener {
                bodyPartClickListener.onBodyPartClicked(bodyPart.id)
            }

            // Falls back to a default icon when no drawable matches the id.
            context.findBodyPartIcon(bodyPart).let {
                Draw.loadVector(it)
                    .color(color)
                    .into(imageBodyPart)
            }
        }
    }
}
