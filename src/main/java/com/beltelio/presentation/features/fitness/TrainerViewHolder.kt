/*
 * Binds a trainer card: it shows the trainer's name, reports taps with the trainer's id, and loads
 * the image through Glide as a circle-cropped bitmap.
 */
package com.beltelio.presentation.features.fitness

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.Glide
import de.beltelio.app.beltelio.databinding.ItemTrainerCardBinding

class TrainerViewHolder(
    parent: ViewGroup,
    private val trainerClickListener: TrainerClickListener,
    private val binding: ItemTrainerCardBinding = inflateTrainerBinding(parent),
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(trainer: FitnessItem.Trainer): ViewTarget<ImageView, Bitmap> {
        binding.textTrainer.text = trainer.trainer.name
        binding.root.setOnClickListener {
            trainerClickListener.onTrainerClicked(trainer.trainer.id)
        }
        // Returns the Glide target so the caller can clear or cancel the load when the view is
        // rebound.
        return Glide.with(binding.root.context)
            .asBitmap()
            .load(trainer.imagePath)
            .circleCrop()
            .into(binding.imageTrainer)
    }
}
