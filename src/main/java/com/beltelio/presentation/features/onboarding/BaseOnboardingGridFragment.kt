/*
 * Builds a leanback vertical grid from the subclass's item list and places every item in a single
 * row. It forwards clicks back to the subclass as typed items. OnboardingGridPresenter supplies
 * the zoom and the horizontal spacing.
 */
package com.beltelio.presentation.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.removeChildClipping

abstract class BaseOnboardingGridFragment<T>() : VerticalGridSupportFragment() {

    abstract val items: List<T>
    abstract val cardPresenterSelector: PresenterSelector
    abstract val cardPresenter: Presenter?
    abstract fun onClick(item: T)

    open val zoomFactor: Int = 2

    /**
     * This is lazy, so the dp conversion reads the context on first use in onCreate. If no context
     * is attached, it falls back to 0.
     */
    open val itemDecorationPadding: Int by lazy {
        context?.dp(12) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val items = this.items
        // A non-null cardPresenter takes precedence over cardPresenterSelector.
        val adapter = cardPresenter?.let { ArrayObjectAdapter(it) }
            ?: ArrayObjectAdapter(cardPresenterSelector)
        adapter.addAll(0, items)
        gridPresenter = OnboardingGridPresenter(zoomFactor, itemDecorationPadding).apply {
            // There is one column per item, so three items give three columns in one row.
            numberOfColumns = items.size
            shadowEnabled = false
        }
        setAdapter(adapter)
        gridPresenter.setOnItemViewClickedListener { _, item, _, _ ->
            item?.let { onClick(item as T) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        removeChildClipping(view)
    }
}
