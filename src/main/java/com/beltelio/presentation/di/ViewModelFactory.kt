/*
 * Builds each screen's ViewModel for Android's ViewModelProvider by mapping each view model class
 * to a lambda that wires it to its repositories, use cases and app-wide objects. When a factory is
 * constructed, the init block uses Kotlin reflection to call every member function whose name
 * starts with "provide". It stores the class and creator pair that each one returns in
 * viewModelMap. Later, create looks up the requested class in that map, runs the matching lambda
 * and returns a new instance. Dependencies come from constructor properties, from lazily built
 * legacy repositories, or from getters that read App.instance.injection and ServiceLocator when a
 * view model is built.
 */
package com.beltelio.presentation.di

import android.app.Application

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.beltelio.common.repositories.DashboardRepository
import com.beltelio.common.repositories.DownloadRepository
import com.beltelio.common.repositories.GoalRepository
import com.beltelio.common.repositories.InAppReviewRepository
import com.beltelio.common.repositories.KeyValueStoreRepository
import com.beltelio.common.repositories.NetworkStatusRepository
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.repositories.OpenTrainingRepository
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProfileRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.repositories.WorkoutRecommendationRepository
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.workouts.GetRecommendedWorkoutsUseCase
import com.beltelio.data.api.RestService
import com.beltelio.data.di.NutritionPlanManager
import com.beltelio.data.di.ProductManager
import com.beltelio.data.di.ServiceLocator
import com.beltelio.data.preferences.UserSettings
import com.beltelio.data.repositories.AmazonProductRepositoryImpl
import com.beltelio.data.repositories.GoogleProductRepositoryImpl
import com.beltelio.data.repositories.KeyValueRepositoryOldImpl
import com.beltelio.data.repositories.NutritionProgramRepositoryOldImpl
import com.beltelio.data.repositories.UserRepositoryOldImpl
import com.beltelio.data.repositories.tasks.WorkoutOptions
import com.beltelio.database.Database
import com.beltelio.di.Allocator
import com.beltelio.domain.repositories.AuthRepository
import com.beltelio.domain.repositories.ProductAndPromotionRepository
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.domain.usecases.GetOpenTrainingConfigurationUseCase
import com.beltelio.domain.usecases.gopremium.GetIsShoppingListLockedUseCase
import com.beltelio.domain.usecases.program.GetRelatedProgramsForWorkoutIdUseCaseImpl
import com.beltelio.domain.usecases.program.ResumeProgramUseCaseImpl
import com.beltelio.domain.usecases.recipe.VerifyUserAddedFirstRecipeToFavoriteUseCaseImpl
import com.beltelio.domain.usecases.statistics.GetLastSevenDaysStatisticsTotalsUseCaseImpl
import com.beltelio.domain.usecases.user.ResumeSubscriptionUseCaseImpl
import com.beltelio.domain.usecases.userworkout.ReplaceUserWorkoutUseCaseImpl
import com.beltelio.domain.usecases.vitalmeasurement.GetVitalMeasurementHistoryByTypeUseCase
import com.beltelio.domain.usecases.workout.FavoriteWorkoutByIdUseCaseImpl
import com.beltelio.domain.usecases.workout.GetDownloadedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetPagedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetRecommendedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetRelatedWorkoutsForWorkoutIdUseCaseImpl
import com.beltelio.domain.usecases.workout.GetTodaysDownloadedUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutByIdUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutDetailModelUseCaseImpl
import com.beltelio.domain.usecases.workout.RemoveDownloadedWorkoutUseCaseImpl
import com.beltelio.domain.usecases.workout.SaveLastCompleteWorkoutDateUseCaseImpl
import com.beltelio.domain.usecases.workout.VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl
import com.beltelio.domain.usecases.workout.VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.LogoutViewModel
import com.beltelio.presentation.common.LogoutViewModelImpl
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.common.models.StoreType
import com.beltelio.presentation.features.dataconsent.DataConsentViewModel
import com.beltelio.presentation.features.download.DownloadViewModel
import com.beltelio.presentation.features.download.DownloadViewModelImpl
import com.beltelio.presentation.features.filters.FiltersAbstractViewModel
import com.beltelio.presentation.features.filters.FiltersTracking
import com.beltelio.presentation.features.filters.FiltersViewModel
import com.beltelio.presentation.features.fitness.FitnessWorkoutTabViewModel
import com.beltelio.presentation.features.fitness.usecase.GetWorkoutFitnessItemsUseCase
import com.beltelio.presentation.features.gopremium.AmazonProductViewModel
import com.beltelio.presentation.features.gopremium.GoPremiumViewModel
import com.beltelio.presentation.features.gopremium.GoPremiumViewModelImpl
import com.beltelio.presentation.features.gopremium.GoogleProductViewModel
import com.beltelio.presentation.features.gopremium.ProductViewModel
import com.beltelio.presentation.features.lists.program.LegacyProgramListViewModel
import com.beltelio.presentation.features.lists.program.ProgramFilterViewModel
import com.beltelio.presentation.features.lists.program.ProgramFilterViewModelImpl
import com.beltelio.presentation.features.lists.recipe.RecipeListViewModel
import com.beltelio.presentation.features.navigation.NavigationMainViewModel
import com.beltelio.presentation.features.navigation.ProfileViewModel
import com.beltelio.presentation.features.nutrition.NutritionPlanViewModel
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsViewModel
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingViewModel
import com.beltelio.presentation.features.nutrition.stats.NutritionStatsViewModel
import com.beltelio.presentation.features.onboarding.LoginViewModel
import com.beltelio.presentation.features.onboarding.LoginViewModelImpl
import com.beltelio.presentation.features.onboarding.OnboardingViewModel
import com.beltelio.presentation.features.onboarding.OnboardingViewModelImpl
import com.beltelio.presentation.features.onboarding.PasswordResetViewModel
import com.beltelio.presentation.features.onboarding.PasswordResetViewModelImpl
import com.beltelio.presentation.features.onboarding.PostLoginVitalDataViewModel
import com.beltelio.presentation.features.onboarding.SocialLoginViewModel
import com.beltelio.presentation.features.onboarding.SocialLoginViewModelImpl
import com.beltelio.presentation.features.onboarding.postlogin.PostLoginViewModel
import com.beltelio.presentation.features.onboarding.postlogin.program.PostLoginProgramListViewModel
import com.beltelio.presentation.features.onboarding.postlogin.program.PostLoginProgramViewModel
import com.beltelio.presentation.features.onboarding.step.OnboardingStepsViewModel
import com.beltelio.presentation.features.opentraining.OpenTrainingViewModel
import com.beltelio.presentation.features.planmigration.PlanMigrationViewModel
import com.beltelio.presentation.features.plansettings.TrainingSettingsViewModel
import com.beltelio.presentation.features.popup.conversion.ConversionCompletedViewModel
import com.beltelio.presentation.features.popup.programcompleted.ProgramCompletedViewModel
import com.beltelio.presentation.features.popup.promotion.PromotionPopupViewModel
import com.beltelio.presentation.features.popup.promotion.PromotionViewModel
import com.beltelio.presentation.features.popup.resumesubscription.ResumeSubscriptionViewModel
import com.beltelio.presentation.features.profile.EditProfileViewModel
import com.beltelio.presentation.features.profile.ProfileFitnessCheckViewModel
import com.beltelio.presentation.features.profile.UserChallengesViewModel
import com.beltelio.presentation.features.profile.UserViewModel
import com.beltelio.presentation.features.profile.measurement.MeasurementsViewModel
import com.beltelio.presentation.features.profile.measurement.bmi.BmiViewModel
import com.beltelio.presentation.features.profile.measurement.chart.UserChallengesChartViewModel
import com.beltelio.presentation.features.profile.measurement.chart.VitalMeasurementChartViewModel
import com.beltelio.presentation.features.profile.measurement.edit.AddVitalMeasurementViewModel
import com.beltelio.presentation.features.profile.plansettings.ProfilePlanViewModel
import com.beltelio.presentation.features.profile.statistics.StatisticsViewModel
import com.beltelio.presentation.features.program.PlanSettingsViewModel
import com.beltelio.presentation.features.program.ProgramDetailViewModel
import com.beltelio.presentation.features.program.ProgramListViewModel
import com.beltelio.presentation.features.program.ProgramListViewModelImpl
import com.beltelio.presentation.features.program.StartProgramViewModel
import com.beltelio.presentation.features.program.start.MultipleProgramWarningViewModel
import com.beltelio.presentation.features.recipe.RecipeDetailViewModel
import com.beltelio.presentation.features.settings.SettingsFitnessTrackingViewModel
import com.beltelio.presentation.features.shoppinglist.BasicBasketItemViewModel
import com.beltelio.presentation.features.shoppinglist.BasketsViewModel
import com.beltelio.presentation.features.shoppinglist.DoneBasketsViewModel
import com.beltelio.presentation.features.startup.StartupViewModel
import com.beltelio.presentation.features.timeline.TimelineCompletedViewModel
import com.beltelio.presentation.features.timeline.TimelineUpcomingViewModel
import com.beltelio.presentation.features.today.DownloadedWorkoutsWidgetViewModel
import com.beltelio.presentation.features.today.OfflineNoticeViewModel
import com.beltelio.presentation.features.today.TodayViewModel
import com.beltelio.presentation.features.today.TrainingPausedWidgetViewModel
import com.beltelio.presentation.features.today.recipe.SettingsViewModel
import com.beltelio.presentation.features.today.recipe.TodayRecipeSuggestionViewModel
import com.beltelio.presentation.features.today.sevendays.SevenDaysWidgetViewModel
import com.beltelio.presentation.features.today.widgets.StatisticsWidgetViewModel
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.videoplayer.VideoViewModel
import com.beltelio.presentation.features.videoplayer.v2.VideoPlayerViewModel
import com.beltelio.presentation.features.workout.WorkoutDetailViewModel
import com.beltelio.presentation.features.workout.WorkoutDetailViewModel2
import com.beltelio.presentation.features.workout.WorkoutListViewModel
import com.beltelio.presentation.features.workout.WorkoutViewModel

