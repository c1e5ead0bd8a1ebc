/*
 * Shows the user's plans as cards in a two-column TV grid and opens the training wizard for the
 * plan that is clicked. onViewCreated builds one adapter, hands it to a nested grid fragment in
 * layoutContent, then collects the view model's state while the view is resumed. A Loading state
 * only toggles the progress bar. Each Result state refreshes the title, the adapter contents, the
 * background and the back-press behaviour. The current back action is kept in a field so that each
 * new state replaces it and onDestroy removes the last one.
 */
package com.beltelio.presentation.features.home

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.SinglePresenterSelector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.beltelio.common.models.Plan
import com.beltelio.data.common.extensions.isPaused
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.entities.MenuItemEnum
import com.beltelio.presentation.features.base.BaseVerticalGridSupportFragment
import com.beltelio.presentation.features.base.LoaderTvActivity
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.TvFragmentProgramSelectorBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.beltelio.shared.R as SharedR

class ProgramSelectorFragment : BaseChildFragment<LoaderTvActivity, Fragment>() {

    private val viewModel: ProgramSelectorViewModel by viewModel<ProgramSelectorViewModel, TvViewModelMetaFactory> { provideProgramSelectorViewModel() }
    private val binding by viewBinding(TvFragmentProgramSelectorBinding::bind)

    private var backAction: CustomBackAction? = null

    /**
     * Uses the paused title when every plan is paused; because all() is true for an empty list, no
     * plans also yields the paused title.
     */
    @StringRes
    private fun getTitle(result: ProgramSelectorState.Result): Int = when {
        result.plans.all { it.isPaused() } -> PROGRAMS_PAUSED
        else -> PROGRAM_SETTINGS
    }

    /**
     * The old handler is removed first so repeated Result states never stack handlers. When all
     * plans are paused, back closes this task's activities, opens the menu on the programs item
     * and returns true to consume the press. Otherwise it returns false and leaves back to the
     * default handling. An empty list counts as all paused here too.
     */
    private fun setOnBackPressAction(allPlansArePaused: Boolean) {
        backAction?.let { removeCustomOnBackPressAction(it) }
        val action = object : CustomBackAction {
            override fun onCustomBackAction() = when {
                allPlansArePaused -> {
                    activity?.finishAffinity()
                    activity?.startActivity(MenuTvActivity.newIntent(MenuItemEnum.PROGRAMS))
                    true
                }
                else -> false
            }
        }
        addCustomOnBackPressAction(action)

        backAction = action
    }

    private fun setupPlansFragment(
        adapter: ArrayObjectAdapter, onItemClick: (Plan) -> Unit
    ) {

        val fragment = PlansFragment(COLUMN_COUNT).apply {
            this.adapter = adapter
            // require throws IllegalArgumentException for a non-Plan item; the adapter is only
            // ever filled from state.plans.
            onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
                require(item is Plan)
                onItemClick(item)
            }
        }
        // The grid goes through the parent's fragment manager rather than the child manager.
        // Replace means a recreated view swaps in a fresh grid instead of adding a second one.
        parentFragmentManager.beginTransaction().apply {
            replace(R.id.layoutContent, fragment)
            commit()
        }
    }

    /**
     * Replaces the whole contents, then notifies positions 0 to size-1 as changed; for example,
     * three plans give the range 0..2.
     */
    private fun <T> ArrayObjectAdapter.update(data: Collection<T>) {
        clear()
        addAll(0, data)
        notifyArrayItemRangeChanged(0, data.size)
    }

    override fun onDestroy() {
        super.onDestroy()
        backAction?.let { removeCustomOnBackPressAction(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ArrayObjectAdapter(SinglePresenterSelector(ProgramSelectorPresenter()))

        setupPlansFragment(adapter, onItemClick = { plan ->
            startActivity(TrainingWizardActivity.newIntent(plan))
        })

        // Collection restarts each time the view resumes and is cancelled when it drops below
        // RESUMED. collectLatest abandons work on an older state as soon as a newer one arrives.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.dashboardState.collectLatest { state ->
                    val isLoading = state is ProgramSelectorState.Loading
                    binding.progressBar.isVisible = isLoading
                    binding.groupContent.isVisible = !isLoading
                    if (state is ProgramSelectorState.Result) {
                        binding.txtTitle.setText(getTitle(state))
                        adapter.update(state.plans)
                        // An empty list skips the background binding, so any earlier background
                        // stays in place.
                        state.plans.ifEmpty { null }?.let { plans ->
                            getController()
                                ?.backgroundModel
                                ?.bindPlanBackgroundTv(plans)
                        }
                        setOnBackPressAction(state.plans.all { it.isPaused() })
                    }
                }
            }
        }
    }

    override fun getViewLayoutId(): Int = R.layout.tv_fragment_program_selector

    /**
     * The column count reaches the base grid through the constructor property, COLUMN_COUNT by
     * default.
     */
    class PlansFragment(
        override val columnSize: Int = COLUMN_COUNT,
    ) : BaseVerticalGridSupportFragment<MenuTvActivity>()

    private companion object {

        const val COLUMN_COUNT = 2

        @StringRes
        const val PROGRAM_SETTINGS = SharedR.string.program_settings

        @StringRes
        const val PROGRAMS_PAUSED = SharedR.string.program_settings_all_programs_paused
    }
}
