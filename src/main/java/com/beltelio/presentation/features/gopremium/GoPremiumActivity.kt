/*
 * Presents the premium subscription offer as a Compose header driven by the go-premium view
 * model's screen state, two plan cards (twelve months and one month) filled from the product
 * manager's available subscriptions, and a bottom fragment holding reviews and the disclaimer. On
 * each resume the activity observes the purchase status, raises the idling counter, force-reloads
 * products and sets up listeners. The product state flow, collected only while resumed, then fills
 * the cards and refreshes the selection, headline, price text and disclaimer. The selected SKU
 * lives in the product view model, and cards are matched to it by month count. Purchase results
 * open a success popup, show a toast, or close the screen.
 */
package com.beltelio.presentation.features.gopremium

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.beltelio.compose.theme.BeltelioTheme
import com.beltelio.data.entities.Text
import com.beltelio.data.entities.gopremium.AppReviewModel
import com.beltelio.data.entities.gopremium.PurchaseStatus
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.entities.gopremium.SKUDuration
import com.beltelio.data.entities.gopremium.SubscriptionContainer
import com.beltelio.data.entities.toString
import com.beltelio.idling_resources.CountingIdlingResourceDecorator
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.getFragmentById
import com.beltelio.presentation.common.extensions.newIntent
import com.beltelio.presentation.common.extensions.replaceNewLinesWithSpaces
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.features.auth.LogoutActivity
import com.beltelio.presentation.features.base.BaseMobileActivity
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.popup.PopupActivity
import com.beltelio.shared.R
import de.beltelio.app.beltelio.databinding.ActivityGoPremiumBinding
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import beltelio.rest.dto.v1.promotion.DiscountPromotionV1Dto
import beltelio.rest.dto.v1.promotion.TrialPromotionV1Dto
import java.time.Period
import kotlinx.coroutines.launch

class GoPremiumActivity : BaseMobileActivity() {

    companion object {

        /**
         * Container id of the bottom fragment; both setReviews and refreshCardSelection look it up
         * by this id and require it to be a GoPremiumBottomFragment.
         */
        private const val BOTTOM_FRAGMENT_ID = de.beltelio.app.beltelio.R.id.layoutBottom

        fun newIntent(): Intent = newIntent(GoPremiumActivity::class.java)
    }

