/*
 * Shows the trial step: a subtitle built from the program's title and the program's title image,
 * loaded with Glide. The program comes from the host PostLoginActivity. When that program is null,
 * the views keep their layout defaults and the forward button gets no listener, so this step
 * cannot move on. Forward opens the newsletter step.
 */
package com.beltelio.presentation.features.onboarding.postlogin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.titleTextUrl
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentPostLoginTrialBinding
import beltelio.rest.dto.v1.program.ProgramV1Dto

class PostLoginTrialFragment : Fragment(R.layout.fragment_post_login_trial) {

    @Suppress("UnstableApiUsage")
    private val binding: FragmentPostLoginTrialBinding by viewBinding(
        FragmentPostLoginTrialBinding::bind,
    )

    private val controller get() = activity as PostLoginActivity

    private fun FragmentPostLoginTrialBinding.refreshUI(program: ProgramV1Dto) {
        txtSubtitle.text = getString(com.beltelio.shared.R.string.post_login_trial_subtitle, program.title)
        // fitCenter scales the image to fit inside imgTitle and keeps its aspect ratio.
        Glide.with(root.context).load(program.titleTextUrl).fitCenter().into(imgTitle)

        btnForward.setOnClickListener {
            controller.showNewsletterFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        retainInstance = true
        controller.program?.let { binding.refreshUI(it) }
    }
}
