/*
 * Store-independent base for the purchase screen. It loads the user and the product catalogue,
 * stores products and promotions in the repository, then calls the subclass to query the store,
 * and it exposes progress through productStateFlow. Subclasses implement syncBilling,
 * fetchProductsFromStore and startFlow. onSubscriptionsLoaded, onBillingLoaded and
 * fetchProductDataFailed are the public entry points for reporting store results. Billing sync is
 * skipped when the stored sync date falls on today.
 */
package com.beltelio.presentation.features.gopremium

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.StoreType
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.user.GetBillingSyncDateUseCase
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase
import com.beltelio.common.usecases.user.SetBillingSyncDateUseCase
import com.beltelio.common.usecases.user.SetUserAsPremiumUseCase
import com.beltelio.core.extensions.isToday
import com.beltelio.data.entities.gopremium.PurchaseStatus
import com.beltelio.data.entities.gopremium.SKU
import com.beltelio.data.repositories.ProductRepository
import com.beltelio.logger.Logger
import beltelio.rest.dto.v1.product.ProductV1Dto
import beltelio.rest.dto.v1.promotion.AbstractPromotionV1Dto
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

abstract class ProductViewModel(
    private val productRepository: ProductRepository,
    val userRepository: UserRepository,
    private val reloadUserAccountUseCase: ReloadUserAccountUseCase,
    private val setUserAsPremiumUseCase: SetUserAsPremiumUseCase,
    private val storeType: StoreType,
    private val setBillingSyncDateUseCase: SetBillingSyncDateUseCase,
    private val getBillingSyncDateUseCase: GetBillingSyncDateUseCase,
) : ViewModel() {

    abstract fun syncBilling()
    abstract fun fetchProductsFromStore()
    abstract fun startFlow(activity: FragmentActivity): Job

    private val initializing = AtomicBoolean(false)
    private var promotions = MutableLiveData<AbstractPromotionV1Dto?>()
    val purchaseStatus = MutableLiveData<PurchaseStatus>(PurchaseStatus.Idle)
    val purchaseStatusValue get() = purchaseStatus.value

    private val _productStateFlow = MutableStateFlow<ProductState>(ProductState.Idle)
    val productStateFlow: StateFlow<ProductState> = _productStateFlow.asStateFlow()

    var selectedSKU: SKU? = null

    open fun addPostfixToSKUs(products: List<ProductV1Dto>) = products

    /**
     * Works as a one-shot latch: the first call returns false and sets the flag, and later calls
     * return true until invalidateInit clears it.
     */
    fun isInitializing(): Boolean {
        return !initializing.compareAndSet(false, true)
    }

    fun invalidateInit() {
        initializing.set(false)
    }

    private fun broadcastPromotionIfAny() {
        val promotionsMap = productRepository.products
        // Only the first product carrying a promotion is published; if none has one, null is
        // posted, which clears any earlier promotion.
        val promotion = promotionsMap.firstOrNull { it.hasPromotions() }
        promotions.value = promotion?.activePromotion
    }

    suspend fun setUserAsPremium() {
        setUserAsPremiumUseCase()
    }

    fun fetchProductDataFailed(networkError: ProductState.NetworkError) {
        _productStateFlow.value = networkError
    }

    fun fetchProducts(forceReload: Boolean = false) {
        _productStateFlow.value = ProductState.Loading
        // An INVALID store type skips all network work and reports Loaded at once.
        if (storeType == StoreType.INVALID) {
            _productStateFlow.value = ProductState.Loaded
            return
        }
        val products = productRepository.products

        // Cached products are reused unless the list is empty or forceReload is set. The cached
        // path goes through onSubscriptionsLoaded, so it may also start a billing sync.
        if (products.isNullOrEmpty() || forceReload) {
            viewModelScope.launch {
                // A failed user fetch sets NetworkError but does not stop the coroutine, so the
                // product fetch below still runs and its result can overwrite that error state.
                runCatching {
                    userRepository.fetchUser().first()
                }.onFailure { error ->
                    Logger.e(error, "User loading failed")
                    _productStateFlow.value = ProductState.NetworkError(error.message)
                }

                when (val loadResult = productRepository.fetchProducts()) {
                    is LoadStatus.Idle, is LoadStatus.Loading -> { /*nothing to do here*/ }

                    is LoadStatus.Error ->
                        _productStateFlow.value =
                            ProductState.NetworkError(loadResult.error.message)

                    is LoadStatus.NotFound, is LoadStatus.Unauthorised ->
                        _productStateFlow.value =
                            ProductState.NetworkError(null)
                    is LoadStatus.Result -> {
                        // Order matters: products are stored first so that broadcastPromotionIfAny
                        // and fetchProductsFromStore read the new list. This branch leaves the
                        // state at Loading, since nothing here sets Loaded.
                        val updatedSKUs = addPostfixToSKUs(loadResult.data.content)
                        productRepository.setProductsAndPromotions(updatedSKUs)
                        broadcastPromotionIfAny()
                        fetchProductsFromStore()
                    }
                }
            }
        } else {
            onSubscriptionsLoaded(ProductState.Loaded)
        }
    }

    fun startPurchaseFlow(activity: FragmentActivity) {
        startFlow(activity)
    }

    fun onSubscriptionsLoaded(state: ProductState) {
        // The stored sync time, in epoch milliseconds, is turned into a local date in the device
        // time zone. If that date is not today, syncBilling runs before the new state is
        // published; for example, a sync stored yesterday at 23:00 local time triggers a sync now.
        val browserNow = Instant.fromEpochMilliseconds(getBillingSyncDateUseCase())
        val systemTZ = TimeZone.currentSystemDefault()
        if (!browserNow.toLocalDateTime(systemTZ).isToday(systemTZ)) {
            syncBilling()
        }
        _productStateFlow.value = state
    }

    fun onBillingLoaded(result: Result<Unit>) {
        result
            .onFailure { exception ->
                Logger.e(exception, "Exception while loading billing: " + exception.message)
            }
            .onSuccess {
                // The sync date is recorded only on success, so after a failure the next
                // onSubscriptionsLoaded call syncs again whenever the old date is not today.
                setBillingSyncDateUseCase(Clock.System.now().toEpochMilliseconds())
                viewModelScope.launch {
                    reloadUserAccountUseCase.invoke()
                }
            }
    }

    fun resetPurchaseStatus() {
        purchaseStatus.value = PurchaseStatus.Idle
    }
}