    /**
     * NONE skips the lazy lock; the binding is read from lifecycle callbacks, listeners and the
     * composable set up here.
     */
    private val binding: ActivityGoPremiumBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityGoPremiumBinding.inflate(layoutInflater) }
    private val productViewModel: ProductViewModel by viewModels { App.instance.injection.viewModelFactory }
    private val goPremiumViewModel: GoPremiumViewModel by viewModel { provideGoPremiumViewModel() }

    /**
     * Defaults to a finished onboarding until a Result screen state arrives, then is handed to the
     * success popup after a purchase.
     */
    private var successFragmentData = GoPremiumSuccessFragment.Data(isOnboardingFinished = true)
    /**
     * Null statuses are skipped. A finished purchase is tracked with the currently selected SKU
     * before it is handled, so selectedSKU must still hold the SKU that was bought.
     */
    private val purchaseObserver = Observer<PurchaseStatus?> { status ->
        if (status == null) {
            return@Observer
        }

        if (status is PurchaseStatus.PurchaseFinished) {
            tracking.checkoutPurchasePackage(productViewModel.selectedSKU, status.order)
        }
        handlePurchaseResult(status)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        collectScreenState()

        // Phones are locked to portrait, tablets keep any orientation, which is why the lint
        // warning is suppressed.
        if (!deviceIsTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Only on first creation; after recreation the fragment manager restores the bottom
        // fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            showFragmentInContainer(GoPremiumBottomFragment(), BOTTOM_FRAGMENT_ID, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The cancelled result set here can be replaced with 6007 by onBackPressed, or the screen
        // can stay open if logout is launched instead.
        if (item.itemId == android.R.id.home) {
            setCanceledResult()
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Before a Result state arrives the cast gives null, so back behaves normally; with an
        // unfinished onboarding, back opens the logout screen and this activity is not closed.
        val state = goPremiumViewModel.screenState.value as? GoPremiumScreenState.Result
        if (state != null && !state.isOnboardingFinished) {
            startActivity(LogoutActivity.newIntent(this))
        } else {
            setResult(6007)
            super.onBackPressed()
        }
    }

    private fun closeWithResult() {
        setCanceledResult()
        finish()
    }

    public override fun onResume() {
        super.onResume()
        // LiveData accepts the same observer and owner again, so re-observing on every resume does
        // not throw.
        productViewModel.purchaseStatus.observe(this, purchaseObserver)
        // Balanced by the decrement in handleProductState, which happens only for Loaded or
        // NetworkError; other product states leave the counter raised.
        CountingIdlingResourceDecorator.increment()
        productViewModel.fetchProducts(forceReload = true)
        setupUi()
        tracking.screenTracking(this@GoPremiumActivity)
    }

    private fun collectScreenState() {
        // collectAsState starts from Idle, so the header renders an empty title and no USPs until
        // a Result state is emitted.
        binding.composeHeader.setContent {
            val pagerState = goPremiumViewModel.screenState.collectAsState(
                initial = GoPremiumScreenState.Idle,
            ).value

            // Keyed by the state, so the CTA and reviews are pushed into the views once per
            // distinct state rather than on every recomposition.
            LaunchedEffect(pagerState) {
                handleGoPremiumState(pagerState)
            }

            val context = LocalContext.current
            val result = pagerState as? GoPremiumScreenState.Result
            val title: Text? = result?.title
            val uspTexts: List<Text> = result?.usps ?: emptyList()

            BeltelioTheme {
                val headlineText: String = title?.toString(context) ?: ""
                val usps: List<String> = uspTexts.map { it.toString(context) }

                GoPremiumHeader(
                    title = headlineText,
                    usps = usps,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.go_premium_app_bar_height_expanded)),
                )
            }
        }

        // flowWithLifecycle stops collecting when the activity pauses and restarts on resume,
        // matching the forced fetch issued in onResume.
        lifecycleScope.launch {
            productViewModel.productStateFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { productState ->
                    handleProductState(productState)
                }
        }
    }

    /**
     * The order matters: the twelve-month card comes first, both in selection matching and as the
     * fallback.
     */
    private fun getCards(binding: ActivityGoPremiumBinding) =
        listOf(binding.cardTwelveMonths, binding.cardOneMonth)

    /**
     * Only the days field of the period is used; for example "P7D" gives 7, which fills both the
     * plural count and its number.
     */
    private fun getHeadlineFromPeriod(period: Period) = getString(
        R.string.start_your_x_free_trial,
        resources.getQuantityString(R.plurals.days_numbered, period.days, period.days),
    )

    /**
     * The receiver is the introductory price if present, else the regular price. Branches are
     * checked in order: discount promotion, trial promotion, store trial for an eligible user,
     * then the plain description.
     */
    private fun getPriceDescription(
        promotion: AbstractPromotionV1Dto?,
        sku: SKU,
        subscription: SKU,
        userIsEligibleForTrial: Boolean,
    ) = with(sku.formattedIntroductoryPriceOrFormattedPrice) {
        return@with when {
            promotion is DiscountPromotionV1Dto -> {
                getString(
                    R.string.billing_description_discount,
                    this,
                    getString(sku.skuDuration.promotionStringRes),
                    subscription.formattedPrice,
                )
            }
            promotion is TrialPromotionV1Dto -> {
                getString(
                    R.string.billing_description_trial,
                    this,
                    getString(sku.skuDuration.durationStringRes),
                )
            }
            sku.skuDetails?.trialPeriod != null && userIsEligibleForTrial -> {
                getString(
                    R.string.billing_description_trial,
                    this,
                    getString(sku.skuDuration.durationStringRes),
                )
            }
            else -> {
                // The store saving with its minus sign removed, e.g. "-20%" becomes "20%",
                // appended only when the product manager reports no discount promotion; otherwise
                // nothing is appended.
                val savePart = sku.saved
                    ?.replace("-", "")
                    ?.takeIf { App.instance.injection.productManager.hasDiscountPromotion().not() }
                    ?.let { getString(R.string.billing_description_save, it) }
                    .orEmpty()
                getString(R.string.billing_description, this) + savePart
            }
        }
    }

    private fun getSelectedCard(): GoPremiumCard {
        // With no SKU selected this is null, and a card without a container also yields null, so
        // that card matches first; otherwise the twelve-month card is the fallback.
        val selectedMonths = productViewModel.selectedSKU?.months

        val card = getCards(binding).firstOrNull {
            it.subscriptionContainer?.currentSKU?.months == selectedMonths
        }

        return card ?: binding.cardTwelveMonths
    }

    internal fun handleGoPremiumState(state: GoPremiumScreenState) {
        when (state) {
            is GoPremiumScreenState.Result -> {
                setCtaText(binding, state.ctaText)
                setReviews(state.reviews)

                // Kept so the success popup reflects whether onboarding had been finished.
                successFragmentData = GoPremiumSuccessFragment.Data(isOnboardingFinished = state.isOnboardingFinished)
            }
            else -> Unit
        }
    }

    internal fun handleProductState(state: ProductState) {
        // Exactly one decrement per Loaded or NetworkError state; a network error also closes the
        // screen via onUnknownError.
        val productsWereLoaded = state is ProductState.Loaded
        if (productsWereLoaded) {
            updateAvailableSubscriptions()
        } else if (state is ProductState.NetworkError) {
            onUnknownError()
        }

        if (productsWereLoaded || state is ProductState.NetworkError) {
            CountingIdlingResourceDecorator.decrement()
        }
    }

    private fun handlePurchaseResult(status: PurchaseStatus) {
        when (status) {
            is PurchaseStatus.PurchaseFinished -> lifecycleScope.launch {
                productViewModel.resetPurchaseStatus()
                productViewModel.setUserAsPremium()
                showBillingSuccess()
            }

            is PurchaseStatus.PurchaseFailed -> {
                Toast.makeText(this, R.string.error_purchasing, Toast.LENGTH_SHORT).show()
                productViewModel.resetPurchaseStatus()
            }

            is PurchaseStatus.AlreadyPurchased -> {
                Toast.makeText(this, R.string.error_purchasing, Toast.LENGTH_SHORT).show()
                // An existing purchase closes the screen with a cancelled result instead of
                // resetting the status.
                closeWithResult()
            }

            else -> Unit // do nothing
        }
    }

    private fun onUnknownError() {
        Toast.makeText(this, R.string.error_an_error_occurred, Toast.LENGTH_SHORT).show()
        closeWithResult()
    }

    private fun refreshCardSelection() {
        // Marks the matched card selected, then recomputes the headline, price description and
        // disclaimer from its container.
        val selectedCard = getSelectedCard()

        getCards(binding).forEach { it.isSelected = it == selectedCard }

        // A card without a container has no loaded subscription, so the texts are left as they
        // are.
        val container = selectedCard.subscriptionContainer ?: return
        val sku = container.currentSKU
        val userIsEligibleForTrial = goPremiumViewModel.isUserEligibleForTrial

        // The trial headline is only shown to users that can still start a trial
        fun createTrialHeadline(trialPeriod: String): String? = trialPeriod
            .takeIf { userIsEligibleForTrial }
            ?.let { Period.parse(it) }
            ?.let { period -> getHeadlineFromPeriod(period) }

        fun getHeadline(promotion: AbstractPromotionV1Dto?): String? =
            promotion?.title?.replaceNewLinesWithSpaces()

        val promotion = container.promotion
        // Discount uses the promotion title. Trial prefers a headline from the promotion
        // subscription's store trial period. Otherwise the SKU's own trial period is used, falling
        // back to the title. For example, with no promotion, a trial of "P14D" and an eligible
        // user, the 14-day headline appears; if the user is ineligible the headline is null and
        // hidden.
        val headline: String? = when (promotion) {
            is DiscountPromotionV1Dto -> getHeadline(promotion)
            is TrialPromotionV1Dto -> container.promotionSubscription?.skuDetails?.trialPeriod?.let {
                createTrialHeadline(it)
            } ?: getHeadline(promotion)
            else -> sku.skuDetails?.trialPeriod?.let {
                createTrialHeadline(it)
            } ?: getHeadline(promotion)
        }
        val pricePeriodText = getPriceDescription(promotion, sku, container.subscription, userIsEligibleForTrial)
        setPromotionHeaderAndDescription(headline, pricePeriodText)

        // The trial disclaimer covers a trial promotion, or no promotion with a store trial for an
        // eligible user; any other promotion type gets the new-membership text.
        val disclaimerTextResource = if (promotion is TrialPromotionV1Dto ||
            (promotion == null && sku.skuDetails?.trialPeriod != null && userIsEligibleForTrial)
        ) {
            R.string.billing_trial_membership_disclaimer
        } else {
            R.string.billing_new_membership_disclaimer
        }
        val bottomFragment = getFragmentById(BOTTOM_FRAGMENT_ID)
        // check throws IllegalStateException if the container holds no GoPremiumBottomFragment,
        // which relies on onCreate having added it.
        check(bottomFragment is GoPremiumBottomFragment)
        bottomFragment.setDisclaimerText(string(disclaimerTextResource))
    }

    private fun setCanceledResult() = setResult(RESULT_CANCELED)

    private fun setCtaText(
        binding: ActivityGoPremiumBinding,
        text: Text,
    ) {
        binding.btnGoPremium.apply {
            setText(text.toString(binding.root.context))
            visibility = View.VISIBLE
        }
    }

    private fun setPromotionHeaderAndDescription(headline: String?, description: String) {
        binding.txtPromotionDescription.text = headline
        // A null headline hides the promotion line; the price description is always set.
        binding.txtPromotionDescription.visibility = if (headline == null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.txtPriceDescription.text = description
    }

    private fun setReviews(allReviews: List<AppReviewModel>) {
        val bottomFragment = getFragmentById(BOTTOM_FRAGMENT_ID)
        check(bottomFragment is GoPremiumBottomFragment)
        bottomFragment.setReviews(allReviews)
    }

    @Suppress("LongMethod")
    private fun setupUi() {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        val cards = getCards(binding)
        // The listener is given the collapsing toolbar, the card layout and both cards as the app
        // bar scrolls.
        val appbarListener = GoPremiumAppBarListener(binding.collapsingToolbar, binding.layoutCards, cards)
        binding.collapsingToolbar.setContentScrimColor(binding.color(R.color.primary02))
        binding.appbar.addOnOffsetChangedListener(appbarListener)

        // A card without a subscription container ignores clicks; otherwise its SKU becomes the
        // selection and all texts are refreshed.
        for (card in cards) {
            card.setOnClickListener {
                val sku = card.subscriptionContainer?.currentSKU

                if (sku != null) {
                    productViewModel.selectedSKU = sku
                    refreshCardSelection()
                }
            }
        }

        binding.btnGoPremium.setOnClickListener {
            startPurchaseFlow()
        }

        // The collapsing toolbar's own inset handling is cleared, and the root instead pushes the
        // toolbar down by the top system inset, passing the insets on unconsumed.
        binding.collapsingToolbar.setOnApplyWindowInsetsListener(null)

        binding.root.apply {
            setOnApplyWindowInsetsListener { _, insets ->
                (binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    topMargin = insets.systemWindowInsetTop
                }
                insets
            }
        }
    }

    private fun showBillingSuccess() {
        // The purchase result can arrive while the activity is finishing or destroyed, where
        // starting the popup is skipped.
        if (!isFinishing && !isDestroyed) {
            startActivity(PopupActivity.newIntent(fragmentClass = GoPremiumSuccessFragment::class.java, data = successFragmentData))
            finish()
        }
    }

    private fun startPurchaseFlow() {
        // A purchase that already finished blocks a second flow.
        if (productViewModel.purchaseStatusValue is PurchaseStatus.PurchaseFinished) {
            return
        }

        val sku = getSelectedCard().subscriptionContainer?.currentSKU
            ?: return

        // Stored before the flow starts so the purchase observer tracks the same SKU.
        productViewModel.selectedSKU = sku
        productViewModel.startPurchaseFlow(this)
        tracking.checkoutSelectPackage(sku)
    }

    private fun updateAvailableSubscriptions() {
        val subscriptions = App.instance.injection.productManager.availableSubscriptions
        // True when no subscription carries a discount promotion, and also for an empty list; it
        // enables the saving badges on both cards.
        val strikethroughEnabled = subscriptions.all {
            it.promotion !is DiscountPromotionV1Dto
        }

        // Containers are picked by month count; a missing one hides its card inside
        // setSubscription.
        binding.cardTwelveMonths.setSubscription(
            container = subscriptions.firstOrNull { it.currentSKU.months == 12 },
            showBadgeForSaving = strikethroughEnabled,
        )
        binding.cardOneMonth.setSubscription(
            container = subscriptions.firstOrNull { it.currentSKU.months == 1 },
            showBadgeForSaving = strikethroughEnabled,
        )

        refreshCardSelection()
    }
}

