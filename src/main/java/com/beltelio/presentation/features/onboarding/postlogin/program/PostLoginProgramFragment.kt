/*
 * Shows a recommended program during post-login onboarding: the view model loads the
 * recommendation from the hosting PostLoginActivity's onboarding configuration, and the fragment
 * observes its LoadStatus to switch between the progress, content and no-network layouts. On a
 * result it stores the program on the activity, binds the card and decrements the counting idling
 * resource. The forward and other-programs buttons hand that stored program back to the activity
 * for navigation, and play prepares and starts its video through BaseVideoFragment. Steps that
 * need the activity do nothing when the host is not a PostLoginActivity.
 */
package com.beltelio.presentation.features.onboarding.postlogin.program

import android.os.Bundle
import android.view.View

import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.onboarding.postlogin.BaseVideoFragment
import com.beltelio.presentation.features.onboarding.postlogin.PostLoginActivity

import com.beltelio.common.state.LoadStatus
import com.beltelio.idling_resources.CountingIdlingResourceDecorator

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentPostLoginProgramBinding
import de.beltelio.app.beltelio.databinding.IncludePostLoginProgramBinding

import beltelio.rest.dto.v1.program.ProgramV1Dto

class PostLoginProgramFragment : BaseVideoFragment(R.layout.fragment_post_login_program) {

    private val binding by viewBinding(FragmentPostLoginProgramBinding::bind)
    private val postLoginProgramViewModel: PostLoginProgramViewModel by obtainViewModel()

    private fun IncludePostLoginProgramBinding.bindProgramCard(programV1Dto: ProgramV1Dto) {
        PostLoginProgramAdapter.bindProgramCard(
            programV1Dto,
            imgProgram,
            imgTitleProgram,
            txtProgramInformation,
            txtPlay,
            txtSubtitle
        )
    }

    /**
     * The safe cast yields null for any other host, so callers wrap their work in ?.let and skip
     * it.
     */
    private fun getController() = activity as? PostLoginActivity

    private fun loadData() {
        getController()?.let {
            // The retry button on the no-network view calls this again to re-request the
            // recommendation.
            postLoginProgramViewModel.getRecommendation(it.onboardingConfiguration)
        }
    }

    private fun observeLiveData() {
        getController()?.let { controller ->
            postLoginProgramViewModel.programRecommendation.observe(viewLifecycleOwner) {
                when (it) {
                    is LoadStatus.Result -> {
                        binding.setVisibility(content = true)
                        // The program lives on the activity rather than in this fragment, so
                        // refreshUI and the click handlers read it from there.
                        controller.program = it.data
                        refreshUI()
                        // The idling resource is decremented only on a result, so a test waiting
                        // on it stays blocked through loading and error states.
                        CountingIdlingResourceDecorator.decrement()
                    }
                    LoadStatus.Unauthorised -> controller.askForReLogin()
                    is LoadStatus.Error -> binding.setVisibility(error = true)
                    LoadStatus.Loading -> binding.setVisibility(progress = true)
                    // Idle and NotFound leave whatever layout is currently visible unchanged.
                    LoadStatus.Idle, LoadStatus.NotFound -> {
                        // Do nothing
                    }
                }
            }
        }
    }

    private fun onForwardClicked() {
        resetVideo()
        // Before a program has loaded, the click only resets the video and navigates nowhere.
        getController()?.program?.let {
            getController()?.showVitalDataConsentOrTrial(it)
        }
    }

    private fun onOtherProgramsClicked() {
        resetVideo()
        getController()?.program?.let {
            getController()?.showProgramListFragment(it)
        }
    }

    private fun onPlayClicked() {
        resetVideo()
        getController()?.program?.let {
            binding.includePostLoginProgram.prepareVideo(it)
            startVideo()
        }
    }

    private fun IncludePostLoginProgramBinding.prepareVideo(programV1Dto: ProgramV1Dto) {
        // The surface is made visible before the video is prepared on it; hideVideo sets it back
        // to GONE.
        surfaceView.visibility = View.VISIBLE
        prepareVideo(surfaceView, programV1Dto)
    }

    private fun refreshUI() {
        getController()?.let { controller ->
            controller.program?.let {
                binding.includePostLoginProgram.bindProgramCard(it)
            }
        }

        // When isVideoPlaying reports true, playback is rerun through onPlayClicked, which resets
        // and then re-prepares the video with the current program.
        if (isVideoPlaying) {
            onPlayClicked()
        }
    }

    private fun setClickListeners(binding: FragmentPostLoginProgramBinding) {
        binding.apply {
            includePostLoginProgram.apply {
                txtPlay.setOnClickListener {
                    onPlayClicked()
                }
                btnStartProgram.setOnClickListener {
                    onForwardClicked()
                }
            }
            btnOtherPrograms.setOnClickListener {
                onOtherProgramsClicked()
            }
            includeNoNetwork.apply {
                btnNetworkRetry.setOnClickListener { loadData() }
            }
        }
    }

    /**
     * Each call names one flag; the others default to false, so for example content = true hides
     * both the error view and the progress bar.
     */
    private fun FragmentPostLoginProgramBinding.setVisibility(
        progress: Boolean = false,
        content: Boolean = false,
        error: Boolean = false
    ) {
        includeNoNetwork.root.visibility = if (error) View.VISIBLE else View.GONE
        progressBarLoading.visibility = if (progress) View.VISIBLE else View.GONE
        contentLayout.visibility = if (content) View.VISIBLE else View.GONE
    }

    private fun setupUI(binding: FragmentPostLoginProgramBinding) {
        // White is applied to the no-network icon, retry button and both texts.
        val whiteToolbarColor = binding.root.context.getColor(R.color.white)

        binding.apply {
            includeNoNetwork.apply {
                imgNoNetwork.setColorFilter(whiteToolbarColor)
                btnNetworkRetry.setTextColor(whiteToolbarColor)
                txtNoNetworkTitle.setTextColor(whiteToolbarColor)
                txtNoNetworkDescription.setTextColor(whiteToolbarColor)
            }
        }
    }

    companion object {
        fun newInstance() = PostLoginProgramFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The final refreshUI binds any program already stored on the activity from an earlier
        // load.
        loadData()
        observeLiveData()
        setupUI(binding)
        setClickListeners(binding)
        refreshUI()
    }

    override fun onResume() {
        super.onResume()

        // The toolbar is hidden on every resume, not only when the view is first created.
        getController()?.hideToolbar()
    }

    override fun hideVideo() {
        binding.includePostLoginProgram.apply {
            surfaceView.visibility = View.GONE
        }
    }

}
