/*
 * Builds the phone app's dependency graph from lazy properties that pull each other in on first
 * access. The two preference stores feed the token and role providers, and those feed
 * networkScope. networkScope and databaseScope then feed the Allocator, which owns the
 * repositories and use cases. Both view-model factories, the product repositories and the
 * saved-state factory take their repositories from that one allocator, so every screen shares the
 * same instances. Only deepLink, accountManager and nutritionPlanManager are built eagerly, and
 * the lazy graph receives those same objects.
 */
package com.beltelio.di

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.savedstate.SavedStateRegistryOwner
import beltelio.persistence.db.LegacyDatabase
import com.beltelio.common.models.StoreType
import com.beltelio.common.platform.ExpandedControllerDelegate
import com.beltelio.data.api.RestService
import com.beltelio.data.di.NutritionPlanManager
import com.beltelio.data.di.ProductManager
import com.beltelio.data.preferences.MusicSettings
import com.beltelio.data.preferences.UserSettings
import com.beltelio.data.repositories.AmazonProductRepositoryImpl
import com.beltelio.data.repositories.GoogleProductRepositoryImpl
import com.beltelio.data.store.RoleStoreImpl
import com.beltelio.data.store.TokenStoreImpl
import com.beltelio.musicservice.spotify.Spotify
import com.beltelio.network.roles.RoleProviderImpl
import com.beltelio.network.tokens.TokenProviderFactory
import com.beltelio.presentation.common.extensions.getClientType
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.di.CustomSavedStateViewModelFactory
import com.beltelio.presentation.di.MobileVariantsFactory
import com.beltelio.presentation.entities.DeepLink
import com.beltelio.presentation.features.gopremium.IAPFactoryImpl
import com.beltelio.presentation.features.tracking.Tracking
import com.google.firebase.analytics.FirebaseAnalytics
import de.beltelio.app.beltelio.BuildConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Clock

/**
 * The phone app's objects, created on first use and kept for the life of the process. The REST
 * API is read from the system property "beltelio.api.baseUrl" when it is set, so a run can point
 * the app at a server on this machine. TvInjection shares this wiring and puts the TV's client
 * type, tracking and view-model meta factory in their place.
 */
