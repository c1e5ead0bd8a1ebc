/*
 * Shows the favorites-based program detail screen, merging program data from the view model's
 * state flow with the favorite workout list from its LiveData. onViewCreated sets up the toolbar,
 * the list observer and the button, then collects screen states for as long as the view exists.
 * Each Result state redraws the header, the duration bar and the start button, then runs its
 * one-shot event and clears it. Each workout list emission stores favoriteCount, which later
 * decides whether a start tap reaches the view model. The button text is written by refreshUI and
 * again by refreshBodyUI, so whichever of them runs last decides what the button shows.
 */
package com.beltelio.presentation.features.program.myfavorites

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.beltelio.common.models.Program
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.toString
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.itemdecoration.DividerItemDecoration
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.workout.FavoriteClickListener
import com.beltelio.presentation.features.appbar.addTitleScrollVisibilityListener
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.program.ProgramDetailActivity
import com.beltelio.presentation.features.program.ProgramDetailScreenEvent
import com.beltelio.presentation.features.program.ProgramDetailScreenState
import com.beltelio.presentation.features.program.MobileProgramDetailViewModel
import com.beltelio.presentation.features.program.navigateToMultipleProgramWarning
import com.beltelio.presentation.features.program.navigateToStartProgram
import com.beltelio.presentation.features.program.showMaxProgramsError
import com.beltelio.shared.R as SharedR
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentProgramFavoritesDetailBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MyFavoritesFragment : Fragment(R.layout.fragment_program_favorites_detail), FavoriteClickListener {
    private companion object {
        /**
         * Number of favorites needed before a start tap goes through; it is also formatted into
         * the footer message.
         */
        const val MIN_WORKOUTS = 5
    }

    private val binding by viewBinding(FragmentProgramFavoritesDetailBinding::bind, R.id.layoutMyFavoritesRoot)

    /**
     * Null when the host is not a ProgramDetailActivity, and then every call made through it does
     * nothing.
     */
    private val controller
        get() = activity as? ProgramDetailActivity

    /**
     * Count of info-bar items refreshed since refreshUI last reset it to 0; weights are made equal
     * only when it goes above 1.
     */
    private var adjustLayoutInfoBarWeights = 0
    /**
     * Last favorite count from the workouts observer; it starts at 0, so start taps before the
     * first list arrives are ignored.
     */
    private var favoriteCount = 0

    /**
     * The view model is created for the MyFavorites program id, so its state and workouts belong
     * to that program.
     */
    private val viewModel: MobileProgramDetailViewModel by viewModel {
        provideProgramDetailViewModelFactory(Program.Id.MyFavorites.value)
    }
    /**
     * Created once per fragment instance, with this fragment as the listener for favorite taps.
     */
    private val adapter = MyFavoritesAdapter(this)

    override fun onResume() {
        super.onResume()
        trackScreenView()

        // Reloads the workouts on every resume, so favorites changed on another screen show up
        // when the user returns.
        viewModel.getWorkouts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupObservers()
        // Sets the default button look before any state arrives; refreshUI and refreshBodyUI
        // overwrite it later.
        resetPrimaryButton()
        binding.includeProgramFavorites.listRelatedWorkouts.adapter = adapter

        binding.includeProgramFavorites.btnOrganizeFavorites.setOnClickListener {
            controller?.finish()
        }

        setupRelatedList()

        lifecycleScope.launch {
            // The collector is tied to the view lifecycle at CREATED, so it stops when the view is
            // destroyed and starts again when the view is recreated.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                collectScreenState()
            }
        }
    }

    private suspend fun collectScreenState() {
        // collectLatest drops work on an older state when a newer one arrives; states other than
        // Result are ignored.
        viewModel.stateFlow.collectLatest {
            (it as? ProgramDetailScreenState.Result)?.let { result -> fetchSucceeded(result) }
        }
    }

    private fun fetchSucceeded(result: ProgramDetailScreenState.Result) {
        // Without a ProgramDetailActivity host, neither the menu nor the UI gets refreshed.
        controller?.run {
            invalidateOptionsMenu()
            refreshUI(result)
        }
    }

    private fun setupToolbar() = with(binding) {
        controller?.setSupportActionBar(toolbar)
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller?.invalidateActivityOptionsMenu()

        // Removes the collapsing toolbar's inset handling so the status bar inset is applied once,
        // as the toolbar's top margin.
        collapsingToolbar?.setOnApplyWindowInsetsListener(null)
        toolbar.setOnApplyWindowInsetsListener { v, insets ->
            val insetTypes = WindowInsetsCompat.Type.statusBars()
            val statusBarInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
                .getInsets(insetTypes)

            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusBarInsets.top
            }

            // Insets are passed on without being consumed, so other views still receive them.
            insets
        }
    }

    private fun setupObservers() {
        viewModel
            .workoutsLiveData
            .observe(viewLifecycleOwner) { workouts ->
                adapter.workouts = workouts
                binding.includeProgramFavorites.listRelatedWorkouts.isVisible = workouts.isNotEmpty()

                // This local count is separate from the field; refreshBodyUI copies it into the
                // field.
                val favoriteCount = workouts.count { it.isFavorite }

                refreshBodyUI(favoriteCount)
            }
    }

    private fun setupRelatedList() = with(binding) {
        includeProgramFavorites.listRelatedWorkouts.addItemDecoration(
            DividerItemDecoration(
                root.context,
                R.drawable.divider_shape,
                true,
                true
            )
        )
        includeProgramFavorites.listRelatedWorkouts.setHasFixedSize(true)
    }

    private fun resetPrimaryButton() = with(binding) {
        btnStartProgram.isVisible = true
        btnStartProgram.setText(SharedR.string.start_now) //Will set to GoPremium CTA if needed inside refreshUI .. ;-)
        btnStartProgram.isEnabled = true
        btnStartProgram.alpha = 1f
        btnStartProgram.setTextColor(btnStartProgram.color(R.color.white))
    }

    private fun setupButton(program: Program, goPremiumCTA: Text) = with(binding.btnStartProgram) {
        // An active program gets a "go to my plan" shortcut; otherwise the premium CTA text is
        // resolved against the context and the tap tries to start the program.
        if (program.isActive) {
            text = getString(SharedR.string.go_to_my_plan)
            setOnClickListener { onGoToMyPlanClicked() }
        } else {
            text = goPremiumCTA.toString(requireContext())
            setOnClickListener { onStartPlanClicked() }
        }
    }

    private fun onGoToMyPlanClicked() {
        startActivity(NavigationActivity.newIntent(requireContext()))
        controller?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private fun onStartPlanClicked() {
        // Below the minimum the tap does nothing, e.g. with 4 favorites nothing is sent to the
        // view model.
        if (favoriteCount >= MIN_WORKOUTS) {
            viewModel.tryToStartProgram()
        }
    }

    private fun adjustLayoutInfoBarWeights(item: FragmentProgramFavoritesDetailBinding) {
        item.layoutProgramAccentColor?.also { layoutAccentColor ->
            if (adjustLayoutInfoBarWeights > 1) {
                // Every child gets weight 1 with wrap_content, so the items share the row width
                // equally.
                for (i in 0 until layoutAccentColor.childCount) {
                    val child = layoutAccentColor.getChildAt(i)
                    val lParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1.0f
                    )
                    child.layoutParams = lParams
                }
            }
        }
    }

    private fun refreshDurationUI(item: FragmentProgramFavoritesDetailBinding, isContinues: Boolean) = with(item) {
        // Counts this item so adjustLayoutInfoBarWeights can see how many items were refreshed.
        adjustLayoutInfoBarWeights++

        txtDuration.text = getString(SharedR.string.endless)
        val icon = getDurationIcon(isContinues)
        // Mutating keeps the white filter off the drawable state that other users of the same
        // resource share.
        val mutatedDuration = icon?.mutate()
        mutatedDuration?.colorFilter = PorterDuffColorFilter(item.color(R.color.white), PorterDuff.Mode.SRC_IN)

        // On tablet landscape, or for an infinite program, the icon sits left of the text;
        // otherwise it sits above the text.
        if (DeviceProperties.isTabletLandscape || isContinues) {
            txtDuration.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        } else {
            txtDuration.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        }
    }

    private fun getDurationIcon(isContinues: Boolean): Drawable? =
        if (isContinues) Draw.loadVector(SharedR.drawable.ic_infinite).colorRes(R.color.white).render()
        else Draw.loadVector(SharedR.drawable.ic_calendar).colorRes(R.color.white).render()

    private fun refreshUI(result: ProgramDetailScreenState.Result) = with(binding) {
        // Takes the first two components of the result: the program and the premium CTA text.
        val (program, goPremiumCTA) = result
        val accentColor: Int = program.goal.color

        layoutProgramAccentColor?.setBackgroundColor(accentColor)
        Glide.with(imgBackground).load(program.image.background.large.toString()).fitCenter().into(imgBackground)
        Glide.with(imgTitle).load(program.image.logo.rectUrl.toString()).fitCenter().into(imgTitle)

        collapsingToolbar?.apply {
            // set scrim color of collapsing toolbar
            setContentScrimColor(accentColor)
            setStatusBarScrimColor(accentColor)
            setBackgroundColor(accentColor)
            // The toolbar title follows the appbar scroll position through this listener.
            addTitleScrollVisibilityListener(appbar, program.title)
            binding.toolbar.title = program.title
        }
        // On tablets the appbar is tinted with the goal color and the title is set here as well.
        if (deviceIsTablet) {
            appbar.setBackgroundColor(accentColor)
            binding.toolbar.title = program.title
        }

        includeProgramFavorites.txtDescription.text = program.description

        // The counter is reset first, then incremented by the duration refresh, then read when the
        // weights are adjusted, so these three calls must stay in this order.
        adjustLayoutInfoBarWeights = 0
        refreshDurationUI(this, program.isInfinite)
        adjustLayoutInfoBarWeights(this)

        setupButton(program, goPremiumCTA)

        // The event is handled on this pass and cleared inside handleEvent.
        result.event?.let {
            handleEvent(it)
        }
    }

    private fun handleEvent(event: ProgramDetailScreenEvent) {
        when (event) {
            is ProgramDetailScreenEvent.Close -> activity?.finish()
            is ProgramDetailScreenEvent.NavigateToStartProgramOrOpenTraining -> {
                navigateToStartProgram(
                    event.program,
                    event.userSelection,
                    event.workoutDays
                )
            }
            is ProgramDetailScreenEvent.NavigateToGoPremium -> {
                navigateToGoPremium(
                    event.accessScope,
                    "program_list"
                )
            }
            is ProgramDetailScreenEvent.ShowNetworkError -> {
                Toast.makeText(activity, SharedR.string.network_issue, Toast.LENGTH_LONG).show()
            }
            is ProgramDetailScreenEvent.NavigateToMultipleProgramWarning -> {
                navigateToMultipleProgramWarning(event.program)
            }
            is ProgramDetailScreenEvent.ShowMaxProgramsError -> {
                showMaxProgramsError()
            }
        }
        // Clearing the event stops a later collection of the same Result, for example after the
        // view is recreated, from running the navigation again.
        viewModel.clearEvent()
    }

    private fun refreshBodyUI(favoriteCount: Int) = with(binding.includeProgramFavorites) {
        // Saved so onStartPlanClicked can check the count without access to the list.
        this@MyFavoritesFragment.favoriteCount = favoriteCount

        txtTitleFavorites.isVisible = true
        // The count picks the plural form and also fills the number into the text.
        txtTitleFavorites.text = resources.getQuantityString(
            SharedR.plurals.you_have_n_favorites,
            favoriteCount,
            favoriteCount
        )

        // For example, 5 favorites hide the footer and restore the normal button, while 3
        // favorites show the footer asking for 5 and relabel the button.
        if (favoriteCount >= MIN_WORKOUTS) {
            // isInvisible keeps the footer's space in the layout, so the content does not shift.
            txtFooter.isInvisible = true
            btnOrganizeFavorites.isVisible = false
            resetPrimaryButton()
        } else {
            if (favoriteCount == 0) {
                // An empty list is hidden, and this also covers the case where the observer had
                // only just made it visible.
                listRelatedWorkouts.isVisible = false
            }
            // Only the label changes; the click listener from setupButton stays, and the count
            // check in onStartPlanClicked blocks the start.
            binding.btnStartProgram.setText(SharedR.string.more_workouts_as_favorites)
            txtFooter.text = resources.getString(SharedR.string.not_enough_favorites, MIN_WORKOUTS)
            txtFooter.isVisible = true
            btnOrganizeFavorites.isVisible = true
        }
    }

    override fun onFavoriteWorkoutClicked(workoutId: Workout.Id) {
        // Hands the tap to the view model; any change to the list reaches the screen through the
        // workouts observer.
        viewModel.favorite(workoutId)
    }
}
