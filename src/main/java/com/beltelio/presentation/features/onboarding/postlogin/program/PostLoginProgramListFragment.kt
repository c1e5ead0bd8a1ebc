/*
 * Shows a swipeable pager of programs loaded by the view model and lets the user either play a
 * program's video inline on its page's surface or start the program through the hosting activity.
 * onViewCreated reads the recommended program from the arguments, wires the retry button, observes
 * the load state and then requests the list. Each result rebuilds the pager's adapter with click
 * and page listeners that capture that same list. playingVideo and currentSurfaceView are shared
 * state: they are set when play is tapped and cleared by hideVideo, which runs when the user
 * swipes to a different program. The toolbar is shown while the fragment is resumed and hidden on
 * pause.
 */
package com.beltelio.presentation.features.onboarding.postlogin.program

import android.os.Bundle
import android.view.SurfaceView
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.onboarding.postlogin.BaseVideoFragment
import com.beltelio.presentation.features.onboarding.postlogin.PostLoginActivity

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentPostLoginProgramListBinding

import beltelio.rest.dto.v1.program.ProgramV1Dto

class PostLoginProgramListFragment : BaseVideoFragment(R.layout.fragment_post_login_program_list) {

    private val binding by viewBinding(FragmentPostLoginProgramListBinding::bind)
    private val postLoginProgramListViewModel by obtainViewModel<PostLoginProgramListViewModel>()
    /**
     * Filled in onViewCreated and passed to the view model so it is placed first; stays null if
     * the argument is missing or holds another type, because of the as? cast.
     */
    private var recommendedProgram: ProgramV1Dto? = null
    /**
     * Program whose video is on screen; compared by id on page change, cleared by hideVideo and
     * handed to each new adapter.
     */
    private var playingVideo: ProgramV1Dto? = null
    /**
     * Surface of the page that last started playback, so hideVideo can hide it even after the user
     * has swiped away.
     */
    private var currentSurfaceView: SurfaceView? = null

    /**
     * Null when detached or hosted elsewhere, so every call through it is null-checked and then
     * does nothing.
     */
    private val controller: PostLoginActivity?
        get() = activity as? PostLoginActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and with it the playing-video fields, across configuration
        // changes.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recommendedProgram = arguments?.getSerializable(ARG_RECOMMENDED_PROGRAM) as? ProgramV1Dto
        setupUI(binding)
        // The observer is tied to viewLifecycleOwner, so it is removed with the view and added
        // again on the next onViewCreated.
        setupViewModelObserver()
        loadData()
    }

    override fun onPause() {
        controller?.hideToolbar()
        super.onPause()
    }

    override fun onPlayerLoaded() {
        // do nothing
    }

    override fun onResume() {
        controller?.showToolbar()
        super.onResume()
    }

    /**
     * Clears only the state and the surface; onPageSelected pairs this with resetVideo to stop the
     * player as well.
     */
    override fun hideVideo() {
        playingVideo = null
        currentSurfaceView?.isVisible = false
    }

    private fun getPageChangeListener(programs: List<ProgramV1Dto>) =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Example: program id 5 is playing and the user swipes to the page of id 7, so the
                // ids differ and the video is hidden and reset; swiping back to id 5 leaves it
                // running. With nothing playing, the null id differs from any non-null page id, so
                // the reset still runs.
                if (playingVideo?.id != programs[position].id) {
                    hideVideo()
                    resetVideo()
                }
            }
        }

    private fun getProgramClickListener(programs: List<ProgramV1Dto>) =
        object : PostLoginProgramAdapter.PostLoginProgramClickListener {
            override fun onPlayClicked(position: Int, surfaceView: SurfaceView) {
                // Stops any earlier video before this page's surface takes over.
                resetVideo()
                playingVideo = programs[position]
                currentSurfaceView = surfaceView
                currentSurfaceView?.isVisible = true
                playingVideo?.let {
                    prepareVideo(surfaceView, it)
                    startVideo()
                }
            }

            override fun onStartClicked(position: Int) {
                // Playback stops before the chosen program goes to the activity's consent or trial
                // flow.
                resetVideo()
                controller?.showVitalDataConsentOrTrial(programs[position])
            }
        }

    private fun loadData() {
        postLoginProgramListViewModel.getProgramLists(recommendedProgram)
    }

    /**
     * Every flag defaults to false, so a caller names only the view to show and the other two are
     * hidden.
     */
    private fun setVisibility(
        binding: FragmentPostLoginProgramListBinding,
        progress: Boolean = false,
        content: Boolean = false,
        error: Boolean = false
    ) {
        binding.apply {
            includeNoNetwork.root.isVisible = error
            progressBarLoading.isVisible = progress
            contentLayout.isVisible = content
        }
    }

    private fun setupUI(binding: FragmentPostLoginProgramListBinding) = with(binding) {
        val colorFilter = root.context.getColor(R.color.white)
        includeNoNetwork.apply {
            imgNoNetwork.setColorFilter(colorFilter)
            btnNetworkRetry.setTextColor(colorFilter)
            txtNoNetworkTitle.setTextColor(colorFilter)
            txtNoNetworkDescription.setTextColor(colorFilter)
            // Retry reuses loadData, so the same recommended program is moved to the front again.
            btnNetworkRetry.setOnClickListener { loadData() }
        }
    }

    private fun setupViewModelObserver() {
        postLoginProgramListViewModel.programLists.observe(viewLifecycleOwner) { status ->
            when (status) {
                is LoadStatus.Idle,
                LoadStatus.NotFound -> Unit
                // Re-login is left to the activity; Idle and NotFound leave the views unchanged.
                LoadStatus.Unauthorised -> controller?.askForReLogin()
                LoadStatus.Loading -> setVisibility(binding, progress = true)
                is LoadStatus.Error -> setVisibility(binding, error = true)
                is LoadStatus.Result -> {
                    setVisibility(binding, content = true)
                    showPrograms(binding, status.data)
                }
            }
        }
    }

    private fun showPrograms(
        binding: FragmentPostLoginProgramListBinding,
        data: List<ProgramV1Dto>
    ) {
        // Positions from both listeners index into this same data list, which matches the pages
        // the adapter shows.
        binding.viewPager.adapter = PostLoginProgramAdapter(data, requireContext(), playingVideo).also {
            it.clickListener = getProgramClickListener(data)
        }
        // Keeps up to three pages on each side of the current one attached.
        binding.viewPager.offscreenPageLimit = 3
        // With clipping off and a 24 dp margin converted to pixels, neighbouring pages can draw
        // outside their own bounds.
        binding.viewPager.clipChildren = false
        binding.viewPager.pageMargin = binding.dp(24)
        binding.viewPager.addOnPageChangeListener(getPageChangeListener(data))
        // Bound only after the adapter is set, so the indicator reads the new page count.
        binding.circleViewIndicator.setViewPager(binding.viewPager)
    }

    companion object {
        private const val ARG_RECOMMENDED_PROGRAM = "arg_recommended_program"
        /**
         * The only path shown that sets the argument read in onViewCreated.
         */
        fun newInstance(
            recommendedProgram: ProgramV1Dto
        ) = PostLoginProgramListFragment().apply {
            arguments = bundleOf(
                ARG_RECOMMENDED_PROGRAM to recommendedProgram
            )
        }
    }
}
