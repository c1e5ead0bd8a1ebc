/*
 * Drives the delete-account screen by loading the user, subscription and removal period into one
 * screen state, and by running the deletion and reporting its result. The init block and
 * deleteAccount both write to the same stateFlow. On start, an observer sees Idle, then Loading,
 * then Data or Error. A deletion request moves the state through Loading to Deleted or Error.
 * Dates are converted in the system default time zone and formatted with the locale from
 * getLocale.
 */
package com.beltelio.presentation.features.account

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Subscription
import com.beltelio.common.models.User
import com.beltelio.common.usecases.system.GetLocaleUseCase
import com.beltelio.common.usecases.user.DeleteAccountUseCase
import com.beltelio.common.usecases.user.GetAccountRemovalPeriodUseCase
import com.beltelio.common.usecases.user.GetSubscriptionUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.core.extensions.toLocalDate
import com.beltelio.presentation.common.extensions.getFullDateFormatted
import com.beltelio.presentation.common.extensions.getHumanReadableDateFormatted
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlin.time.Duration

class DeleteAccountViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getUser: GetUserUseCase,
    private val deleteAccount: DeleteAccountUseCase,
    private val getSubscription: GetSubscriptionUseCase,
    private val getAccountRemovalPeriod: GetAccountRemovalPeriodUseCase,
    private val getLocale: GetLocaleUseCase,
    private val clock: Clock = Clock.System,
    private val tracking: DeleteAccountTracking,
) : DeleteAccountViewModel() {
    /**
     * Idle lasts only until the init flow starts, because its onStart emits Loading.
     */
    override val stateFlow = MutableStateFlow<DeleteAccountState>(DeleteAccountState.Idle)

    init {
         viewModelScope.launch(dispatcher) {
            // Each emitted user triggers a fresh subscription and removal-period fetch, so a later
            // user emission replaces the earlier Data state.
            getUser()
                .map<User, DeleteAccountState> { user ->
                    val subscriptionResult = getSubscription()
                    val accountRemovalPeriod = getAccountRemovalPeriod()
                    createScreenState(user, subscriptionResult, accountRemovalPeriod)
                }.flowOn(dispatcher)
                .catch { emit(DeleteAccountState.Error) }
                .onStart { emit(DeleteAccountState.Loading) }.collect {
                    stateFlow.value = it
                }
        }
    }

    /**
     * A missing firstName gives an empty userName. deletionDate is today plus the removal period,
     * as a local date.
     */
    private fun createScreenState(
        user: User,
        subscriptionResult: Subscription?,
        accountRemovalPeriod: Duration
    ) = DeleteAccountState.Data(
        subscriptionInfo = subscriptionResult
            ?.takeIf { it.status == Subscription.Status.Ok }
            ?.let {
            // Subscription info is built only for an Ok status, so a null subscription or any
            // other status leaves it null.
            DeleteAccountState.Data.SubscriptionInfo(
                nextPaymentDate = it.expirationDate.asLocalDate().asFullDateString(),
                planCaption = it.productName,
                type = when (it.productType) {
                    // Any product type other than Google or Amazon falls through to Other.
                    Subscription.ProductType.Google -> DeleteAccountState.Data.SubscriptionInfo.Type.Google
                    Subscription.ProductType.Amazon -> DeleteAccountState.Data.SubscriptionInfo.Type.Amazon
                    else -> DeleteAccountState.Data.SubscriptionInfo.Type.Other
                }
            )
        },
        deletionDate = accountRemovalPeriod.fromNow().asHumanReadableString(),
        userName = user.firstName ?: ""
    )

    /**
     * For example, a 30-day period gives the local calendar date 30 days after the clock's current
     * instant.
     */
    private fun Duration.fromNow(): LocalDate = (clock.now() + this).asLocalDate()
    private fun Instant.asLocalDate(): LocalDate = toLocalDate(TimeZone.currentSystemDefault())
    private fun LocalDate.asFullDateString(): String = getFullDateFormatted(getLocale())
    private fun LocalDate.asHumanReadableString(): String = getHumanReadableDateFormatted(getLocale())

    override fun deleteAccount() {
        viewModelScope.launch(dispatcher) {
            // Tracking runs before the deletion call, so an attempt is recorded whatever its
            // outcome.
            tracking.trackAccountDeletion()
            stateFlow.value = DeleteAccountState.Loading
            val success = deleteAccount.invoke()
            // A false result reuses the same Error state that the loading path emits on failure.
            stateFlow.value = when (success) {
                true -> DeleteAccountState.Deleted
                false -> DeleteAccountState.Error
            }
        }
    }
}