open class MobileInjection(
    protected val application: Application,
    override val storeType: StoreType
) : Injection {

    /**
     * TOKEN_EXPIRE_THRESHOLD_SECS is passed to TokenProviderFactory together with the system clock
     * when the token provider is built.
     */
    companion object {
        const val BASE_URL_PROPERTY = "beltelio.api.baseUrl"
        private const val DEFAULT_BASE_URL = "https://api.fitness-service.example/"
        private const val TOKEN_EXPIRE_THRESHOLD_SECS = 60L
    }

    /**
     * Open so a subclass can replace it. It is read only inside lazy blocks, and nothing built
     * during construction reads it, so a subclass's override is already set when it is used.
     */
    protected open val clientType = storeType.getClientType(false)
    protected open val variantsFactory: VariantsFactory = MobileVariantsFactory()

    /**
     * DataStore allows one active instance per file in a process, and each lazy delegate keeps
     * exactly one.
     */
    private val dataStore by lazy {
        PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("beltelio") }
    }
    /**
     * The "tokens" store is shared: the token store, the role store and the Allocator all receive
     * this one instance.
     */
    private val tokenDataStore by lazy {
        PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("tokens") }
    }
    private val tokenProvider by lazy {
        TokenProviderFactory.createTokenProvider(Clock.System, TokenStoreImpl(tokenDataStore), TOKEN_EXPIRE_THRESHOLD_SECS)
    }
    private val roleProvider by lazy { RoleProviderImpl(RoleStoreImpl(tokenDataStore)) }

    /**
     * The same Tracking object serves the whole process, and tracking(owner) returns it on every
     * call. The Allocator reaches it only through a lambda.
     */
    protected val trackingInstance: Tracking by lazy {
        variantsFactory.createTracking(FirebaseAnalytics.getInstance(application))
    }

    /**
     * The base URL is settled on first access. If the system property is unset, DEFAULT_BASE_URL
     * is used, and setting the property after networkScope exists changes nothing.
     */
    private val networkScope by lazy {
        NetworkScope(
            baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL,
            tokenProvider = tokenProvider,
            roleProvider = roleProvider,
            clientType = clientType,
            accountManager = accountManager,
            storeType = storeType,
            versionCode = BuildConfig.VERSION_CODE,
            versionName = BuildConfig.VERSION_NAME
        )
    }

    private val databaseScope by lazy { DatabaseScope(application) }

    /**
     * Gets the same token provider, role provider, stores and account manager as networkScope, so
     * both work on the same objects. Tracking is passed as a lambda, so building the allocator
     * does not create the Tracking object.
     */
    protected val allocator by lazy {
        Allocator(
            application = application,
            databaseScope = databaseScope,
            networkScope = networkScope,
            variantsFactory = variantsFactory,
            dataStore = dataStore,
            tokenDataStore = tokenDataStore,
            tokenProvider = tokenProvider,
            roleProvider = roleProvider,
            accountManager = accountManager,
            trackingProvider = { trackingInstance },
            userSettings = userSettings,
            productManager = productManager,
            nutritionPlanManager = nutritionPlanManager,
            deepLink = deepLink,
            storeType = storeType,
            clientType = clientType,
            versionCode = BuildConfig.VERSION_CODE,
            authServiceUsername = "YOUR_AUTH_SERVICE_USERNAME",
            authServicePassword = "YOUR_AUTH_SERVICE_PASSWORD"
        )
    }

    /**
     * First access builds the allocator (and with it networkScope and databaseScope) plus the
     * tracking object. The music service list holds a single Spotify client.
     */
    private val metaFactory by lazy {
        MobileViewModelMetaFactory(
            useCaseFactory = useCaseFactory,
            planRepository = allocator.planRepository,
            recipeRepository = allocator.recipeRepository,
            accountManager = accountManager,
            fitnessTrackingRepository = allocator.fitnessTrackingRepository,
            userRepository = allocator.userRepository,
            vitalMeasurementRepository = allocator.vitalMeasurementRepository,
            userWorkoutRepository = allocator.userWorkoutRepository,
            videoDownloadRepository = allocator.videoDownloadRepository,
            tracking = trackingInstance,
            musicServices = listOf(
                Spotify(application, Spotify.Client("YOUR_SPOTIFY_CLIENT_ID"), Spotify.Redirect("beltelio://spotify"))
            ),
            restService = restService,
            legacyDatabase = LegacyDatabase.getInstance(application)
        )
    }

    override val deepLink = DeepLink()

    /**
     * Built eagerly; networkScope, the allocator and both view-model factories receive this same
     * instance.
     */
    override val accountManager = AccountManager()

    override val userSettings by lazy {
        UserSettings(application.getSharedPreferences(UserSettings.PREFS_FILE, Context.MODE_PRIVATE))
    }

    override val productManager by lazy { ProductManager(IAPFactoryImpl(storeType)) }

    override val nutritionPlanManager = NutritionPlanManager()

    /**
     * A getter, not a stored value: each read goes to networkScope, which is built on the first
     * call.
     */
    override val restService: RestService
        get() = networkScope.legacyRestApi

    override val userAgent: String
        get() = networkScope.userAgent

    override val useCaseFactory: Allocator.UseCaseFactory
        get() = allocator.useCaseFactory

    /**
     * The cast is unchecked because type arguments are erased, so casting metaFactory to MF cannot
     * fail here. MF must be a type MobileViewModelMetaFactory implements; otherwise a
     * ClassCastException appears only once provide runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <MF : ViewModelMetaFactory> viewModelFactory(
        provide: MF.() -> ViewModelProvider.Factory
    ): ViewModelProvider.Factory = (metaFactory as MF).provide()

    /**
     * The factory of the screens that look their view model up by class (the Today and Profile
     * tabs among them). The older presentation/di/ViewModelFactory builds an earlier generation
     * of view models from older use cases and repositories.
     */
    @Deprecated("Use viewModelFactory(provide)")
    override val viewModelFactory: ViewModelProvider.Factory by lazy {
        // Built once and shared by every screen that uses it. Its repositories are the
        // allocator's, the same ones metaFactory holds, while MusicSettings is created here for
        // this factory alone.
        MobileViewModelFactory(
            application = application,
            legacyDatabase = LegacyDatabase.getInstance(application),
            tracking = trackingInstance,
            programRepository = allocator.programRepository,
            dashboardRepository = allocator.dashboardRepository,
            vitalMeasurementRepository = allocator.vitalMeasurementRepository,
            videoDownloadRepository = allocator.videoDownloadRepository,
            workoutRepository = allocator.workoutRepository,
            useCaseFactory = useCaseFactory,
            remoteConfigRepository = allocator.remoteConfigRepository,
            userRepository = allocator.userRepository,
            nutritionProgramRepository = allocator.nutritionProgramRepository,
            userWorkoutRepository = allocator.userWorkoutRepository,
            planRepository = allocator.planRepository,
            amazonProductRepository = amazonProductRepository,
            googleProductRepository = googleProductRepository,
            openTrainingRepository = allocator.openTrainingRepository,
            goalRepository = allocator.goalRepository,
            onboardingRepository = allocator.onboardingRepository,
            inAppReviewRepository = allocator.inAppReviewRepository,
            statisticsRepository = allocator.statisticsRepository,
            fitnessTrackingRepository = allocator.fitnessTrackingRepository,
            storeType = storeType,
            accountManager = accountManager,
            userSettings = userSettings,
            productManager = productManager,
            nutritionPlanManager = nutritionPlanManager,
            legacyWebApi = restService,
            musicSettings = MusicSettings(application)
        )
    }

    /**
     * Both product repositories receive Dispatchers.IO and are first built along with the
     * deprecated factory. Their constructors take the same arguments in different orders.
     */
    protected val amazonProductRepository by lazy {
        AmazonProductRepositoryImpl(
            Dispatchers.IO, productManager, restService,
            useCaseFactory.reloadUserAccountUseCase, allocator.remoteConfigRepository
        )
    }

    protected val googleProductRepository by lazy {
        GoogleProductRepositoryImpl(
            Dispatchers.IO, restService, useCaseFactory.reloadUserAccountUseCase,
            allocator.remoteConfigRepository, productManager
        )
    }

    /**
     * Returns a new factory on each call, bound to the given owner's saved state, while the
     * repositories it gets are the shared allocator ones.
     */
    override fun getSavedStateViewModelFactory(owner: SavedStateRegistryOwner): ViewModelProvider.Factory =
        CustomSavedStateViewModelFactory(
            allocator.fitnessCheckRepository,
            allocator.userRepository,
            allocator.nutritionProgramRepository,
            allocator.programRepository,
            allocator.planRepository,
            owner
        )

    /**
     * With an owner, the tracking follows its lifecycle: it refreshes its properties on resume.
     */
    override fun tracking(owner: LifecycleOwner?): Tracking = trackingInstance.also {
        // With a null owner nothing is observed. Each non-null owner adds the one shared instance
        // as an observer, so it can follow several lifecycles at once; LifecycleRegistry ignores a
        // repeat add to the same lifecycle.
        owner?.lifecycle?.addObserver(it)
    }

    /**
     * The Cast expanded controls run in ExpandedControlsActivity itself; nothing is delegated.
     */
    override fun expandedControllerDelegate(activity: AppCompatActivity): ExpandedControllerDelegate =
        object : ExpandedControllerDelegate {
            // Both hooks do nothing, so calling them in any order has no effect.
            override fun create() = Unit
            override fun destroy() = Unit
        }
}
