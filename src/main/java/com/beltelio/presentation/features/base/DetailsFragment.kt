/*
 * Shows a model as a leanback details screen: a half-expanded overview row with actions, followed
 * by optional list rows that subclasses supply. onViewCreated builds the presenter selector and
 * installs an ArrayObjectAdapter, so setModel must only be called after the view exists. setModel
 * refills the shared actionsAdapter from createActions and then replaces every row. Colors live in
 * the fragment arguments and are read only in onViewCreated, so they must be set before then to
 * reach the presenter.
 */
package com.beltelio.presentation.features.base

import android.os.Bundle
import android.view.View
import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Row
import com.beltelio.presentation.common.CustomActionPresenter
import com.beltelio.presentation.common.VerticallyCenteredListRowPresenter
import com.beltelio.presentation.common.extensions.color
import de.beltelio.app.beltelio.R

abstract class DetailsFragment<MODEL> : DetailsSupportFragment() {

    companion object {
        private const val KEY_BACKGROUND_COLOR = "KEY_BACKGROUND_COLOR"
        private const val KEY_ACTION_BACKGROUND_COLOR = "KEY_ACTION_BACKGROUND_COLOR"
    }

    /**
     * Falls back to primary03 when the argument is unset or is not an Int.
     */
    var backgroundColor: Int
        get() = arguments?.get(KEY_BACKGROUND_COLOR) as? Int ?: color(R.color.primary03)
        set(value) {
            // Creates the arguments bundle on the first write, so requireArguments cannot fail on
            // the next line.
            arguments = arguments ?: Bundle()
            requireArguments().putInt(KEY_BACKGROUND_COLOR, value)
        }

    var actionsBackgroundColor: Int
        get() = arguments?.get(KEY_ACTION_BACKGROUND_COLOR) as? Int ?: color(R.color.primary_light)
        set(value) {
            arguments = arguments ?: Bundle()
            requireArguments().putInt(KEY_ACTION_BACKGROUND_COLOR, value)
        }

    abstract fun createDetailRowPresenter(): FullWidthDetailsOverviewRowPresenter
    open fun onRowPositionChanged(rowPosition: Int) = Unit
    open fun createBottomListRows(model: MODEL): List<ListRow> = emptyList()
    open fun createActions(model: MODEL): List<Action> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selected row's adapter index goes to onRowPositionChanged; indexOf gives -1 for a
        // row that is not in the adapter.
        setOnItemViewSelectedListener(OnItemViewSelectedListener { _, _, _, row ->
            onRowPositionChanged(adapter.indexOf(row))
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val detailsPresenter = createDetailRowPresenter().apply {
            backgroundColor = this@DetailsFragment.backgroundColor
            actionsBackgroundColor = this@DetailsFragment.actionsBackgroundColor
            // STATE_HALF makes the overview row start half-expanded.
            initialState = FullWidthDetailsOverviewRowPresenter.STATE_HALF
        }
        val classPresenterSelector = ClassPresenterSelector().apply {
            addClassPresenter(DetailsOverviewRow::class.java, detailsPresenter)
            addClassPresenter(ListRow::class.java, VerticallyCenteredListRowPresenter())
        }
        adapter = ArrayObjectAdapter(classPresenterSelector)
    }

    fun setModel(model: MODEL) {
        // The same actionsAdapter is cleared and refilled on each call, and the new overview row
        // is attached to it.
        actionsAdapter.setItems(createActions(model), null)
        val detailsOverviewRow = DetailsOverviewRow(model).apply {
            setActionsAdapter(this@DetailsFragment.actionsAdapter)
        }

        // The overview row is always at position 0 and the bottom rows follow in the order given;
        // two bottom rows get positions 1 and 2 in onRowPositionChanged.
        val rows = listOf<Row>(detailsOverviewRow, *createBottomListRows(model).toTypedArray())

        adapter.setItems(rows, null)
    }

    /**
     * The cast only succeeds after onViewCreated has installed the ArrayObjectAdapter.
     */
    override fun getAdapter() = super.getAdapter() as ArrayObjectAdapter
    /**
     * Created with the fragment and reused by every overview row that setModel builds.
     */
    val actionsAdapter = ArrayObjectAdapter(CustomActionPresenter())
}
