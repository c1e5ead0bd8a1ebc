/*
 * Builds the app's network layer on demand. The constructor stores the base URL in the shared
 * Client object, and every other member except userAgent is a lazy property created only on first
 * access. Typed services go through one chain: the token and role interceptors feed
 * HttpClientFactory, and its getOkHttpClient(true) client is handed to Client.getInstance to
 * create each interface. A second client, from getOkHttpClient(false), backs RestServiceFactory,
 * which alone produces legacyRestApi.
 */
package com.beltelio.di

import com.beltelio.common.models.ClientType
import com.beltelio.common.models.StoreType
import com.beltelio.data.api.HttpClientFactory
import com.beltelio.data.api.RestService
import com.beltelio.data.api.RestServiceFactory
import com.beltelio.network.Client
import com.beltelio.network.interceptors.RoleInterceptor
import com.beltelio.network.interceptors.TokenInterceptor
import com.beltelio.network.roles.RoleProvider
import com.beltelio.network.services.AuthService
import com.beltelio.network.services.BadgesService
import com.beltelio.network.services.ChallengesService
import com.beltelio.network.services.DietPreferenceService
import com.beltelio.network.services.FavoriteService
import com.beltelio.network.services.FeedbackService
import com.beltelio.network.services.FitnessCheckService
import com.beltelio.network.services.FitnessProgramService
import com.beltelio.network.services.FitnessProgressService
import com.beltelio.network.services.FitnessWorkoutsService
import com.beltelio.network.services.FoodScannerService
import com.beltelio.network.services.GoalService
import com.beltelio.network.services.HomeService
import com.beltelio.network.services.PlanService
import com.beltelio.network.services.PostWorkoutService
import com.beltelio.network.services.ProductService
import com.beltelio.network.services.ProgramService
import com.beltelio.network.services.ProgressPhotoService
import com.beltelio.network.services.RecipeHomeService
import com.beltelio.network.services.RecipeService
import com.beltelio.network.services.RecommendationService
import com.beltelio.network.services.StatisticService
import com.beltelio.network.services.TrainingActivityService
import com.beltelio.network.services.UserBenchmarksService
import com.beltelio.network.services.UserMilestonesService
import com.beltelio.network.services.UserService
import com.beltelio.network.services.UserWorkoutService
import com.beltelio.network.services.VitalMeasurementService
import com.beltelio.network.services.WorkoutService
import com.beltelio.network.tokens.TokenProvider
import com.beltelio.presentation.common.user.AccountManager

import okhttp3.OkHttpClient

import kotlinx.coroutines.Dispatchers

/**
 * The constructor parameters are not kept as properties. They stay reachable only through the lazy
 * initialisers that capture them, and each is read when its dependent object is first built.
 */
