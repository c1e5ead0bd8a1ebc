/*
 * Shows a swipeable pager of nutrition info cards inside NutritionInfoActivity, with
 * shared-element and fade transitions. On view creation it sets up the toolbar and builds a
 * FragmentPagerAdapter over the controller's card data. It then opens the pager at the
 * controller's card tab position and tracks every page the user selects. It also collects
 * NutritionPlanViewModel state to bind the start-nutrition button and to ask for re-login after an
 * Unauthorised error. When the fragment stops, the shared-element transitions are cleared unless
 * the pager still shows the card it opened on.
 */
package com.beltelio.presentation.features.nutrition.info

import android.os.Bundle
import android.transition.ArcMotion
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.TransitionSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.beltelio.core.networkerrors.Unauthorised
import com.beltelio.data.entities.toString
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.entities.nutrition.NutritionInfoCardData
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.nutrition.NutritionPlanScreenState
import com.beltelio.presentation.features.nutrition.NutritionPlanViewModel
import com.beltelio.presentation.features.tracking.Tracking
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentNutritionSwipeTabBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NutritionInfoHolderFragment : BaseChildFragment<NutritionInfoActivity, Fragment>() {

    private companion object {
        /**
         * Milliseconds, converted to Long for Transition.setDuration.
         */
        const val FADE_DURATION = 250
    }
    private val viewModel by viewModel<NutritionPlanViewModel> { provideNutritionPlanViewModel() }
    private val binding by viewBinding(FragmentNutritionSwipeTabBinding::bind)
    /**
     * Page fragments cached by pager position. getItem fills it lazily, and it lives as long as
     * this fragment instance.
     */
    private val fragments = SparseArray<Fragment>()

    init {
        // ArcMotion moves shared elements along a curved path rather than a straight line.

        sharedElementEnterTransition = TransitionSet().apply {
            // TransitionSet plays its children together by default, so the card's fade, bounds,
            // clip and transform changes run at the same time.
            addTransition(NutritionInfoFadeTransition(timeInterpolator = LinearInterpolator()))
            addTransition(ChangeBounds())
            addTransition(ChangeClipBounds())
            addTransition(ChangeTransform())
        }.apply {
            pathMotion = ArcMotion()
        }

        // Non-shared views fade in when this fragment enters and fade out when it leaves.
        enterTransition = Fade().setDuration(FADE_DURATION.toLong())
        exitTransition = Fade().setDuration(FADE_DURATION.toLong())
    }

    override fun getViewLayoutId() = R.layout.fragment_nutrition_swipe_tab

    /**
     * This is resolved when the fragment is constructed, so App.instance must already be set by
     * then.
     */
    private val tracking: Tracking = (App.instance.injection).tracking(this)

    /**
     * collectLatest drops handling of an older state when a newer one arrives. Each Result rebinds
     * the button and replaces its click listener, so the listener always uses the latest
     * accessScope.
     */
    private suspend fun collectScreenState() = viewModel.stateFlow.collectLatest { state ->
        when (state) {
            is NutritionPlanScreenState.Result -> {
                val btnStartNutrition = binding.btnStartNutrition
                // The button is hidden once the user already has a nutrition plan.
                btnStartNutrition.isVisible = !state.hasNutritionPlan
                btnStartNutrition.text = state.ctaText.toString(requireContext())
                btnStartNutrition.setOnClickListener {
                    controller?.startNutritionOnboarding(state.accessScope)
                }
            }
            is NutritionPlanScreenState.Error -> {
                // Only Unauthorised errors trigger re-login. Any other error leaves the screen as
                // it is.
                if (state.cause is Unauthorised) {
                    controller?.askForReLogin()
                }
            }
            is NutritionPlanScreenState.Idle, is NutritionPlanScreenState.Loading -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs the block each time the view lifecycle reaches RESUMED
            // and cancels it when the lifecycle drops below that state.
            viewModel.stateFlow.collectLatest {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    collectScreenState()
                }
            }
        }

        with(binding) {
            setupToolbar(this)
            // The pager is set up only when the controller exists and supplies a start position.
            // Otherwise the pager gets no adapter.
            controller?.cardTabPosition?.let {
                setupIndicator(this, it)
            }
        }

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed. Its
        // callback forwards the home action to the controller's back handling.
        val provider = HomeMenuProvider {
            controller?.onBackPressed()
        }
        // Add menu items without overriding methods in the Activity
        requireActivity().addMenuProvider(provider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * The card list is read once, when the adapter is created. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches RESUMED and the others
     * stay at most STARTED.
     */
    private fun createFragmentPagerAdapter(): androidx.fragment.app.FragmentPagerAdapter {
        val nutritionData = controller?.nutritionInfoCardData
        return object : androidx.fragment.app.FragmentPagerAdapter(childFragmentManager, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment {
                // For example, the first getItem(2) creates and caches page 2, and later calls
                // return that same instance. getCount is 0 when the data is null, so no page is
                // requested then.
                if (fragments[position] == null) {
                    if (nutritionData != null) {
                        // view type 1 is the plate rules card
                        if (nutritionData[position].viewType == NutritionInfoCardData.VT_PLATE_RULES) {
                            fragments.put(position, NutritionInfoPlateRulesFragment.newInstance(nutritionData[position]))
                        } else {
                            // Any view type other than plate rules uses the generic info card.
                            fragments.put(position, NutritionInfoFragment.newInstance(nutritionData[position]))
                        }
                    }
                }

                return fragments[position]
            }

            override fun getCount() = nutritionData?.size ?: 0

            override fun getPageTitle(position: Int): CharSequence {
                return ""
            }
        }
    }

    private fun setupIndicator(binding: FragmentNutritionSwipeTabBinding, position: Int) {
        val fragmentPagerAdapter = createFragmentPagerAdapter()
        with(binding) {
            pager.adapter = fragmentPagerAdapter
            // The current item is set before the listener is added, so onPageSelected does not
            // fire for the starting page. The explicit tracking call below covers it instead.
            pager.currentItem = position
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
                override fun onPageSelected(position: Int) {
                    trackNutritionDataByPosition(position)
                }
                override fun onPageScrollStateChanged(state: Int) = Unit
            })
            trackNutritionDataByPosition(position)
            // The indicator is bound last, after the pager has its adapter and starting item.
            indicator.setViewPager(pager)
        }
    }

    private fun setupToolbar(binding: FragmentNutritionSwipeTabBinding) {
        controller?.setSupportActionBar(binding.toolbar)
        controller?.supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The top system-window inset becomes the toolbar's top margin. The insets are returned
        // unconsumed, and nothing changes if the layout params lack margins.
        binding.toolbar.setOnApplyWindowInsetsListener { _, insets ->
            (binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = insets.systemWindowInsetTop
            insets
        }
    }

    private fun trackNutritionDataByPosition(position: Int) {
        // getOrNull skips positions outside the card list, and a null controller skips tracking.
        controller?.nutritionInfoCardData?.getOrNull(position)?.let {
            tracking.nutritionOpenMoreInfo(it.trackEventName)
        }
    }

    override fun onStop() {
        val nutritionInfoActivity = controller
        // Example: opened at card 2 and now on card 4, both shared-element transitions are
        // cleared. If the pager is still on card 2, they are kept. A missing controller also
        // clears them.
        if (nutritionInfoActivity == null || binding.pager.currentItem != nutritionInfoActivity.cardTabPosition) {
            sharedElementEnterTransition = null
            sharedElementReturnTransition = null
        }

        super.onStop()
    }
}
