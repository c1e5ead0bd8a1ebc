/*
 * Acts as a routing screen that decides what to open first and then closes itself. On create it
 * fetches products, and once the product state reaches Loaded or NetworkError while resumed, it
 * starts observing the dashboard state. A dashboard result, or NotFound treated as no plans, fills
 * the shared `intents` list in order: an optional program-completed popup, then, when promotion
 * config arrives, the menu at the front and optional conversion/promotion and free-week popups at
 * the end. That list is started as one back stack. Unauthorised asks for re-login, and errors open
 * ErrorActivity, whose true result restarts this screen after clearing the task affinity.
 */
package com.beltelio.presentation.features.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.beltelio.common.models.Dashboard
import com.beltelio.common.models.Plan
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.common.extensions.isSupposedToFinish
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.askForReLogin
import com.beltelio.presentation.common.extensions.launch
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.gopremium.PopupIntentHelper
import com.beltelio.presentation.features.gopremium.ProductState
import com.beltelio.presentation.features.gopremium.ProductViewModel
import com.beltelio.presentation.features.popup.PopUpTvActivity
import com.beltelio.presentation.features.popup.promotion.PromotionViewModel
import com.beltelio.presentation.features.program.HomeFactoryViewModel
import com.beltelio.shared.R
import kotlinx.coroutines.launch

class HomeFactoryActivity : BaseTvActivityCompat() {

    private val homeFactoryViewModel by viewModel<HomeFactoryViewModel, TvViewModelMetaFactory> {
        provideHomeFactoryViewModel()
    }
    private val productViewModel by viewModel<ProductViewModel, TvViewModelMetaFactory> {
        provideProductViewModel()
    }
    private val promotionViewModel by viewModel<PromotionViewModel, TvViewModelMetaFactory> {
        providePromotionViewModel()
    }
    /**
     * Shared by finishPlans and launchApplication, and cleared at the start of each
     * continueWithFlow. Order matters: startActivities puts the last intent on top, so the menu at
     * index 0 ends up at the bottom.
     */
    private val intents = ArrayList<Intent>()

    /**
     * A true result restarts this screen through startActivityAndFinishAffinity; a false result
     * leaves the activity as it is.
     */
    private val errorLauncher = registerForActivityResult(ErrorActivity.contract()) {
        if (it) {
            startActivityAndFinishAffinity(this)
        }
    }

    private fun collectScreenState() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below RESUMED and restarts it on the next
            // resume.
            productViewModel.productStateFlow.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collect {
                when (it) {
                    is ProductState.NetworkError,
                    is ProductState.Loaded -> {
                        // A NetworkError still continues into the dashboard flow, so the only
                        // difference from Loaded is this toast in sandbox mode.
                        if (it is ProductState.NetworkError && App.isAmazonSandBoxMode()) {
                            // This is only visible for the api testers, should not be visible for end user
                            Toast.makeText(
                                this@HomeFactoryActivity,
                                R.string.app_tester_needed,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        setupActivePlansObserver()
                    }
                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    private fun continueWithFlow(plans: List<Plan>) {
        intents.clear()

        // finishPlans runs first so its popup already sits in the list when the menu is inserted
        // before it. Example: with one finishing plan, the list goes from [popup] to [menu, popup,
        // promo?, freeWeek?].
        finishPlans(plans)
        launchApplication(plans)
    }

    private fun finishPlans(plans: List<Plan>) {
        // Only the first plan that satisfies isSupposedToFinish gets a completed popup; an empty
        // list adds nothing.
        plans.firstOrNull {
            it.isSupposedToFinish()
        }?.also {
            intents.add(
                PopUpTvActivity.newPopupIntent(
                    ProgramCompletedTvFragment::class.java,
                    Bundle(),
                    it
                )
            )
        }
    }

    private fun launchApplication(plans: List<Plan>) {
        // Nothing is started until config values are emitted, because the list is completed and
        // launched inside this observer.
        promotionViewModel.configValuesLiveData.observe(this) { configs ->

            intents.add(
                0,
                MenuTvActivity.newIntent()
            )

            PopupIntentHelper.getConversionOrPromotionIntent(plans.firstOrNull(), configs)
                ?.also {
                    intents.add(it)
                }
            PopupIntentHelper.getStartFreeWeekIntent()
                ?.also {
                    intents.add(it)
                }

            // The activities open as one stack with the last popup on top, and finish removes this
            // routing screen from it.
            startActivities(intents.toTypedArray())
            finish()
        }
    }

    @VisibleForTesting
    internal fun setupActivePlansObserver() {
        with(homeFactoryViewModel) {
            dashboardState.observe(this@HomeFactoryActivity) {
                when (it) {
                    LoadStatus.Idle,
                    LoadStatus.Loading -> {
                        // no-op
                    }
                    LoadStatus.Unauthorised -> askForReLogin()
                    is LoadStatus.Error -> errorLauncher.launch()
                    is LoadStatus.Result<*> -> {
                        // The code assumes a Result always carries a Dashboard; the cast fails for
                        // any other data type.
                        val dashboard = it.data as Dashboard
                        continueWithFlow(dashboard.plans)
                    }
                    // NotFound goes down the same path as an empty plan list, so only the menu and
                    // any promotion or free-week popups are started.
                    LoadStatus.NotFound -> continueWithFlow(emptyList())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        collectScreenState()

        productViewModel.fetchProducts(false)
    }

    companion object {
        fun newIntent(): Intent {
            return newIntent(HomeFactoryActivity::class.java)
                .apply {
                    // REORDER_TO_FRONT brings an existing instance in the task forward instead of
                    // stacking a second one.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
        }

        fun startActivityAndFinishAffinity(activity: Activity?) {
            // finishAffinity closes this activity and those below it in the task with the same
            // affinity before the fresh instance starts. A null activity makes both calls do
            // nothing.
            activity?.finishAffinity()

            activity?.startActivity(
                newIntent()
            )
        }
    }
}
