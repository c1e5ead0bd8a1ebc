/*
 * Builds view model factories for the TV app from one set of dependencies. Each provide method
 * passes a builder block to the inherited viewModelFactory, and that block constructs one
 * implementation. The block wires in use cases from useCaseFactory and, for a few screens, the
 * constructor's repositories, context, tracking and store type. The class keeps no state of its
 * own; all blocks read the same constructor values. Methods that take arguments (workout ids, a
 * filter query, a program and plan) capture them in the block and forward them to the view model
 * constructor.
 */
package com.beltelio.presentation.di

import android.content.Context

import com.beltelio.common.models.Plan
import com.beltelio.common.models.Program
import com.beltelio.common.models.StoreType
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.data.di.ProductManager
import com.beltelio.data.repositories.AmazonProductRepositoryImpl
import com.beltelio.data.repositories.GoogleProductRepositoryImpl
import com.beltelio.di.Allocator
import com.beltelio.domain.usecases.workout.GetWorkoutDetailModelUseCaseImpl
import com.beltelio.di.ViewModelMetaFactory
import com.beltelio.presentation.common.LogoutViewModelImpl
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.entities.UserProgramSelectionEnum
import com.beltelio.presentation.features.auth.ForgotPasswordViewModelImpl
import com.beltelio.presentation.features.auth.LoginWithCodeTvViewModel
import com.beltelio.presentation.features.auth.LoginWithCodeTvViewModelImpl
import com.beltelio.presentation.features.auth.SingleSignOnViewModel
import com.beltelio.presentation.features.auth.SingleSignOnViewModelImpl
import com.beltelio.presentation.features.base.BackgroundViewModel
import com.beltelio.presentation.features.base.BaseRowsViewModelImpl
import com.beltelio.presentation.features.dataconsent.DataConsentViewModel
import com.beltelio.presentation.features.dataconsent.DataConsentViewModelImpl
import com.beltelio.presentation.features.filters.FiltersViewModel
import com.beltelio.presentation.features.filters.FiltersViewModelImpl
import com.beltelio.presentation.features.gopremium.AmazonProductViewModel
import com.beltelio.presentation.features.gopremium.GoPremiumViewModel
import com.beltelio.presentation.features.gopremium.GoPremiumViewModelImpl
import com.beltelio.presentation.features.gopremium.GoogleProductViewModel
import com.beltelio.presentation.features.gopremium.ProductViewModel
import com.beltelio.presentation.features.home.HomeTvViewModel
import com.beltelio.presentation.features.home.ProgramCompletedViewModel
import com.beltelio.presentation.features.home.ProgramCompletedViewModelImpl
import com.beltelio.presentation.features.home.ProgramSelectorViewModel
import com.beltelio.presentation.features.home.StartFreeWeekViewModel
import com.beltelio.presentation.features.home.TrainingStatisticsViewModel
import com.beltelio.presentation.features.onboarding.OnboardingRecommendationViewModel
import com.beltelio.presentation.features.opentraining.OpenTrainingViewModelImpl
import com.beltelio.presentation.features.popup.finishfreeweek.FinishFreeWeekViewModel
import com.beltelio.presentation.features.popup.promotion.PromotionViewModel
import com.beltelio.presentation.features.popup.resumesubscription.ResumeSubscriptionViewModelImpl
import com.beltelio.presentation.features.program.HomeFactoryViewModel
import com.beltelio.presentation.features.program.PlanSettingsViewModel
import com.beltelio.presentation.features.program.ProgramDetailViewModel
import com.beltelio.presentation.features.program.ProgramDetailViewModelImpl
import com.beltelio.presentation.features.program.StartProgramViewModel
import com.beltelio.presentation.features.program.StartProgramViewModelImpl
import com.beltelio.presentation.features.settings.ChangeLanguageViewModel
import com.beltelio.presentation.features.settings.ChangeLanguageViewModelImpl
import com.beltelio.presentation.features.settings.ChangeUnitsViewModelImpl
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.videoplayer.VideoViewModel
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerViewModel
import com.beltelio.presentation.features.videoplayer.WorkoutPlayerViewModelImpl
import com.beltelio.presentation.features.videoplayer.v2.VideoPlayerViewModel
import com.beltelio.presentation.features.workout.WorkoutCompletedViewModel
import com.beltelio.presentation.features.workout.WorkoutCompletedViewModelImpl
import com.beltelio.presentation.features.workout.WorkoutSectionViewModel
import com.beltelio.presentation.features.workout.WorkoutSectionViewModelImpl
import com.beltelio.presentation.features.workout.WorkoutDetailViewModel2

