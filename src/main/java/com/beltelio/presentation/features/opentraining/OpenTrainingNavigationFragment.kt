/*
 * Runs a multi-step open-training flow inside a child NavHostFragment. The child graph starts with
 * the plan id, and each step advances when the activity-scoped view model emits an event; this
 * fragment turns that event into a child navigation, a pop of itself, or finishing the activity.
 * The toolbar title is rebuilt from the child back stack size on every stack change. The home
 * button pops the child stack before leaving the flow. A non-null planId selects edit mode, which
 * changes the step-2 destination and the total step count.
 */
package com.beltelio.presentation.features.opentraining

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.beltelio.data.common.delegates.argument
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.viewModel
import de.beltelio.app.beltelio.NavigationGraphOpenTrainingDirections
import de.beltelio.app.beltelio.R
import java.util.UUID
import com.beltelio.player.R as PlayerR
import com.beltelio.shared.R as SharedR

class OpenTrainingNavigationFragment : BaseChildFragment<BaseMobileActivity, Fragment>() {

    /**
     * Read only when step 2 advances to the day step; it is assigned through newInstance.
     */
    private var userSelection by argument<UserProgramSelectionEnum>()

    /**
     * Obtained with the activity as owner, so the instance is shared with anything else that
     * resolves it against the same activity.
     */
    private val viewModel: MobileOpenTrainingViewModel by viewModel({ requireActivity() }) { provideOpenTrainingViewModel() }

    private lateinit var childNavController: NavController
    private lateinit var childNavHostFragment: NavHostFragment

    private val planId: UUID? by lazy {
        arguments?.let { arguments ->
            if (arguments.getSerializable("planId") != null) {
                val args: OpenTrainingNavigationFragmentArgs by navArgs()
                args.planId
            } else {
                null
            }
        }
    }
    private val isEditing get() = planId != null
    /**
     * Edit mode shows two steps and create mode three; with no planId the start destination gets a
     * title built from 1 and 3.
     */
    private val totalStepCount get() = if (isEditing) 2 else 3

    override fun getViewLayoutId() = R.layout.fragment_open_training_navigation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation is set up first because the observer and toolbar code read the lateinit
        // childNavHostFragment and childNavController.
        setupNavigation()
        setupObservers()
        setupToolbar(view.findViewById(PlayerR.id.toolbar))
        requireActivity().addMenuProvider(
            HomeMenuProvider(onHomeClicked = { this.onBackClicked() }),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    private fun onBackClicked() {
        // if child has navigation to back, pop that one first, else pop current fragment
        if (!childNavController.popBackStack()) {
            try {
                findNavController().popBackStack()
            } catch (e: IllegalStateException) {
                // No nav controller found for this fragment, so we call activity onBackPressed
                controller?.onBackPressed()
            }
        }
    }

    /**
     * Events not matched below fall to else and are ignored.
     */
    private fun onNavigationEvent(event: OpenTrainingNavEvent) {
        when (event) {
            OpenTrainingNavEvent.STEP_1_NEXT_CLICKED -> {
                val directions = if (isEditing) {
                    // requireNotNull cannot fail here, since isEditing already means the lazily
                    // computed planId is non-null.
                    NavigationGraphOpenTrainingDirections.toOpenTrainingStep2UpdateFragment(requireNotNull(planId))
                } else {
                    NavigationGraphOpenTrainingDirections.toOpenTrainingStep2CreateFragment()
                }
                childNavController.navigate(directions)
            }
            OpenTrainingNavEvent.STEP_2_NEXT_CLICKED -> {
                childNavController.navigate(
                    NavigationGraphOpenTrainingDirections.toOpenTrainingDayFragment(userSelection)
                )
            }
            // Reports RESULT_OK to whatever started the host activity for a result, then closes
            // that activity.
            OpenTrainingNavEvent.PROGRAM_STARTED -> {
                controller?.apply {
                    setResult(Activity.RESULT_OK)
                    this.finish()
                }
            }
            // Pops this whole flow off the outer navigation graph, unlike the step events, which
            // act on the child controller.
            OpenTrainingNavEvent.PLAN_UPDATED -> {
                findNavController().popBackStack()
            }
            else -> Unit
        }
    }

    private fun refreshToolbarTitle() {
        // The start destination adds no entry, so a count of 0 means step 1; in create mode after
        // two forward navigations the count is 2 and the title gets 3 and 3.
        val itemCount = childNavHostFragment.childFragmentManager.backStackEntryCount
        val title = requireContext().string(
            SharedR.string.open_training_title,
            itemCount + 1, // index starts at 0
            totalStepCount,
        )
        controller?.supportActionBar?.title = title
    }

    /**
     * Here is the use of Navigation Controller. Managing BackStack and navigation from/into this
     * flow
     */
    private fun setupNavigation() {
        childNavHostFragment =
            childFragmentManager.findFragmentById(R.id.contentNavigationHost) as NavHostFragment
        // Registered before setGraph so the title follows every later push and pop, including
        // those made by onBackClicked.
        childNavHostFragment.childFragmentManager.addOnBackStackChangedListener {
            refreshToolbarTitle()
        }
        childNavController = childNavHostFragment.navController
        // The planId goes to the step-1 start destination and is null in create mode.
        childNavController.setGraph(
            R.navigation.navigation_open_training,
            OpenTrainingStep1FragmentArgs(planId).toBundle()
        )
    }

    private fun setupObservers() {
        // When getContentIfNotHandled returns null, no navigation happens.
        viewModel.navigationEventLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let(::onNavigationEvent)
        }
    }

    /**
     * The toolbar becomes the activity's action bar before the title is set, because
     * refreshToolbarTitle writes through supportActionBar.
     */
    private fun setupToolbar(toolbar: Toolbar) {
        controller?.setSupportActionBar(toolbar)
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        refreshToolbarTitle()
    }

    companion object {
        /**
         * Sets no planId, so an instance built here runs in create mode.
         */
        fun newInstance(userSelection: UserProgramSelectionEnum) =
            OpenTrainingNavigationFragment().apply {
                this.userSelection = userSelection
            }
    }
}
