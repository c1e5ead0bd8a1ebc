/*
 * Builds the text shown when an upsell can't be offered, worded by the platform the active
 * subscription was bought on. Collecting the flow fetches the active subscription, maps its
 * product type to a string resource, then resolves that resource to text.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.Subscription.ProductType
import com.beltelio.common.usecases.system.GetStringUseCase
import com.beltelio.common.usecases.user.GetActiveSubscriptionUseCase
import com.beltelio.common.usecases.user.GetUpsellNotAvailableTextUseCase
import com.beltelio.shared.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal class GetUpsellNotAvailableTextUseCaseImpl(
    private val getActiveSubscription: GetActiveSubscriptionUseCase,
    private val getString: GetStringUseCase,
) : GetUpsellNotAvailableTextUseCase {
    override operator fun invoke(): Flow<String> =
        flow {
            // The flow builder is cold, so the subscription is fetched again on every collection
            // and exactly one value is emitted.
            emit(getActiveSubscription())
        }.map { subscription ->
            val wrongPlatform =
                when (subscription?.productType) {
                    // A null subscription or any unlisted product type gets the unknown-platform
                    // text; for example, Adyen maps to the web message.
                    ProductType.Amazon -> R.string.wrong_platform_amazon
                    ProductType.Apple -> R.string.wrong_platform_apple
                    ProductType.Partner -> R.string.wrong_platform_partner
                    ProductType.Adyen -> R.string.wrong_platform_web
                    else -> R.string.wrong_platform_unknown
                }
            getString(wrongPlatform)
        }
}
