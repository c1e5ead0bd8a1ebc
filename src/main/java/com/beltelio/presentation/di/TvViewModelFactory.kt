/*
 * Supplies TV-screen view models to the AndroidX ViewModelProvider and is marked deprecated in
 * favor of TvViewModelMetaFactory. At construction, the init block uses Kotlin reflection to call
 * every declared member function whose name starts with "provide". It stores each returned
 * ViewModelCreator in viewModelMap, keyed by the registered class. create() then picks a
 * registered class compatible with the requested one and runs its lambda. The lambdas capture the
 * constructor's repositories and factories, and every call builds a new instance. Nothing is
 * cached here.
 */
package com.beltelio.presentation.di

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.beltelio.common.models.StoreType
import com.beltelio.common.repositories.DashboardRepository
import com.beltelio.common.repositories.InAppReviewRepository
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.repositories.RemoteConfigRepository
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.data.di.ProductManager
import com.beltelio.data.preferences.UserSettings
import com.beltelio.data.repositories.AmazonProductRepositoryImpl
import com.beltelio.data.repositories.GoogleProductRepositoryImpl
import com.beltelio.data.repositories.UserRepositoryOldImpl
import com.beltelio.di.Allocator
import com.beltelio.domain.usecases.statistics.GetTrainingStatisticsUseCaseImpl
import com.beltelio.domain.usecases.userworkout.GetDoneUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.FavoriteWorkoutByIdUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutByIdUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutDetailModelUseCaseImpl
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.features.auth.ForgotPasswordViewModel
import com.beltelio.presentation.features.auth.SingleSignOnViewModel
import com.beltelio.presentation.features.auth.SingleSignOnViewModelImpl
import com.beltelio.presentation.features.base.BackgroundViewModel
import com.beltelio.presentation.features.dataconsent.DataConsentViewModel
import com.beltelio.presentation.features.gopremium.AmazonProductViewModel
import com.beltelio.presentation.features.gopremium.GoPremiumViewModel
import com.beltelio.presentation.features.gopremium.GoPremiumViewModelImpl
import com.beltelio.presentation.features.gopremium.GoogleProductViewModel
import com.beltelio.presentation.features.gopremium.ProductViewModel
import com.beltelio.presentation.features.home.HomeTvViewModel
import com.beltelio.presentation.features.home.ProgramSelectorViewModel
import com.beltelio.presentation.features.home.StartFreeWeekViewModel
import com.beltelio.presentation.features.home.TrainingStatisticsViewModel
import com.beltelio.presentation.features.onboarding.OnboardingRecommendationViewModel
import com.beltelio.presentation.features.popup.finishfreeweek.FinishFreeWeekViewModel
import com.beltelio.presentation.features.popup.programcompleted.ProgramCompletedViewModel
import com.beltelio.presentation.features.popup.promotion.PromotionViewModel
import com.beltelio.presentation.features.program.HomeFactoryViewModel
import com.beltelio.presentation.features.program.PlanSettingsViewModel
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.videoplayer.WorkoutCompletedViewModelImpl
import com.beltelio.presentation.features.videoplayer.v2.WorkoutCompletedViewModel
import com.beltelio.presentation.features.workout.WorkoutDetailViewModel2
import com.beltelio.presentation.features.workout.WorkoutSectionViewModel
import com.beltelio.presentation.features.workout.WorkoutSectionViewModelImpl

import kotlin.reflect.KClass
import kotlin.reflect.full.declaredMemberFunctions
import kotlin.reflect.jvm.isAccessible

import th.n0_2

