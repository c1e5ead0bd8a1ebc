/*
 * Renders a filter list for workouts from the states of a shared filters view model and sends the
 * user's choices back to it. onViewCreated wires the toolbar, buttons and list adapter. Each
 * onResume then starts one collector on viewModel.filtersFlow. Each state sets which of the
 * progress bar, error view and list is shown, fills the adapter on Result, and closes the screen
 * on Applied.
 */
package com.beltelio.presentation.features.workout

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.filter.FilterAdapter
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.filters.FiltersAbstractViewModel
import com.beltelio.presentation.features.filters.FiltersViewState
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessFilterBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect

@Instrumented
class WorkoutFilterFragment : Fragment(R.layout.fragment_fitness_filter), TraceFieldInterface {

    public override fun onStart() {
        super.onStart()
    }

    public override fun onStop() {
        super.onStop()
    }

    private val binding by viewBinding(FragmentFitnessFilterBinding::bind)
    /**
     * The view model comes from the application-wide factory, and the adapter callbacks and
     * buttons all act on this one instance.
     */
    private val viewModel by viewModels<FiltersAbstractViewModel> { App.instance.injection.viewModelFactory }
    /**
     * The adapter is created with the fragment, not the view. Its lambdas reach viewModel only
     * when a row is clicked, so the lazy view model is not resolved here.
     */
    private val adapter : FilterAdapter = FilterAdapter(
        { filterId, position -> viewModel.selectFilter(filterId, position) },
        { filterId -> viewModel.toggleFiltersVisibility(filterId) },
    )

    private fun setScreenState(binding: FragmentFitnessFilterBinding, state: FiltersViewState) {
        with(binding) {
            // At most one of the three views is visible for a given state. For Applied, none of
            // the three checks match, so all three are hidden just before the screen closes.
            progressBar.isVisible = state is FiltersViewState.Loading
            fallbackError.isVisible = state is FiltersViewState.Error
            recyclerView.isVisible = state is FiltersViewState.Result

            when (state) {
                FiltersViewState.Applied -> {
                    // A view model reporting Applied ends this screen by popping it from the back
                    // stack.
                    findNavController().navigateUp()
                }
                is FiltersViewState.Result -> {
                    adapter.setNewFilters(state.filters)
                }
                else -> {
                    // progressBar, fallbackError was enabled\disabled above already, ignore
                }
            }
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        // Without this call, onOptionsItemSelected would not receive the home click.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setHomeAsCloseBlack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The home (close) button leaves without calling applyFilters.
        android.R.id.home -> findNavController().navigateUp()
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The reference lets each onResume cancel the previous collector, so states are not rendered
     * twice by two collectors.
     */
    private var filtersJob: Job? = null

    override fun onResume() {
        super.onResume()
        filtersJob?.cancel()
        // launchWhenResumed suspends collection whenever the fragment drops below the resumed
        // state.
        filtersJob = lifecycleScope.launchWhenResumed {
            val flow = viewModel.filtersFlow
            flow.collect { state -> setScreenState(binding, state) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setupToolbar(toolbar)
            fallbackError.setOnButtonClickListener {
                viewModel.reloadFilters()
            }
            btnApplyFilter.setOnClickListener {
                viewModel.applyFilters()
            }
            btnClearFilter.setOnClickListener {
                viewModel.resetFilters()
            }
            recyclerView.adapter = adapter
            // The dp(32) value is used as the spacing for the list's item decoration.
            val padding = dp(32)
            recyclerView.addItemDecoration(LinearItemDecoration(padding))
        }
    }

    //region TraceFieldInterface
    @Suppress("PropertyName")
    var _nr_trace: Trace? = null

    /**
     * Keeps the trace object handed in through TraceFieldInterface in _nr_trace.
     */
    override fun _nr_setTrace(trace: Trace) {
        _nr_trace = trace
    }
    //endregion TraceFieldInterface
}
