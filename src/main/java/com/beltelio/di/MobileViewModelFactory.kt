/*
 * Builds Android ViewModel instances for a ViewModelProvider from a registry that is filled when
 * the factory is constructed. Each private provide function returns a ViewModelCreator, which
 * pairs a ViewModel class with a lambda that wires that ViewModel to the repositories, settings
 * and use cases held by the factory. The init block finds these functions by reflection and stores
 * each lambda in a map keyed by class. create then picks the first registered class assignable to
 * the requested one and runs its lambda, so each request yields a new instance built on the shared
 * dependencies.
 */
package com.beltelio.di

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.beltelio.common.models.StoreType
import com.beltelio.common.repositories.DashboardRepository
import com.beltelio.common.repositories.GoalRepository
import com.beltelio.common.repositories.InAppReviewRepository
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.repositories.OnboardingRepository
import com.beltelio.common.repositories.OpenTrainingRepository
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.data.api.RestService
import com.beltelio.data.di.NutritionPlanManager
import com.beltelio.data.di.ProductManager
import com.beltelio.data.preferences.MusicSettings
import com.beltelio.data.preferences.UserSettings
import com.beltelio.data.repositories.AmazonProductRepositoryImpl
import com.beltelio.data.repositories.GoogleProductRepositoryImpl
import com.beltelio.data.repositories.KeyValueStoreRepositoryImpl
import com.beltelio.domain.usecases.program.ResumeProgramUseCaseImpl
import com.beltelio.domain.usecases.statistics.GetLastSevenDaysStatisticsTotalsUseCaseImpl
import com.beltelio.domain.usecases.today.AllowPromotionCardUseCaseImpl
import com.beltelio.domain.usecases.today.DismissPromotionCardUseCaseImpl
import com.beltelio.domain.usecases.today.GetPromotionCardsUseCaseImpl
import com.beltelio.domain.usecases.workout.VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.features.gopremium.AmazonProductViewModel
import com.beltelio.presentation.features.gopremium.GoogleProductViewModel
import com.beltelio.presentation.features.gopremium.ProductViewModel
import com.beltelio.presentation.features.lists.workout.LegacyWorkoutListViewModel
import com.beltelio.presentation.features.navigation.NavigationMainViewModel
import com.beltelio.presentation.features.navigation.ProfileViewModel
import com.beltelio.presentation.features.onboarding.PostLoginVitalDataViewModel
import com.beltelio.presentation.features.planmigration.PlanMigrationViewModel
import com.beltelio.presentation.features.popup.programcompleted.ProgramCompletedViewModel
import com.beltelio.presentation.features.profile.ProfileFitnessCheckViewModel
import com.beltelio.presentation.features.profile.UserMilestonesViewModel
import com.beltelio.presentation.features.profile.measurement.chart.UserMilestonesChartViewModel
import com.beltelio.presentation.features.profile.plansettings.ProfilePlanViewModel
import com.beltelio.presentation.features.progress.measurement.edit.AddVitalMeasurementViewModel
import com.beltelio.presentation.features.progress.nutritionsettings.NutritionSettingsViewModel
import com.beltelio.presentation.features.settings.SettingsFitnessTrackingViewModel
import com.beltelio.presentation.features.shoppinglist.BasicBasketItemViewModel
import com.beltelio.presentation.features.shoppinglist.BasketsViewModel
import com.beltelio.presentation.features.today.TodayViewModel
import com.beltelio.presentation.features.today.TodayViewModelImpl
import com.beltelio.presentation.features.today.recipe.SettingsViewModel
import com.beltelio.presentation.features.today.sevendays.SevenDaysWidgetViewModel
import com.beltelio.presentation.features.today.widgets.StatisticsWidgetViewModel
import com.beltelio.presentation.features.tracking.Tracking
import beltelio.persistence.db.LegacyAppDatabase
import kotlin.reflect.KClass
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.jvm.isAccessible
import kotlinx.coroutines.Dispatchers

