/*
 * Shows the goals of a personalization step as a RecyclerView of checkboxes, each with a title and
 * description from resourceUtil. Selection lives in the goalIds collection of the
 * PersonalizationGoalStep delegate. Each toggle first updates goalIds and then notifies the
 * listener with this mobile step.
 */
package de.beltelio.app.beltelio.ui.programs.goals

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import beltelio.rest.dto.v1.program.GoalV1Dto

class PersonalizationGoalMobileStep(
        listener: PersonalizationStepChangedListener?
) : PersonalizationMobileStep<GoalV1Dto>(PersonalizationGoalStep(listener), listener) {

    /**
     * Narrows the return type to the PersonalizationGoalStep that the constructor hands to the
     * superclass, so goalIds can be reached.
     */
    override fun getDelegate(): PersonalizationGoalStep = super.getDelegate() as PersonalizationGoalStep

    override fun createAdapter() = object : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(parent) {
            override fun bindData(item: GoalV1Dto) {
                // set checked box
                chkItemSelector.text = resourceUtil.getGoalTitle(item)
                // Ids are kept as Int, so each check, add and remove converts item.id the same
                // way.
                chkItemSelector.isChecked = getDelegate().goalIds.contains(item.id.toInt())
                chkItemSelector.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        getDelegate().goalIds.add(item.id.toInt())
                    } else {
                        getDelegate().goalIds.remove(item.id.toInt())
                    }

                    // Fires on every toggle, after goalIds has changed, so the listener sees the
                    // new selection.
                    listener?.onStepChanged(this@PersonalizationGoalMobileStep)
                }

                // set description
                txtExpandableTitle.text = resourceUtil.getGoalDesc(item)
            }
        }

        override fun onBindViewHolder(holder: PersonalizationMobileStep<GoalV1Dto>.ViewHolder, position: Int) {
            holder.bindData(items[position], position)
        }

        // With no items loaded, the list shows zero rows.
        override fun getItemCount() = items?.size ?: 0
    }
}