@Suppress("unused")
@Deprecated("Use TvViewModelMetaFactory")
class TvViewModelFactory(
    private val application: Application,
    private val tracking: Tracking,
    private val programRepository: ProgramRepository,
    private val dashboardRepository: DashboardRepository,
    private val videoDownloadRepository: VideoDownloadRepository,
    private val workoutRepository: WorkoutRepository,
    private val useCaseFactory: Allocator.UseCaseFactory,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val userRepository: UserRepository,
    private val userWorkoutRepository: UserWorkoutRepository,
    private val planRepository: PlanRepository,
    private val amazonProductRepository: AmazonProductRepositoryImpl,
    private val googleProductRepository: GoogleProductRepositoryImpl,
    private val inAppReviewRepository: InAppReviewRepository,
    private val statisticsRepository: StatisticsRepository,
    private val storeType: StoreType,
    private val accountManager: AccountManager,
    private val userSettings: UserSettings,
    private val productManager: ProductManager,
    private val legacyUserRepository: UserRepositoryOldImpl,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Maps each registered view model class to a zero-argument builder. It must be declared above
     * the init block because Kotlin runs property initializers and init blocks in declaration
     * order, so the map has to exist before the init block writes to it. mutableMapOf keeps
     * insertion order, which decides which entry create() picks when several match.
     */
    private val viewModelMap = mutableMapOf<KClass<*>, () -> ViewModel>()

    /**
     * Pairs a class with a lambda whose return type is tied to that class. The compiler therefore
     * checks that every provide function's builder really returns an instance of the class it
     * registers under.
     */
    data class ViewModelCreator<T : ViewModel>(
        val viewModelClass: KClass<T>,
        val viewModelCreator: () -> T,
    )

    /**
     * Only the name prefix selects a function, and each one is called with no arguments besides
     * the receiver. A provide function that declared parameters would make call throw during
     * construction.
     */
    init {
        // Every private "provide*" function is discovered via reflection and registered by its view model class
        (TvViewModelFactory::class.declaredMemberFunctions.filter { it.name.startsWith("provide") }).forEach { provideFunction ->
            provideFunction.isAccessible = true
            // isAccessible must be set above because the provide functions are private, and
            // calling them through reflection would otherwise fail. Functions that return
            // something other than a ViewModelCreator are skipped by the safe cast rather than
            // failing.
            val result = provideFunction.call(this) as? ViewModelCreator<*> ?: return@forEach
            // If two provide functions register the same class, the later write replaces the
            // earlier builder.
            viewModelMap[result.viewModelClass] = result.viewModelCreator
        }
    }

    /**
     * The lookup runs on every request. A new instance is built each time, so any reuse comes only
     * from the caller's ViewModelProvider store.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Keeps entries whose key is the requested class or a subtype of it. Keys are the declared
        // types, such as SingleSignOnViewModel. Asking for SingleSignOnViewModel matches, but
        // asking for SingleSignOnViewModelImpl matches nothing, because the registered key is its
        // supertype, not a subtype.
        val candidates = viewModelMap.filterKeys {
            modelClass.isAssignableFrom(it.java)
        }

        // Any class without a compatible provide function fails here with an IllegalStateException
        // naming the class.
        if (candidates.isEmpty()) {
            error("Unknown ViewModel class: ${modelClass.name}")
        }

        // Safe in practice because the chosen key is assignable to modelClass and its lambda
        // returns an instance of that key. If a broad class like ViewModel is requested, every
        // entry matches, and the first one inserted is built.
        @Suppress("UNCHECKED_CAST")
        return candidates.values.first().invoke() as T
    }

    private fun provideForgotPasswordViewModel() = ViewModelCreator(ForgotPasswordViewModel::class) {
        ForgotPasswordViewModel(userRepository)
    }

    /**
     * Registered under the SingleSignOnViewModel type while the lambda builds the Impl class, so
     * callers must request the declared type.
     */
    private fun provideSingleSignOnViewModel() = ViewModelCreator(SingleSignOnViewModel::class) {
        SingleSignOnViewModelImpl(n0_2.b(), useCaseFactory.getRegisterAndLoginUseCase(), useCaseFactory.getLoginUseCase())
    }

    /**
     * The store type is a constructor val, so the branch taken is the same for every instance this
     * factory builds.
     */
    private fun provideProductViewModel() = ViewModelCreator(ProductViewModel::class) {
        // Used as an expression with no else branch, so adding a StoreType constant forces this
        // mapping to be updated before the code compiles.
        when (storeType) {
            // Only the Amazon variant needs productManager and application.
            StoreType.AMAZON -> AmazonProductViewModel(
                n0_2.b(),
                amazonProductRepository,
                productManager,
                application,
                userRepository,
                userSettings,
            )

            // INVALID falls back to the Google Play model alongside GOOGLE_PLAY.
            StoreType.INVALID, StoreType.GOOGLE_PLAY -> GoogleProductViewModel(
                n0_2.b(),
                googleProductRepository,
                userRepository,
                userSettings,
            )
        }
    }

    /**
     * Passes storeType straight through, together with use cases from the use case factory.
     */
    private fun provideGoPremiumViewModel() = ViewModelCreator(GoPremiumViewModel::class) {
        GoPremiumViewModelImpl(
            useCaseFactory.getGetRemoteConfigValuesUseCase(),
            useCaseFactory.getGetUserUseCase(),
            storeType,
        )
    }

    private fun provideHomeFactoryViewModel() = ViewModelCreator(HomeFactoryViewModel::class) {
        HomeFactoryViewModel(n0_2.b(), useCaseFactory.getGetDashboardUseCase())
    }

    private fun providePlanSettingsViewModel() = ViewModelCreator(PlanSettingsViewModel::class) {
        PlanSettingsViewModel(n0_2.b(), planRepository)
    }

    /**
     * GetDoneUserWorkoutsUseCaseImpl is constructed here directly rather than taken from
     * useCaseFactory, so each HomeTvViewModel gets its own instance.
     */
    private fun provideHomeTvViewModel() = ViewModelCreator(HomeTvViewModel::class) {
        HomeTvViewModel(
            n0_2.b(),
            useCaseFactory.getGetDashboardUseCase(),
            useCaseFactory.getGetUserUseCase(),
            GetDoneUserWorkoutsUseCaseImpl(userWorkoutRepository),
            useCaseFactory.getGetTodayRecommendedWorkoutsUseCase(),
            useCaseFactory.getGetPopularRecipesUseCase(),
            useCaseFactory.getGetRecommendedProgramsUseCase(),
        )
    }

    private fun provideOnboardingRecommendationViewModel() = ViewModelCreator(OnboardingRecommendationViewModel::class) {
        OnboardingRecommendationViewModel(
            n0_2.b(),
            programRepository,
            planRepository,
            userRepository,
        )
    }

    /**
     * The statistics use case is built fresh per view model, wrapping the dashboard use case
     * together with the statistics repository.
     */
    private fun provideTrainingStatisticsViewModel() = ViewModelCreator(TrainingStatisticsViewModel::class) {
        TrainingStatisticsViewModel(
            n0_2.b(),
            GetTrainingStatisticsUseCaseImpl(useCaseFactory.getGetDashboardUseCase(), statisticsRepository),
        )
    }

    // The dispatcher is left at its default value
    private fun provideWorkoutSectionViewModel() = ViewModelCreator(WorkoutSectionViewModel::class) {
        // Named arguments make clear which use case fills which parameter, because several
        // parameters share similar types.
        WorkoutSectionViewModelImpl(
            getUserUseCase = useCaseFactory.getGetUserUseCase(),
            getPagedWorkoutsUseCase = useCaseFactory.getGetPagedWorkoutsUseCase(),
            getRemoteConfigValuesUseCase = useCaseFactory.getGetRemoteConfigValuesUseCase(),
            getRecommendedWorkoutsUseCase = useCaseFactory.getGetFitnessRecommendedWorkoutsUseCase(),
            getRecentlyAddedWorkoutsUseCase = useCaseFactory.getGetRecentlyAddedWorkoutsUseCase(),
            getDifferentWorkoutsUseCase = useCaseFactory.getGetDifferentWorkoutsUseCase(),
            getFavoritesWorkoutsUseCase = useCaseFactory.getGetFavoritesWorkoutsUseCase(),
        )
    }

    private fun provideWorkoutDetailViewModel2() = ViewModelCreator(WorkoutDetailViewModel2::class) {
        // Builds a use case chain per instance: GetWorkoutByIdUseCaseImpl feeds
        // GetWorkoutDetailModelUseCaseImpl, which also combines user workouts and related workouts
        // and programs.
        WorkoutDetailViewModel2(
            n0_2.b(),
            GetWorkoutDetailModelUseCaseImpl(
                GetWorkoutByIdUseCaseImpl(
                    workoutRepository,
                    useCaseFactory.getGetUserUseCase(),
                    useCaseFactory.getGetDownloadsByWorkoutIdUseCase(),
                ),
                userWorkoutRepository,
                useCaseFactory.getGetRelatedWorkoutsForWorkoutIdUseCase(),
                useCaseFactory.getGetRelatedProgramsForWorkoutIdUseCase(),
            ),
            FavoriteWorkoutByIdUseCaseImpl(workoutRepository),
            videoDownloadRepository,
            useCaseFactory.getGetProgramLegacyUseCase(),
        )
    }

    /**
     * Receives tracking and productManager alongside the dashboard use case.
     */
    private fun provideFinishFreeWeekViewModel() = ViewModelCreator(FinishFreeWeekViewModel::class) {
        FinishFreeWeekViewModel(
            n0_2.b(),
            useCaseFactory.getGetDashboardUseCase(),
            tracking,
            productManager,
        )
    }

    /**
     * Differs from the finish-week model by taking userSettings instead of productManager.
     */
    private fun provideStartFreeWeekViewModel() = ViewModelCreator(StartFreeWeekViewModel::class) {
        StartFreeWeekViewModel(
            n0_2.b(),
            useCaseFactory.getGetDashboardUseCase(),
            userSettings,
            tracking,
        )
    }

    // The dispatcher is left at its default value
    private fun provideWorkoutCompletedViewModel() = ViewModelCreator(WorkoutCompletedViewModel::class) {
        // Named arguments again bind each use case to its parameter explicitly.
        WorkoutCompletedViewModelImpl(
            getWorkoutForUserWorkoutIdUseCase = useCaseFactory.getGetWorkoutForUserWorkoutId(),
            favoriteWorkoutUseCase = useCaseFactory.getFavoriteWorkoutUseCase(),
            sendUserWorkoutFeedbackUseCase = useCaseFactory.getSendUserWorkoutFeedbackUseCase(),
        )
    }

    /**
     * Takes no dependencies, so its lambda only calls the no-argument constructor.
     */
    private fun provideBackgroundViewModel() = ViewModelCreator(BackgroundViewModel::class) {
        BackgroundViewModel()
    }

    /**
     * Uses legacyUserRepository (UserRepositoryOldImpl) instead of the userRepository that the
     * other view models receive.
     */
    private fun provideDataConsentViewModel() = ViewModelCreator(DataConsentViewModel::class) {
        DataConsentViewModel(legacyUserRepository, accountManager)
    }

    /**
     * Unlike most entries, no n0_2 value is passed to this constructor.
     */
    private fun providePromotionViewModel() = ViewModelCreator(PromotionViewModel::class) {
        PromotionViewModel(remoteConfigRepository, userSettings)
    }

    /**
     * Passes n0_2.a() where the other entries pass n0_2.b().
     */
    private fun provideProgramSelectorViewModel() = ViewModelCreator(ProgramSelectorViewModel::class) {
        ProgramSelectorViewModel(n0_2.a(), useCaseFactory.getGetActivePlansUseCase())
    }

    /**
     * Needs only n0_2.b() and the plan repository.
     */
    private fun provideProgramCompletedViewModel() = ViewModelCreator(ProgramCompletedViewModel::class) {
        ProgramCompletedViewModel(n0_2.b(), planRepository)
    }
}
