/*
 * Supplies one RecyclerView row per step of the current fitness check result. Every holder gets
 * the previous result, the text colour and the bar shading flag, so it can draw the previous
 * result's step at the same position beside the current one.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beltelio.common.models.FitnessCheckReport

class BottomGraphAdapter(
    private val current: FitnessCheckReport.FitnessCheckResult,
    private val previous: FitnessCheckReport.FitnessCheckResult?,
    private val textColor: Int,
    private val isPreviousResultBarDark: Boolean,
) : RecyclerView.Adapter<BottomGraphViewHolder>() {

    override fun getItemCount(): Int {
        return current.steps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomGraphViewHolder {
        return BottomGraphViewHolder(parent, previous, textColor, isPreviousResultBarDark)
    }

    override fun onBindViewHolder(holder: BottomGraphViewHolder, position: Int) {
        holder.bindData(current.steps[position], position)
    }

}