class NetworkScope(
    baseUrl: String,
    tokenProvider: TokenProvider,
    roleProvider: RoleProvider,
    clientType: ClientType,
    accountManager: AccountManager,
    storeType: StoreType,
    versionCode: Int,
    versionName: String
) {
    /**
     * This runs before the property initialisers below, so Client.baseUrl is set before any
     * service can be created. It writes one shared value, so constructing another NetworkScope
     * replaces the URL seen through Client.
     */
    init {
        Client.baseUrl = baseUrl
    }

    private val tokenInterceptor: TokenInterceptor by lazy {
        TokenInterceptor(
            dispatcher = Dispatchers.IO,
            tokenProvider = tokenProvider
        )
    }
    private val roleInterceptor: RoleInterceptor by lazy {
        RoleInterceptor(dispatcher = Dispatchers.IO, roleProvider = roleProvider)
    }
    /**
     * This reads userAgent, an eager property declared further down. That works only because the
     * factory is lazy and is therefore built after construction has finished. As a plain val it
     * would read userAgent before userAgent is assigned.
     */
    private val httpClientFactory by lazy {
        HttpClientFactory(
            tokenInterceptor = tokenInterceptor,
            userAgent = userAgent,
            clientType = clientType,
            accountManager = accountManager,
            roleInterceptor = roleInterceptor
        )
    }
    /**
     * Both clients come from the one factory instance, and only the boolean argument differs. The
     * true client is passed to Client.getInstance by every typed service, and the false client is
     * used by restFactory.
     */
    private val httpClient: OkHttpClient by lazy { httpClientFactory.getOkHttpClient(true) }
    private val legacyHttpClient: OkHttpClient by lazy { httpClientFactory.getOkHttpClient(false) }
    /**
     * This uses the constructor's baseUrl directly rather than Client.baseUrl, so the legacy API
     * keeps this instance's URL even if Client.baseUrl is later overwritten.
     */
    private val restFactory by lazy { RestServiceFactory(legacyHttpClient, baseUrl) }

    /**
     * For a storeType constant named STORE, version code 42 and version name "1.2", the result is
     * "STORE: 42/1.2".
     */
    val userAgent = storeType.name + ": " + versionCode.toString() + "/" + versionName

    /**
     * Every typed service below follows this shape. The first read calls Client.getInstance with
     * httpClient, which forces the interceptors, factory and client to be built, and then creates
     * the interface. Kotlin's default lazy mode synchronises that first computation, so later
     * reads return the same object.
     */
    val recommendationService: RecommendationService by lazy {
        Client.getInstance(httpClient).create(RecommendationService::class.java)
    }

    val statisticsService: StatisticService by lazy {
        Client.getInstance(httpClient).create(StatisticService::class.java)
    }

    val planService: PlanService by lazy {
        Client.getInstance(httpClient).create(PlanService::class.java)
    }

    val favoriteService: FavoriteService by lazy {
        Client.getInstance(httpClient).create(FavoriteService::class.java)
    }

    val workoutService: WorkoutService by lazy {
        Client.getInstance(httpClient).create(WorkoutService::class.java)
    }

    val fitnessWorkoutsService: FitnessWorkoutsService by lazy {
        Client.getInstance(httpClient).create(FitnessWorkoutsService::class.java)
    }

    val fitnessProgramService: FitnessProgramService by lazy {
        Client.getInstance(httpClient).create(FitnessProgramService::class.java)
    }

    val fitnessProgressService: FitnessProgressService by lazy {
        Client.getInstance(httpClient).create(FitnessProgressService::class.java)
    }

    val programService: ProgramService by lazy {
        Client.getInstance(httpClient).create(ProgramService::class.java)
    }

    val recipeService: RecipeService by lazy {
        Client.getInstance(httpClient).create(RecipeService::class.java)
    }

    val userBenchmarksService: UserBenchmarksService by lazy {
        Client.getInstance(httpClient).create(UserBenchmarksService::class.java)
    }

    val userMilestonesService: UserMilestonesService by lazy {
        Client.getInstance(httpClient).create(UserMilestonesService::class.java)
    }

    val userService: UserService by lazy {
        Client.getInstance(httpClient).create(UserService::class.java)
    }

    val userWorkoutService: UserWorkoutService by lazy {
        Client.getInstance(httpClient).create(UserWorkoutService::class.java)
    }

    val trainingActivityService: TrainingActivityService by lazy {
        Client.getInstance(httpClient).create(TrainingActivityService::class.java)
    }

    val vitalMeasurementService: VitalMeasurementService by lazy {
        Client.getInstance(httpClient).create(VitalMeasurementService::class.java)
    }

    /**
     * This is the only consumer of restFactory and so of legacyHttpClient. Reading it builds the
     * interceptors and the factory but never httpClient.
     */
    val legacyRestApi: RestService by lazy {
        restFactory.create()
    }

    val authService: AuthService by lazy {
        Client.getInstance(httpClient).create(AuthService::class.java)
    }

    val fitnessCheckService: FitnessCheckService by lazy {
        Client.getInstance(httpClient).create(FitnessCheckService::class.java)
    }

    val badgesService: BadgesService by lazy {
        Client.getInstance(httpClient).create(BadgesService::class.java)
    }

    val challengesService: ChallengesService by lazy {
        Client.getInstance(httpClient).create(ChallengesService::class.java)
    }

    val goalService: GoalService by lazy {
        Client.getInstance(httpClient).create(GoalService::class.java)
    }

    val postWorkoutService: PostWorkoutService by lazy {
        Client.getInstance(httpClient).create(PostWorkoutService::class.java)
    }

    val feedbackService: FeedbackService by lazy {
        Client.getInstance(httpClient).create(FeedbackService::class.java)
    }

    val dietPreferenceService: DietPreferenceService by lazy {
        Client.getInstance(httpClient).create(DietPreferenceService::class.java)
    }

    val homeService: HomeService by lazy {
        Client.getInstance(httpClient).create(HomeService::class.java)
    }

    val recipeHomeService: RecipeHomeService by lazy {
        Client.getInstance(httpClient).create(RecipeHomeService::class.java)
    }

    val progressPhotoService: ProgressPhotoService by lazy {
        Client.getInstance(httpClient).create(ProgressPhotoService::class.java)
    }

    val foodScannerService: FoodScannerService by lazy {
        Client.getInstance(httpClient).create(FoodScannerService::class.java)
    }

    /**
     * A new service is added as one more lazy property of this shape. Nothing is constructed until
     * a caller reads it.
     */
    val productService: ProductService by lazy {
        Client.getInstance(httpClient).create(ProductService::class.java)
    }
}
