/*
 * Shows the recommended onboarding program on a card and lets the user play its video or continue
 * to billing. A load-status observer set up in onCreate stores each recommended program on the
 * host controller, and the request for it is sent from onViewCreated. The play and continue
 * handlers both read the program back from the controller. refreshUI redraws the card and restarts
 * a running video, so a newly loaded program replaces the one that was playing.
 */
package com.beltelio.presentation.features.onboarding.postlogin.program

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment
import com.beltelio.presentation.features.base.obtainViewModel
import com.beltelio.presentation.features.onboarding.postlogin.BaseVideoFragment
import com.beltelio.presentation.features.onboarding.postlogin.PostLoginActivity

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentPostLoginProgramSelectedBinding
import de.beltelio.app.beltelio.databinding.IncludePostLoginProgramSelectedBinding

import beltelio.rest.dto.v1.program.ProgramV1Dto

class PostLoginProgramSelectedFragment : BaseVideoFragment<PostLoginActivity>() {

    private val binding by FragmentViewBindingDelegate(FragmentPostLoginProgramSelectedBinding::class.java, this)
    private val postLoginProgramViewModel: PostLoginProgramViewModel by obtainViewModel()

    override val viewLayoutId = R.layout.fragment_post_login_program_selected

    companion object {
        fun newInstance(): PostLoginProgramSelectedFragment {
            val fragment = PostLoginProgramSelectedFragment()
            return fragment
        }
    }

    override val loadingTextColor: LoadStatusChildFragment.LoadingColor
        get() = LoadStatusChildFragment.LoadingColor.WHITE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is set up once per fragment instance, before onViewCreated sends the
        // request. Each success overwrites the controller's program, which is where both click
        // handlers read it from.
        controller?.let { controller ->
            observeLoadStatus(postLoginProgramViewModel.programRecommendation, onSuccess = { program ->
                controller.program = program
                refreshUI()
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the toolbar is hidden again when the user comes back from
        // another screen.
        controller?.hideToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every time the view is created, a new recommendation request is sent using the
        // controller's onboarding configuration. If there is no controller, nothing is requested.
        controller?.let { controllerNotNull ->
            postLoginProgramViewModel.getRecommendation(controllerNotNull.onboardingConfiguration)
        }

        setClickListeners(binding)
        // This binds any program the controller already holds. If it has none yet, the card keeps
        // its layout until the observer calls refreshUI.
        refreshUI()
    }

    private fun bindProgramCard(binding: IncludePostLoginProgramSelectedBinding, program: ProgramV1Dto) {
        PostLoginProgramAdapter.bindProgramCard(program,
            binding.imgProgram,
            binding.imgTitleProgram,
            binding.txtProgramInformation,
            binding.txtPlay)
    }

    private fun onForwardClicked() {
        // The video is reset first. If no program has been selected, the click does nothing after
        // the reset.
        resetVideo()
        controller?.program?.let { selectedProgram -> controller?.showBillingActivity(selectedProgram) }
    }

    private fun onPlayClicked() {
        // Each click resets and prepares again, and marks the program id, converted to Long, as
        // watched, even on repeat plays.
        resetVideo()
        controller?.program?.let { program ->
            controller?.markVideoAsWatched(program.id.toLong())
            prepareVideo(binding.includeProgramSelected, program)
            startVideo()
        }
    }

    private fun prepareVideo(binding: IncludePostLoginProgramSelectedBinding, program: ProgramV1Dto) {
        // The surface must be visible before the base class prepares the video onto it; hideVideo
        // turns it off again.
        binding.surfaceView.isVisible = true
        prepareVideo(binding.surfaceView, program)
    }

    fun refreshUI() {
        controller?.program?.let { program ->
            bindProgramCard(binding.includeProgramSelected, program)
        }
        // Restart playback for the current program if a video was already running
        if (isVideoPlaying()) {
            // onPlayClicked never calls refreshUI, so this restart cannot loop back into itself.
            onPlayClicked()
        }
    }

    override fun hideVideo() {
        binding.includeProgramSelected.surfaceView.isVisible = false
    }

    private fun setClickListeners(binding: FragmentPostLoginProgramSelectedBinding) {

        binding.includeProgramSelected.txtPlay.setOnClickListener { onPlayClicked() }
        binding.includeProgramSelected.surfaceView.setOnClickListener { onPlayClicked() }
        binding.btnContinue.setOnClickListener { onForwardClicked() }
    }

}
