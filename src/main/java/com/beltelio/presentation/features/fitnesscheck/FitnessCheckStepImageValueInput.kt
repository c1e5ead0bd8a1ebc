/*
 * Shows a fitness-check step whose answer is picked from a two-column grid of images, each
 * carrying an integer value. The fragment reads the current step's input from the controller,
 * fills the grid with it, and keeps the chosen row index in selectedPosition. getResult turns that
 * index back into the chosen image's value, or returns null while nothing is chosen. Tapping an
 * item toggles its selector, updates selectedPosition and rebinds the whole list, so at most one
 * item shows as selected.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltelio.presentation.common.imageUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.beltelio.presentation.common.lists.InflatedViewHolder

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity

import beltelio.rest.dto.v1.fitnesscheck.configuration.ImageValueInputV1Dto
import beltelio.rest.dto.v1.fitnesscheck.configuration.ImageValueInputsV1Dto

class FitnessCheckStepImageValueInput : FitnessCheckStepInputFragment() {
    override val viewLayoutId: Int = R.layout.fragment_fitness_check_step_image_value_input
    override fun showBottomBar(): Boolean = true

    /**
     * Index into input.images of the chosen item, or NOT_SELECTED; the adapter's holders write it
     * and getResult reads it.
     */
    internal var selectedPosition = NOT_SELECTED

    companion object {
        const val NOT_SELECTED = -1
    }

    /**
     * Read again on every access from the controller's current step, so it always matches
     * whichever step is current.
     */
    private val input: ImageValueInputsV1Dto
        get() = controller?.currentStep?.input as ImageValueInputsV1Dto

    /**
     * A null result makes the base class skip saving and advancing; for example, choosing the
     * third image returns input.images[2].value.
     */
    override fun getResult(): Int? =
        if (selectedPosition == NOT_SELECTED) {
            null
        } else {
            input.images[selectedPosition].value
        }

    override fun handleResultSaved() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are filled only while a controller is attached; the heading comes from the step
        // input's title.
        controller?.let { activity ->
            view!!.findViewById<TextView>(R.id.txtInputNumber).text =
                activity.currentStep.input.title
            view!!.findViewById<RecyclerView>(R.id.listSelection).layoutManager =
                GridLayoutManager(activity, 2)
            view!!.findViewById<RecyclerView>(R.id.listSelection).adapter =
                SelectionAdapter(input.images)
        }
    }

    /**
     * Declared inner so its holders can read and write the fragment's selectedPosition and reach
     * the fragment's view.
     */
    inner class SelectionAdapter(
        private val options: List<ImageValueInputV1Dto>
    ) : RecyclerView.Adapter<SelectionAdapter.SelectionViewHolder>() {

        override fun getItemCount(): Int = options.size
        override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
            holder.bindData(options[position], position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
            return SelectionViewHolder(parent)
        }

        inner class SelectionViewHolder(parent: ViewGroup) :
            InflatedViewHolder.LegacyViewHolder<ImageValueInputV1Dto>(parent, R.layout.item_fitness_check_input_selection) {

            /**
             * Glide requests are tied to the parent view, so image loads follow that view's
             * lifecycle.
             */
            private val glide: RequestManager = Glide.with(parent)

            override fun bindData(data: ImageValueInputV1Dto, position: Int) {
                // The highlight is derived from selectedPosition on every bind, so a recycled
                // holder never keeps an earlier item's highlight.
                itemView.findViewById<View>(R.id.viewSelector).isSelected =
                    selectedPosition == position
                itemView.findViewById<TextView>(R.id.txtSelectionTitle).text = data.title
                glide.asBitmap()
                    .load(data.imageUrl)
                    .circleCrop()
                    .into(itemView.findViewById<ImageView>(R.id.imgSelection))
                // Toggle this item and rebind the list so the selector reflects the single selection
                itemView.findViewById<LinearLayout>(R.id.layoutSelector).setOnClickListener {
                    itemView.findViewById<View>(R.id.viewSelector).apply {
                        isSelected = !isSelected
                    }.run {
                        // Example: with item 3 selected, tapping item 1 sets selectedPosition to
                        // 1; tapping item 1 again sets it back to NOT_SELECTED.
                        selectedPosition = if (!isSelected) NOT_SELECTED else position

                        // A full rebind is needed because the previously selected item's selector
                        // would otherwise stay lit.
                        view!!.findViewById<RecyclerView>(R.id.listSelection).adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

    }
}
