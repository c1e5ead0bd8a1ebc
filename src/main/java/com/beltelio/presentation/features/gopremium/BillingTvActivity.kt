/*
 * Drives the TV purchase screen: it loads products through the product view model, shows one card
 * per subscription in a fragment, and starts the purchase flow for the clicked card. Two view
 * model flows feed the screen. Go-premium state fills the title, selling points and disclaimer,
 * while product state switches between the loading view, the cards and an error. Purchase results
 * arrive through observed LiveData and each becomes a dialog. The SKU saved on click is later used
 * when tracking a finished purchase.
 */
package com.beltelio.presentation.features.gopremium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.beltelio.common.models.StoreType
import com.beltelio.data.entities.toString
import com.beltelio.data.entities.gopremium.PurchaseStatus
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.getAlertBuilder
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.di.TvViewModelMetaFactory
import com.beltelio.presentation.features.base.BaseTvActivityCompat
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.home.HomeFactoryActivity
import com.beltelio.presentation.features.settings.LegalTvActivity
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.TvActivityBillingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Serves as the click listener for the cards fragment, so card clicks end up in onItemClicked.
 */
class BillingTvActivity : BaseTvActivityCompat(), OnItemViewClickedListener {

    private val productViewModel by viewModel<ProductViewModel, TvViewModelMetaFactory> { provideProductViewModel() }

    private val tracking: Tracking = App.instance.injection.tracking(this)