import kotlinx.coroutines.Dispatchers

/**
 * Builds the TV view model factories from one set of dependencies. The deprecated repositories and
 * store values are still passed straight into several view models (OpenTraining, PlanSettings,
 * WorkoutDetail, FinishFreeWeek, GoPremium, OnboardingRecommendation, Product), so they cannot be
 * removed until those constructors stop taking them.
 */
class TvViewModelMetaFactory(
    private val context: Context,
    private val tracking: Tracking,
    private val useCaseFactory: Allocator.UseCaseFactory,
    @Deprecated("Use useCaseFactory") private val planRepository: PlanRepository,
    @Deprecated("Use useCaseFactory") private val productManager: ProductManager,
    @Deprecated("Use useCaseFactory") private val storeType: StoreType,
    @Deprecated("Use useCaseFactory") private val userRepository: UserRepository,
    @Deprecated("Use useCaseFactory") private val programRepository: ProgramRepository,
    @Deprecated("Use useCaseFactory") private val videoDownloadRepository: VideoDownloadRepository,
    private val amazonProductRepository: AmazonProductRepositoryImpl,
    private val googleProductRepository: GoogleProductRepositoryImpl
) : ViewModelMetaFactory() {

    /**
     * One of the two overrides of the base factory in this class; the remaining providers are
     * plain members. With no type argument given, the factory's type is taken from
     * LogoutViewModelImpl.
     */
    override fun provideLogoutViewModelFactory() = viewModelFactory {
        // getLogoutUseCase is called as a function, with false, inside the block. Every other use
        // case in this class is read from useCaseFactory as a property.
        LogoutViewModelImpl(logoutUseCase = useCaseFactory.getLogoutUseCase(false))
    }

    /**
     * The player of a workout's Play, built as on the phone; the TV offers no music service.
     */
    override fun provideWorkoutPlayerViewModel(workoutId: Long, userWorkoutId: Long, startAtMillis: Long) =
        viewModelFactory<WorkoutPlayerViewModel> {
            // The raw userWorkoutId Long is wrapped in UserWorkout.Id, while workoutId and
            // startAtMillis stay plain Longs. All three are captured by the block, so they stay
            // fixed for this factory.
            WorkoutPlayerViewModelImpl(
                workoutId = workoutId, userWorkoutId = UserWorkout.Id(userWorkoutId), startAtMillis = startAtMillis,
                musicServices = emptyList(),
                getWorkoutVideoUseCase = useCaseFactory.getWorkoutVideoUseCase,
                isSpotifyPromotedUseCase = useCaseFactory.isSpotifyPromotedUseCase,
                setSpotifyPromotedUseCase = useCaseFactory.setSpotifyPromotedUseCase,
                createUserWorkoutBenchmarkResultUseCase = useCaseFactory.createUserWorkoutBenchmarkResultUseCase,
                markUserWorkoutAsStartedUseCase = useCaseFactory.markUserWorkoutAsStartedUseCase,
                markUserWorkoutAsDoneUseCase = useCaseFactory.markUserWorkoutAsDoneUseCase,
                createUserWorkoutUseCase = useCaseFactory.createUserWorkoutUseCase,
                saveLastCompleteWorkoutDateUseCase = useCaseFactory.saveLastCompleteWorkoutDateUseCase
            )
        }

    /**
     * BackgroundViewModel takes no dependencies, so this factory only supplies the constructor
     * call.
     */
    fun provideBackgroundViewModel() = viewModelFactory {
        BackgroundViewModel()
    }

    /**
     * The promotion model gets a single use case that decides whether to show it, and has no
     * dispatcher of its own.
     */
    fun providePromotionViewModel() = viewModelFactory {
        PromotionViewModel(shouldShowPromotionUseCase = useCaseFactory.shouldShowPromotionUseCase)
    }

    /**
     * The explicit type argument types the factory by the StartProgramViewModel interface while
     * the block returns the Impl. Callers therefore see only the interface, whereas providers
     * without a type argument expose their concrete class.
     */
    fun provideStartProgramViewModel() = viewModelFactory<StartProgramViewModel> {
        StartProgramViewModelImpl(
            getActivePlansUseCase = useCaseFactory.getActivePlansUseCase,
            finishPlanUseCase = useCaseFactory.finishPlanUseCase,
            startProgramUseCase = useCaseFactory.startProgramUseCase
        )
    }

    /**
     * The v2 VideoPlayerViewModel type is served by VideoViewModel, so callers typed to the
     * interface get this implementation.
     */
    fun provideVideoPlayerViewModel() = viewModelFactory<VideoPlayerViewModel> {
        // hasAnyConnection() is called inside the block, and its result is handed to the
        // constructor along with seven user-workout and date use cases. The model runs on
        // Dispatchers.IO.
        VideoViewModel(
            dispatcher = Dispatchers.IO,
            saveLastCompleteWorkoutDateUseCase = useCaseFactory.saveLastCompleteWorkoutDateUseCase,
            getOrCreateUserWorkout = useCaseFactory.getOrCreateUserWorkoutUseCase,
            markUserWorkoutAsDone = useCaseFactory.markUserWorkoutAsDoneUseCase,
            syncUserWorkout = useCaseFactory.syncUserWorkoutUseCase,
            createUserWorkout = useCaseFactory.createUserWorkoutUseCase,
            markUserWorkoutAsStarted = useCaseFactory.markUserWorkoutAsStartedUseCase,
            createUserWorkoutBenchmarkResult = useCaseFactory.createUserWorkoutBenchmarkResultUseCase,
            hasConnection = hasAnyConnection()
        )
    }

    /**
     * The id argument is captured by the block and passed unchanged, next to the feedback use
     * case.
     */
    fun provideWorkoutCompletedViewModel(id: Long) = viewModelFactory<WorkoutCompletedViewModel> {
        WorkoutCompletedViewModelImpl(
            id = id,
            sendUserWorkoutFeedbackUseCase = useCaseFactory.sendUserWorkoutFeedbackUseCase
        )
    }

    /**
     * getRecommendedWorkoutsUseCase receives the fitness-recommended use case here. The home
     * screen's parameter of the same name gets getTodayRecommendedWorkoutsUseCase instead, so the
     * two screens can recommend different lists.
     */
    fun provideWorkoutSectionViewModel() = viewModelFactory<WorkoutSectionViewModel> {
        WorkoutSectionViewModelImpl(
            getUserUseCase = useCaseFactory.getUserUseCase,
            getPagedWorkoutsUseCase = useCaseFactory.getPagedWorkoutsUseCase,
            getRemoteConfigValuesUseCase = useCaseFactory.getRemoteConfigValuesUseCase,
            getRecommendedWorkoutsUseCase = useCaseFactory.getFitnessRecommendedWorkoutsUseCase,
            getRecentlyAddedWorkoutsUseCase = useCaseFactory.getRecentlyAddedWorkoutsUseCase,
            getDifferentWorkoutsUseCase = useCaseFactory.getDifferentWorkoutsUseCase,
            getFavoritesWorkoutsUseCase = useCaseFactory.getFavoritesWorkoutsUseCase
        )
    }

    /**
     * Both registerAndLoginUseCase and loginUseCase are supplied, so this model holds both the
     * register-and-login and the login use case. It runs on Dispatchers.IO.
     */
    fun provideSingleSignOnViewModel() = viewModelFactory<SingleSignOnViewModel> {
        SingleSignOnViewModelImpl(
            dispatcher = Dispatchers.IO,
            registerAndLoginUseCase = useCaseFactory.registerAndLoginUseCase,
            loginUseCase = useCaseFactory.loginUseCase
        )
    }

    /**
     * Code login needs three use cases: one to get a code, one to poll for a token and one to load
     * the user. Its work is given Dispatchers.IO.
     */
    fun provideLoginWithCodeViewModelFactory() = viewModelFactory<LoginWithCodeTvViewModel> {
        LoginWithCodeTvViewModelImpl(
            dispatcher = Dispatchers.IO,
            getCodeLoginUseCase = useCaseFactory.getCodeLoginUseCase,
            pollTokenUseCase = useCaseFactory.pollTokenUseCase,
            getUserUseCase = useCaseFactory.getUserUseCase
        )
    }

    /**
     * BaseRowsViewModelImpl gets a matching get and set pair for the inactive-activity shown date,
     * and no dispatcher.
     */
    fun provideBaseRowsViewModel() = viewModelFactory {
        BaseRowsViewModelImpl(
            getInactiveActivityShownDateUseCase = useCaseFactory.getInactiveActivityShownDateUseCase,
            setInactiveActivityShownDateUseCase = useCaseFactory.setInactiveActivityShownDateUseCase
        )
    }

    /**
     * The free-week start screen reads the dashboard and can set the has-free-week-fragment flag,
     * on Dispatchers.IO.
     */
    fun provideStartFreeWeekViewModel() = viewModelFactory {
        StartFreeWeekViewModel(
            dispatcher = Dispatchers.IO,
            getDashboardUseCase = useCaseFactory.getDashboardUseCase,
            setHasFreeWeekFragmentUseCase = useCaseFactory.setHasFreeWeekFragmentUseCase
        )
    }

    /**
     * finishPlanUseCase comes from the same useCaseFactory property that StartProgram and
     * OpenTraining also receive.
     */
    fun provideProgramCompletedViewModel() = viewModelFactory<ProgramCompletedViewModel> {
        ProgramCompletedViewModelImpl(
            finishPlanUseCase = useCaseFactory.finishPlanUseCase
        )
    }

    /**
     * The query may be null and is passed unchanged. The four filter use cases are mapped to
     * shorter parameter names; setFilters takes setWorkoutFilterOptions.
     */
    fun provideFilterViewModelFactory(query: String?) = viewModelFactory<FiltersViewModel> {
        FiltersViewModelImpl(
            query = query,
            getFilters = useCaseFactory.getWorkoutFiltersUseCase,
            setFilters = useCaseFactory.setWorkoutFilterOptions,
            clearFilters = useCaseFactory.clearWorkoutFiltersUseCase,
            getCount = useCaseFactory.getWorkoutsCountUseCase
        )
    }

    fun provideForgotPasswordViewModel() = viewModelFactory {
        ForgotPasswordViewModelImpl(
            resetPasswordUseCase = useCaseFactory.resetPasswordUseCase
        )
    }

    /**
     * The program, the selection enum and the nullable current plan are captured by the block for
     * one OpenTraining screen.
     */
    fun provideOpenTrainingViewModel(
        program: Program,
        userProgramSelection: UserProgramSelectionEnum,
        currentPlan: Plan?
    ) =
        viewModelFactory {
            // currentPlan arrives under the name planToUpdate. Besides six use cases, the model
            // still receives the deprecated planRepository, which is why that constructor value
            // cannot be dropped yet.
            OpenTrainingViewModelImpl(
                program = program,
                userProgramSelection = userProgramSelection,
                planToUpdate = currentPlan,
                dispatcher = Dispatchers.IO,
                getGoalsUseCase = useCaseFactory.getGoalsUseCase,
                getDryRunUseCase = useCaseFactory.getDryRunUseCase,
                getActivePlansUseCase = useCaseFactory.getActivePlansUseCase,
                startProgramUseCase = useCaseFactory.startProgramUseCase,
                finishPlanUseCase = useCaseFactory.finishPlanUseCase,
                getWorkoutOptionsUseCase = useCaseFactory.getWorkoutOptionsUseCase,
                planRepository = planRepository
            )
        }

    /**
     * ChangeUnitsViewModelImpl is the only model in this class that receives tracking. It also
     * reads the user and writes updates back through updateUserUseCase.
     */
    fun provideChangeUnitsViewModel() = viewModelFactory {
        ChangeUnitsViewModelImpl(
            getUserUseCase = useCaseFactory.getUserUseCase,
            updateUserUseCase = useCaseFactory.updateUserUseCase,
            tracking = tracking
        )
    }

    /**
     * Only the language-update use case is passed, so this model writes the language without
     * reading the user.
     */
    fun provideChangeLanguageViewModel() = viewModelFactory<ChangeLanguageViewModel> {
        ChangeLanguageViewModelImpl(
            updateLanguageUseCase = useCaseFactory.updateLanguageUseCase
        )
    }

    /**
     * PlanSettingsViewModel is built from the deprecated planRepository alone, with no use case
     * from useCaseFactory.
     */
    fun providePlanSettingsViewModel() = viewModelFactory {
        PlanSettingsViewModel(
            dispatcher = Dispatchers.IO,
            planRepository = planRepository
        )
    }

    /**
     * WorkoutDetailViewModel2 is built without an explicit type argument, so its factory is typed
     * by this concrete class.
     */
    fun provideWorkoutDetailViewModel() = viewModelFactory {
        // GetWorkoutDetailModelUseCaseImpl is constructed here from three lookups: by id, related
        // workouts and related programs. A new composed use case is made each time the block runs.
        // Favorites, the deprecated videoDownloadRepository and getProgramLegacyUseCase are passed
        // separately.
        WorkoutDetailViewModel2(
            dispatcher = Dispatchers.IO,
            getWorkoutDetailModelUseCase = GetWorkoutDetailModelUseCaseImpl(
                getWorkoutByIdUseCase = useCaseFactory.getWorkoutByIdUseCase,
                getRelatedWorkoutsForWorkoutIdUseCase = useCaseFactory.getRelatedWorkoutsForWorkoutIdUseCase,
                getRelatedProgramsForWorkoutIdUseCase = useCaseFactory.getRelatedProgramsForWorkoutIdUseCase
            ),
            favoriteWorkoutByIdUseCase = useCaseFactory.favoriteWorkoutUseCase,
            videoDownloadRepository = videoDownloadRepository,
            getProgramUseCase = useCaseFactory.getProgramLegacyUseCase
        )
    }

    /**
     * Statistics need a single use case and no dispatcher argument.
     */
    fun provideTrainingStatisticsViewModel() = viewModelFactory {
        TrainingStatisticsViewModel(
            getTrainingStatisticsUseCase = useCaseFactory.getTrainingStatisticsUseCase
        )
    }

    /**
     * Runs on Dispatchers.Default rather than IO, and still takes the deprecated productManager
     * next to the dashboard use case.
     */
    fun provideFinishFreeWeekViewModel() = viewModelFactory {
        FinishFreeWeekViewModel(
            dispatcher = Dispatchers.Default,
            getDashboardUseCase = useCaseFactory.getDashboardUseCase,
            productManager = productManager
        )
    }

    /**
     * Consent is handled with vitalConsentUseCase, and the user is read via getUserUseCase; the
     * factory is typed by the DataConsentViewModel interface.
     */
    fun provideDataConsentViewModel() =
        viewModelFactory<DataConsentViewModel> {
            DataConsentViewModelImpl(
                vitalConsentUseCase = useCaseFactory.vitalConsentUseCase,
                getUserUseCase = useCaseFactory.getUserUseCase
            )
        }

    /**
     * HomeFactoryViewModel also uses Dispatchers.Default and sees only the dashboard.
     */
    fun provideHomeFactoryViewModel() = viewModelFactory {
        HomeFactoryViewModel(
            dispatcher = Dispatchers.Default,
            getDashboardUseCase = useCaseFactory.getDashboardUseCase
        )
    }

    /**
     * GoPremiumViewModelImpl receives the deprecated storeType directly, next to the remote config
     * and user use cases.
     */
    fun provideGoPremiumViewModel() = viewModelFactory<GoPremiumViewModel> {
        GoPremiumViewModelImpl(
            getRemoteConfigValues = useCaseFactory.getRemoteConfigValuesUseCase,
            getUser = useCaseFactory.getUserUseCase,
            storeType = storeType
        )
    }

    /**
     * The home screen gathers six use cases: dashboard, user, done workouts, today's recommended
     * workouts, popular recipes and recommended programs. It runs on Dispatchers.IO.
     */
    fun provideHomeViewModel() = viewModelFactory {
        HomeTvViewModel(
            dispatcher = Dispatchers.IO,
            getDashboardUseCase = useCaseFactory.getDashboardUseCase,
            getUserUseCase = useCaseFactory.getUserUseCase,
            getDoneUserWorkouts = useCaseFactory.getDoneUserWorkoutsUseCase,
            getRecommendedWorkoutsUseCase = useCaseFactory.getTodayRecommendedWorkoutsUseCase,
            getPopularRecipesUseCase = useCaseFactory.getPopularRecipesUseCase,
            getRecommendedProgramsUseCase = useCaseFactory.getRecommendedProgramsUseCase
        )
    }

    /**
     * ProgramSelectorViewModel reads active plans on Dispatchers.Default.
     */
    fun provideProgramSelectorViewModel() = viewModelFactory {
        ProgramSelectorViewModel(
            dispatcher = Dispatchers.Default,
            getActivePlansUseCase = useCaseFactory.getActivePlansUseCase
        )
    }

    /**
     * The resume flow receives the resume use case together with getUserAccountUseCase.
     */
    fun provideResumeSubscriptionViewModel() = viewModelFactory {
        ResumeSubscriptionViewModelImpl(
            resumeSubscriptionUseCase = useCaseFactory.resumeSubscriptionUseCase,
            getUserAccountUseCase = useCaseFactory.getUserAccountUseCase
        )
    }

    /**
     * The factory is typed by ProgramDetailViewModel; the Impl needs only the active-plans use
     * case.
     */
    fun provideProgramDetailViewModelFactory() = viewModelFactory<ProgramDetailViewModel> {
        ProgramDetailViewModelImpl(
            getActivePlansUseCase = useCaseFactory.getActivePlansUseCase
        )
    }

    /**
     * Three deprecated repositories (program, plan and user) are passed along with
     * reloadUserAccountUseCase, on Dispatchers.IO.
     */
    fun provideOnboardingRecommendationViewModel() = viewModelFactory {
        OnboardingRecommendationViewModel(
            dispatcher = Dispatchers.IO,
            programRepository = programRepository,
            planRepository = planRepository,
            userRepository = userRepository,
            reloadUserAccountUseCase = useCaseFactory.reloadUserAccountUseCase
        )
    }

    /**
     * The factory is typed by ProductViewModel, so the block may return either store's
     * implementation.
     */
    fun provideProductViewModel() = viewModelFactory<ProductViewModel> {
        // The when is the block's result, so it must cover every StoreType constant. A new
        // constant in StoreType would not compile here until it gets a branch.
        when (storeType) {
            // The Amazon branch is the only one given context and the deprecated productManager,
            // in addition to the user repository and four user and billing use cases.
            StoreType.AMAZON ->
                AmazonProductViewModel(
                    dispatcher = Dispatchers.IO,
                    amazonProductRepository = amazonProductRepository,
                    productManager = productManager,
                    context = context,
                    userRepository = userRepository,
                    reloadUserAccountUseCase = useCaseFactory.reloadUserAccountUseCase,
                    setUserAsPremiumUseCase = useCaseFactory.setUserAsPremiumUseCase,
                    setBillingSyncDateUseCase = useCaseFactory.setBillingSyncDateUseCase,
                    getBillingSyncDateUseCase = useCaseFactory.getBillingSyncDateUseCase
                )
            // INVALID shares the Google branch, so any store type other than AMAZON gets
            // GoogleProductViewModel. This branch takes the same user and billing use cases,
            // without context or productManager.
            StoreType.INVALID, StoreType.GOOGLE_PLAY ->
                GoogleProductViewModel(
                    dispatcher = Dispatchers.IO,
                    googleProductRepository = googleProductRepository,
                    userRepository = userRepository,
                    reloadUserAccountUseCase = useCaseFactory.reloadUserAccountUseCase,
                    setUserAsPremiumUseCase = useCaseFactory.setUserAsPremiumUseCase,
                    getBillingSyncDateUseCase = useCaseFactory.getBillingSyncDateUseCase,
                    setBillingSyncDateUseCase = useCaseFactory.setBillingSyncDateUseCase
                )
        }
    }
}
