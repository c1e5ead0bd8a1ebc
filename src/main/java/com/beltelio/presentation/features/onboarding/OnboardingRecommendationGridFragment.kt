/*
 * Shows a list of recommendation items as a Leanback card grid and reports clicks to a Listener.
 * The items come from the fragment arguments set in newInstance, and each item class has its own
 * card presenter. The hosting fragment sets the listener when this child attaches.
 */
package com.beltelio.presentation.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.PresenterSelector
import com.beltelio.presentation.common.extensions.dp

class OnboardingRecommendationGridFragment : BaseOnboardingGridFragment<RecommendationItem>() {

    companion object {

        private const val ARG_PROGRAM_RECOMMENDATION = "ARG_PROGRAM_RECOMMENDATION"

        /**
         * The list is put into the Bundle by bundleOf and read back with getSerializable, so the
         * list instance passed in must be Serializable.
         */
        fun newInstance(
            programRecommendations: List<RecommendationItem>
        ) = OnboardingRecommendationGridFragment().also {
            it.arguments = bundleOf(
                ARG_PROGRAM_RECOMMENDATION to programRecommendations,
            )
        }
    }

    /**
     * Read back from the arguments on every access rather than cached.
     */
    override val items: List<RecommendationItem>
        get() = requireArguments().getSerializable(ARG_PROGRAM_RECOMMENDATION) as List<RecommendationItem>

    override val cardPresenterSelector: PresenterSelector =
        ClassPresenterSelector().apply {
            addClassPresenter(
                RecommendationItem.ProgramRecommendation::class.java,
                OnboardingRecommendationCardPresenter()
            )
            addClassPresenter(
                RecommendationItem.CallToAction::class.java,
                OnboardingOtherRecommendationCardPresenter()
            )
        }
    override val cardPresenter = null

    override val itemDecorationPadding by lazy { dp(16) }

    override val zoomFactor = 1

    var listener: Listener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Takes focus and selects the first card so that D-pad input starts on the grid.
        view.requestFocus()
        setSelectedPosition(0)
    }

    /**
     * A program card starts a plan for its free program id, and the call-to-action card continues
     * onboarding without one. Clicks are dropped while listener is still null.
     */
    override fun onClick(item: RecommendationItem) {
        when (item) {
            is RecommendationItem.ProgramRecommendation -> {
                listener?.createOnboardingAndStartPlan(item.freeProgram.id)
            }
            is RecommendationItem.CallToAction -> {
                listener?.createOnboardingAndContinue()
            }
        }
    }

    interface Listener {
        fun createOnboardingAndContinue()
        fun createOnboardingAndStartPlan(freeProgramId: Long)
    }
}
