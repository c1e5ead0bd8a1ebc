/*
 * Shows the filter options for programs and lets the user pick and apply them. It collects screen
 * states from ProgramFilterViewModel and turns each FilterPresentation into a header row followed
 * by one row per option for LegacyFilterAdapter2. Tapping a row calls selectFilter and the apply
 * button calls applyFilters, so selection and applying are handled by the view model, not here.
 * Loading, Error and Result states switch which views are visible, and the Applied state closes
 * the screen.
 */
package com.beltelio.presentation.features.lists.program

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.resources.getDrawableIdentifier
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.filters.FilterOptionPresentation
import com.beltelio.presentation.features.filters.FilterPresentation
import com.beltelio.presentation.features.lists.LegacyFilterAdapter2
import com.beltelio.presentation.features.lists.LegacyFilterPresentation
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFilterBinding
import kotlinx.coroutines.flow.collectLatest

class ProgramFiltersFragment : Fragment(R.layout.fragment_filter) {

    private val viewModel: ProgramFilterViewModel by obtainViewModel()
    private val binding by FragmentViewBindingDelegate(FragmentFilterBinding::class.java, this)
    /**
     * Created lazily on first use in onViewCreated; each tapped row goes straight to
     * viewModel.selectFilter, so the adapter holds no selection state of its own.
     */
    private val adapter: LegacyFilterAdapter2 by lazy {
        LegacyFilterAdapter2(viewModel::selectFilter)
    }

    /**
     * Only two filter ids get an icon lookup: for example, "level" with option 2 asks
     * getDrawableIdentifier for prefix "ic_level_" and id 2, while any other filter id returns -1
     * without a lookup.
     */
    private fun createDrawable(filterId: String, optionId: Int): Int {
        val prefix = when (filterId) {
            "goal.id" -> "ic_goal_"
            "level" -> "ic_level_"
            else -> return -1
        }
        return getDrawableIdentifier(prefix, optionId)
    }

    /**
     * Keeps the input order and puts each filter's header before its options, so two filters with
     * 3 and 2 options give 7 rows.
     */
    private fun convert(filters: List<FilterPresentation>): List<LegacyFilterPresentation> = buildList {
        filters.forEach { filter ->
            buildList<LegacyFilterPresentation> {
                add(convert(filter))
                addAll(filter.options.map { it -> convert(filterOption = it, filterId = filter.id) })
            }
                .also { addAll(it) }
        }
    }

    private fun convert(filter: FilterPresentation) = LegacyFilterPresentation.LegacyFilterGroupPresentation(
        title = filter.caption
    )

    private fun convert(
        filterOption: FilterOptionPresentation,
        filterId: String
    ) = LegacyFilterPresentation.LegacyFilterOptionPresentation(
        filterOptionId = filterId,
        optionId = filterOption.id,
        optionImage = createDrawable(filterId, filterOption.id),
        optionCaption = filterOption.label,
        captionColorId = color(
            when {
                // Active options get the primary colour and all others the dark gray one, resolved
                // to a colour value by color().
                filterOption.active -> R.color.primary
                else -> R.color.text_gray_dark
            }
        )
    )

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The home/close button pops this screen off the back stack; this only receives clicks because
     * onViewCreated calls setHasOptionsMenu(true).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> findNavController().navigateUp()
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The toolbar is set up only when the host is an AppCompatActivity; in any other host the list
     * and apply button still work, but there is no action bar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let { activity ->
            setHasOptionsMenu(true)
            binding.toolbar.setTitle(R.string.filter)
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.setHomeAsCloseBlack()
        }
        // Applying does not navigate directly; the screen closes only when the view model later
        // emits Applied.
        binding.btnApplyFilter.setOnClickListener { viewModel.applyFilters() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Collection starts once the fragment is STARTED and is bound to lifecycleScope;
        // collectLatest passes each new state to handleViewState.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collectLatest(::handleViewState)
        }
    }

    /**
     * Result replaces the adapter's whole data set before showing it; any state not listed here
     * leaves the views as they are.
     */
    private fun handleViewState(viewState: ProgramFilterScreenState) {
        when (viewState) {
            is ProgramFilterScreenState.Result -> {
                adapter.setDataSet(convert(viewState.filters))
                showContent(binding)
            }
            is ProgramFilterScreenState.Error -> showError(binding)
            ProgramFilterScreenState.Loading -> showProgress(binding)
            ProgramFilterScreenState.Applied -> {
                findNavController().navigateUp()
            }
            else -> {
                // IDLE
            }
        }
    }

    /**
     * Together with showError and showProgress, this keeps exactly one of error, progress and list
     * visible, and the apply button shows only with the list.
     */
    private fun showContent(binding: FragmentFilterBinding) {
        binding.run {
            error.visibility = GONE
            progress.visibility = GONE
            recyclerView.visibility = VISIBLE
            btnApplyFilter.visibility = VISIBLE
        }
    }

    private fun showError(binding: FragmentFilterBinding) {
        binding.run {
            error.visibility = VISIBLE
            progress.visibility = GONE
            recyclerView.visibility = GONE
            btnApplyFilter.visibility = GONE
        }
    }

    private fun showProgress(binding: FragmentFilterBinding) {
        binding.run {
            error.visibility = GONE
            progress.visibility = VISIBLE
            recyclerView.visibility = GONE
            btnApplyFilter.visibility = GONE
        }
    }
}
