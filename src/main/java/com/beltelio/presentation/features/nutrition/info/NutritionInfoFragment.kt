/*
 * Shows one nutrition card described by a NutritionInfoCardData taken from its arguments. The
 * card's theme wraps inflation of the shared swipe layout, and the card's header and body layouts
 * are inflated into placeholders. onViewCreated loads the background images with Glide, tags the
 * header image for fade-in, and sets shared-element transition names only on the card whose
 * position matches the activity's cardTabPosition. Glide loads are cleared in onDestroyView.
 */
package com.beltelio.presentation.features.nutrition.info

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.entities.nutrition.NutritionInfoCardData
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentNutritionSwipeBinding

open class NutritionInfoFragment : BaseChildFragment<NutritionInfoActivity, Fragment>() {

    lateinit var nutritionInfoCardData: NutritionInfoCardData

    private val binding by viewBinding(FragmentNutritionSwipeBinding::bind)

    override fun getViewLayoutId() = R.layout.fragment_nutrition_swipe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Retains this instance across configuration changes, so the parsed card data stays on the
        // same object.
        retainInstance = true

        // Precondition: the fragment must be created through newInstance, because missing
        // arguments throw here.
        nutritionInfoCardData = arguments?.getParcelable<NutritionInfoCardData>(ARG_NUTRITION_DATA)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the root swipe layout is inflated through this themed context. The header and body
        // below use the fragment's own inflater.
        val contextThemeWrapper = ContextThemeWrapper(context, nutritionInfoCardData.themeResId)

        val rootView = LayoutInflater.from(contextThemeWrapper).inflate(getViewLayoutId(), container, false)

        val layoutHeader: ViewGroup = rootView.findViewById(R.id.layoutHeader)
        inflater.inflate(nutritionInfoCardData.layoutHeaderResId, layoutHeader)

        val scrollView: NestedScrollView = rootView.findViewById(R.id.scrollView)
        // Inflated without attaching and then added, since a NestedScrollView accepts a single
        // direct child.
        scrollView.addView(inflater.inflate(nutritionInfoCardData.layoutResId, scrollView, false))

        return rootView
    }

    override fun onDestroyView() {
        // The binding is used only while a view exists, so teardown without a view skips the Glide
        // clears.
        view?.let {
            Glide.with(this).clear(binding.imgBackground)
            Glide.with(this).clear(binding.imgHeaderBackground)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imgBackground.setBackgroundResource(nutritionInfoCardData.colorResId)
        Glide.with(requireContext())
            .load(nutritionInfoCardData.imageResId)
            .into(binding.imgBackground)

        // marks the header image to be faded in by NutritionInfoFadeTransition
        binding.imgHeaderBackground.setTag(com.beltelio.shared.R.id.tag_transition, "transition_show")

        Glide.with(requireContext())
            .load(if (deviceIsTablet) nutritionInfoCardData.imageTabletResId else nutritionInfoCardData.imageHeaderResId)
            .into(binding.imgHeaderBackground)

        val activity = controller

        // The controller may be null. Only the card matching cardTabPosition gets transition
        // names; for example, with tab 3 only plateRules is named.
        if (activity != null && activity.cardTabPosition == nutritionInfoCardData.position) {
            ViewCompat.setTransitionName(binding.imgBackground, nutritionInfoCardData.transitionName)
            ViewCompat.setTransitionName(binding.imgHeaderBackground, nutritionInfoCardData.headerTransitionName)
        }

        val collapsingToolbar = binding.collapsingToolbar
        // Pushes the toolbar below the top system inset by setting its top margin, then returns
        // the insets without consuming them.
        collapsingToolbar.setOnApplyWindowInsetsListener { _: View, insets: WindowInsets ->
            val layoutParams = collapsingToolbar.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = insets.systemWindowInsetTop
            }
            insets
        }
    }

    companion object {
        const val ARG_NUTRITION_DATA = "ARG_NUTRITION_DATA"

        fun newInstance(nutritionInfoCardData: NutritionInfoCardData): NutritionInfoFragment {
            return NutritionInfoFragment().apply {
                // A capacity of 1 matches the single argument stored.
                arguments = Bundle(1).also { bundle ->
                    bundle.putParcelable(ARG_NUTRITION_DATA, nutritionInfoCardData)
                }
            }
        }
    }
}
