/*
 * Inflates the workout description layout and fills it from a WorkoutDetailModel when the
 * presenter binds a row. bindData writes every text field, and createSubtitle builds the subtitle
 * from string resources. Equipment and benchmark rows appear only when their data exists, while
 * body part and trainer rows are always shown.
 */
package com.beltelio.presentation.features.workout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.leanback.widget.Presenter
import com.beltelio.presentation.common.resources.getBenchmarkStr
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.ItemWorkoutDescriptionBinding
import com.beltelio.shared.R as CommonResR

class WorkoutDetailViewHolder private constructor(
    private val binding: ItemWorkoutDescriptionBinding
) : Presenter.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
        binding = ItemWorkoutDescriptionBinding.inflate(LayoutInflater.from(parent.context))
    )

    /**
     * Each optional row's value, title and colon views share one visibility, so a row never shows
     * a label without its value.
     */
    internal fun bindData(workout: WorkoutDetailModel) {
        binding.txtTitle.text = workout.title
        binding.txtSubtitle.text = createSubtitle(workout)
        binding.txtBody.text = workout.description
        binding.txtBodyPart.text = workout.bodyPartName
        binding.txtBodyPart.isVisible = true
        binding.txtBodyPartTitle.isVisible = true
        binding.txtBodyPartColon.isVisible = true
        binding.txtEquipment.text = workout.equipment.joinToString(", ") { it.name }
        binding.txtEquipment.isVisible = workout.equipment.isNotEmpty()
        binding.txtEquipmentTitle.isVisible = workout.equipment.isNotEmpty()
        binding.txtEquipmentColon.isVisible = workout.equipment.isNotEmpty()
        binding.txtTrainer.text = workout.trainerName
        binding.txtTrainer.isVisible = true
        binding.txtTrainerTitle.isVisible = true
        binding.txtTrainerColon.isVisible = true
        // Each map entry's Long key becomes a string and goes to getBenchmarkStr with its fallback
        // name, and the results are joined with ", " in map iteration order.
        binding.txtBenchmark.text = workout.benchmarkResIdToFallbackNames.map {
            getBenchmarkStr(it.key.toString(), it.value)
        }.joinToString(", ")
        binding.txtBenchmark.isVisible = workout.benchmarkResIdToFallbackNames.isNotEmpty()
        binding.txtBenchmarkTitle.isVisible = workout.benchmarkResIdToFallbackNames.isNotEmpty()
        binding.txtBenchmarkColon.isVisible = workout.benchmarkResIdToFallbackNames.isNotEmpty()
    }

    private fun createSubtitle(workout: WorkoutDetailModel): String {
        val goal = workout.goalName
        // intensityLevel is one-based, so level 1 reads index 0, and a level of 0 or above the
        // array size throws.
        val intensity = view.resources.getStringArray(R.array.level)[workout.intensityLevel - 1]
        // Integer division drops leftover seconds, so 150 seconds shows as 2 minutes.
        val minutes = view.context.getString(CommonResR.string.tv_minutes, (workout.durationInSeconds / 60))
        val calories = view.context.getString(R.string.workout_calories, workout.calories)

        // Calories of zero or less are left out, so the subtitle then has only goal, intensity and
        // minutes joined by " / ".
        return listOfNotNull(goal, intensity, minutes, if (workout.calories <= 0) null else calories).joinToString(" / ")
    }
}
