/*
 * Shows the fitness check intro screen: it styles the toolbar and background, sizes the scrolling
 * layouts, restores a saved scroll offset and wires the buttons that scroll down or open the step
 * list. A view model keyed to the fitness check navigation graph emits program states, and only
 * the Loaded state fills in the last-check date, description, animation and step list. onCreate
 * keeps the screen on and ties the volume keys to the music stream. onSaveInstanceState writes the
 * scroll offset that onViewCreated reads back after layout.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.network.dtos.legacy.LegacyFitnessCheckProgram
import com.beltelio.presentation.app.App
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.navGraphViewModel
import com.beltelio.presentation.features.progress.progressTracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentFitnessCheckBinding
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

class FitnessCheckFragment : Fragment(R.layout.fragment_fitness_check) {
    /**
     * Keyed to the R.id.navigationFitnessCheck graph; the lambda supplies the instance that view
     * model factory uses.
     */
    private val viewModel: FitnessCheckViewModel by navGraphViewModel(
        R.id.navigationFitnessCheck
    ) {
        provideFitnessCheckViewModel()
    }

    private val binding by viewBinding(FragmentFitnessCheckBinding::bind)
    private val tracking by progressTracking(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding, activity as AppCompatActivity)
        binding.setBackground()
        // isInvisible hides the bottom bar but keeps its space, so the layout does not shift.
        binding.layoutBottom.layoutBottomBar.isInvisible = true
        binding.resizeScrollingLayouts()
        savedInstanceState?.let {
            it.getIntArray(ARG_SCROLL_POSITION)?.let {
                // Posting waits until layout is done; a scrollTo before the content is measured
                // has no range to scroll into.
                binding.scrollView.post {
                    // Index 0 is x and index 1 is y, in the order onSaveInstanceState writes them.
                    binding.scrollView.scrollTo(it[0], it[1])
                }
            }
        }
        // The first callback scrolls down by exactly the height of the first screen; the other
        // three all open the step list.
        binding.setOnClickListeners(
            {
                binding.scrollView.smoothScrollTo(0, binding.layoutFirstScreen.height)
            },
            this::moveToList,
            this::moveToList,
            ::moveToList
        )
        view.updatePaddingOnNewInsets()
        setupObservers()

        // The home button navigates up; the provider is only active while the view lifecycle is at
        // least RESUMED.
        requireActivity().addMenuProvider(HomeMenuProvider {
            findNavController().navigateUp()
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun moveToList() {
        tracking.trackStartFitnessCheck()
        findNavController().navigate(FitnessCheckFragmentDirections.toFitnessCheckStepList())
    }

    private fun setupObservers() {
        // Collection pauses while the view is below STARTED and ends with the view's scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Every state except Loaded is ignored, so the screen keeps its initial look until
            // data arrives.
            viewModel.programState.collect { state ->
                when (state) {
                    is FitnessCheckViewState.Error,
                    is FitnessCheckViewState.Idle,
                    is FitnessCheckViewState.Loading,
                    is FitnessCheckViewState.Unauthorised -> Unit
                    is FitnessCheckViewState.Complete -> Unit
                    is FitnessCheckViewState.Proceed -> Unit
                    is FitnessCheckViewState.Loaded -> {
                        processWithData(state.program)
                    }
                }
            }
        }
    }

    private fun processWithData(fitnessCheckProgram: LegacyFitnessCheckProgram) {
        // Without a latest check the date line keeps the visibility set in the layout.
        fitnessCheckProgram.latest?.let {
            binding.txtLastFitnessCheck.apply {
                isVisible = true
                // The epoch-millisecond date becomes a local date in the device's current time
                // zone, so a check taken near midnight UTC can show a different day in different
                // zones.
                this.text = string(
                    com.beltelio.shared.R.string.fc_last_check_date,
                    Instant.fromEpochMilliseconds(it.date).toLocalDate(TimeZone.currentSystemDefault()).getFullDateFormatted(App.systemLocale)
                )
            }
        }
        binding.animationView.setLoop(true)
        binding.animationView.startAnimation()
        binding.txtDescription.text = fitnessCheckProgram.description
        binding.listSteps.apply {
            // Tablets list the steps horizontally, phones vertically.
            layoutManager = LinearLayoutManager(
                this@FitnessCheckFragment.context,
                if (deviceIsTablet) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL,
                false
            )
            // Steps come from the view model, not from the program argument, and each Loaded
            // emission builds a new adapter.
            adapter = StepsAdapter(viewModel.getSteps())
        }
    }

    private fun setToolbar(binding: FragmentFitnessCheckBinding, activity: AppCompatActivity) {
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        activity.setHomeAsCloseWhite()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set on the host activity's window, so it applies to the whole window, not
        // only this fragment.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved after the view is destroyed, so the binding is only read when a view
        // exists.
        if (view == null) return
        val xyScrollPosition = IntArray(2)
        // The vertical offset is scaled by the screen's width-to-height ratio
        val scale = DeviceProperties.screenWidth.toFloat() / DeviceProperties.screenHeight.toFloat()
        xyScrollPosition[0] = binding.scrollView.scrollX
        // Example: on a 1080×1920 screen the scale is 0.5625, so scrollY 800 is saved as 450.
        xyScrollPosition[1] = (binding.scrollView.scrollY * scale).toInt()
        outState.putIntArray(ARG_SCROLL_POSITION, xyScrollPosition)
    }

    private companion object {
        /**
         * Bundle key shared by onSaveInstanceState and the restore in onViewCreated.
         */
        const val ARG_SCROLL_POSITION = "scroll_position"
    }
}
