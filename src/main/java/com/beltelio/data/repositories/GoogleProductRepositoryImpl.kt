/*
 * Wraps a Play Billing client around subscription products: it loads the product list from the
 * REST service and queries product details, purchases and billing config through the billing
 * client. It also launches purchase flows, acknowledges purchases and syncs them to the backend,
 * then reloads the user account. Every billing call goes through executeServiceRequest, which runs
 * the call at once when serviceConnected is set and otherwise starts a connection. Calls that
 * arrive while a connection attempt is pending are queued and run only if that setup returns OK.
 * Purchase updates from the client are forwarded to the listener set by the latest startPurchase
 * until dispose clears it.
 */
package com.beltelio.data.repositories

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.ReplacementMode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.beltelio.common.repositories.GoogleProductRepository
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.user.ReloadUserAccountUseCase
import com.beltelio.core.extensions.isNeitherNullNorBlank
import com.beltelio.data.api.RestService
import com.beltelio.data.common.toErrorDto
import com.beltelio.data.common.extensions.asLoadStatus
import com.beltelio.data.di.ProductManager
import com.beltelio.data.entities.Page
import com.beltelio.exceptions.BillingException
import com.beltelio.logger.Logger
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.md5
import beltelio.rest.dto.v1.product.ProductV1Dto
import beltelio.service.google.model.GooglePlayPurchaseDataV3
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@Deprecated("Will be replaced")
class GoogleProductRepositoryImpl(
  private val dispatcher: CoroutineDispatcher,
  private val restService: RestService,
  private val reloadUserAccountUseCase: ReloadUserAccountUseCase,
  private val remoteConfigRepository: RemoteConfigRepository,
  productManager: ProductManager
) : ProductRepository(productManager), PurchasesUpdatedListener, GoogleProductRepository {

  /**
   * Holds only the success actions of requests that arrived during a pending connection. It is
   * drained after an OK setup and cleared after every setup result, so queued requests are dropped
   * when setup fails and their unavailable actions never run.
   */
  private val executeOnConnectionQueue = arrayListOf<(() -> Unit)>()
  /**
   * Stays true from the start of startConnection until setup finishes or the service disconnects.
   */
  private val initializing = AtomicBoolean(false)
  /**
   * Set by an OK setup and cleared by a disconnect or a SERVICE_DISCONNECTED result; while true,
   * requests skip reconnecting.
   */
  private var serviceConnected = false
  /**
   * Receives the forwarded onPurchasesUpdated calls. Each startPurchase replaces it and dispose
   * clears it.
   */
  private var purchaseListener: PurchasesUpdatedListener? = null
  /**
   * Built on first use, with this repository registered as the client's purchase listener.
   */
  private val billingClient by lazy { createBillingClient() }

  @Deprecated("Memory leak")
  fun loadPurchaseInformation(statusCallback: (Result<Unit>) -> Unit) {
    // If setup reports BILLING_UNAVAILABLE, the default no-op unavailable action runs and
    // statusCallback is never called.
    executeServiceRequest({
      val params = QueryPurchasesParams.newBuilder()
        .setProductType("subs")
        .build()

      val listener = PurchasesResponseListener { result, purchases ->
        if (result.responseCode == BillingResponseCode.OK) {
          // Uses a new scope because handlePurchaseInformationResult suspends while syncing with
          // the backend.
          CoroutineScope(dispatcher).launch {
            statusCallback(handlePurchaseInformationResult(purchases))
          }
        } else {
          // Only SERVICE_DISCONNECTED reconnects and retries. Other error codes end here without
          // calling statusCallback.
          retryServiceRequest(result) {
            // The counter is shared by every call on this instance. getAndIncrement returns 0 to 3
            // for four retries, and the fifth check reports failure.
            if (billCheckCounter.getAndIncrement() < MAX_BILL_CHECK_EXECUTIONS) {
              loadPurchaseInformation(statusCallback)
            } else {
              statusCallback(Result.failure(BillingException("Maximum Billing Check Executions Reached")))
            }
          }
        }
      }
      billingClient.queryPurchasesAsync(params, listener)
    })
  }

  //region Product Loading
  override suspend fun fetchProducts(): LoadStatus<Page<ProductV1Dto>> {
    return withContext(dispatcher) {
      // When this flag is true, takeUnless yields null and orEmpty strips every product's
      // promotions. The load sits outside the try block, so its exceptions reach the caller.
      val isRemoteConfigIgnoringPriceVariations = remoteConfigRepository.loadRemoteConfigValues().ignoreProductPromotions
      try {
        restService.getProductsForGoogle().asLoadStatus().let { loadStatus ->
          if (loadStatus is LoadStatus.Result) {
            loadStatus.data.let { page ->
              page.copy(
                content = page.content.map { productV1Dto ->
                  productV1Dto
                    .newBuilder()
                    .withPromotions(
                      productV1Dto.promotions
                        .takeUnless { isRemoteConfigIgnoringPriceVariations }
                        .orEmpty())
                    .build()
                })
            }.let { page ->
              LoadStatus.Result(data = page)
            }
          } else {
            // Statuses other than Result are passed on without promotion filtering.
            loadStatus.copy()
          }
        }
      } catch (ex: Throwable) {
        // Any failure from the REST call or the mapping becomes an Error status rather than an
        // exception.
        Logger.e(ex, "Loading google products failed")
        LoadStatus.Error(ex.toErrorDto())
      }
    }
  }
  //endregion

  //region Billing Config

  suspend fun getBillingConfig(): BillingConfig {
    // Resumes with the config on OK, and with a BillingException on any other response or on
    // BILLING_UNAVAILABLE. If setup ends with another code, or a queued request is dropped, the
    // caller stays suspended until cancelled.
    return suspendCancellableCoroutine { continuation ->
      executeServiceRequest({
        val params = GetBillingConfigParams.newBuilder().build()
        billingClient.getBillingConfigAsync(params) { response, config ->

          val configOrNull = when (response.responseCode) {
            BillingResponseCode.OK -> config
            else -> null
          }

          if (configOrNull != null) {
            continuation.resume(configOrNull)
          } else {
            continuation.resumeWithException(BillingException("Billing config not available"))
          }
        }
      }, {
        continuation.resumeWithException(BillingException("Billing service unavailable"))
      })
    }
  }

  private fun invalidateInit() {
    initializing.set(false)
  }

  private fun isInitializing(): Boolean {
    // compareAndSet succeeds only for the caller that flips false to true, so that caller gets
    // false and starts connecting. Every other caller gets true while the flag is set.
    return initializing.compareAndSet(false, true).not()
  }

  private fun retryServiceRequest(billingResult: BillingResult?, retry: () -> Unit) {
    // A null result or any other code does nothing, so the retry runs only after a disconnect.
    if (billingResult?.responseCode == BillingResponseCode.SERVICE_DISCONNECTED) {
      serviceConnected = false
      // The retry goes in as the success action, and the unavailable case is ignored.
      startServiceConnectionAndDelegateExecution(retry, {})
    }
  }

  private fun executeServiceRequest(
    executeOnSuccess: () -> Unit,
    executeOnUnavailable: () -> Unit = {}) {
    when (serviceConnected) {
      true -> executeOnSuccess()
      false -> startServiceConnectionAndDelegateExecution(executeOnSuccess, executeOnUnavailable)
    }
  }

  private fun startServiceConnectionAndDelegateExecution(
    executeOnSuccess: () -> Unit,
    executeOnUnavailable: () -> Unit) {
    // Allows only one startConnection at a time. Later callers are queued without their
    // unavailable action.
    if (!isInitializing()) {
      val clientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
          // Reset before dispatching, so actions run from this callback can start a new connection
          // if needed.
          invalidateInit()
          when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
              // Set before the actions run, so their nested executeServiceRequest calls execute
              // directly instead of reconnecting.
              serviceConnected = true
              executeOnSuccess()
              while (executeOnConnectionQueue.size > 0) {
                // Runs queued actions in arrival order.
                executeOnConnectionQueue.removeAt(0).invoke()
              }
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> executeOnUnavailable()
            else -> {
              // Do nothing
            }
          }
          executeOnConnectionQueue.clear()
        }

        override fun onBillingServiceDisconnected() {
          invalidateInit()
          // The next request will start a fresh connection.
          serviceConnected = false
        }
      }

      billingClient.startConnection(clientStateListener)
    } else {
      executeOnConnectionQueue.add { executeOnSuccess() }
    }
  }
  //endregion

  //region Product Purchasing
  fun acknowledgePurchase(purchase: Purchase) {
    // Already-acknowledged purchases skip the call. The acknowledge result is ignored.
    if (purchase.isAcknowledged.not()) {
      val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken)
        .build()

      executeServiceRequest({ billingClient.acknowledgePurchase(acknowledgePurchaseParams) {} })
    }
  }

  fun dispose() {
    purchaseListener = null
  }

  override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
    // Updates are dropped when no purchase is in progress or after dispose.
    purchaseListener?.onPurchasesUpdated(billingResult, purchases)
  }

  @Deprecated("Memory leak")
  fun queryProductDetails(params: QueryProductDetailsParams, executeOnSuccess: (List<ProductDetails>) -> Unit) {
    executeServiceRequest({
      billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
        when (billingResult.responseCode) {
          // An OK result passes the returned list through to executeOnSuccess.
          BillingResponseCode.OK -> executeOnSuccess(productDetailsList)
          // Both SERVICE_UNAVAILABLE and BILLING_UNAVAILABLE setup yield an empty list. Other
          // errors besides a disconnect produce no callback.
          BillingResponseCode.SERVICE_UNAVAILABLE -> executeOnSuccess(emptyList())
          else -> retryServiceRequest(billingResult) { queryProductDetails(params, executeOnSuccess) }
        }
      }
    }, {
      executeOnSuccess(emptyList())
    })
  }

  @Deprecated("Memory leak")
  fun startPurchase(
    currentToken: String? = null,
    offerToken: String,
    product: ProductDetails,
    userId: String,
    activity: Activity,
    purchaseListener: (BillingResult, List<Purchase>?) -> Unit,
    syncBillingCallback: () -> Unit = {}) {
    executeServiceRequest({
      // Assigned only once the service is connected, just before the flow launches.
      this.purchaseListener = PurchasesUpdatedListener { result, purchases ->
        purchaseListener(result, purchases)
      }

      val productDetailsParamsList = BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails(product)
        .setOfferToken(offerToken)
        .build()

      // A current token turns the flow into a replacement of that subscription at full price; a
      // null token makes it a new purchase.
      val subscriptionUpdateParams = currentToken?.let { oldToken ->
        BillingFlowParams.SubscriptionUpdateParams.newBuilder()
          .setOldPurchaseToken(oldToken)
          .setSubscriptionReplacementMode(ReplacementMode.CHARGE_FULL_PRICE)
          .build()
      }

      val builder = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(listOf(productDetailsParamsList))

      if (subscriptionUpdateParams != null) {
        builder.setSubscriptionUpdateParams(subscriptionUpdateParams)
      }

      val billingFlowParams = builder
        .setObfuscatedAccountId(userId.md5())
        .build()

      val result = billingClient.launchBillingFlow(activity, billingFlowParams)
      if (result.responseCode != BillingResponseCode.OK) {
        // After a disconnect, the retry runs syncBillingCallback instead of relaunching the flow.
        retryServiceRequest(result) { syncBillingCallback() }
      }
    })
  }
  //endregion

  //region Utilities

  private suspend fun handlePurchaseInformationResult(purchasesList: List<Purchase>?): Result<Unit> {
    // Only the first purchase is handled. A null or empty list counts as success.
    purchasesList?.firstOrNull()?.let { purchase ->
      val googlePlayPurchase = convertPurchaseToGooglePlayPurchaseDataV3(
        purchase = purchase,
        trialPeriod = getSKUbyArticleNumber(purchase.skus.first())?.skuDetails?.trialPeriod,
        userIsEligibleForTrial = false
      )
      // Acknowledgement is fire-and-forget, so the sync below proceeds whatever its outcome.
      acknowledgePurchase(purchase)
      return syncPurchase(googlePlayPurchase)
    }

    return Result.success(Unit)
  }

  private suspend fun syncPurchase(purchaseParam: GooglePlayPurchaseDataV3): Result<Unit> {
    Logger.i("Syncing Subscription ${purchaseParam.orderId} with Google")
    return try {
      // getValueOrThrow turns an error response into an exception. The account reloads only after
      // a successful sync, and a failure at either step becomes Result.failure.
      restService.syncSubscription(purchase = purchaseParam).getValueOrThrow()
      reloadUserAccountUseCase()
      Result.success(Unit)
    } catch (ex: Throwable) {
      Logger.e(ex, "Sync google subscription failed")
      Result.failure(ex)
    }
  }

  private fun convertPurchaseToGooglePlayPurchaseDataV3(purchase: Purchase, trialPeriod: String?, userIsEligibleForTrial: Boolean): GooglePlayPurchaseDataV3 {
    return GooglePlayPurchaseDataV3.builder()
      .withAutoRenewing(purchase.isAutoRenewing)
      .withOrderId(purchase.orderId)
      .withPackageName(purchase.packageName)
      .withProductId(purchase.products.firstOrNull())
      .withPurchaseTime(purchase.purchaseTime)
      .withPurchaseToken(purchase.purchaseToken)
      .withInTrialPhase(userIsEligibleForTrial && trialPeriod.isNeitherNullNorBlank)
      .withTrialPhasePeriod(trialPeriod)
      .build()
  }

  /**
   * Returns the active subscription purchases. With BILLING_UNAVAILABLE, the default no-op
   * unavailable action leaves the caller suspended until cancelled.
   */
  suspend fun loadPurchaseInformation(): List<Purchase> {
    return suspendCancellableCoroutine { continuation ->
      executeServiceRequest({
        val params = QueryPurchasesParams.newBuilder()
          .setProductType("subs")
          .build()
        var listener = PurchasesResponseListener { response, purchases ->
          val value = if (response.responseCode == BillingResponseCode.OK) {
            purchases
          } else {
            // A non-OK response yields an empty list, the same result as having no purchases.
            emptyList()
          }
          continuation.resume(value)
        }
        billingClient.queryPurchasesAsync(params, listener)
        // Replace the listener with a no-op once the caller is cancelled
        continuation.invokeOnCancellation {
          listener = PurchasesResponseListener { _, _ -> }
        }
      })
    }
  }

  /**
   * Public entry point where the caller supplies the trial data, then shares the private sync
   * path.
   */
  suspend fun syncPurchase(
    purchase: Purchase,
    trialPeriod: String?,
    userIsEligibleForTrial: Boolean,
  ): Result<Unit> {
    val googlePlayPurchase = convertPurchaseToGooglePlayPurchaseDataV3(
      purchase = purchase,
      trialPeriod = trialPeriod,
      userIsEligibleForTrial = userIsEligibleForTrial,
    )
    return syncPurchase(googlePlayPurchase)
  }

  //endregion

  private fun createBillingClient(): BillingClient {
    // The client is built from App.instance and allows pending purchases for one-time products.
    return BillingClient.newBuilder(App.instance)
      .setListener(this)
      .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
      .build()
  }

  private companion object {
    /**
     * Caps the purchase-check retries made after disconnects in the callback version of
     * loadPurchaseInformation.
     */
    const val MAX_BILL_CHECK_EXECUTIONS = 4
  }

  private val billCheckCounter = AtomicInteger()
}
