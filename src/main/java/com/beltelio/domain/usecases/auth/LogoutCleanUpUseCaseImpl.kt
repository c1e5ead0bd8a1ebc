/*
 * Clears the signed-in user's local state on logout. invoke runs three private steps in a fixed
 * order. First come the in-memory settings, the repository and image caches, and the Facebook
 * session. Next is the database. Last are both preference data stores and the stored roles. No
 * step catches exceptions, so a failure stops the later steps from running.
 */
package com.beltelio.domain.usecases.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.usecases.system.ClearImageCacheUseCase
import com.beltelio.data.di.ProductManager
import com.beltelio.data.preferences.SharedSettings
import com.beltelio.data.preferences.UserSettings
import com.beltelio.database.Database
import com.beltelio.database.extensions.cleanDatabase
import com.beltelio.network.roles.RoleProvider

class LogoutCleanUpUseCaseImpl(
    private val userRepository: UserRepository,
    private val userSettings: UserSettings,
    private val nutritionRepository: NutritionProgramRepository,
    private val productManager: ProductManager,
    private val database: Database,
    private val dataStore: DataStore<Preferences>,
    private val tokenDataStore: DataStore<Preferences>,
    private val sharedSettings: SharedSettings,
    private val clearImageCacheUseCase: ClearImageCacheUseCase,
    private val roleProvider: RoleProvider
) : CleanUpUseCase {

    private suspend fun cleanDataStores() {
        dataStore.edit { it.clear() }
        tokenDataStore.edit { it.clear() }
        roleProvider.removeAllRoles()
    }

    private suspend fun cleanDatabases() {
        database.cleanDatabase()
    }

    private fun cleanUp() {
        // This flag is set to true while the rest is reset, and this class never clears
        // sharedSettings.
        sharedSettings.hasLoggedIn = true
        // The Facebook user ID is left alone when the SDK was never initialized.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.clearUserID()
        }
        userSettings.cleanup()
        nutritionRepository.clearCache()
        productManager.cleanup()
        clearImageCacheUseCase.invoke()
        userRepository.cleanUp()
        LoginManager.getInstance().logOut()
    }

    /**
     * The token data store is cleared last, so tokens stay stored if an earlier step throws.
     */
    override suspend fun invoke() {
        cleanUp()
        cleanDatabases()
        cleanDataStores()
    }
}
