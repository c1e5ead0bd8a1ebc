package com.beltelio.presentation.features.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children

/**
 * Helper-class which handles that only one of the buttons in a group can be selected.
 * Once one of those buttons is selected, the forward button is enabled.
 */
class GroupButtonHelper private constructor(
    savedInstanceState: Bundle?,
    private var viewGroup: LinearLayout,
    private var btnForward: Button,
) {

    /**
     * The method that will be invoked in order to update the [btnForward.isEnabled] state
     * after whether no or one button is selected.
     */
    private fun disableGoForward() {
        btnForward.isEnabled = false
    }

    /**
     * The method that will be invoked in order to update the [btnForward.isEnabled] state
     * after whether no or one button is selected.
     */
    private fun enableGoForward() {
        btnForward.isEnabled = true
    }

    /**
     * Ensures that every child of the [viewGroup] is un-selected except the one which was clicked.
     * The selected item also enables [btnForward].
     */
    private fun groupHandler(group: LinearLayout): View.OnClickListener {
        // Children are matched by id, so each child needs its own id for the others to be cleared
        // on a click.
        return View.OnClickListener { button ->
            viewGroup.children.forEach { view ->
                if (view.id != button.id && view.isSelected) {
                    view.isSelected = false
                }
            }
            // There is no way to deselect by clicking again, so once any child is clicked the
            // forward button stays enabled.
            button.isSelected = true
            enableGoForward()
        }
    }

    /**
     * Simple finder function which returns the selected view.
     */
    fun getSelectedView(): View? {
        viewGroup.children.forEach {
            if (it.isSelected) {
                return it
            }
        }
        return null
    }

    /**
     * Save the selected item as its position, restored when a new helper is created.
     *
     * @param outState bundle to store the [ARGS_SELECTED_ITEM] to.
     */
    fun saveState(outState: Bundle) {
        // -1 means nothing is selected; init reads the same value back. Only the first selected
        // child is stored.
        var idx = -1
        for (i in 0 until viewGroup.childCount) {
            if (viewGroup.getChildAt(i).isSelected) {
                idx = i
                break
            }
        }
        outState.putInt(ARGS_SELECTED_ITEM, idx)
    }

    /**
     * Forward starts disabled on every creation and is re-enabled only if a selection is restored
     * below.
     */
    init {
        // disable forward
        disableGoForward()

        // initialize the handler
        viewGroup.children.forEach { view ->
            view.setOnClickListener(groupHandler(viewGroup))
        }

        // restore previous state
        val selectedItem = savedInstanceState?.getInt(ARGS_SELECTED_ITEM, -1) ?: -1
        if (selectedItem != -1) {
            // The saved index must still fit the group's current children, or getChildAt returns
            // null and this throws.
            viewGroup.getChildAt(selectedItem).isSelected = true
            enableGoForward()
        }
    }

    companion object {
        private const val ARGS_SELECTED_ITEM = "selected_item"

        /**
         * Simple factory method to create a new [GroupButtonHelper].
         *
         * @param btnForward the forward [Button] to enable if one of the group buttons got selected.
         */
        fun newInstance(
            savedInstanceState: Bundle?,
            group: LinearLayout,
            btnForward: Button
        ): GroupButtonHelper {
            return GroupButtonHelper(savedInstanceState, group, btnForward)
        }
    }
}
