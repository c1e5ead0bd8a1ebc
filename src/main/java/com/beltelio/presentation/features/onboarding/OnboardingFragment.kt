/*
 * Shows a three-page swipeable intro of title and subtitle texts with a circle indicator, plus
 * Next and Login buttons that leave navigation to the host activity. The activity must implement
 * AuthFragmentParent, because every use of controller casts it. The fragment also hides the
 * toolbar and resumes the video on resume, and pauses the video on pause.
 */
package com.beltelio.presentation.features.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.features.auth.AuthFragmentParent
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentOnboardingBinding

class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    /**
     * Evaluated on each access rather than stored, so it reflects the current activity. The cast
     * throws if the fragment is detached or the activity is of another type.
     */
    private val controller: AuthFragmentParent
        get() = activity as AuthFragmentParent

    private val binding by viewBinding(FragmentOnboardingBinding::bind)

    private fun setupUi(viewBinding: FragmentOnboardingBinding) {
        viewBinding.viewPager.adapter = OnboardingPageAdapter(requireContext())
        viewBinding.circleViewIndicator.setViewPager(viewBinding.viewPager)

        viewBinding.btnNext.setOnClickListener {
            controller.goToOnboardingScreen()
        }
        viewBinding.btnLogin.setOnClickListener {
            controller.goToLoginScreen()
        }
    }

    override fun onPause() {
        controller.pauseVideo()
        super.onPause()
    }

    override fun onResume() {
        controller.hideToolbar()
        controller.resumeVideo()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi(binding)
    }

    /**
     * Holds the string resources for one page's title and subtitle.
     */
    inner class OnboardingTitle(
        @StringRes val titleResId: Int,
        @StringRes val subtitleResId: Int
    )

    inner class OnboardingPageAdapter(private val context: Context) : PagerAdapter() {

        /**
         * Page order follows insertion order, and getCount returns this list's size, so the
         * adapter has three pages at positions 0 to 2.
         */
        private val titles = mutableListOf<OnboardingTitle>()

        init {
            titles.add(
                OnboardingTitle(
                    com.beltelio.shared.R.string.onboarding_title_1,
                    com.beltelio.shared.R.string.onboarding_subtitle_1
                )
            )
            titles.add(
                OnboardingTitle(
                    com.beltelio.shared.R.string.onboarding_title_2,
                    com.beltelio.shared.R.string.onboarding_subtitle_2
                )
            )
            titles.add(
                OnboardingTitle(
                    com.beltelio.shared.R.string.onboarding_title_3,
                    com.beltelio.shared.R.string.onboarding_subtitle_3
                )
            )
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            // The object passed in is the view that instantiateItem returned, so it can be removed
            // directly.
            collection.removeView(view as View)
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // Inflated with attachToRoot false and added by hand below. The view itself is
            // returned as the page key, which isViewFromObject compares against.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.include_onboarding_title, collection, false) as ViewGroup
            view.findViewById<TextView>(R.id.txtTitle)
                .setText(titles[position].titleResId)

            view.findViewById<TextView>(R.id.txtSubtitle)
                .setText(titles[position].subtitleResId)

            collection.addView(view)

            return view
        }

        override fun isViewFromObject(view: View, objInstance: Any): Boolean {
            return view == objInstance
        }
    }
}