/**
 * The introductory price when the SKU has one, else the regular price.
 */
private val SKU.price: String
    get() = if (hasIntroductoryPrice()) formattedIntroductoryPrice else formattedPrice

/**
 * The regular subscription price is shown as the pre-discount price only with a discount promotion
 * and a non-empty price.
 */
private val SubscriptionContainer.priceBeforeDiscount: String?
    get() {
        val price = subscription.formattedPrice
        return if (price.isNotEmpty() && promotion is DiscountPromotionV1Dto) price else null
    }

private val SKU.pricePerMonth: String
    get() = if (hasIntroductoryPrice()) formattedMonthlyIntroductoryPrice else formattedMonthlyPrice

/**
 * For example, a saving of "-20%" becomes a badge text built with "20%"; a null saving gives no
 * badge.
 */
private val SKU.savingText: Text?
    get() = saved?.replace("-", "")?.let { Text(R.string.billing_badge_save, it) }

/**
 * A discount promotion always yields its deal text, a trial promotion only when its deal is set,
 * and any other type gives null.
 */
private val AbstractPromotionV1Dto.text: Text?
    get() {
        return when (this) {
            is DiscountPromotionV1Dto -> Text(this.deal)
            is TrialPromotionV1Dto -> {
                if (this.deal == null) null else Text(this.deal)
            }
            else -> null
        }
    }

internal fun GoPremiumCard.setSubscription(container: SubscriptionContainer?, showBadgeForSaving: Boolean) {
    // A null container hides the card and leaves its previous container and data untouched.
    visibility = if (container != null) View.VISIBLE else View.GONE
    container ?: return
    subscriptionContainer = container
    val sku = container.currentSKU
    tag = sku.skuDuration.name
    val duration = Text(sku.durationResId)
    val price = Text(sku.price)
    // The one-month card shows its full price per month; longer plans show the derived monthly
    // price.
    val priceInfo = Text(
        R.string.billing_per_month,
        if (sku.skuDuration == SKUDuration.ONE_MONTH) sku.price else sku.pricePerMonth
    )
    val priceBeforeDiscount = container.priceBeforeDiscount?.let { Text(it) }
    // a discount promotion's own text is shown regardless of the saving badge setting
    val promotion = container.promotion
    val promotionText: Text? = if (promotion is DiscountPromotionV1Dto) promotion.text else null
    // The last argument is the discount text if present, else the saving badge when badges are
    // enabled, else null.
    setData(
        duration,
        price,
        priceInfo,
        priceBeforeDiscount,
        promotionText ?: if (showBadgeForSaving) sku.savingText else null
    )
}
