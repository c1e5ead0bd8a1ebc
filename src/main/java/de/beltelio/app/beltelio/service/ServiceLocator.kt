/*
 * Holds one shared instance of each app-wide service, built in declaration order when the object
 * is first accessed, and exposed as static accessors to Java callers. The web service is built
 * from the OAuth manager, and the store type and purchases manager read the App's store setting.
 * cleanup() clears per-user state.
 */
package de.beltelio.app.beltelio.service

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.billing.IAPManager
import de.beltelio.app.beltelio.com.auth.OAuthManager
import de.beltelio.app.beltelio.com.service.RestService
import de.beltelio.app.beltelio.com.service.RestServiceFactory
import de.beltelio.app.beltelio.components.nutrition.NutritionPlanManager
import de.beltelio.app.beltelio.components.plan.PlanManager
import de.beltelio.app.beltelio.components.users.AccountManager
import de.beltelio.app.beltelio.components.users.UserManager
import de.beltelio.app.beltelio.tracking.Tracking
import de.beltelio.app.beltelio.tracking.TrackingImpl
import de.beltelio.app.beltelio.util.StoreType
import de.beltelio.app.beltelio.util.shared_preferences.UserSettings

object ServiceLocator {

    @JvmStatic
    val userSettings: UserSettings = UserSettings.newInstance()
    @JvmStatic
    var accountManager: AccountManager = AccountManager()
    @JvmStatic
    var userManager: UserManager = UserManager()
    @JvmStatic
    var oAuthManager: OAuthManager = OAuthManager.newInstance()
    @JvmStatic
    val nutritionPlanManager: NutritionPlanManager = NutritionPlanManager
    @JvmStatic
    val webService: RestService = RestServiceFactory.create(oAuthManager)
    @JvmStatic
    val planManager: PlanManager = PlanManager()
    @JvmStatic
    val tracking: Tracking = TrackingImpl.newInstance()
    @JvmStatic
    val storeType: StoreType = StoreType.valueOf(App.storeType.name)
    @JvmStatic
    val purchasesManager: IAPManager = IAPManager.newInstance(App.storeIsGooglePlay())

    fun cleanup() {
        accountManager.cleanup()
        // Only accountManager is swapped for a new instance; the other managers are cleaned in
        // place and keep their identity.
        accountManager = AccountManager()
        oAuthManager.cleanup()
        planManager.cleanup()
        userSettings.cleanup()
        nutritionPlanManager.cleanup()
    }
}
