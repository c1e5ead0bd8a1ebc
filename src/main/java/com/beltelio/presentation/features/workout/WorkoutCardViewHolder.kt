/*
 * Binds a WorkoutListModel into a card from TvCardWorkoutBinding, showing a lock icon, the title,
 * a bullet-joined description and a Glide thumbnail. unbind clears the image view.
 */
package com.beltelio.presentation.features.workout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.extensions.string
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvCardWorkoutBinding

class WorkoutCardViewHolder private constructor(
    private val binding: TvCardWorkoutBinding
) : Presenter.ViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        TvCardWorkoutBinding.inflate(LayoutInflater.from(parent.context))
    )

    private fun setThumbnail(target: TvCardWorkoutBinding, thumbnailUrl: String?) {
        val request = target.root.context.run {
            Glide.with(this)
                .load(thumbnailUrl)
        }
        request.centerCrop().into(target.imgMain)
    }

    fun bind(item: WorkoutListModel) {
        // The lock shows only for items that are not playable.
        binding.imgLock.visibility = if (!item.isPlayable) View.VISIBLE else View.GONE
        binding.txtTitle.text = item.title
        val caloriesText = binding.string(R.string.workout_calories, item.calories)
            .takeIf { item.calories > 0 }
        val minuteText = binding.string(R.string.minutes, item.duration.inWholeMinutes)
        // The order is calories, minutes, body part. Calories is left out when 0 or less, and a
        // null bodyPart is dropped, so calories 0 with a body part gives "minutes • body part".
        binding.txtDescription.text = listOfNotNull(
            caloriesText,
            minuteText,
            item.bodyPart
        ).joinToString(" \u2022 ")
        setThumbnail(binding, item.thumbnailUrl)
    }

    fun unbind() {
        binding.imgMain.setImageDrawable(null)
    }
}
