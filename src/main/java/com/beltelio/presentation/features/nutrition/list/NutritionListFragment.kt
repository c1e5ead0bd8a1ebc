/*
 * Renders the nutrition plan card list from NutritionListViewModel states and turns card and
 * toolbar clicks into navigation. States are collected only while the view is resumed, and each
 * one switches between the loading, error and list views. A Result feeds a cached
 * NutritionListAdapter and rebinds the cart action of the menu provider. Card clicks come back
 * through the NutritionListClickListener callbacks, which open upsell, onboarding, stats,
 * settings, points entry or info screens.
 */
package com.beltelio.presentation.features.nutrition.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.beltelio.common.models.User
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.launch
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.menuprovider.NutritionMenuProvider
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.nutrition.info.NutritionInfoActivity
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingActivity
import com.beltelio.presentation.features.nutrition.stats.NutritionStatsActivity
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.R.id as ViewIds
import de.beltelio.app.beltelio.databinding.FragmentNutritionListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NutritionListFragment :
    Fragment(R.layout.fragment_nutrition_list),
    NutritionListClickListener {

    private val tracking: Tracking = App.instance.injection.tracking(this)
    private val binding by viewBinding(FragmentNutritionListBinding::bind)
    private val viewModel by viewModel<NutritionListViewModel> { provideNavigationNutritionPlanWidgetViewModel() }
    /**
     * These fields are held on the fragment, not the view, so they outlive view recreation;
     * adapterAccessScope records the scope the cached adapter was built with.
     */
    private var adapter: NutritionListAdapter? = null
    private var adapterAccessScope: User.AccessScope? = null
    /**
     * Created with the fragment instance, before any view exists; it is launched only for premium
     * users from onStartNutritionPlanOrGoPremiumClicked.
     */
    private val nutritionOnboardingLauncher = with(NutritionOnboardingActivity) {
        registerForNutritionPlanResult(contract())
    }

    private val menuProvider = NutritionMenuProvider()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry button only asks for a reload; the resulting Loading and Result or Error
        // states reach handleState through the collector below.
        binding.viewError.textButton.setOnClickListener {
            viewModel.loadNutritionList()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below RESUMED, so states are not applied to a paused screen.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stateFlow.collectLatest { state -> handleState(state) }
            }
        }
        // Tied to viewLifecycleOwner, so the menu is removed with the view and shown only while
        // resumed.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun handleState(state: NutritionListState) {
        // Each state shows exactly one of the three views; for example, Error hides both the
        // spinner and the list.
        binding.viewLoading.root.isVisible = state is NutritionListState.Loading
        binding.viewError.isVisible = state is NutritionListState.Error
        binding.listNutritionCards.isVisible = state is NutritionListState.Result
        if (state is NutritionListState.Result) {
            // The adapter is rebuilt only when the accessScope changes. Other Results only
            // replace its list.
            if (adapter == null || adapterAccessScope != state.accessScope) {
                adapter = NutritionListAdapter(
                    clickListener = this,
                    accessScope = state.accessScope
                )
                adapterAccessScope = state.accessScope
            }
            // The adapter outlives the view, so it is attached again on every Result to reach a
            // recreated RecyclerView.
            binding.listNutritionCards.adapter = adapter
            adapter?.submitList(state.nutritionCards)
            // The lambda captures the lock flag and scope of this Result; each new Result replaces
            // it, so the cart always acts on the latest values.
            menuProvider.onCartClicked = {
                navigateToShoppingList(state.isShoppingListLocked, state.accessScope)
            }
        }
    }

    private fun navigateToShoppingList(
        isShoppingListLocked: Boolean,
        accessScope: User.AccessScope
    ) {
        // A locked list sends the user to the upsell screen tagged "dashboard" instead of opening
        // it.
        if (isShoppingListLocked) {
            navigateToGoPremium(
                accessScope = accessScope,
                position = "dashboard"
            )
        } else {
            findNavController().navigate(ViewIds.toShoppingList)
        }
    }

    override fun onStartNutritionPlanOrGoPremiumClicked(accessScope: User.AccessScope) {
        // Premium users start onboarding; others see the upsell tagged "nutrition_plan_card".
        if (accessScope.isPremium) {
            nutritionOnboardingLauncher.launch()
        } else {
            navigateToGoPremium(accessScope, "nutrition_plan_card")
        }
    }

    override fun onActiveStatsClicked() {
        tracking.nutritionStatisticsOpen(TrackingPosition.NUTRITION_PLAN_INFO)
        startActivity(NutritionStatsActivity.newIntent())
    }

    override fun onEditPlanClicked() {
        findNavController().navigate(NavigationGraphDirections.toNutritionPlanSettings())
    }

    override fun onEnterPointsClicked() {
        tracking.nutritionOpenEntryPoints(TrackingPosition.NUTRITION_PLAN_INFO)
        findNavController().navigate(NavigationGraphDirections.toNutritionEnterPoints())
    }

    override fun onLearnMoreClicker(position: Int) {
        startActivity(NutritionInfoActivity.newIntent(requireContext(), position))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a started activity logs another screen view.
        trackScreenView()
    }
}
