/*
 * Binds a WorkoutListModel into a focusable leanback card built from TvCardResourceBinding. It
 * hides the header, lock and program views, then fills in the title, a joined description and a
 * Glide thumbnail. The holder registers itself as the root's focus listener, so focus changes swap
 * the text and background colours and show the description only while the card is focused. bind
 * ends by applying the current focus state, and unbind clears the image.
 */
package com.beltelio.presentation.features.workout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.string
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvCardResourceBinding

@Deprecated("Use WorkoutCardViewHolder with WorkoutCardPresenter")
class LegacyWorkoutCardViewHolder private constructor(
    private val binding: TvCardResourceBinding,
    private val onClick: (WorkoutListModel) -> Unit
) : Presenter.ViewHolder(binding.root),
    View.OnFocusChangeListener {

    /**
     * Inflates with attachToRoot false, which leaves adding the card to the parent to the list
     * that hosts it.
     */
    constructor(
        parent: ViewGroup,
        onClick: (WorkoutListModel) -> Unit
    ) : this(
        TvCardResourceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClick
    )

    fun bind(workout: WorkoutListModel) {
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        binding.root.onFocusChangeListener = this
        binding.txtHeader.visibility = View.GONE
        binding.txtHeaderTitle.visibility = View.GONE
        binding.imgLock.visibility = View.GONE
        binding.txtProgramTitle.visibility = View.GONE
        binding.txtResourceTitle.text = workout.title
        val hasCalories = workout.calories > 0
        // The calories part is dropped when calories is 0 or less, and listOfNotNull also drops a
        // null bodyPart. With calories 0 and bodyPart null, only the minutes text remains and no "
        // / " appears.
        val caloriesText = binding.string(R.string.workout_calories, workout.calories)
            .takeIf { hasCalories }
        // inWholeMinutes truncates, so a 90-second workout shows 1.
        val minuteText = binding.string(R.string.minutes, workout.duration.inWholeMinutes)
        binding.txtResourceDescription.text = listOfNotNull(
            workout.bodyPart,
            minuteText,
            caloriesText
        ).joinToString(" / ")
        Glide.with(binding.root.context)
            .load(workout.thumbnailUrl)
            .centerCrop()
            .into(binding.imgMain)
        binding.root.setOnClickListener {
            onClick(workout)
        }
        // Calling onFocusChange directly makes the colours and description visibility match the
        // current focus, instead of whatever a recycled holder last showed.
        onFocusChange(binding.root, binding.root.isFocused)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val textColor = if (hasFocus) R.color.beige else com.beltelio.shared.R.color.black_70
        binding.txtResourceTitle.setTextColor(binding.color(textColor))
        binding.txtResourceDescription.setTextColor(binding.color(textColor))
        val bgColor = if (hasFocus) binding.color(R.color.primary03) else Color.WHITE
        binding.root.setBackgroundColor(bgColor)
        binding.txtResourceDescription.visibility = if (hasFocus) View.VISIBLE else View.GONE
    }

    fun unbind() {
        binding.imgMain.setImageDrawable(null)
    }
}