import beltelio.persistence.db.LegacyAppDatabase

import kotlin.reflect.KClass
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.jvm.isAccessible

import kotlinx.coroutines.Dispatchers

/**
 * The constructor is private, so instances are made only through the companion's instance
 * function, and every parameter is kept as a property for the provider lambdas to read.
 * useCaseFactory, remoteConfigRepository, userRepository and userWorkoutRepository are public
 * vals, so any code holding the factory can read them, and the rest stay private. Providers choose
 * each dependency by name, so swapping two arguments of the same type at the call site would not
 * be caught by the compiler.
 */
internal class ViewModelFactory private constructor(
    private val application: Application,
    private val database: Database,
    private val legacyDatabase: LegacyAppDatabase,
    private val dataStore: DataStore<Preferences>,
    private val tracking: Tracking,
    private val downloadRepository: DownloadRepository,
    private val programRepository: ProgramRepository,
    private val dashboardRepository: DashboardRepository,
    private val vitalMeasurementRepository: VitalMeasurementRepository,
    private val videoDownloadRepository: VideoDownloadRepository,
    private val workoutRepository: WorkoutRepository,
    val useCaseFactory: Allocator.UseCaseFactory,
    val remoteConfigRepository: RemoteConfigRepository,
    val userRepository: UserRepository,
    private val nutritionProgramRepository: NutritionProgramRepository,
    private val keyValueStoreRepository: KeyValueStoreRepository,
    val userWorkoutRepository: UserWorkoutRepository,
    private val planRepository: PlanRepository,
    private val networkStatusRepository: NetworkStatusRepository,
    private val amazonProductRepository: AmazonProductRepositoryImpl,
    private val googleProductRepository: GoogleProductRepositoryImpl,
    private val openTrainingRepository: OpenTrainingRepository,
    private val goalRepository: GoalRepository,
    private val onboardingRepository: OnboardingRepository,
    private val recipeRepository: RecipeRepository,
    private val profileRepository: ProfileRepository,
    private val inAppReviewRepository: InAppReviewRepository,
    private val workoutRecommendationRepository: WorkoutRecommendationRepository,
    private val productAndPromotionRepository: ProductAndPromotionRepository,
    private val statisticsRepository: StatisticsRepository,
    private val fitnessTrackingRepository: FitnessTrackingRepository,
    private val storeType: StoreType,
    private val authRepository: AuthRepository
) : ViewModelProvider.Factory {

    // Pairs the class a view model is registered under with the lambda that builds it. KClass<T>
    // is invariant, so the class argument fixes T, and the lambda must return T or a subtype. This
    // is how a provider can register an interface or base type, such as DownloadViewModel, while
    // its lambda returns the concrete DownloadViewModelImpl.
    private data class ViewModelCreator<T : ViewModel>(
        val viewModelClass: KClass<T>,
        val viewModelCreator: () -> T
    )

    // Holds the only way to obtain a factory, since the primary constructor is private.
    companion object {
        /**
         * Constructs a new ViewModelFactory on every call and passes each argument through in the
         * same order. Nothing is cached here, so two calls give two factories, and each one runs
         * its own reflective registration in init.
         */
        fun instance(
            application: Application,
            database: Database,
            legacyDatabase: LegacyAppDatabase,
            dataStore: DataStore<Preferences>,
            tracking: Tracking,
            downloadRepository: DownloadRepository,
            programRepository: ProgramRepository,
            dashboardRepository: DashboardRepository,
            vitalMeasurementRepository: VitalMeasurementRepository,
            videoDownloadRepository: VideoDownloadRepository,
            workoutRepository: WorkoutRepository,
            useCaseFactory: Allocator.UseCaseFactory,
            remoteConfigRepository: RemoteConfigRepository,
            userRepository: UserRepository,
            nutritionProgramRepository: NutritionProgramRepository,
            keyValueStoreRepository: KeyValueStoreRepository,
            userWorkoutRepository: UserWorkoutRepository,
            planRepository: PlanRepository,
            networkStatusRepository: NetworkStatusRepository,
            amazonProductRepository: AmazonProductRepositoryImpl,
            googleProductRepository: GoogleProductRepositoryImpl,
            openTrainingRepository: OpenTrainingRepository,
            goalRepository: GoalRepository,
            onboardingRepository: OnboardingRepository,
            recipeRepository: RecipeRepository,
            profileRepository: ProfileRepository,
            inAppReviewRepository: InAppReviewRepository,
            workoutRecommendationRepository: WorkoutRecommendationRepository,
            productAndPromotionRepository: ProductAndPromotionRepository,
            statisticsRepository: StatisticsRepository,
            fitnessTrackingRepository: FitnessTrackingRepository,
            storeType: StoreType,
            authRepository: AuthRepository
        ) =
            ViewModelFactory(
                application,
                database,
                legacyDatabase,
                dataStore,
                tracking,
                downloadRepository,
                programRepository,
                dashboardRepository,
                vitalMeasurementRepository,
                videoDownloadRepository,
                workoutRepository,
                useCaseFactory,
                remoteConfigRepository,
                userRepository,
                nutritionProgramRepository,
                keyValueStoreRepository,
                userWorkoutRepository,
                planRepository,
                networkStatusRepository,
                amazonProductRepository,
                googleProductRepository,
                openTrainingRepository,
                goalRepository,
                onboardingRepository,
                recipeRepository,
                profileRepository,
                inAppReviewRepository,
                workoutRecommendationRepository,
                productAndPromotionRepository,
                statisticsRepository,
                fitnessTrackingRepository,
                storeType,
                authRepository
            )
    }

    // A getter rather than a stored field, so App.instance.injection is read each time a creator
    // that needs it runs, not when the factory is constructed. A view model therefore receives
    // whatever AccountManager the injection holds at the moment it is created.
    private val accountManager: AccountManager
        get() = App.instance.injection.accountManager

    // Built on first access and then shared by every view model this factory creates, as with any
    // by-lazy property. It reads legacyWebApi only at that first access, which is why it can be
    // declared above legacyWebApi.
    @Deprecated("Use KeyValueStoreRepository")
    private val legacyKeyValueRepository: KeyValueRepositoryOldImpl by lazy {
        // Dispatchers.IO is handed in as the coroutine dispatcher, and legacyWebApi is the value
        // ServiceLocator holds when this lazy block first runs.
        KeyValueRepositoryOldImpl(
            Dispatchers.IO,
            legacyWebApi
        )
    }

    // Lazy like the key-value repository above. Its first access also builds
    // legacyKeyValueRepository if that has not been built yet, so this repository and its
    // key-value dependency come into being together.
    @Deprecated("Use NutritionProgramRepository")
    private val legacyNutritionProgramRepository: NutritionProgramRepositoryOldImpl by lazy {
        // Both arguments are read once here and captured for the life of this lazy instance.
        NutritionProgramRepositoryOldImpl(
            legacyWebApi,
            legacyKeyValueRepository
        )
    }

    // Lazy and built on first use. DataConsentViewModel is the only creator below that takes it,
    // so creating that view model is what first builds it.
    @Deprecated("Use UserRepository")
    private val legacyUserRepository: UserRepositoryOldImpl by lazy {
        // Captures the web service that ServiceLocator holds at the moment of first use.
        UserRepositoryOldImpl(
            legacyWebApi
        )
    }
    // Reads ServiceLocator.webService on every access. The lazy legacy repositories keep the value
    // they saw first, while BasicBasketItemViewModel, BasketsViewModel and DoneBasketsViewModel
    // read it fresh each time they are created.
    private val legacyWebApi: RestService
        get() = ServiceLocator.webService

    // Read from App.instance.injection each time a creator uses it. Only
    // NutritionEnterPointsViewModel and NutritionStatsViewModel take it.
    private val nutritionPlanManager: NutritionPlanManager
        get() = App.instance.injection.nutritionPlanManager
    // Read on each access; only the Amazon branch of the product view model uses it.
    private val productManager: ProductManager
        get() = App.instance.injection.productManager
    // Read on each access, so the Verify…UseCaseImpl objects, the product and promotion view
    // models all get the injection's current UserSettings at creation time.
    private val userSettings: UserSettings
        get() = App.instance.injection.userSettings

    // Filled once in init and only read after that. Keys are the classes the providers register,
    // and values are their creator lambdas. mutableMapOf keeps insertion order, and that order
    // decides which creator create picks when more than one key matches.
    private val viewModelMap = mutableMapOf<KClass<out ViewModel>, () -> ViewModel>()

    // This block must stay below viewModelMap, because property initialisers and init blocks run
    // in the order they are written, and the loop writes into that map.
    init {
        // Every "provide..." function is found by reflection and its creator registered by view model class
        val providerFunctions =
            ViewModelFactory::class.declaredMemberFunctions.filter { it.name.startsWith("provide") }
        // Each provider only builds a ViewModelCreator around a lambda, so registration creates no
        // view model and touches no lazy or injected dependency. Renaming a provider so that it no
        // longer starts with "provide" silently drops its class from the map, and create then
        // throws for that class.
        providerFunctions.forEach { function ->
            function.isAccessible = true
            // isAccessible is needed because the providers are private. call(this) passes the
            // factory as the receiver and nothing else, so any function named "provide…" must take
            // no parameters, or reflection throws here and construction fails. A result that is
            // not a ViewModelCreator is skipped, because return@forEach moves on to the next
            // function instead of leaving init.
            val viewModelCreator = function.call(this) as? ViewModelCreator<*> ?: return@forEach
            // Keyed by the registered class. If two providers registered the same class, the one
            // reached later in reflection's iteration would replace the earlier one.
            viewModelMap[viewModelCreator.viewModelClass] = viewModelCreator.viewModelCreator
        }
    }

    // @Suppress("UNUSED") is present because the reflective loop in init is the only caller. This
    // creator hands the vital measurement repository and the current AccountManager to the view
    // model, with Dispatchers.IO as its dispatcher.
    @Suppress("UNUSED")
    private fun provideAddVitalMeasurementViewModel() = ViewModelCreator(AddVitalMeasurementViewModel::class) {
        AddVitalMeasurementViewModel(
            Dispatchers.IO,
            vitalMeasurementRepository,
            accountManager
        )
    }

    // Gets the current legacy web service and the whole legacy database object, with no dispatcher
    // argument.
    @Suppress("UNUSED")
    private fun provideBasicBasketItemViewModel() = ViewModelCreator(BasicBasketItemViewModel::class) {
        BasicBasketItemViewModel(
            legacyWebApi,
            legacyDatabase
        )
    }

    // Passes the legacy database in three forms: its basketItemDao(), its enrichService and the
    // database itself. basketItemDao() is called anew each time this creator runs.
    @Suppress("UNUSED")
    private fun provideBasketsViewModel() = ViewModelCreator(BasketsViewModel::class) {
        BasketsViewModel(
            Dispatchers.IO,
            legacyWebApi,
            legacyDatabase.basketItemDao(),
            legacyDatabase.enrichService,
            legacyDatabase
        )
    }

    // Only the BMI use case from useCaseFactory plus the IO dispatcher. MeasurementsViewModel asks
    // the factory for the same kind of use case separately.
    @Suppress("UNUSED")
    private fun provideBmiViewModel() = ViewModelCreator(BmiViewModel::class) {
        BmiViewModel(
            Dispatchers.IO,
            useCaseFactory.getBmiUseCase()
        )
    }

    // Takes the user workout repository directly, not a use case built over it.
    @Suppress("UNUSED")
    private fun provideConversionCompletedViewModel() = ViewModelCreator(ConversionCompletedViewModel::class) {
        ConversionCompletedViewModel(
            Dispatchers.IO,
            userWorkoutRepository
        )
    }

    // Uses the deprecated legacyUserRepository rather than the userRepository property, so
    // creating this view model is what first builds that lazy repository.
    @Suppress("UNUSED")
    private fun provideDataConsentViewModel() = ViewModelCreator(DataConsentViewModel::class) {
        DataConsentViewModel(
            legacyUserRepository,
            accountManager
        )
    }

    // Wired exactly like BasketsViewModel, with the same three views of the legacy database and
    // the same legacy web service.
    @Suppress("UNUSED")
    private fun provideDoneBasketsViewModel() = ViewModelCreator(DoneBasketsViewModel::class) {
        DoneBasketsViewModel(
            Dispatchers.IO,
            legacyWebApi,
            legacyDatabase.basketItemDao(),
            legacyDatabase.enrichService,
            legacyDatabase
        )
    }

    // Registered under the DownloadViewModel type while building DownloadViewModelImpl. Only
    // requests for DownloadViewModel or one of its supertypes find it in create; asking for
    // DownloadViewModelImpl itself matches no key.
    @Suppress("UNUSED")
    private fun provideDownloadViewModel() = ViewModelCreator(DownloadViewModel::class) {
        DownloadViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.removeDownloadedWorkoutUseCase(),
            useCaseFactory.clearDownloadedWorkoutsUseCase(),
            useCaseFactory.getDownloadedWorkoutsUseCase(),
            useCaseFactory.getUserUseCase()
        )
    }

    // Builds RemoveDownloadedWorkoutUseCaseImpl directly over videoDownloadRepository for each new
    // widget view model. DownloadViewModel, by contrast, gets its removal use case from
    // useCaseFactory.
    @Suppress("UNUSED")
    private fun provideDownloadedWorkoutsWidgetViewModel() =
        ViewModelCreator(DownloadedWorkoutsWidgetViewModel::class) {
            DownloadedWorkoutsWidgetViewModel(
                Dispatchers.IO,
                RemoveDownloadedWorkoutUseCaseImpl(videoDownloadRepository)
            )
        }

    // The view model receives only the profile repository.
    @Suppress("UNUSED")
    private fun provideEditProfileViewModel() = ViewModelCreator(EditProfileViewModel::class) {
        EditProfileViewModel(profileRepository)
    }

    // The function name differs from the ProgramFilterViewModel type it registers. Registration
    // depends only on the "provide" prefix and on the class passed to ViewModelCreator, not on the
    // rest of the name.
    @Suppress("UNUSED")
    private fun provideFilterViewModel() = ViewModelCreator(ProgramFilterViewModel::class) {
        ProgramFilterViewModelImpl(
            useCaseFactory.getProgramFilters(),
            useCaseFactory.setProgramFilters(),
            useCaseFactory.getActiveProgramFilters(),
            tracking
        )
    }

    // Registered under FiltersAbstractViewModel, so screens must request that type to get this
    // FiltersViewModel. The shared tracking object is wrapped in a new FiltersTracking for each
    // view model.
    @Suppress("UNUSED")
    private fun provideFiltersViewModel() =
        ViewModelCreator(FiltersAbstractViewModel::class) {
            FiltersViewModel(
                useCaseFactory.getWorkoutFiltersUseCase(),
                useCaseFactory.getSaveWorkoutFilterOptions(),
                useCaseFactory.getClearActiveFiltersUseCase(),
                tracking = FiltersTracking(tracking)
            )
        }

    // Assembles the fitness items use case from five repositories and WorkoutOptions.instance, and
    // adds a favourite use case and the video download repository. Each creation builds a new use
    // case graph around the shared repositories.
    @Suppress("UNUSED")
    private fun provideFitnessWorkoutTabViewModel() = ViewModelCreator(FitnessWorkoutTabViewModel::class) {
        FitnessWorkoutTabViewModel(
            Dispatchers.IO,
            GetWorkoutFitnessItemsUseCase.create(
                workoutRecommendationRepository = workoutRecommendationRepository,
                workoutRepository = workoutRepository,
                userRepository = userRepository,
                remoteConfigRepository = remoteConfigRepository,
                statisticsRepository = statisticsRepository,
                workoutOptions = WorkoutOptions.instance
            ),
            FavoriteWorkoutByIdUseCaseImpl(workoutRepository = workoutRepository),
            videoDownloadRepository
        )
    }

    // Registered under the GoPremiumViewModel type and built as GoPremiumViewModelImpl from three
    // use cases taken from useCaseFactory.
    @Suppress("UNUSED")
    private fun provideGoPremiumViewModel() = ViewModelCreator(GoPremiumViewModel::class) {
        GoPremiumViewModelImpl(
            useCaseFactory.getRemoteConfigValuesUseCase(),
            useCaseFactory.getGoPremiumConfigUseCase(),
            useCaseFactory.getUserUseCase()
        )
    }

    // Combines a program filter setter from useCaseFactory with direct access to the program
    // repository.
    @Suppress("UNUSED")
    private fun provideLegacyProgramListViewModel() = ViewModelCreator(LegacyProgramListViewModel::class) {
        LegacyProgramListViewModel(
            useCaseFactory.setProgramFilters(),
            programRepository
        )
    }

    // Registered under LoginViewModel. It gets the login use case plus the same network state and
    // Amazon store checks that OnboardingViewModel receives.
    @Suppress("UNUSED")
    private fun provideLoginViewModel() = ViewModelCreator(LoginViewModel::class) {
        LoginViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.loginUseCase(),
            useCaseFactory.getNetworkStateUseCase(),
            useCaseFactory.getCheckStoreTypeIsAmazonUseCase()
        )
    }

    // Registered under the LogoutViewModel type. Its only dependency is the logout use case, which
    // SettingsViewModel and StartupViewModel also get from useCaseFactory.
    @Suppress("UNUSED")
    private fun provideLogoutViewModel() = ViewModelCreator(LogoutViewModel::class) {
        LogoutViewModelImpl(
            useCaseFactory.getLogoutUseCase()
        )
    }

    // Mixes a repository, a use case, the user repository and the current AccountManager. The
    // arguments are positional, so their order must match the constructor.
    @Suppress("UNUSED")
    private fun provideMeasurementsViewModel() = ViewModelCreator(MeasurementsViewModel::class) {
        MeasurementsViewModel(
            Dispatchers.IO,
            vitalMeasurementRepository,
            useCaseFactory.getBmiUseCase(),
            userRepository,
            accountManager
        )
    }

    // The view model receives the plan repository and the IO dispatcher.
    @Suppress("UNUSED")
    private fun provideMultipleProgramWarningViewModel() =
        ViewModelCreator(MultipleProgramWarningViewModel::class) {
            MultipleProgramWarningViewModel(
                Dispatchers.IO,
                planRepository
            )
        }

    // Takes the user and fitness tracking repositories and no dispatcher.
    @Suppress("UNUSED")
    private fun provideNavigationMainViewModel() = ViewModelCreator(NavigationMainViewModel::class) {
        NavigationMainViewModel(
            userRepository,
            fitnessTrackingRepository
        )
    }

    // One of two consumers of the deprecated nutrition repository. Creating it builds the legacy
    // nutrition and key-value repositories if they do not exist yet, and reads
    // nutritionPlanManager from the injection at this moment.
    @Suppress("UNUSED")
    private fun provideNutritionEnterPointsViewModel() =
        ViewModelCreator(NutritionEnterPointsViewModel::class) {
            NutritionEnterPointsViewModel(
                legacyNutritionProgramRepository,
                nutritionPlanManager,
                tracking
            )
        }

    // Uses the current NutritionProgramRepository rather than the legacy one used for the enter
    // points.
    @Suppress("UNUSED")
    private fun provideNutritionOnboardingViewModel() = ViewModelCreator(NutritionOnboardingViewModel::class) {
        NutritionOnboardingViewModel(
            Dispatchers.IO,
            nutritionProgramRepository
        )
    }

    // The repository and three use cases are passed by name after the positional dispatcher, so
    // reordering them does not change which parameter receives which value.
    @Suppress("UNUSED")
    private fun provideNutritionPlanViewModel() = ViewModelCreator(NutritionPlanViewModel::class) {
        NutritionPlanViewModel(
            Dispatchers.IO,
            nutritionProgramRepository = nutritionProgramRepository,
            getRemoteConfigValuesUseCase = useCaseFactory.getRemoteConfigValuesUseCase(),
            getUserUseCase = useCaseFactory.getUserUseCase(),
            getPromotionsAvailabilityUseCase = useCaseFactory.getPromotionsAvailabilityUseCase()
        )
    }

    // Gets the current nutrition repository together with tracking, the injected nutrition plan
    // manager and the AccountManager read at creation time.
    @Suppress("UNUSED")
    private fun provideNutritionStatsViewModel() = ViewModelCreator(NutritionStatsViewModel::class) {
        NutritionStatsViewModel(
            nutritionProgramRepository,
            tracking,
            nutritionPlanManager,
            accountManager
        )
    }

    // Only needs the count of downloaded workouts from useCaseFactory.
    @Suppress("UNUSED")
    private fun provideOfflineNoticeViewModel() = ViewModelCreator(OfflineNoticeViewModel::class) {
        OfflineNoticeViewModel(
            Dispatchers.IO,
            useCaseFactory.getDownloadedWorkoutCountUseCase()
        )
    }

    // The view model depends only on the remote config repository.
    @Suppress("UNUSED")
    private fun provideOnboardingStepsViewModel() = ViewModelCreator(OnboardingStepsViewModel::class) {
        OnboardingStepsViewModel(
            remoteConfigRepository
        )
    }

    // Registered under OnboardingViewModel. It receives the register-and-login use case along with
    // the same network and store checks as LoginViewModel.
    @Suppress("UNUSED")
    private fun provideOnboardingViewModel() = ViewModelCreator(OnboardingViewModel::class) {
        OnboardingViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.registerAndLoginUseCase(),
            useCaseFactory.getNetworkStateUseCase(),
            useCaseFactory.getCheckStoreTypeIsAmazonUseCase()
        )
    }

    // planRepository reaches the view model twice: once directly, and once inside the new
    // GetOpenTrainingConfigurationUseCase built here together with the goal and onboarding
    // repositories.
    @Suppress("UNUSED")
    private fun provideOpenTrainingViewModel() = ViewModelCreator(OpenTrainingViewModel::class) {
        OpenTrainingViewModel(
            Dispatchers.IO,
            openTrainingRepository,
            planRepository,
            useCaseFactory.getProgram(),
            GetOpenTrainingConfigurationUseCase.create(
                goalRepository = goalRepository,
                planRepository = planRepository,
                onboardingRepository = onboardingRepository
            )
        )
    }

    // Registered under PasswordResetViewModel, with the reset use case and a network state use
    // case.
    @Suppress("UNUSED")
    private fun providePasswordResetViewModel() = ViewModelCreator(PasswordResetViewModel::class) {
        PasswordResetViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.resetPasswordUseCase(),
            useCaseFactory.getNetworkStateUseCase()
        )
    }

    // Takes the same dispatcher and repository pair as several other plan screens. Each is still
    // registered under its own class.
    @Suppress("UNUSED")
    private fun providePlanMigrationViewModel() = ViewModelCreator(PlanMigrationViewModel::class) {
        PlanMigrationViewModel(
            Dispatchers.IO,
            planRepository
        )
    }

    // Registered under PlanSettingsViewModel from the program feature, which is a different class
    // from TrainingSettingsViewModel below.
    @Suppress("UNUSED")
    private fun providePlanSettingsViewModel() = ViewModelCreator(PlanSettingsViewModel::class) {
        PlanSettingsViewModel(
            Dispatchers.IO,
            planRepository
        )
    }

    // The view model depends only on the program repository.
    @Suppress("UNUSED")
    private fun providePostLoginProgramListViewModel() = ViewModelCreator(PostLoginProgramListViewModel::class) {
        PostLoginProgramListViewModel(
            programRepository
        )
    }

    // Also uses only the program repository. It is registered separately from the list view model,
    // so each class resolves to its own creator.
    @Suppress("UNUSED")
    private fun providePostLoginProgramViewModel() = ViewModelCreator(PostLoginProgramViewModel::class) {
        PostLoginProgramViewModel(
            programRepository
        )
    }

    // Combines remote config and user repositories on the IO dispatcher.
    @Suppress("UNUSED")
    private fun providePostLoginViewModel() = ViewModelCreator(PostLoginViewModel::class) {
        PostLoginViewModel(
            Dispatchers.IO,
            remoteConfigRepository,
            userRepository
        )
    }

    // Takes the plan and user repositories, without a dispatcher.
    @Suppress("UNUSED")
    private fun providePostLoginVitalDataViewModel() = ViewModelCreator(PostLoginVitalDataViewModel::class) {
        PostLoginVitalDataViewModel(
            planRepository,
            userRepository
        )
    }

    // Registered under ProductViewModel, and the concrete type depends on the store. Both branches
    // of the when must be subtypes of ProductViewModel for this creator to type-check.
    @Suppress("UNUSED")
    private fun provideProductViewModel() = ViewModelCreator(ProductViewModel::class) {
        // storeType is fixed at construction, so a given factory always produces the same kind of
        // product view model.
        when (storeType) {
            // INVALID is handled the same as GOOGLE_PLAY and falls into the Google branch.
            StoreType.INVALID,
            StoreType.GOOGLE_PLAY -> GoogleProductViewModel(
                Dispatchers.IO,
                googleProductRepository,
                userRepository,
                userSettings
            )
            // Only the Amazon branch needs the Application and the injected ProductManager, and it
            // takes no dispatcher.
            StoreType.AMAZON -> AmazonProductViewModel(
                application,
                amazonProductRepository,
                userRepository,
                userSettings,
                productManager
            )
        }
    }

    // Registers VitalMeasurementChartViewModel and builds four history use cases over the same
    // repository, one per measurement type. For example, getHipUseCase is created with Type.HIP,
    // so it serves the hip history.
    @Suppress("UNUSED")
    private fun provideProfileChartViewModel() = ViewModelCreator(VitalMeasurementChartViewModel::class) {
        VitalMeasurementChartViewModel(
            Dispatchers.IO,
            getHipUseCase = GetVitalMeasurementHistoryByTypeUseCase.create(
                GetVitalMeasurementHistoryByTypeUseCase.Type.HIP,
                vitalMeasurementRepository
            ),
            getThighUseCase = GetVitalMeasurementHistoryByTypeUseCase.create(
                GetVitalMeasurementHistoryByTypeUseCase.Type.THIGH,
                vitalMeasurementRepository
            ),
            getWaistUseCase = GetVitalMeasurementHistoryByTypeUseCase.create(
                GetVitalMeasurementHistoryByTypeUseCase.Type.WAIST,
                vitalMeasurementRepository
            ),
            getWeightUseCase = GetVitalMeasurementHistoryByTypeUseCase.create(
                GetVitalMeasurementHistoryByTypeUseCase.Type.WEIGHT,
                vitalMeasurementRepository
            )
        )
    }

    // The view model receives only the shared tracking object.
    @Suppress("UNUSED")
    private fun provideProfileFitnessCheckViewModel() = ViewModelCreator(ProfileFitnessCheckViewModel::class) {
        ProfileFitnessCheckViewModel(
            tracking
        )
    }

    // The view model receives only the shared tracking object.
    @Suppress("UNUSED")
    private fun provideProfilePlanViewModel() = ViewModelCreator(ProfilePlanViewModel::class) {
        ProfilePlanViewModel(
            tracking
        )
    }

    // Passes twelve use cases from useCaseFactory positionally after the dispatcher, so their
    // order must match ProfileViewModel's constructor exactly. The shopping list lock comes from
    // the factory here, whereas RecipeListViewModel builds its own.
    @Suppress("UNUSED")
    private fun provideProfileViewModel() = ViewModelCreator(ProfileViewModel::class) {
        ProfileViewModel(
            Dispatchers.IO,
            useCaseFactory.getIsShoppingListLockedUseCase(),
            useCaseFactory.getUserUseCase(),
            useCaseFactory.getDashboardUseCase(),
            useCaseFactory.getActiveNutritionPlanUseCase(),
            useCaseFactory.getDownloadedWorkoutCountUseCase(),
            useCaseFactory.getFitnessProfileWithNewEndedPlanCountUseCase(),
            useCaseFactory.getLatestFitnessCheckReportUseCase(),
            useCaseFactory.getRemoteConfigValuesUseCase(),
            useCaseFactory.getLast30DaysStatisticsUseCase(),
            useCaseFactory.getFitnessTrackingUseCase(),
            useCaseFactory.getPromotionUseCase(),
            useCaseFactory.getActivePromotionUseCase()
        )
    }

    // Uses the dispatcher and plan repository.
    @Suppress("UNUSED")
    private fun provideProgramCompletedViewModel() = ViewModelCreator(ProgramCompletedViewModel::class) {
        ProgramCompletedViewModel(
            Dispatchers.IO,
            planRepository
        )
    }

    // The three repositories are positional, and the two use cases are named.
    @Suppress("UNUSED")
    private fun provideProgramDetailViewModel() = ViewModelCreator(ProgramDetailViewModel::class) {
        ProgramDetailViewModel(
            Dispatchers.IO,
            programRepository,
            planRepository,
            remoteConfigRepository,
            getUserUseCase = useCaseFactory.getUserUseCase(),
            getPromotionsAvailabilityUseCase = useCaseFactory.getPromotionsAvailabilityUseCase()
        )
    }

    // Registered under ProgramListViewModel. It builds the implementation from paging, active
    // filter, clear filter and user use cases.
    @Suppress("UNUSED")
    private fun provideProgramListViewModel() = ViewModelCreator(ProgramListViewModel::class) {
        ProgramListViewModelImpl(
            useCaseFactory.getProgramPagingData(),
            useCaseFactory.getActiveProgramFilters(),
            useCaseFactory.getClearProgramFilters(),
            useCaseFactory.getUserUseCase()
        )
    }

    // The view model depends only on the remote config values use case.
    @Suppress("UNUSED")
    private fun providePromotionPopupViewModel() = ViewModelCreator(PromotionPopupViewModel::class) {
        PromotionPopupViewModel(
            useCaseFactory.getRemoteConfigValuesUseCase()
        )
    }

    // Uses the remote config repository directly with the injected UserSettings, not the remote
    // config use case that the popup view model takes.
    @Suppress("UNUSED")
    private fun providePromotionViewModel() = ViewModelCreator(PromotionViewModel::class) {
        PromotionViewModel(
            remoteConfigRepository,
            userSettings
        )
    }

    // Every argument is named, including the AccountManager read from the injection when the view
    // model is created.
    @Suppress("UNUSED")
    private fun provideRecipeDetailViewModel() = ViewModelCreator(RecipeDetailViewModel::class) {
        RecipeDetailViewModel(
            remoteConfigValuesUseCase = useCaseFactory.getRemoteConfigValuesUseCase(),
            accountManager = accountManager,
            recipeRepository = recipeRepository
        )
    }

    // Builds a separate shopping list lock use case for each list view model.
    @Suppress("UNUSED")
    private fun provideRecipeListViewModel() = ViewModelCreator(RecipeListViewModel::class) {
        // Combines the remote config and user use cases from useCaseFactory, rather than asking
        // useCaseFactory for getIsShoppingListLockedUseCase as ProfileViewModel does.
        val getIsShoppingListLockedUseCase = GetIsShoppingListLockedUseCase.create(
            remoteConfigValuesUseCase = useCaseFactory.getRemoteConfigValuesUseCase(),
            userUseCase = useCaseFactory.getUserUseCase()
        )
        // The view model receives the recipe repository and the lock use case built just above.
        RecipeListViewModel(
            recipeRepository = recipeRepository,
            getIsShoppingListLockedUseCase = getIsShoppingListLockedUseCase
        )
    }

    // Creates ResumeSubscriptionUseCaseImpl here, combining the user repository with a user use
    // case from useCaseFactory.
    @Suppress("UNUSED")
    private fun provideResumeSubscriptionViewModel() = ViewModelCreator(ResumeSubscriptionViewModel::class) {
        ResumeSubscriptionViewModel(
            Dispatchers.IO,
            ResumeSubscriptionUseCaseImpl(
                userRepository,
                useCaseFactory.getUserUseCase()
            )
        )
    }

    // The view model receives only the fitness tracking repository.
    @Suppress("UNUSED")
    private fun provideSettingsFitnessTrackingViewModel() =
        ViewModelCreator(SettingsFitnessTrackingViewModel::class) {
            SettingsFitnessTrackingViewModel(
                fitnessTrackingRepository
            )
        }

    // Eleven positional arguments, mixing repositories and use cases. Logout and workout filter
    // use cases are shared in kind with other screens, but each comes from its own useCaseFactory
    // call.
    @Suppress("UNUSED")
    private fun provideSettingsViewModel() = ViewModelCreator(SettingsViewModel::class) {
        SettingsViewModel(
            Dispatchers.IO,
            keyValueStoreRepository,
            userRepository,
            useCaseFactory.enablePushNotificationsUseCase(),
            useCaseFactory.disablePushNotificationsUseCase(),
            useCaseFactory.getWorkoutFiltersUseCase(),
            useCaseFactory.getLogoutUseCase(),
            fitnessTrackingRepository,
            useCaseFactory.getRemoteConfigValuesUseCase(),
            useCaseFactory.getPromotionUseCase(),
            useCaseFactory.getActivePromotionUseCase()
        )
    }

    // Builds its own seven-day statistics totals use case over statisticsRepository.
    // StatisticsWidgetViewModel makes a separate one the same way.
    @Suppress("UNUSED")
    private fun provideSevenDaysWidgetViewModel() = ViewModelCreator(SevenDaysWidgetViewModel::class) {
        SevenDaysWidgetViewModel(
            Dispatchers.IO,
            GetLastSevenDaysStatisticsTotalsUseCaseImpl(statisticsRepository),
            useCaseFactory.getFitnessTrackingUseCase(),
            useCaseFactory.getRemoteConfigValuesUseCase()
        )
    }

    // Registered under SocialLoginViewModel and built from the user and token saving use cases.
    @Suppress("UNUSED")
    private fun provideSocialLoginViewModel() = ViewModelCreator(SocialLoginViewModel::class) {
        SocialLoginViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.getUserUseCase(),
            useCaseFactory.getSaveTokensUseCase()
        )
    }

    // Uses the dispatcher and plan repository.
    @Suppress("UNUSED")
    private fun provideStartProgramViewModel() = ViewModelCreator(StartProgramViewModel::class) {
        StartProgramViewModel(
            Dispatchers.IO,
            planRepository
        )
    }

    // Gets the user repository and the logout use case.
    @Suppress("UNUSED")
    private fun provideStartupViewModel() = ViewModelCreator(StartupViewModel::class) {
        StartupViewModel(
            Dispatchers.IO,
            userRepository,
            useCaseFactory.getLogoutUseCase()
        )
    }

    // Reads statistics directly from the repository rather than through a use case.
    @Suppress("UNUSED")
    private fun provideStatisticsViewModel() = ViewModelCreator(StatisticsViewModel::class) {
        StatisticsViewModel(
            Dispatchers.IO,
            statisticsRepository
        )
    }

    // Shares only the repository with the seven-day widget; the totals use case object is its own.
    @Suppress("UNUSED")
    private fun provideStatisticsWidgetViewModel() = ViewModelCreator(StatisticsWidgetViewModel::class) {
        StatisticsWidgetViewModel(
            Dispatchers.IO,
            GetLastSevenDaysStatisticsTotalsUseCaseImpl(statisticsRepository)
        )
    }

    // hasAnyConnection() runs when the creator is invoked, not at registration. One view model
    // therefore sees the connection state from the moment it was created.
    @Suppress("UNUSED")
    private fun provideTimelineCompletedViewModel() = ViewModelCreator(TimelineCompletedViewModel::class) {
        // The same captured value goes to ConnectionCallback and to the last constructor argument,
        // so the two cannot disagree at creation.
        val connected = hasAnyConnection()
        // Inside this lambda, this is the ViewModelFactory, because the lambda is not an
        // extension. Here the replace use case comes before the favourite one, which is the
        // reverse of the upcoming timeline, so the order must follow each constructor.
        TimelineCompletedViewModel(
            Dispatchers.IO,
            ConnectionCallback(
                hasAnyConnection = connected,
                viewModelFactory = this
            ),
            VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl(userSettings = userSettings),
            VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl(userSettings = userSettings),
            videoDownloadRepository,
            GetWorkoutByIdUseCaseImpl(
                workoutRepository = workoutRepository,
                getUserUseCase = useCaseFactory.getUserUseCase()
            ),
            ReplaceUserWorkoutUseCaseImpl(userWorkoutRepository),
            FavoriteWorkoutByIdUseCaseImpl(workoutRepository),
            userWorkoutRepository,
            connected
        )
    }

    // Same dependencies as the completed timeline, built again for each new view model.
    @Suppress("UNUSED")
    private fun provideTimelineUpcomingViewModel() = ViewModelCreator(TimelineUpcomingViewModel::class) {
        // The connection state is sampled once, when this view model is created.
        val connected = hasAnyConnection()
        // Favourite comes before replace here, the opposite of TimelineCompletedViewModel. These
        // arguments are positional, so their order must match this class's constructor.
        TimelineUpcomingViewModel(
            Dispatchers.IO,
            ConnectionCallback(
                hasAnyConnection = connected,
                viewModelFactory = this
            ),
            VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl(userSettings = userSettings),
            VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl(userSettings = userSettings),
            videoDownloadRepository,
            GetWorkoutByIdUseCaseImpl(
                workoutRepository = workoutRepository,
                getUserUseCase = useCaseFactory.getUserUseCase()
            ),
            FavoriteWorkoutByIdUseCaseImpl(workoutRepository),
            ReplaceUserWorkoutUseCaseImpl(userWorkoutRepository),
            userWorkoutRepository,
            connected
        )
    }

    // Wraps UserSettings in a first recipe favourite check and passes it with the recipe and
    // nutrition repositories, remote config and the current AccountManager.
    @Suppress("UNUSED")
    private fun provideTodayRecipeSuggestionViewModel() = ViewModelCreator(TodayRecipeSuggestionViewModel::class) {
        TodayRecipeSuggestionViewModel(
            verifyUserAddedFirstRecipeToFavoriteUseCase = VerifyUserAddedFirstRecipeToFavoriteUseCaseImpl(userSettings),
            recipeRepository = recipeRepository,
            nutritionProgramRepository = nutritionProgramRepository,
            getRemoteConfigValuesUseCase = useCaseFactory.getRemoteConfigValuesUseCase(),
            accountManager = accountManager
        )
    }

    // Builds most of TodayViewModel's use cases inline over the shared repositories, and the rest
    // come from useCaseFactory. getRemoteConfigValuesUseCase and getUserUseCase are each requested
    // more than once, so whether the view model gets one shared instance or several depends on
    // Allocator.UseCaseFactory.
    @Suppress("UNUSED")
    private fun provideTodayViewModel() = ViewModelCreator(TodayViewModel::class) {
        TodayViewModel(
            Dispatchers.IO,
            dashboardRepository = dashboardRepository,
            getDownloadedWorkoutsUseCase = GetDownloadedWorkoutsUseCaseImpl(downloadRepository = downloadRepository),
            getRecommendedWorkoutsUseCase = GetRecommendedWorkoutsUseCaseImpl(
                type = GetRecommendedWorkoutsUseCase.Type.TODAY,
                workoutRecommendationRepository = workoutRecommendationRepository,
                userRepository = userRepository,
                getRemoteConfigValuesUseCase = useCaseFactory.getRemoteConfigValuesUseCase()
            ),
            accountManager = accountManager,
            resumeProgramUseCase = ResumeProgramUseCaseImpl(planRepository = planRepository),
            getRemoteConfigValuesUseCase = useCaseFactory.getRemoteConfigValuesUseCase(),
            getTodaysDownloadedUserWorkoutsUseCase =
                GetTodaysDownloadedUserWorkoutsUseCaseImpl(downloadRepository = downloadRepository),
            favoriteWorkoutByIdUseCase =
                FavoriteWorkoutByIdUseCaseImpl(workoutRepository = workoutRepository),
            videoDownloadRepository = videoDownloadRepository,
            verifyUserAddedFirstWorkoutToFavoriteUseCase =
                VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl(userSettings = userSettings),
            verifyUserAddedFirstWorkoutToDownloadsUseCase =
                VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl(userSettings = userSettings),
            getWorkoutByIdUseCase = GetWorkoutByIdUseCaseImpl(
                workoutRepository = workoutRepository,
                getUserUseCase = useCaseFactory.getUserUseCase()
            ),
            replaceUserWorkoutUseCase =
                ReplaceUserWorkoutUseCaseImpl(userWorkoutRepository = userWorkoutRepository),
            userWorkoutRepository = userWorkoutRepository,
            getActiveTrialUseCase = useCaseFactory.getActivePromotionUseCase(),
            getPromotionUseCase = useCaseFactory.getPromotionUseCase(),
            getUserUseCase = useCaseFactory.getUserUseCase()
        )
    }

    // Passes only the plan repository, by name, with no dispatcher.
    @Suppress("UNUSED")
    private fun provideTrainingPausedWidgetViewModel() = ViewModelCreator(TrainingPausedWidgetViewModel::class) {
        TrainingPausedWidgetViewModel(
            planRepository = planRepository
        )
    }

    // Registered under the plan settings class, and separate from PlanSettingsViewModel in the
    // program feature.
    @Suppress("UNUSED")
    private fun provideTrainingSettingsViewModel() = ViewModelCreator(TrainingSettingsViewModel::class) {
        TrainingSettingsViewModel(
            Dispatchers.IO,
            planRepository
        )
    }

    // The view model receives only the recent challenges use case.
    @Suppress("UNUSED")
    private fun provideUserChallengesChartViewModel() = ViewModelCreator(UserChallengesChartViewModel::class) {
        UserChallengesChartViewModel(
            Dispatchers.IO,
            useCaseFactory.getRecentUserChallengesByIdUseCase()
        )
    }

    // Uses the latest challenge per id use case, unlike the chart's recent challenges use case.
    @Suppress("UNUSED")
    private fun provideUserChallengesViewModel() = ViewModelCreator(UserChallengesViewModel::class) {
        UserChallengesViewModel(
            Dispatchers.IO,
            useCaseFactory.getLatestUserChallengesPerChallengeIdUseCase()
        )
    }

    // The view model depends only on the user repository.
    @Suppress("UNUSED")
    private fun provideUserViewModel() = ViewModelCreator(UserViewModel::class) {
        UserViewModel(
            userRepository
        )
    }

    // Registered under VideoPlayerViewModel but builds VideoViewModel. Because KClass is
    // invariant, VideoViewModel must be a subtype of VideoPlayerViewModel, and screens must
    // request VideoPlayerViewModel to reach this creator.
    @Suppress("UNUSED")
    private fun provideVideoPlayerViewModel() = ViewModelCreator(VideoPlayerViewModel::class) {
        VideoViewModel(
            dispatcher = Dispatchers.IO,
            saveLastCompleteWorkoutDateUseCase = SaveLastCompleteWorkoutDateUseCaseImpl(
                inAppReviewRepository = inAppReviewRepository
            ),
            getNetworkStateUseCase = useCaseFactory.getNetworkStateUseCase(),
            syncUserWorkoutsUseCase = useCaseFactory.syncUserWorkoutsUseCase(),
            getOrCreateUserWorkoutUseCase = useCaseFactory.getOrCreateUserWorkoutUseCase(),
            sendUserWorkoutFeedbackUseCase = useCaseFactory.sendUserWorkoutFeedbackUseCase(),
            markUserWorkoutAsDoneUseCase = useCaseFactory.markUserWorkoutAsDoneUseCase(),
            markUserWorkoutAsStartedUseCase = useCaseFactory.markUserWorkoutAsStartedUseCase(),
            createUserWorkoutChallengeResultUseCase = useCaseFactory.createUserWorkoutChallengeResultUseCase()
        )
    }

    // Only the workout repository. WorkoutDetailViewModel2 below is a separate class with its own
    // creator.
    @Suppress("UNUSED")
    private fun provideWorkoutDetailViewModel() = ViewModelCreator(WorkoutDetailViewModel::class) {
        WorkoutDetailViewModel(
            workoutRepository
        )
    }

    // Nests a workout-by-id use case and two related-content use cases inside
    // GetWorkoutDetailModelUseCaseImpl. workoutRepository therefore feeds three layers of this one
    // view model.
    @Suppress("UNUSED")
    private fun provideWorkoutDetailViewModel2() = ViewModelCreator(WorkoutDetailViewModel2::class) {
        WorkoutDetailViewModel2(
            Dispatchers.IO,
            getWorkoutDetailModelUseCase = GetWorkoutDetailModelUseCaseImpl(
                GetWorkoutByIdUseCaseImpl(
                    workoutRepository = workoutRepository,
                    getUserUseCase = useCaseFactory.getUserUseCase()
                ),
                userWorkoutRepository = userWorkoutRepository,
                getRelatedWorkoutsForWorkoutIdUseCase =
                GetRelatedWorkoutsForWorkoutIdUseCaseImpl(workoutRepository = workoutRepository),
                getRelatedProgramsForWorkoutIdUseCase =
                GetRelatedProgramsForWorkoutIdUseCaseImpl(workoutRepository = workoutRepository)
            ),
            favoriteWorkoutByIdUseCase = FavoriteWorkoutByIdUseCaseImpl(workoutRepository = workoutRepository),
            videoDownloadRepository,
            getProgramUseCase = useCaseFactory.getProgram()
        )
    }

    // The paged workouts use case and the list view model each get their own
    // getWorkoutFiltersUseCase call on useCaseFactory.
    @Suppress("UNUSED")
    private fun provideWorkoutListViewModel() = ViewModelCreator(WorkoutListViewModel::class) {
        WorkoutListViewModel(
            getPagedWorkoutsUseCase = GetPagedWorkoutsUseCaseImpl(
                workoutRepository = workoutRepository,
                getUserUseCase = useCaseFactory.getUserUseCase(),
                getWorkoutFiltersUseCase = useCaseFactory.getWorkoutFiltersUseCase(),
                remoteConfigRepository = remoteConfigRepository
            ),
            getWorkoutFiltersUseCase = useCaseFactory.getWorkoutFiltersUseCase(),
            saveWorkoutFilterOptionsUseCase = useCaseFactory.getSaveWorkoutFilterOptions(),
            addWorkoutFilterOptionsUseCase = useCaseFactory.getAddWorkoutFilterOptions(),
            clearWorkoutFilters = useCaseFactory.getClearActiveFiltersUseCase(),
            favoriteWorkoutByIdUseCase = FavoriteWorkoutByIdUseCaseImpl(workoutRepository = workoutRepository),
            videoDownloadRepository = videoDownloadRepository,
            tracking = tracking
        )
    }

    // Only the workout repository is needed.
    @Suppress("UNUSED")
    private fun provideWorkoutViewModel() = ViewModelCreator(WorkoutViewModel::class) {
        WorkoutViewModel(
            workoutRepository
        )
    }

    // Called by ViewModelProvider with the class a screen asked for. Each call runs a creator and
    // so returns a new object, and keeping it for reuse is left to the provider that called this
    // method.
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Matches a key when the requested class is that key or one of its supertypes. A request
        // for DownloadViewModel matches its own key, so DownloadViewModelImpl is built. A request
        // for ViewModel itself matches every key, and first() then yields the earliest registered
        // creator. A request for DownloadViewModelImpl matches nothing, because
        // DownloadViewModelImpl is not assignable from DownloadViewModel.
        val matchingViewModels = viewModelMap.filterKeys { modelClass.isAssignableFrom(it.java) }
        // An empty match throws IllegalStateException naming the requested class, rather than
        // returning null.
        check(matchingViewModels.isNotEmpty()) { "Unknown ViewModel class: ${modelClass.name}" }
        // When several keys match, only the first in insertion order is invoked. The cast is
        // unchecked because of type erasure, so a wrong type would surface where the caller uses
        // the result, not here.
        @Suppress("UNCHECKED_CAST")
        return matchingViewModels.values.first().invoke() as T
    }
}