    private val goPremiumViewModel by viewModel<GoPremiumViewModel, TvViewModelMetaFactory> { provideGoPremiumViewModel() }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TvActivityBillingBinding.inflate(layoutInflater)
    }

    /**
     * Shared by the fragment created in onCreate and by updateBillingCards. Its items are Triples,
     * which is the shape that onItemClicked casts to.
     */
    private val billingCardsAdapter = ArrayObjectAdapter(BillingCardPresenterSelector())

    /**
     * Turns each purchase result into one dialog. Idle produces no dialog, so a status that has
     * not changed yet leaves the screen alone.
     */
    private val purchaseObserver = Observer<PurchaseStatus> { purchaseStatus ->
        when (purchaseStatus) {
            is PurchaseStatus.PurchaseInvalid, // we consider that invalid purchase is always a failed purchase
            is PurchaseStatus.PurchaseFailed -> showPurchaseFailedAlert()
            is PurchaseStatus.AlreadyPurchased -> showAlreadyPurchasedAlert()
            is PurchaseStatus.PurchaseFinished -> showPurchaseFinishedAlert(purchaseStatus.order)
            is PurchaseStatus.Idle -> Unit
        }
    }

    private fun collectScreenState() {
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting once the activity drops below RESUMED and starts
            // again when it resumes. collectLatest cancels a state still being handled when a
            // newer one arrives.
            goPremiumViewModel.screenState.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { state -> handleGoPremiumState(state) }
        }

        lifecycleScope.launch {
            productViewModel.productStateFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { state -> handleProductState(state) }
        }
    }

    private fun displayContent(binding: TvActivityBillingBinding) {
        binding.progressBarLoading.visibility = View.GONE
        binding.txtLoading.visibility = View.GONE
        binding.fragmentContainer.visibility = View.VISIBLE
    }

    private fun displayLoading(binding: TvActivityBillingBinding) {
        binding.fragmentContainer.visibility = View.GONE
        binding.progressBarLoading.visibility = View.VISIBLE
        binding.txtLoading.visibility = View.VISIBLE
    }

    /**
     * Keeps the USP row and the bottom row in step. It reads as true only when both are visible
     * and sets both at once.
     */
    private var TvActivityBillingBinding.areUspsVisible: Boolean
        get() = layoutUspRow.visibility == View.VISIBLE && rowUspBottom.visibility == View.VISIBLE
        set(value) {
            layoutUspRow.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
            rowUspBottom.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    private fun handleGoPremiumState(screenState: GoPremiumScreenState) {
        // The rows are set before the when, so Idle hides them and only Result shows them.
        binding.areUspsVisible = screenState is GoPremiumScreenState.Result

        when (screenState) {
            GoPremiumScreenState.Idle -> Unit
            is GoPremiumScreenState.Result -> {
                val context = binding.root.context
                binding.txtTitle.text = screenState.title.toString(context)

                // A Result with fewer than three USPs leaves the missing slots blank. For example,
                // with two USPs txtUsp3 gets "".
                binding.txtUsp1.text = screenState.usps.getOrNull(0)?.toString(context) ?: ""
                binding.txtUsp2.text = screenState.usps.getOrNull(1)?.toString(context) ?: ""
                binding.txtUsp3.text = screenState.usps.getOrNull(2)?.toString(context) ?: ""

                binding.txtDisclaimer.text = screenState.disclaimer.toString(context)
            }
        }
    }

    private fun handleProductState(state: ProductState) {
        when (state) {
            is ProductState.Loading -> displayLoading(binding)
            is ProductState.Loaded -> {
                // Loaded carries no data here, so the cards come from the product manager's
                // current subscriptions and the trial and store values from the go-premium view
                // model.
                updateBillingCards(
                    App.instance.injection.productManager.availableSubscriptions,
                    goPremiumViewModel.isUserEligibleForTrial,
                    goPremiumViewModel.storeType
                )
            }
            is ProductState.NetworkError -> showUnknownAlert()
            is ProductState.Idle -> displayLoading(binding)
        }
    }

    private fun showAlreadyPurchasedAlert() {
        showErrorAlert(R.string.error_an_error_occurred)
    }

    /**
     * Whether the user presses close or the dialog is dismissed in any other way, the activity
     * finishes, so every error ends this screen.
     */
    private fun showErrorAlert(
        @StringRes stringRes: Int
    ) {
        this.getAlertBuilder()
            .setIcon(de.beltelio.app.beltelio.R.mipmap.ic_launcher)
            .setMessage(getString(stringRes))
            .setTitle(de.beltelio.app.beltelio.R.string.beltelio_title)
            .setPositiveButton(
                R.string.close_dialog
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setOnDismissListener {
                finish()
            }
            .create()
            .show()
    }

    private fun showPurchaseFailedAlert() {
        showErrorAlert(R.string.error_purchasing)
    }

    private fun showPurchaseFinishedAlert(orderId: String) {
        // Reads the SKU that startRegisterGuestActivityOrStartPurchaseFlow stored when the card
        // was clicked.
        tracking.checkoutPurchasePackage(productViewModel.selectedSKU, orderId)

        // launchWhenStarted holds the account reload until the activity is at least STARTED.
        lifecycleScope.launchWhenStarted {
            App.instance.injection.useCaseFactory.reloadUserAccountUseCase()
        }

        // The positive button goes to home and clears the task's activities, and dismissing the
        // dialog in any other way finishes this screen.
        this.getAlertBuilder()
            .setIcon(de.beltelio.app.beltelio.R.mipmap.ic_launcher)
            .setMessage(R.string.welcome_to_beltelio_premium_text)
            .setTitle(R.string.beltelio_premium_title)
            .setPositiveButton(
                R.string.go_to_programs
            ) { _, _ ->
                HomeFactoryActivity.startActivityAndFinishAffinity(this)
            }
            .setOnDismissListener {
                finish()
            }
            .create()
            .show()
    }

    private fun showUnknownAlert() {
        displayContent(binding)
        showErrorAlert(R.string.error_an_error_occurred)
    }

    private fun startRegisterGuestActivityOrStartPurchaseFlow(sku: SKU) {
        // The SKU must be stored before the flow starts, because showPurchaseFinishedAlert reads
        // it back for tracking.
        productViewModel.selectedSKU = sku
        productViewModel.startFlow(this@BillingTvActivity)
        tracking.checkoutSelectPackage(sku)
    }

    private fun updateBillingCards(
        availableSubscriptions: List<SubscriptionContainer>,
        isUserEligibleForTrial: Boolean,
        storeType: StoreType
    ) {
        displayContent(binding)

        // Every card gets the same trial flag and store type. For example, two subscriptions with
        // trial eligibility give two Triples whose second value is true.
        updateList(
            billingCardsAdapter,
            availableSubscriptions.map {
                Triple(it, isUserEligibleForTrial, storeType)
            }
        )

        // Gives focus to the first child of the container so that D-pad navigation starts on the
        // cards. If the container is still empty, nothing gets focus.
        val firstElement = binding.fragmentContainer.children.firstOrNull()
        firstElement?.requestFocus()
    }

    private fun <T> updateList(adapter: ArrayObjectAdapter, items: List<T>) {
        // Replaces the full contents of the adapter and then notifies a change over the new range,
        // from 0 up to items.size.
        adapter.clear()
        adapter.addAll(0, items)
        adapter.notifyItemRangeChanged(0, items.size)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        collectScreenState()

        productViewModel.purchaseStatus.observe(this, purchaseObserver)
        productViewModel.fetchProducts(forceReload = true)

        binding.btnPrivacyPolicy.setOnClickListener {
            startActivity(LegalTvActivity.newIntent(1))
        }

        binding.btnTermsAndConditions.setOnClickListener {
            startActivity(LegalTvActivity.newIntent(0))
        }

        // On recreation the fragment manager restores the fragment it already had, so adding a new
        // one here would create a second card fragment.
        if (savedInstanceState != null)
            return

        // Contains the items (the list of cards that will be shown)
        val fragment = BillingCardFragment.newInstance(3)

        // An OnClickListener is set in the Fragment
        fragment.onItemViewClickedListener = this
        // Pass the adapter that defined a template and actions that will be added to them
        fragment.setAdapter(billingCardsAdapter)

        // Attaches the Fragment on the Activity
        this.showFragmentInContainer(fragment)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // D-pad down always sends focus to the terms button and consumes the event, so the
            // default focus search never runs for that key.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                binding.btnTermsAndConditions.requestFocus()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        @Suppress("UNCHECKED_CAST")
        val subscription = (item as Triple<SubscriptionContainer, Boolean, StoreType>).first

        startRegisterGuestActivityOrStartPurchaseFlow(subscription.currentSKU)
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, because the screen loads everything it needs
         * in onCreate.
         */
        fun newIntent(context: Context): Intent = Intent(
            context,
            BillingTvActivity::class.java
        )
    }
}