/**
 * Receives every dependency the registered ViewModels need once, through the constructor, and
 * shares them across all ViewModels it builds. Constructor properties are assigned before the init
 * block runs, so they are already set when the creator lambdas later read them.
 */
@Deprecated("Use MobileViewModelMetaFactory")
internal class MobileViewModelFactory(
        private val application: Application,
        private val legacyDatabase: LegacyAppDatabase,
        private val tracking: Tracking,
        private val programRepository: ProgramRepository,
        private val dashboardRepository: DashboardRepository,
        private val vitalMeasurementRepository: VitalMeasurementRepository,
        private val videoDownloadRepository: VideoDownloadRepository,
        private val workoutRepository: WorkoutRepository,
        private val useCaseFactory: Allocator.UseCaseFactory,
        private val remoteConfigRepository: RemoteConfigRepository,
        private val userRepository: UserRepository,
        private val nutritionProgramRepository: NutritionProgramRepository,
        private val userWorkoutRepository: UserWorkoutRepository,
        private val planRepository: PlanRepository,
        private val amazonProductRepository: AmazonProductRepositoryImpl,
        private val googleProductRepository: GoogleProductRepositoryImpl,
        private val openTrainingRepository: OpenTrainingRepository,
        private val goalRepository: GoalRepository,
        private val onboardingRepository: OnboardingRepository,
        private val inAppReviewRepository: InAppReviewRepository,
        private val statisticsRepository: StatisticsRepository,
        private val fitnessTrackingRepository: FitnessTrackingRepository,
        private val storeType: StoreType,
        private val accountManager: AccountManager,
        private val userSettings: UserSettings,
        private val productManager: ProductManager,
        private val nutritionPlanManager: NutritionPlanManager,
        private val legacyWebApi: RestService,
        private val musicSettings: MusicSettings
) : ViewModelProvider.Factory {

    // The shared type parameter T forces the lambda to return that class or a subtype, so a map
    // key always describes what its lambda produces. Calling a provide function only builds this
    // pair; no ViewModel exists until the lambda is invoked.
    data class ViewModelCreator<T : ViewModel>(
            val viewModelClass: KClass<T>,
            val viewModelCreator: () -> T
    )

    // Kotlin runs property initializers and init blocks in source order, so this map must stay
    // above the init block; placed below it, the field would still be null when init writes to it.
    // mutableMapOf keeps insertion order, and that order decides which entry create picks when
    // several keys match.
    private val viewModelMap = mutableMapOf<KClass<out ViewModel>, () -> ViewModel>()

    init {
        // Registers the creator returned by every provide* function via reflection
        MobileViewModelFactory::class.declaredMemberFunctions
                .filter { it.name.startsWith("provide") }
                .forEach { function ->
                    function.isAccessible = true
                    // call(this) passes only the receiver, so every provide function must take no
                    // other parameters; isAccessible lifts the private check. A result that is not
                    // a ViewModelCreator is skipped rather than failing, and a function renamed
                    // without the provide prefix is never called, which leaves its ViewModel
                    // unknown to create.
                    val viewModelCreator = function.call(this) as? ViewModelCreator<*> ?: return@forEach
                    // If two provide functions register the same class, the one called later
                    // replaces the earlier entry.
                    viewModelMap[viewModelCreator.viewModelClass] = viewModelCreator.viewModelCreator
                }
    }

    // The suppression marks these functions as reached only through the reflective scan in init,
    // so each one must keep the provide prefix and return a ViewModelCreator.
    @Suppress("UNUSED")
    private fun provideNutritionSettingsViewModel() = ViewModelCreator(NutritionSettingsViewModel::class) {
        NutritionSettingsViewModel(
                nutritionProgramRepository
        )
    }

    @Suppress("UNUSED")
    private fun provideProductViewModel() = ViewModelCreator(ProductViewModel::class) {
        // The when is the lambda's value, so it must cover every StoreType. AMAZON gets the Amazon
        // billing model, while both INVALID and GOOGLE_PLAY get the Google one. Either way the
        // result is registered under ProductViewModel, so callers must request ProductViewModel
        // itself; a request for AmazonProductViewModel matches no key and throws.
        when (storeType) {
            StoreType.AMAZON -> AmazonProductViewModel(
                    Dispatchers.IO,
                    amazonProductRepository, productManager, application, userRepository,
                    useCaseFactory.reloadUserAccountUseCase, useCaseFactory.setUserAsPremiumUseCase,
                    useCaseFactory.setBillingSyncDateUseCase, useCaseFactory.getBillingSyncDateUseCase
            )
            // The Google constructor takes the get and set billing sync date use cases in the
            // opposite order from the Amazon one, so keep each argument list matched to its own
            // constructor.
            StoreType.INVALID, StoreType.GOOGLE_PLAY -> GoogleProductViewModel(
                    Dispatchers.IO,
                    googleProductRepository,
                    userRepository,
                    useCaseFactory.reloadUserAccountUseCase,
                    useCaseFactory.setUserAsPremiumUseCase,
                    useCaseFactory.getBillingSyncDateUseCase,
                    useCaseFactory.setBillingSyncDateUseCase
            )
        }
    }

    @Suppress("UNUSED")
    private fun provideAddVitalMeasurementViewModel() = ViewModelCreator(AddVitalMeasurementViewModel::class) {
        AddVitalMeasurementViewModel(
                Dispatchers.IO,
                vitalMeasurementRepository,
                useCaseFactory.reloadFitnessProgressUseCase,
                accountManager
        )
    }

    @Suppress("UNUSED")
    private fun providePostLoginVitalDataViewModel() = ViewModelCreator(PostLoginVitalDataViewModel::class) {
        PostLoginVitalDataViewModel(
                planRepository,
                userRepository,
                useCaseFactory.reloadUserAccountUseCase
        )
    }

    @Suppress("UNUSED")
    private fun provideBasketsViewModel() = ViewModelCreator(BasketsViewModel::class) {
        // The !! calls make creation throw NullPointerException if the legacy database returns no
        // basket item DAO or has no enrich service. This happens when the lambda runs, not when
        // the factory is built. The same database is also passed in whole.
        BasketsViewModel(
                Dispatchers.IO,
                legacyWebApi,
                legacyDatabase.basketItemDao()!!,
                legacyDatabase.enrichService!!,
                legacyDatabase,
                useCaseFactory.addImagesToDiskCacheUseCase
        )
    }

    @Suppress("UNUSED")
    private fun provideBasicBasketItemViewModel() = ViewModelCreator(BasicBasketItemViewModel::class) {
        BasicBasketItemViewModel(
                legacyWebApi,
                legacyDatabase
        )
    }

    @Suppress("UNUSED")
    private fun provideLegacyWorkoutListViewModel() = ViewModelCreator(LegacyWorkoutListViewModel::class) {
        LegacyWorkoutListViewModel(
                workoutRepository
        )
    }

    @Suppress("UNUSED")
    private fun provideProfileViewModel() = ViewModelCreator(ProfileViewModel::class) {
        // All twelve use cases come from useCaseFactory and are passed by position, so their order
        // must follow ProfileViewModel's constructor.
        ProfileViewModel(
                Dispatchers.IO,
                useCaseFactory.getIsShoppingListLockedUseCase,
                useCaseFactory.getUserUseCase,
                useCaseFactory.getDashboardUseCase,
                useCaseFactory.getActiveNutritionPlanUseCase,
                useCaseFactory.getDownloadedWorkoutCountUseCase,
                useCaseFactory.getFitnessProfileWithNewEndedPlanCountUseCase,
                useCaseFactory.getLatestFitnessCheckReportUseCase,
                useCaseFactory.getRemoteConfigValuesUseCase,
                useCaseFactory.getLast30DaysStatisticsUseCase,
                useCaseFactory.getFitnessTrackingUseCase,
                useCaseFactory.getPromotionUseCase,
                useCaseFactory.getActiveTrialUseCase
        )
    }

    @Suppress("UNUSED")
    private fun provideProfilePlanViewModel() = ViewModelCreator(ProfilePlanViewModel::class) {
        // ProfilePlanViewModel and ProfileFitnessCheckViewModel receive the same tracking instance
        // that was injected into the factory.
        ProfilePlanViewModel(tracking)
    }

    @Suppress("UNUSED")
    private fun provideProfileFitnessCheckViewModel() = ViewModelCreator(ProfileFitnessCheckViewModel::class) {
        ProfileFitnessCheckViewModel(tracking)
    }

    @Suppress("UNUSED")
    private fun provideUserMilestonesViewModel() = ViewModelCreator(UserMilestonesViewModel::class) {
        UserMilestonesViewModel(Dispatchers.IO, useCaseFactory.getLatestUserMilestonesPerMilestoneIdUseCase)
    }

    @Suppress("UNUSED")
    private fun provideUserMilestonesChartViewModel() = ViewModelCreator(UserMilestonesChartViewModel::class) {
        UserMilestonesChartViewModel(Dispatchers.IO, useCaseFactory.getRecentUserMilestonesByIdUseCase)
    }

    @Suppress("UNUSED")
    private fun provideNavigationMainViewModel() = ViewModelCreator(NavigationMainViewModel::class) {
        // NavigationMainViewModel and SettingsFitnessTrackingViewModel share the single
        // fitnessTrackingRepository passed to the factory.
        NavigationMainViewModel(userRepository, fitnessTrackingRepository)
    }

    @Suppress("UNUSED")
    private fun providePlanMigrationViewModel() = ViewModelCreator(PlanMigrationViewModel::class) {
        // PlanMigrationViewModel and ProgramCompletedViewModel are wired identically, each with
        // the IO dispatcher and the shared planRepository.
        PlanMigrationViewModel(Dispatchers.IO, planRepository)
    }

    @Suppress("UNUSED")
    private fun provideProgramCompletedViewModel() = ViewModelCreator(ProgramCompletedViewModel::class) {
        ProgramCompletedViewModel(Dispatchers.IO, planRepository)
    }

    @Suppress("UNUSED")
    private fun provideSettingsFitnessTrackingViewModel() = ViewModelCreator(SettingsFitnessTrackingViewModel::class) {
        SettingsFitnessTrackingViewModel(fitnessTrackingRepository)
    }

    @Suppress("UNUSED")
    private fun provideSettingsViewModel() = ViewModelCreator(SettingsViewModel::class) {
        // SettingsViewModel is the only one here given Dispatchers.Main as its first argument. The
        // KeyValueStoreRepositoryImpl built for each new instance runs on Dispatchers.IO over the
        // legacy web service. getLogoutUseCase is invoked with false on every creation, whereas
        // the other use cases are read as properties.
        SettingsViewModel(
                Dispatchers.Main,
                KeyValueStoreRepositoryImpl(Dispatchers.IO, legacyWebApi),
                userRepository,
                useCaseFactory.enablePushNotificationsUseCase,
                useCaseFactory.disablePushNotificationsUseCase,
                useCaseFactory.getWorkoutFiltersUseCase,
                useCaseFactory.getLogoutUseCase(false),
                fitnessTrackingRepository,
                useCaseFactory.getRemoteConfigValuesUseCase,
                useCaseFactory.getPromotionUseCase,
                useCaseFactory.getActiveTrialUseCase
        )
    }

    @Suppress("UNUSED")
    private fun provideSevenDaysWidgetViewModel() = ViewModelCreator(SevenDaysWidgetViewModel::class) {
        // This widget and StatisticsWidgetViewModel each construct their own
        // GetLastSevenDaysStatisticsTotalsUseCaseImpl on every creation and share only the
        // statisticsRepository underneath.
        SevenDaysWidgetViewModel(
                Dispatchers.IO,
                GetLastSevenDaysStatisticsTotalsUseCaseImpl(statisticsRepository),
                useCaseFactory.getFitnessTrackingUseCase,
                useCaseFactory.getRemoteConfigValuesUseCase
        )
    }

    @Suppress("UNUSED")
    private fun provideStatisticsWidgetViewModel() = ViewModelCreator(StatisticsWidgetViewModel::class) {
        StatisticsWidgetViewModel(Dispatchers.IO, GetLastSevenDaysStatisticsTotalsUseCaseImpl(statisticsRepository))
    }

    @Suppress("UNUSED")
    private fun provideTodayViewModel() = ViewModelCreator(TodayViewModel::class) {
        // The lambda is registered under TodayViewModel, so callers request TodayViewModel and
        // receive TodayViewModelImpl; a request for TodayViewModelImpl throws, because no
        // registered key is a subtype of it. Most dependencies come from useCaseFactory. The
        // resume-program, first-favorite and three promotion card use cases are built here on each
        // creation around planRepository, userSettings and accountManager. Named arguments tie
        // this long list to the right parameters.
        TodayViewModelImpl(
                Dispatchers.IO,
                getDashboardUseCase = useCaseFactory.getDashboardUseCase,
                getDownloadedWorkoutsUseCase = useCaseFactory.getDownloadedWorkoutsUseCase,
                getRecommendedWorkoutsUseCase = useCaseFactory.getTodayRecommendedWorkoutsUseCase,
                accountManager = accountManager,
                resumeProgramUseCase = ResumeProgramUseCaseImpl(planRepository = planRepository),
                getRemoteConfigValuesUseCase = useCaseFactory.getRemoteConfigValuesUseCase,
                getTodaysDownloadedUserWorkoutsUseCase = useCaseFactory.getTodaysDownloadedUserWorkoutsUseCase,
                favoriteWorkoutByIdUseCase = useCaseFactory.favoriteWorkoutUseCase,
                videoDownloadRepository = videoDownloadRepository,
                verifyUserAddedFirstWorkoutToFavoriteUseCase =
                        VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl(userSettings = userSettings),
                verifyUserAddedFirstWorkoutToDownloadsUseCase = useCaseFactory.verifyUserAddedFirstWorkoutToDownloadsUseCase,
                userWorkoutRepository = userWorkoutRepository,
                getActiveTrialUseCase = useCaseFactory.getActiveTrialUseCase,
                getPromotionUseCase = useCaseFactory.getPromotionUseCase,
                getUserUseCase = useCaseFactory.getUserUseCase,
                getTodayUseCase = useCaseFactory.getTodayUseCase,
                vitalConsentUseCase = useCaseFactory.vitalConsentUseCase,
                getFitnessCheckProgramUseCase = useCaseFactory.getFitnessCheckProgramUseCase,
                getActiveNutritionPlanUseCase = useCaseFactory.getActiveNutritionPlanUseCase,
                ignoreCompletedChallengeUseCase = useCaseFactory.ignoreCompletedChallengeUseCase,
                getPromotionCardsUseCase = GetPromotionCardsUseCaseImpl(accountManager, userSettings),
                dismissPromotionCardUseCase = DismissPromotionCardUseCaseImpl(userSettings),
                allowPromotionCardUseCase = AllowPromotionCardUseCaseImpl(userSettings),
                finishPlanUseCase = useCaseFactory.finishPlanUseCase,
                getTodayPromotedProgramsUseCase = useCaseFactory.getTodayPromotedProgramsUseCase,
                getDownloadsByWorkoutIdUseCase = useCaseFactory.getDownloadsByWorkoutIdUseCase
        )
    }

    // A key matches when it is the requested class or a subtype of it. A request for
    // ProductViewModel matches its own key. A request for ViewModel matches every key, and first()
    // then returns the earliest registered entry. No match throws IllegalStateException naming the
    // class. The lambda runs on every call, so the provider gets a fresh instance. The cast to T
    // is unchecked, but it holds because the matched key is a subtype of modelClass and its lambda
    // returns that key's type.
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return viewModelMap
                .filterKeys { key -> modelClass.isAssignableFrom(key.java) }
                .ifEmpty { throw IllegalStateException("Unknown ViewModel class: ${modelClass.name}") }
                .values
                .first()
                .invoke() as T
    }
}
