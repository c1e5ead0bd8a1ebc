/*
 * Sets up the mobile application at startup. After the base class onCreate, it initialises Adjust,
 * runs notification and push setup only for Google Play builds, and queues a one-time shopping
 * list sync. It also overrides the account deep link and download intents, and builds a
 * VersionUpdateOptions with the REST service and fetches it.
 */
package com.beltelio.presentation.app

import androidx.navigation.NavDeepLinkBuilder
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.beltelio.data.common.extensions.getWorkerConstraints
import com.beltelio.data.repositories.tasks.VersionUpdateOptions
import com.beltelio.data.works.ShoppingListBasketItemSyncWork
import com.beltelio.di.Injection
import com.beltelio.di.MobileInjection
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.extensions.getClientType
import com.beltelio.presentation.features.download.DownloadActivity
import com.beltelio.presentation.features.navigation.NavigationActivity
import de.beltelio.app.beltelio.R

open class MobileApp : App() {

  override val applicationId = "de.beltelio.app.beltelio"

  /**
   * Built on first access from storeType, and then shared by enableServices and loadOptions.
   */
  override val injection: Injection by lazy { MobileInjection(this, storeType) }

  private fun enableServices() {
    // Other store types skip notification and push setup entirely.
    if (!storeIsGooglePlay()) {
      return
    }

    injection.useCaseFactory.apply {
      setupNotificationsUseCase()
      setupPushMessagesUseCase()
    }
  }

  private fun startShoppingListSyncWork() {
    // REPLACE cancels any pending work under the same unique name, so repeated app starts leave a
    // single queued sync request.
    try {
      // reschedule
      WorkManager.getInstance(instance).enqueueUniqueWork(
        "SHOPPING_LIST_WORK",
        ExistingWorkPolicy.REPLACE,
        OneTimeWorkRequest.Builder(ShoppingListBasketItemSyncWork::class.java)
          .setConstraints(getWorkerConstraints())
          .build()
      )
    } catch (ex: IllegalStateException) {
      // Scheduling failure is only logged, so startup continues without the sync.
      Logger.e(ex) { "Periodic work scheduling error" }
    }
  }

  override fun onCreate() {
    super.onCreate()

    Adjust.initSdk(AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production"))

    enableServices()
    startShoppingListSyncWork()
  }

  /**
   * Each read creates a new PendingIntent that opens NavigationActivity at the account destination
   * of the navigation graph.
   */
  override val accountDeepLinkPendingIntent
    get() = NavDeepLinkBuilder(context)
      .setComponentName(NavigationActivity::class.java)
      .setGraph(R.navigation.navigation)
      .setDestination(R.id.navigationGraphAccount)
      .createPendingIntent()

  override val downloadActivityIntent
    get() = DownloadActivity.newIntent(this)

  /**
   * The client type name comes from storeType, and fetch runs right after construction.
   */
  override fun loadOptions() {
    VersionUpdateOptions(
      applicationContext,
      21221,
      storeType.getClientType(false).name,
      injection.restService
    ).fetch()
  }
}
