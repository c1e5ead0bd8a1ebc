/*
 * Drives a plan migration screen. When the view is created, it registers observers on the view
 * model's migration and finish-all-plans streams, wires the three buttons, and only then asks the
 * view model to migrate. Any Loading state shows the progress bar and hides every button. A
 * migration Result either navigates up, when the list is empty, or sets the title and subtitle
 * from the mix of program types, then shows the success button. An Error from either stream shows
 * error text with the retry and finish buttons, and a finish Result navigates up at once.
 */
package com.beltelio.presentation.features.planmigration

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.navigation.NavigationActivity
import de.beltelio.app.beltelio.R

class PlanMigrationFragment : BaseChildFragment<NavigationActivity, Fragment>() {

    private val planMigrationViewModel: PlanMigrationViewModel by obtainViewModel()

    override fun getViewLayoutId() = R.layout.fragment_plan_migration

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMigrationObservers()
        setupButtonListeners()

        // This runs on every view creation, so a view recreated from the back stack starts a new
        // migration request.
        migratePlans()
    }

    private fun migratePlans() {

        // The title is set here because showLoading leaves the title untouched, so this text stays
        // visible while the migration loads.
        requireView().findViewById<View>(R.id.txtTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtTitle).text = getString(com.beltelio.shared.R.string.migration_popup_title)

        planMigrationViewModel.migratePlans()
    }

    private fun finishAllPlans() {
        // The title is hidden while finishing; showLoading then hides the subtitle and buttons
        // too, leaving only the progress bar.
        requireView().findViewById<View>(R.id.txtTitle).visibility = View.GONE

        planMigrationViewModel.finishAllPlans()
    }

    private fun navigateToDashboard() {
        // This one exit is used by the success button, an empty migration result and a successful
        // finish.
        findNavController().navigateUp()
    }

    private fun setupButtonListeners() {

        requireView().findViewById<Button>(R.id.btnSuccess).setOnClickListener {
            navigateToDashboard()
        }

        requireView().findViewById<Button>(R.id.btnRetry).setOnClickListener {
            // A retry goes through migratePlans, so the title goes back to the migration popup
            // text before the request repeats.
            migratePlans()
        }

        requireView().findViewById<Button>(R.id.btnFinishPlans).setOnClickListener {
            finishAllPlans()
        }
    }

    private fun setupMigrationObservers() {
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again in each onViewCreated.
        planMigrationViewModel.migrationStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                LoadStatus.Loading -> {
                    showLoading()
                }
                is LoadStatus.Result -> {
                    val migrationResult = state.data as List<PlanMigrationModel>
                    // This runs before hideLoading and showSuccessButton, so those two still run
                    // on the current view even when an empty list has just triggered navigateUp.
                    setupSuccessUiOrClose(migrationResult)
                    hideLoading()
                    showSuccessButton()
                }
                is LoadStatus.Error -> {
                    hideLoading()
                    showErrorUi()
                    showErrorButtons()
                }
                LoadStatus.Unauthorised -> {
                    // Because of the safe call, nothing happens here when controller is null.
                    controller?.askForReLogin()
                }
                else -> {
                    // NotFound and Idle need no UI change
                }
            }
        }

        // Unlike a migration result, a finish result shows no success text and leaves the screen
        // straight away.
        planMigrationViewModel.finishAllPlansState.observe(viewLifecycleOwner) { state ->

            when (state) {
                LoadStatus.Loading -> {
                    showLoading()
                }
                is LoadStatus.Result -> {
                    hideLoading()
                    navigateToDashboard()
                }
                is LoadStatus.Error -> {
                    hideLoading()
                    showErrorUi()
                    showErrorButtons()
                }
                LoadStatus.Unauthorised -> {
                    controller?.askForReLogin()
                }
                else -> {
                    // NotFound and Idle need no UI change
                }
            }
        }
    }

    /**
     * The variant depends on the distinct program types. For example, [REGULAR, REGULAR, REGULAR]
     * reduces to [REGULAR] and shows the regular text with count 3, while [REGULAR, STRICT] falls
     * to the mixed branch.
     */
    private fun setupSuccessUiOrClose(activePrograms: List<PlanMigrationModel>) {

        if (activePrograms.isEmpty()) {
            navigateToDashboard()
            return
        }

        val programTypes = activePrograms.map { it.type }.distinct()

        when {
            // Only a single distinct type of REGULAR or STRICT gets its own text; every other
            // combination goes to showMixedProgramsUi.
            programTypes.size == 1 && programTypes.first() == ProgramType.REGULAR ->
                showRegularProgramsUi(activePrograms.size)
            programTypes.size == 1 && programTypes.first() == ProgramType.STRICT ->
                showStrictProgramsUi(activePrograms.size)
            else -> showMixedProgramsUi(activePrograms)
        }
    }

    private fun showErrorButtons() {
        requireView().findViewById<View>(R.id.groupErrorButtons).visibility = View.VISIBLE
    }

    private fun showSuccessButton() {
        requireView().findViewById<View>(R.id.btnSuccess).visibility = View.VISIBLE
    }

    /**
     * Resetting both button areas means a loading state never shows buttons left over from an
     * earlier success or error.
     */
    private fun hideAllButtons() {
        requireView().findViewById<View>(R.id.btnSuccess).visibility = View.GONE
        requireView().findViewById<View>(R.id.groupErrorButtons).visibility = View.GONE
    }

    private fun showLoading() {
        requireView().findViewById<View>(R.id.progressBarLoading).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.txtSubtitle).visibility = View.GONE

        hideAllButtons()
    }

    private fun hideLoading() {
        // The subtitle comes back with whatever text the success or error methods last set on it.
        requireView().findViewById<View>(R.id.txtSubtitle).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.progressBarLoading).visibility = View.GONE
    }

    private fun showErrorUi() {
        requireView().findViewById<View>(R.id.txtTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtTitle).text = getString(com.beltelio.shared.R.string.migration_notification_error_title)
        requireView().findViewById<TextView>(R.id.txtSubtitle).text = getString(com.beltelio.shared.R.string.migration_notification_error_subtitle)
    }

    private fun showRegularProgramsUi(activeProgramsNumber: Int) {
        requireView().findViewById<View>(R.id.txtTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtTitle).text = getString(R.string.migration_notification_regular_only_title)
        // getQuantityText picks the plural form for the count, so 1 and 3 active programs can read
        // differently.
        requireView().findViewById<TextView>(R.id.txtSubtitle).text = requireContext().resources.getQuantityText(
            R.plurals.migration_notification_regular_only_subtitle,
            activeProgramsNumber
        )
    }

    private fun showStrictProgramsUi(activeProgramsNumber: Int) {
        requireView().findViewById<View>(R.id.txtTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtTitle).text = getString(R.string.migration_notification_strict_only_title)
        requireView().findViewById<TextView>(R.id.txtSubtitle).text = requireContext().resources.getQuantityText(
            R.plurals.migration_notification_strict_only_subtitle,
            activeProgramsNumber
        )
    }

    private fun showMixedProgramsUi(activePrograms: List<PlanMigrationModel>) {

        requireView().findViewById<View>(R.id.txtTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.txtTitle).text = getString(com.beltelio.shared.R.string.migration_notification_mixed_program_title)

        // first throws NoSuchElementException when nothing matches, so this relies on both types
        // being present. When several programs share a type, only the first one's title appears.
        val regularProgramName = activePrograms.first { it.type == ProgramType.REGULAR }.title
        val strictProgramName = activePrograms.first { it.type == ProgramType.STRICT }.title

        requireView().findViewById<TextView>(R.id.txtSubtitle).text = getString(
            com.beltelio.shared.R.string.migration_notification_mixed_program_subtitle,
            regularProgramName,
            strictProgramName
        )
    }
}
