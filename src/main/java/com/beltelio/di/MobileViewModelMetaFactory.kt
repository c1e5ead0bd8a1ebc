/*
 * Builds one ViewModelProvider.Factory per screen ViewModel, on top of ViewModelMetaFactory and
 * its viewModelFactory helper. Most builders pass viewModelFactory a lambda that constructs the
 * ViewModel from a coroutine dispatcher, use cases read off useCaseFactory, and a few shared
 * fields. The rest pass a provider object that gets the call's arguments together with this
 * factory, so it can reach the same internal fields. Per-call arguments such as ids, queries, a
 * Uri or a SavedStateHandle are captured and reach every ViewModel the returned factory builds.
 * Values like connectivity, App.storeType or a new tracking wrapper are read inside the lambdas,
 * so they reflect the moment a ViewModel is constructed; no provide method writes shared state, so
 * they can be called in any order.
 */
package com.beltelio.di

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.repositories.UserRepository
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.repositories.VideoDownloadRepository
import com.beltelio.common.repositories.VitalMeasurementRepository
import com.beltelio.data.api.RestService
import com.beltelio.domain.usecases.gopremium.GetIsShoppingListLockedUseCase
import com.beltelio.fitnesstracking.domain.FitnessTrackingRepository
import com.beltelio.player.musicservice.MusicService
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.network.hasAnyConnection
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.features.account.DeleteAccountTracking
import com.beltelio.presentation.features.account.DeleteAccountViewModel
import com.beltelio.presentation.features.account.DeleteAccountViewModelImpl
import com.beltelio.presentation.features.account.RestoreAccountViewModel
import com.beltelio.presentation.features.account.RestoreAccountViewModelImpl
import com.beltelio.presentation.features.auth.CredentialsViewModel
import com.beltelio.presentation.features.auth.CredentialsViewModelImpl
import com.beltelio.presentation.features.auth.LoginWithCodeViewModel
import com.beltelio.presentation.features.auth.LoginWithCodeViewModelImpl
import com.beltelio.presentation.features.auth.LogoutViewModel
import com.beltelio.presentation.features.auth.LogoutViewModelImpl
import com.beltelio.presentation.features.authV2.login.LoginScreenViewModel
import com.beltelio.presentation.features.authV2.login.LoginScreenViewModelImpl
import com.beltelio.presentation.features.badges.BadgesViewModel
import com.beltelio.presentation.features.badges.BadgesViewModelImpl
import com.beltelio.presentation.features.challenges.ChallengeDetailViewModel
import com.beltelio.presentation.features.challenges.ChallengeDetailViewModelImpl
import com.beltelio.presentation.features.challenges.ChallengesViewModel
import com.beltelio.presentation.features.challenges.ChallengesViewModelImpl
import com.beltelio.presentation.features.download.DownloadViewModel
import com.beltelio.presentation.features.download.DownloadViewModelImpl
import com.beltelio.presentation.features.featured.WorkoutsHomeViewModel
import com.beltelio.presentation.features.featured.WorkoutsHomeViewModelImpl
import com.beltelio.presentation.features.fitness.FitnessProgramTabViewModel
import com.beltelio.presentation.features.fitness.FitnessProgramTabViewModelImpl
import com.beltelio.presentation.features.fitnesscheck.FitnessCheckViewModel
import com.beltelio.presentation.features.fitnesscheck.ProfileFitnessCheckResultViewModel
import com.beltelio.presentation.features.fitnesscheck.ProfileFitnessCheckResultViewModelImpl
import com.beltelio.presentation.features.gopremium.GoPremiumViewModel
import com.beltelio.presentation.features.gopremium.GoPremiumViewModelImpl
import com.beltelio.presentation.features.home.HomeViewModel
import com.beltelio.presentation.features.home.HomeViewModelImpl
import com.beltelio.presentation.features.home.dietpreferences.DietPreferencesViewModel
import com.beltelio.presentation.features.home.dietpreferences.DietPreferencesViewModelImpl
import com.beltelio.presentation.features.lists.recipe.RecipeListViewModel
import com.beltelio.presentation.features.navigation.NavigationActivityViewModel
import com.beltelio.presentation.features.navigation.NavigationActivityViewModelImpl
import com.beltelio.presentation.features.newsfeed.NewsfeedViewModel
import com.beltelio.presentation.features.newsfeed.NewsfeedViewModelImpl
import com.beltelio.presentation.features.nutrition.NutritionPlanViewModel
import com.beltelio.presentation.features.nutrition.NutritionPlanViewModelImpl
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsViewModel
import com.beltelio.presentation.features.nutrition.enterpoints.NutritionEnterPointsViewModelImpl
import com.beltelio.presentation.features.nutrition.list.NutritionListViewModel
import com.beltelio.presentation.features.nutrition.list.NutritionListViewModelImpl
import com.beltelio.presentation.features.nutrition.onboarding.NutritionOnboardingViewModel
import com.beltelio.presentation.features.nutrition.stats.NutritionStatsViewModel
import com.beltelio.presentation.features.nutrition.stats.NutritionStatsViewModelImpl
import com.beltelio.presentation.features.onboarding.LoginViewModel
import com.beltelio.presentation.features.onboarding.LoginViewModelImpl
import com.beltelio.presentation.features.onboarding.OnboardingViewModel
import com.beltelio.presentation.features.onboarding.OnboardingViewModelImpl
import com.beltelio.presentation.features.onboarding.PasswordResetViewModel
import com.beltelio.presentation.features.onboarding.PasswordResetViewModelImpl
import com.beltelio.presentation.features.onboarding.SocialLoginViewModel
import com.beltelio.presentation.features.onboarding.SocialLoginViewModelImpl
import com.beltelio.presentation.features.onboarding.step.OnboardingStepsViewModel
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostViewModel
import com.beltelio.presentation.features.onboardingV2.host.OnboardingHostViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.completion.OnboardingCompletionViewModel
import com.beltelio.presentation.features.onboardingV2.steps.completion.OnboardingCompletionViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.firstname.OnboardingFirstNameViewModel
import com.beltelio.presentation.features.onboardingV2.steps.firstname.OnboardingFirstNameViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.gender.OnboardingGenderViewModel
import com.beltelio.presentation.features.onboardingV2.steps.gender.OnboardingGenderViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.goal.OnboardingGoalViewModel
import com.beltelio.presentation.features.onboardingV2.steps.goal.OnboardingGoalViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.lastname.OnboardingLastNameViewModel
import com.beltelio.presentation.features.onboardingV2.steps.lastname.OnboardingLastNameViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.level.OnboardingLevelViewModel
import com.beltelio.presentation.features.onboardingV2.steps.level.OnboardingLevelViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.newsletter.OnboardingNewsletterViewModel
import com.beltelio.presentation.features.onboardingV2.steps.newsletter.OnboardingNewsletterViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.program.OnboardingProgramSelectViewModel
import com.beltelio.presentation.features.onboardingV2.steps.program.OnboardingProgramSelectViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.vital.consent.OnboardingVitalConsentViewModel
import com.beltelio.presentation.features.onboardingV2.steps.vital.consent.OnboardingVitalConsentViewModelImpl
import com.beltelio.presentation.features.onboardingV2.steps.vital.data.OnboardingVitalDataViewModel
import com.beltelio.presentation.features.onboardingV2.steps.vital.data.OnboardingVitalDataViewModelImpl
import com.beltelio.presentation.features.opentraining.MobileOpenTrainingViewModel
import com.beltelio.presentation.features.plansettings.TrainingSettingsViewModel
import com.beltelio.presentation.features.plansettings.TrainingSettingsViewModelImpl
import com.beltelio.presentation.features.popup.promotion.PromotionPresentation
import com.beltelio.presentation.features.popup.resumesubscription.ResumeSubscriptionViewModel
import com.beltelio.presentation.features.popup.resumesubscription.ResumeSubscriptionViewModelImpl
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewViewModel
import com.beltelio.presentation.features.popup.whatsnew.WhatsNewViewModelImpl
import com.beltelio.presentation.features.profile.EditProfileViewModel
import com.beltelio.presentation.features.profile.EditProfileViewModelImpl
import com.beltelio.presentation.features.profile.editprofile.EditPictureViewModel
import com.beltelio.presentation.features.profile.editprofile.EditPictureViewModelImpl
import com.beltelio.presentation.features.program.PlanSettingsViewModel
import com.beltelio.presentation.features.program.MobileProgramDetailViewModel
import com.beltelio.presentation.features.program.ProgramListViewModel
import com.beltelio.presentation.features.program.ProgramListViewModelImpl
import com.beltelio.presentation.features.program.StartProgramViewModel
import com.beltelio.presentation.features.program.StartProgramViewModelImpl
import com.beltelio.presentation.features.program.start.MultipleProgramWarningViewModel
import com.beltelio.presentation.features.program.start.MultipleProgramWarningViewModelImpl
import com.beltelio.presentation.features.progress.achivements.AchievementsViewModel
import com.beltelio.presentation.features.progress.achivements.AchievementsViewModelImpl
import com.beltelio.presentation.features.progress.measurement.MeasurementsViewModel
import com.beltelio.presentation.features.progress.measurement.UserBenchmarksViewModel
import com.beltelio.presentation.features.progress.measurement.chart.UserBenchmarksChartViewModel
import com.beltelio.presentation.features.progress.measurement.chart.VitalMeasurementChartViewModel
import com.beltelio.presentation.features.progress.photos.PhotoConsentViewModel
import com.beltelio.presentation.features.progress.photos.PhotoConsentViewModelImpl
import com.beltelio.presentation.features.progress.photos.list.ProgressPhotoListViewModel
import com.beltelio.presentation.features.progress.photos.list.ProgressPhotoListViewModelImpl
import com.beltelio.presentation.features.progress.target.TargetEditViewModel
import com.beltelio.presentation.features.progress.target.TargetEditViewModelImpl
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationViewModel
import com.beltelio.presentation.features.recommendation.WorkoutRecommendationViewModelImpl
import com.beltelio.presentation.features.recommendation.WorkoutWizardViewModel
import com.beltelio.presentation.features.recommendation.WorkoutWizardViewModelImpl
import com.beltelio.presentation.features.reminder.ReminderViewModel
import com.beltelio.presentation.features.reminder.ReminderViewModelImpl
import com.beltelio.presentation.features.search.SearchViewModel
import com.beltelio.presentation.features.settings.AccountViewModel
import com.beltelio.presentation.features.settings.AccountViewModelImpl
import com.beltelio.presentation.features.shoppinglist.DoneBasketsViewModel
import com.beltelio.presentation.features.shoppinglist.DoneBasketsViewModelImpl
import com.beltelio.presentation.features.startup.StartupViewModel
import com.beltelio.presentation.features.startup.StartupViewModelImpl
import com.beltelio.presentation.features.statistics.StatisticsViewModel
import com.beltelio.presentation.di.TimelineCompletedPagingSourceProvider
import com.beltelio.presentation.di.TimelineUpcomingPagingSourceProvider
import com.beltelio.presentation.features.timeline.TimelineCompletedViewModel
import com.beltelio.presentation.features.timeline.TimelinePagingViewModel
import com.beltelio.presentation.features.timeline.TimelineUpcomingViewModel
import com.beltelio.presentation.features.timeline.TimelineViewModel
import com.beltelio.presentation.features.timeline.TimelineViewModelImpl
import com.beltelio.presentation.features.today.DownloadedWorkoutsWidgetViewModel
import com.beltelio.presentation.features.today.OfflineNoticeViewModel
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.videoplayer.VideoViewModel
import com.beltelio.presentation.features.videoplayer.v2.VideoPlayerViewModel
import com.beltelio.presentation.features.workout.completed.StreakViewModel
import com.beltelio.presentation.features.workout.completed.StreakViewModelImpl
import com.beltelio.presentation.features.workout.completed.WorkoutCompletedViewModel
import com.beltelio.presentation.features.workout.completed.WorkoutCompletedViewModelImpl
import com.beltelio.presentation.features.workout.completed.WorkoutSummaryViewModel
import com.beltelio.presentation.features.workout.completed.WorkoutSummaryViewModelImpl
import com.beltelio.presentation.features.workout.detail.WorkoutDetailViewModel
import com.beltelio.presentation.features.workout.list.WorkoutListViewModel
import com.beltelio.presentation.features.workout.list.WorkoutListViewModelImpl
import beltelio.persistence.db.LegacyAppDatabase
import java.util.UUID
import kotlinx.datetime.Clock
import kotlinx.coroutines.Dispatchers

class MobileViewModelMetaFactory(
    internal val useCaseFactory: Allocator.UseCaseFactory,
    @Deprecated("Use useCaseFactory") private val planRepository: PlanRepository,
    @Deprecated("Use useCaseFactory") private val recipeRepository: RecipeRepository,
    @Deprecated("Use useCaseFactory") private val accountManager: AccountManager,
    @Deprecated("Use useCaseFactory") private val fitnessTrackingRepository: FitnessTrackingRepository,
    @Deprecated("Use useCaseFactory") private val userRepository: UserRepository,
    @Deprecated("Use useCaseFactory") private val vitalMeasurementRepository: VitalMeasurementRepository,
    @Deprecated("Use useCaseFactory") internal val userWorkoutRepository: UserWorkoutRepository,
    @Deprecated("Use useCaseFactory") private val videoDownloadRepository: VideoDownloadRepository,
    private val tracking: Tracking,
    internal val musicServices: List<MusicService>,
    @Deprecated("Use useCaseFactory") private val restService: RestService,
    @Deprecated("Use useCaseFactory") private val legacyDatabase: LegacyAppDatabase
) : ViewModelMetaFactory() {
    /**
     * The sixteen arguments are all positional, so their order must match AccountViewModelImpl's
     * constructor exactly. A swap between two arguments of the same type would still compile. Two
     * of them, userRepository and fitnessTrackingRepository, are deprecated fields rather than use
     * cases.
     */
    fun provideAccountViewModel(): ViewModelProvider.Factory = viewModelFactory<AccountViewModel> {
        AccountViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getUserUseCase,
            useCaseFactory.getLocaleUseCase,
            tracking,
            userRepository,
            useCaseFactory.setMobileDataUsageUseCase,
            useCaseFactory.enablePushNotificationsUseCase,
            useCaseFactory.disablePushNotificationsUseCase,
            useCaseFactory.getWorkoutFiltersUseCase,
            fitnessTrackingRepository,
            useCaseFactory.getRemoteConfigValuesUseCase,
            useCaseFactory.getPromotionUseCase,
            useCaseFactory.getActiveTrialUseCase,
            useCaseFactory.getReminderUseCase,
            useCaseFactory.getFitnessProfileWithNewEndedPlanCountUseCase,
            useCaseFactory.updateLanguageUseCase
        )
    }
    /**
     * The dispatcher goes first and the two use cases follow. Each property on useCaseFactory is
     * read when the lambda runs, so the ViewModel gets whatever instance useCaseFactory returns at
     * that moment.
     */
    fun provideBadgesViewModel(): ViewModelProvider.Factory = viewModelFactory<BadgesViewModel> {
        BadgesViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getBadgesUseCase,
            useCaseFactory.getUserUseCase,
        )
    }
    /**
     * The lambda captures challengeId, so every ViewModel this factory builds is bound to that one
     * challenge, and another challenge needs a new call. The id sits second, right after the
     * dispatcher.
     */
    fun provideChallengeDetailViewModel(challengeId: String): ViewModelProvider.Factory = viewModelFactory<ChallengeDetailViewModel> {
        ChallengeDetailViewModelImpl(
            Dispatchers.Default,
            challengeId,
            useCaseFactory.getChallengeByIdUseCase,
            useCaseFactory.joinChallengeUseCase,
            useCaseFactory.leaveChallengeUseCase,
            useCaseFactory.getStringUseCase,
            useCaseFactory.getUserUseCase,
            useCaseFactory.uploadPhotoUseCase,
            useCaseFactory.getLocaleUseCase,
        )
    }
    /**
     * Unlike the lambda builders, this one hands viewModelFactory a provider object. Which use
     * cases the survey ViewModel receives is decided in that provider, which gets this factory as
     * its source.
     */
    fun provideChallengeSurveyViewModel(challengeId: String): ViewModelProvider.Factory {
        // The id is handed to ChallengeSurveyViewModelProvider together with this factory. The same one-instance-per-key rule applies as for the challenge
        // detail factory.
        return viewModelFactory(ChallengeSurveyViewModelProvider(challengeId, this))
    }

    /**
     * The images go to the memory-cache use case here, while the done-baskets builder passes the
     * disk-cache variant. The two must not be swapped by name alone.
     */
    fun provideChallengesViewModel(): ViewModelProvider.Factory = viewModelFactory<ChallengesViewModel> {
        ChallengesViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getChallengeRowsUseCase,
            useCaseFactory.getUserUseCase,
            useCaseFactory.addImagesToMemoryCacheUseCase,
        )
    }
    /**
     * This builds the non-paged TimelineViewModelImpl. It differs from
     * provideUpcomingTimelineViewModel only in passing getCompletedWorkoutsUseCase, so a
     * constructor change has to be applied to both. It is separate from
     * provideTimelineCompletedViewModel, which builds the paging ViewModel.
     */
    fun provideCompletedTimelineViewModel(): ViewModelProvider.Factory = viewModelFactory<TimelineViewModel> {
        // hasConnection is named but sits in first place. The positional arguments after it stay
        // legal only while hasConnection remains the first parameter of the constructor.
        TimelineViewModelImpl(
            hasConnection = hasAnyConnection(),
            useCaseFactory.getUserUseCase,
            useCaseFactory.getCompletedWorkoutsUseCase,
            useCaseFactory.getWorkoutListMetaTextUseCase,
            useCaseFactory.getStringUseCase,
            useCaseFactory.favoriteWorkoutUseCase,
            useCaseFactory.addDownloadUseCase,
            useCaseFactory.removeDownloadUseCase,
            useCaseFactory.replaceUseWorkoutUseCase,
        )
    }
    /**
     * The UUID planId and this factory go to ConversionCompletedViewModelProvider. The Long ids
     * used elsewhere in this class cannot be passed here.
     */
    fun provideConversionCompletedViewModel(planId: UUID): ViewModelProvider.Factory {
        return viewModelFactory(ConversionCompletedViewModelProvider(planId, this))
    }

    /**
     * Google sign-in is the only dependency, and no dispatcher is passed. Any threading is left to
     * the ViewModel itself.
     */
    fun provideCredentialsViewModel(): ViewModelProvider.Factory = viewModelFactory<CredentialsViewModel> {
        CredentialsViewModelImpl(
            useCaseFactory.signInWithGoogleUseCase,
        )
    }
    /**
     * The Uri from the caller is handed to the provider together with this factory, so the crop
     * screen works on the image chosen before this call.
     */
    fun provideCropProgressPhotoViewModel(uri: Uri): ViewModelProvider.Factory {
        return viewModelFactory(CropProgressPhotoViewModelProvider(uri, this))
    }

    /**
     * DeleteAccountTracking is constructed inside the lambda. Each ViewModel therefore gets its
     * own wrapper around the shared tracking object. provideRestoreAccountViewModel wraps tracking
     * the same way.
     */
    fun provideDeleteAccountViewModel(): ViewModelProvider.Factory = viewModelFactory<DeleteAccountViewModel> {
        // The ViewModel runs on Dispatchers.IO. tracking is named, and as the last argument its
        // position is free.
        DeleteAccountViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.getUserUseCase,
            useCaseFactory.deleteAccountUseCase,
            useCaseFactory.getSubscriptionUseCase,
            useCaseFactory.getAccountRemovalPeriodUseCase,
            useCaseFactory.getLocaleUseCase,
            tracking = DeleteAccountTracking(tracking)
        )
    }
    /**
     * A read use case and a submit use case are passed, with no dispatcher argument.
     */
    fun provideDietPreferencesViewModel(): ViewModelProvider.Factory = viewModelFactory<DietPreferencesViewModel> {
        DietPreferencesViewModelImpl(
            useCaseFactory.getDietPreferencesUseCase,
            useCaseFactory.submitDietPreferencesUseCase,
        )
    }
    /**
     * Every argument is named, so the order here does not have to follow the constructor.
     * basketItemDao() is called and enrichService is read on legacyDatabase each time the lambda
     * runs. The same database object is also passed whole as database.
     */
    fun provideDoneBasketsViewModel(): ViewModelProvider.Factory = viewModelFactory<DoneBasketsViewModel> {
        DoneBasketsViewModelImpl(
            restService = restService,
            basketItemDao = legacyDatabase.basketItemDao(),
            enrichService = legacyDatabase.enrichService,
            addImagesToCacheUseCase = useCaseFactory.addImagesToDiskCacheUseCase,
            database = legacyDatabase,
        )
    }
    /**
     * No type argument is given, so the concrete class the lambda returns is what the factory
     * builds. It gets IO and only the single-item removal use case.
     */
    fun provideDownloadedWorkoutsWidgetViewModel(): ViewModelProvider.Factory = viewModelFactory {
        DownloadedWorkoutsWidgetViewModel(
            Dispatchers.IO,
            useCaseFactory.removeDownloadUseCase,
        )
    }

    /**
     * The download list runs on Dispatchers.IO and gets both single and bulk removal.
     */
    fun provideDownloadViewModel(): ViewModelProvider.Factory = viewModelFactory<DownloadViewModel> {
        DownloadViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.removeDownloadUseCase,
            useCaseFactory.removeAllDownloadsUseCase,
            useCaseFactory.getDownloadedWorkoutsUseCase,
            useCaseFactory.getUserUseCase,
        )
    }
    /**
     * userWorkoutId is captured and given to EditBenchmarkViewModelProvider with this factory.
     */
    fun provideEditBenchmarkViewModel(userWorkoutId: Long): ViewModelProvider.Factory {
        return viewModelFactory(EditBenchmarkViewModelProvider(userWorkoutId, this))
    }

    /**
     * Profile picture updates run on Dispatchers.IO. The same reloadUserAccountUseCase is also
     * given to RestoreAccountViewModelImpl.
     */
    fun provideEditPictureViewModel(): ViewModelProvider.Factory = viewModelFactory<EditPictureViewModel> {
        EditPictureViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.updateUserProfilePictureUseCase,
            useCaseFactory.reloadUserAccountUseCase,
        )
    }
    /**
     * The two deprecated repositories come first by position, and the remaining arguments are
     * named, so only those two depend on constructor order. Clock.System ties the ViewModel's
     * notion of now to the device clock.
     */
    fun provideEditProfileViewModel(): ViewModelProvider.Factory = viewModelFactory<EditProfileViewModel> {
        EditProfileViewModelImpl(
            vitalMeasurementRepository,
            userRepository,
            setDataConsentUseCase = useCaseFactory.setDataConsentUseCase,
            clock = Clock.System,
            accountManager = accountManager,
        )
    }
    /**
     * The latest fitness check report use case passed here is the same property that
     * provideProgressAchievementsViewModel reads.
     */
    fun provideFitnessCheckResultViewModel(): ViewModelProvider.Factory = viewModelFactory<ProfileFitnessCheckResultViewModel> {
        ProfileFitnessCheckResultViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getLatestFitnessCheckReportUseCase,
        )
    }
    /**
     * This builds a concrete class with no Impl, on Dispatchers.Default. It gets one use case that
     * loads the fitness check program and one that saves its result.
     */
    fun provideFitnessCheckViewModel(): ViewModelProvider.Factory = viewModelFactory {
        FitnessCheckViewModel(
            Dispatchers.Default,
            useCaseFactory.getFitnessCheckProgramUseCase,
            useCaseFactory.saveFitnessCheckResultUseCase,
        )
    }

    /**
     * Here the dispatcher is the last argument rather than the first. Anyone reordering these
     * positional arguments must check them against FitnessProgramTabViewModelImpl itself, not
     * against the other builders.
     */
    fun provideFitnessProgramTabViewModel(): ViewModelProvider.Factory = viewModelFactory<FitnessProgramTabViewModel> {
        FitnessProgramTabViewModelImpl(
            useCaseFactory.getFitnessProgramUseCase,
            useCaseFactory.getActivePlanBannerVisibilityUseCase,
            useCaseFactory.setActivePlanBannerVisibilityUseCase,
            Dispatchers.Default,
        )
    }

    /**
     * App.storeType is read from App each time the lambda runs and passed as the third positional
     * argument after the two use cases.
     */
    fun provideGoPremiumViewModel(): ViewModelProvider.Factory = viewModelFactory<GoPremiumViewModel> {
        GoPremiumViewModelImpl(
            useCaseFactory.getRemoteConfigValuesUseCase,
            useCaseFactory.getUserUseCase,
            App.storeType,
        )
    }

    /**
     * The seventeen use cases are passed by position with no dispatcher.
     * setShouldShowTutorialUseCase precedes getShouldShowTutorialUseCase, and that order must
     * match the constructor; if both share a type, a swap would compile unnoticed.
     */
    fun provideHomeViewModel(): ViewModelProvider.Factory = viewModelFactory<HomeViewModel> {
        HomeViewModelImpl(
            useCaseFactory.getHomeUseCase,
            useCaseFactory.getHomeOfflineUseCase,
            useCaseFactory.getHomeNotificationsUseCase,
            useCaseFactory.getIdentifierUseCase,
            useCaseFactory.encodeFilterToQueryUseCase,
            useCaseFactory.getWorkoutListMetaTextUseCase,
            useCaseFactory.getUserWorkoutMetaTextUseCase,
            useCaseFactory.getStringUseCase,
            useCaseFactory.favoriteWorkoutUseCase,
            useCaseFactory.addDownloadUseCase,
            useCaseFactory.removeDownloadUseCase,
            useCaseFactory.finishPlanUseCase,
            useCaseFactory.ignoreCompletedChallengeUseCase,
            useCaseFactory.replaceUseWorkoutUseCase,
            useCaseFactory.setShouldShowTutorialUseCase,
            useCaseFactory.getShouldShowTutorialUseCase,
            useCaseFactory.setRecipeFavoriteStateUseCase,
        )
    }

    /**
     * This is the authV2 login screen. It shares loginUseCase with the onboarding
     * LoginViewModelImpl below but gets getStringUseCase instead of remote config and tracking.
     */
    fun provideLoginScreenViewModel(): ViewModelProvider.Factory = viewModelFactory<LoginScreenViewModel> {
        LoginScreenViewModelImpl(
            useCaseFactory.loginUseCase,
            useCaseFactory.getStringUseCase,
        )
    }

    /**
     * The onboarding login gets remote config values, the shared loginUseCase, and the tracking
     * field, in that order.
     */
    fun provideLoginViewModel(): ViewModelProvider.Factory = viewModelFactory<LoginViewModel> {
        LoginViewModelImpl(
            useCaseFactory.getRemoteConfigValuesUseCase,
            useCaseFactory.loginUseCase,
            tracking,
        )
    }

    /**
     * The code login runs on Dispatchers.IO with a single use case.
     */
    fun provideLoginWithCodeViewModel(): ViewModelProvider.Factory = viewModelFactory<LoginWithCodeViewModel> {
        LoginWithCodeViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.loginWithCodeUseCase,
        )
    }

    /**
     * This overrides a method declared on ViewModelMetaFactory, so code that holds only the base
     * type reaches this builder. getLogoutUseCase is a function call with false. It is made each
     * time the lambda runs, and the onboarding host and startup builders pass the same false.
     */
    override fun provideLogoutViewModelFactory(): ViewModelProvider.Factory = viewModelFactory<LogoutViewModel> {
        LogoutViewModelImpl(
            logoutUseCase = useCaseFactory.getLogoutUseCase(false)
        )
    }

    /**
     * No type argument is given; the concrete MeasurementsViewModel runs on Dispatchers.IO. It
     * receives the deprecated accountManager as its last argument.
     */
    fun provideMeasurementsViewModel(): ViewModelProvider.Factory = viewModelFactory {
        MeasurementsViewModel(
            Dispatchers.IO,
            useCaseFactory.getLatestMeasurementsUseCase,
            useCaseFactory.reloadFitnessProgressUseCase,
            useCaseFactory.setVitalDataStoreAgreementUseCase,
            accountManager,
        )
    }

    /**
     * The warning ViewModel only needs the active plans, read on Dispatchers.IO.
     */
    fun provideMultipleProgramWarningViewModel(): ViewModelProvider.Factory = viewModelFactory<MultipleProgramWarningViewModel> {
        MultipleProgramWarningViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.getActivePlansUseCase,
        )
    }

    /**
     * The deprecated fitnessTrackingRepository is the first argument, followed by use cases and
     * the shared tracking object. No dispatcher is passed.
     */
    fun provideNavigationMainViewModel(): ViewModelProvider.Factory = viewModelFactory<NavigationActivityViewModel> {
        NavigationActivityViewModelImpl(
            fitnessTrackingRepository,
            useCaseFactory.getUserUseCase,
            useCaseFactory.getDeepLinkUseCase,
            tracking,
            useCaseFactory.enablePushNotificationsUseCase,
            useCaseFactory.enqueueWorkoutSyncUseCase,
        )
    }

    /**
     * This yields NutritionListViewModelImpl on Dispatchers.IO. The shopping-list lock comes from
     * useCaseFactory rather than being created here.
     */
    fun provideNavigationNutritionPlanWidgetViewModel(): ViewModelProvider.Factory = viewModelFactory<NutritionListViewModel> {
        NutritionListViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.getActiveNutritionPlanUseCase,
            useCaseFactory.getIsShoppingListLockedUseCase,
            useCaseFactory.getUserUseCase
        )
    }

    /**
     * The newsfeed gets remote config values and the user, and no dispatcher.
     */
    fun provideNewsfeedViewModel(): ViewModelProvider.Factory = viewModelFactory<NewsfeedViewModel> {
        NewsfeedViewModelImpl(
            useCaseFactory.getRemoteConfigValuesUseCase,
            useCaseFactory.getUserUseCase,
        )
    }

    /**
     * The entry points ViewModel gets five nutrition plan use cases on Dispatchers.Default, with
     * tracking last. These cover reading, creating and deleting plan actions and refreshing the
     * average.
     */
    fun provideNutritionEnterPointsViewModel(): ViewModelProvider.Factory = viewModelFactory<NutritionEnterPointsViewModel> {
        NutritionEnterPointsViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getActiveNutritionPlanUseCase,
            useCaseFactory.getNutritionPlanActionsUseCase,
            useCaseFactory.createNutritionPlanActionUseCase,
            useCaseFactory.deleteNutritionPlanActionUseCase,
            useCaseFactory.refreshNutritionPlanAverageUseCase,
            tracking,
        )
    }

    /**
     * No type argument is given. The concrete onboarding ViewModel loads nutrition programs and
     * creates a plan, on Dispatchers.IO.
     */
    fun provideNutritionOnboardingViewModel(): ViewModelProvider.Factory = viewModelFactory {
        NutritionOnboardingViewModel(
            Dispatchers.IO,
            useCaseFactory.getNutritionProgramsUseCase,
            useCaseFactory.createNutritionPlanUseCase,
        )
    }

    /**
     * No dispatcher is passed here, unlike the nutrition list and entry points builders.
     * getActiveNutritionPlanUseCase is the same property they read.
     */
    fun provideNutritionPlanViewModel(): ViewModelProvider.Factory = viewModelFactory<NutritionPlanViewModel> {
        NutritionPlanViewModelImpl(
            useCaseFactory.getUserUseCase,
            useCaseFactory.getActiveNutritionPlanUseCase,
            useCaseFactory.getRemoteConfigValuesUseCase,
            useCaseFactory.getPromotionsAvailabilityUseCase,
        )
    }

    /**
     * The stats share the active plan and plan actions use cases with the entry points builder and
     * also receive tracking.
     */
    fun provideNutritionStatsViewModel(): ViewModelProvider.Factory = viewModelFactory<NutritionStatsViewModel> {
        NutritionStatsViewModelImpl(
            useCaseFactory.getUserUseCase,
            useCaseFactory.getActiveNutritionPlanUseCase,
            useCaseFactory.getNutritionPlanActionsUseCase,
            tracking,
        )
    }

    /**
     * The offline notice reads only the downloaded workout count, on Dispatchers.IO.
     */
    fun provideOfflineNoticeViewModel(): ViewModelProvider.Factory = viewModelFactory {
        OfflineNoticeViewModel(
            Dispatchers.IO,
            useCaseFactory.getDownloadedWorkoutCountUseCase,
        )
    }

    /**
     * The completion step is the only onboarding V2 step here that receives startProgramUseCase
     * and createOnboardingUseCase. Like the other steps, it also gets the get and set onboarding
     * data pair.
     */
    fun provideOnboardingCompletionViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingCompletionViewModel> {
        OnboardingCompletionViewModelImpl(
            useCaseFactory.startProgramUseCase,
            useCaseFactory.createOnboardingUseCase,
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
            useCaseFactory.getRemoteConfigValuesUseCase,
            useCaseFactory.enablePushNotificationsUseCase,
            useCaseFactory.updateUserWithOnboardingDataUseCase,
        )
    }

    /**
     * The first-name step gets no dispatcher, while the last-name step below gets
     * Dispatchers.Default. Both receive the same get and set onboarding data pair.
     */
    fun provideOnboardingFirstNameViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingFirstNameViewModel> {
        OnboardingFirstNameViewModelImpl(
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
        )
    }

    /**
     * The gender step puts Dispatchers.Default first, then the onboarding data pair.
     */
    fun provideOnboardingGenderViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingGenderViewModel> {
        OnboardingGenderViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
        )
    }

    /**
     * The goal step adds getGoalsUseCase before the onboarding data pair and gets no dispatcher.
     */
    fun provideOnboardingGoalViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingGoalViewModel> {
        OnboardingGoalViewModelImpl(
            useCaseFactory.getGoalsUseCase,
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
        )
    }

    /**
     * The host gets a logout use case built with false, the same argument used by
     * provideLogoutViewModelFactory, and remote config values.
     */
    fun provideOnboardingHostViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingHostViewModel> {
        OnboardingHostViewModelImpl(
            useCaseFactory.getLogoutUseCase(false),
            useCaseFactory.getRemoteConfigValuesUseCase,
        )
    }

    /**
     * The last-name step is built the same way as the gender step.
     */
    fun provideOnboardingLastNameViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingLastNameViewModel> {
        OnboardingLastNameViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
        )
    }

    /**
     * The level step has the same shape as the gender and last-name steps.
     */
    fun provideOnboardingLevelViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingLevelViewModel> {
        OnboardingLevelViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
        )
    }

    /**
     * The newsletter step has the same shape again: Dispatchers.Default, then the onboarding data
     * pair.
     */
    fun provideOnboardingNewsletterViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingNewsletterViewModel> {
        OnboardingNewsletterViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
        )
    }

    /**
     * Program selection puts the onboarding data pair first, followed by the free program and
     * single recommendation use cases.
     */
    fun provideOnboardingProgramSelectViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingProgramSelectViewModel> {
        OnboardingProgramSelectViewModelImpl(
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
            useCaseFactory.getFreeProgramUseCase,
            useCaseFactory.getProgramSingleRecommendationUseCase,
        )
    }

    /**
     * The first onboarding flow registers and logs in through one use case, and also gets remote
     * config values and tracking.
     */
    fun provideOnboardingViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingViewModel> {
        OnboardingViewModelImpl(
            useCaseFactory.registerAndLoginUseCase,
            useCaseFactory.getRemoteConfigValuesUseCase,
            tracking,
        )
    }

    /**
     * No type argument is given. The concrete steps ViewModel gets only remote config values.
     */
    fun provideOnboardingStepsViewModel(): ViewModelProvider.Factory = viewModelFactory {
        OnboardingStepsViewModel(
            useCaseFactory.getRemoteConfigValuesUseCase,
        )
    }

    /**
     * The vital consent step has the same shape as the gender step.
     */
    fun provideOnboardingVitalConsentViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingVitalConsentViewModel> {
        OnboardingVitalConsentViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
        )
    }

    /**
     * clock is named yet sits in first place. The positional arguments after it stay legal only
     * while clock remains the first constructor parameter.
     */
    fun provideOnboardingVitalDataViewModel(): ViewModelProvider.Factory = viewModelFactory<OnboardingVitalDataViewModel> {
        OnboardingVitalDataViewModelImpl(
            clock = Clock.System,
            useCaseFactory.getTimeZoneUseCase,
            useCaseFactory.getOnboardingDataUseCase,
            useCaseFactory.setOnboardingDataUseCase,
        )
    }

    /**
     * The deprecated planRepository is the third argument, between the dry-run and legacy program
     * use cases. getActivePlansUseCase and finishPlanUseCase are the same properties passed to
     * StartProgramViewModelImpl.
     */
    fun provideOpenTrainingViewModel(): ViewModelProvider.Factory = viewModelFactory {
        MobileOpenTrainingViewModel(
            Dispatchers.Default,
            useCaseFactory.getDryRunUseCase,
            planRepository,
            useCaseFactory.getProgramLegacyUseCase,
            useCaseFactory.getOpenTrainingConfigurationUseCase,
            useCaseFactory.getActivePlansUseCase,
            useCaseFactory.finishPlanUseCase,
        )
    }

    /**
     * Password reset runs on Dispatchers.Default with one use case.
     */
    fun providePasswordResetViewModel(): ViewModelProvider.Factory = viewModelFactory<PasswordResetViewModel> {
        PasswordResetViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.resetPasswordUseCase,
        )
    }

    /**
     * The named setDataConsentUseCase is the same property that provideEditProfileViewModel
     * passes.
     */
    fun providePhotoConsentViewModel(): ViewModelProvider.Factory = viewModelFactory<PhotoConsentViewModel> {
        PhotoConsentViewModelImpl(
            setDataConsentUseCase = useCaseFactory.setDataConsentUseCase,
        )
    }

    /**
     * This concrete ViewModel reads plans through the deprecated planRepository, the same field
     * TrainingSettingsViewModelImpl receives below.
     */
    fun providePlanSettingsViewModel(): ViewModelProvider.Factory = viewModelFactory {
        PlanSettingsViewModel(
            Dispatchers.Default,
            planRepository,
        )
    }

    /**
     * A Long programId is captured for the completed survey. provideProgramSurveyViewModel
     * additionally needs a planId.
     */
    fun provideProgramCompletedSurveyViewModel(programId: Long): ViewModelProvider.Factory {
        return viewModelFactory(ProgramCompletedSurveyViewModelProvider(programId, this))
    }

    /**
     * programId is captured and passed first to MobileProgramDetailViewModel.
     */
    fun provideProgramDetailViewModelFactory(programId: Long): ViewModelProvider.Factory =
        viewModelFactory {
            MobileProgramDetailViewModel(
                programId,
                useCaseFactory.getProgramUseCase,
                useCaseFactory.getFavoritesWorkoutsUseCase,
                useCaseFactory.getRelatedWorkoutsUseCase,
                useCaseFactory.getActivePlansUseCase,
                useCaseFactory.getRemoteConfigValuesUseCase,
                useCaseFactory.getUserUseCase,
                useCaseFactory.getIdentifierUseCase,
                useCaseFactory.openDeepLinkUseCase,
                useCaseFactory.getPromotionsAvailabilityUseCase,
                useCaseFactory.getProgramShopItemsUseCase,
                useCaseFactory.favoriteWorkoutUseCase,
            )
        }

    /**
     * query may be null, and it is handed to the provider unchanged. How the null case is handled
     * is up to ProgramFiltersViewModelProvider.
     */
    fun provideProgramFiltersViewModel(query: String?): ViewModelProvider.Factory {
        return viewModelFactory(ProgramFiltersViewModelProvider(query, this))
    }

    /**
     * The caller's SavedStateHandle is captured, so every ViewModel this factory builds gets that
     * same handle. Only that first argument is positional; the rest are named.
     */
    fun provideProgramListViewModel(savedStateHandle: SavedStateHandle): ViewModelProvider.Factory =
        viewModelFactory<ProgramListViewModel> {
            ProgramListViewModelImpl(
                savedStateHandle,
                getProgramPagingData = useCaseFactory.getProgramPagingData,
                getProgramFilters = useCaseFactory.getProgramFiltersUseCase,
                getProgramCount = useCaseFactory.getProgramCountUseCase,
                setProgramFilter = useCaseFactory.setProgramFiltersUseCase,
                addQueryProgramFilters = useCaseFactory.addProgramFilters,
                clearProgramFilters = useCaseFactory.clearProgramFiltersUseCase,
                getUser = useCaseFactory.getUserUseCase,
            )
        }
    /**
     * This builds the shared SearchViewModel with the program-side history, suggestions, popular
     * and add-history use cases. provideWorkoutSearchViewModel passes the workout-side set in the
     * same positions.
     */
    fun provideProgramSearchViewModel(query: String): ViewModelProvider.Factory = viewModelFactory {
        SearchViewModel(
            query,
            useCaseFactory.getProgramSearchHistoryUseCase,
            useCaseFactory.getProgramSearchSuggestionsUseCase,
            useCaseFactory.getPopularProgramSearchQueriesUseCase,
            useCaseFactory.addProgramSearchHistoryUseCase,
        )
    }
    /**
     * programId and planId are captured. This factory goes between them in the
     * ProgramSurveyViewModelProvider call, which is not the order of this method's parameters.
     */
    fun provideProgramSurveyViewModel(programId: Long, planId: UUID): ViewModelProvider.Factory {
        return viewModelFactory(ProgramSurveyViewModelProvider(programId, this, planId))
    }

    /**
     * The locale use case comes before the dispatcher here, the reverse of most builders. A swap
     * of these two positional arguments would only compile if their types matched.
     */
    fun provideProgressAchievementsViewModel(): ViewModelProvider.Factory = viewModelFactory<AchievementsViewModel> {
        AchievementsViewModelImpl(
            useCaseFactory.getLocaleUseCase,
            Dispatchers.Default,
            useCaseFactory.getUserUseCase,
            useCaseFactory.getReminderUseCase,
            useCaseFactory.getActivePlansUseCase,
            useCaseFactory.getLatestFitnessCheckReportUseCase,
            useCaseFactory.getRemoteConfigValuesUseCase,
            useCaseFactory.getPromotionUseCase,
            useCaseFactory.getActiveTrialUseCase,
            useCaseFactory.getFitnessProgressUseCase,
            useCaseFactory.getVitalDataStoreAgreementUseCase,
            useCaseFactory.setVitalDataStoreAgreementUseCase,
        )
    }

    /**
     * The photo id is a String, unlike the Long ids used by the other id-based builders, and it is
     * passed with this factory.
     */
    fun provideProgressPhotoDetailViewModel(id: String): ViewModelProvider.Factory {
        return viewModelFactory(ProgressPhotoDetailViewModelProvider(id, this))
    }

    /**
     * The photo list gets a single use case and no dispatcher.
     */
    fun provideProgressPhotoListViewModel(): ViewModelProvider.Factory = viewModelFactory<ProgressPhotoListViewModel> {
        ProgressPhotoListViewModelImpl(
            useCaseFactory.getProgressPhotosUseCase,
        )
    }

    /**
     * ProgressViewModelProvider is passed as is rather than wrapped. Every call hands
     * viewModelFactory the same provider object, and there is no argument to capture.
     */
    fun provideProgressViewModel(): ViewModelProvider.Factory = viewModelFactory(ProgressViewModelProvider)
    /**
     * The promotion object itself is captured and handed to the provider, not an id.
     */
    fun providePromotionPopupViewModel(promotion: PromotionPresentation): ViewModelProvider.Factory {
        return viewModelFactory(PromotionPopupViewModelProvider(promotion, this))
    }

    /**
     * A Long recipeId is captured and given to the recipe detail provider.
     */
    fun provideRecipeDetailViewModel(recipeId: Long): ViewModelProvider.Factory {
        return viewModelFactory(RecipeDetailViewModelProvider(recipeId, this))
    }

    /**
     * GetIsShoppingListLockedUseCase.create runs each time the lambda runs, composed from remote
     * config values and the user. The nutrition list instead takes
     * useCaseFactory.getIsShoppingListLockedUseCase. getUserUseCase is passed twice: once into
     * create and once to the ViewModel.
     */
    fun provideRecipeListViewModel(): ViewModelProvider.Factory = viewModelFactory {
        RecipeListViewModel(
            recipeRepository,
            GetIsShoppingListLockedUseCase.create(
                useCaseFactory.getRemoteConfigValuesUseCase,
                useCaseFactory.getUserUseCase,
            ),
            useCaseFactory.getUserUseCase,
        )
    }

    /**
     * The reminder ViewModel gets six use cases covering the locale, reading and setting the
     * reminder, alarm and notification state, and the prompt flag.
     */
    fun provideReminderViewModel(): ViewModelProvider.Factory = viewModelFactory<ReminderViewModel> {
        ReminderViewModelImpl(
            useCaseFactory.getLocaleUseCase,
            useCaseFactory.getReminderUseCase,
            useCaseFactory.setReminderUseCase,
            useCaseFactory.getAlarmsStateUseCase,
            useCaseFactory.getNotificationStateUseCase,
            useCaseFactory.setShouldShowReminderPromptUseCase,
        )
    }
    /**
     * A Long download id is captured for the removal provider.
     */
    fun provideRemoveDownloadViewModel(id: Long): ViewModelProvider.Factory {
        return viewModelFactory(RemoveDownloadViewModelProvider(id, this))
    }

    /**
     * tracking is wrapped in DeleteAccountTracking here too, but passed by position as the last
     * argument, whereas provideDeleteAccountViewModel names it.
     */
    fun provideRestoreAccountViewModel(): ViewModelProvider.Factory = viewModelFactory<RestoreAccountViewModel> {
        RestoreAccountViewModelImpl(
            Dispatchers.IO,
            useCaseFactory.getRestoreAccountUseCase,
            useCaseFactory.reloadUserAccountUseCase,
            DeleteAccountTracking(tracking)
        )
    }

    /**
     * This ViewModel gets getUserAccountUseCase rather than getUserUseCase. Both exist on
     * useCaseFactory and are not interchangeable by name.
     */
    fun provideResumeSubscriptionViewModel(): ViewModelProvider.Factory = viewModelFactory<ResumeSubscriptionViewModel> {
        ResumeSubscriptionViewModelImpl(
            useCaseFactory.resumeSubscriptionUseCase,
            useCaseFactory.getUserAccountUseCase,
        )
    }

    /**
     * Social login runs on Dispatchers.Default. It gets the user, token saving and active
     * subscription use cases plus tracking.
     */
    fun provideSocialLoginViewModel(): ViewModelProvider.Factory = viewModelFactory<SocialLoginViewModel> {
        SocialLoginViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getUserUseCase,
            useCaseFactory.saveTokensUseCase,
            useCaseFactory.getActiveSubscriptionUseCase,
            tracking,
        )
    }

    /**
     * Active plans, finishing a plan and starting a program are passed in that order, with no
     * dispatcher.
     */
    fun provideStartProgramViewModel(): ViewModelProvider.Factory = viewModelFactory<StartProgramViewModel> {
        StartProgramViewModelImpl(
            useCaseFactory.getActivePlansUseCase,
            useCaseFactory.finishPlanUseCase,
            useCaseFactory.startProgramUseCase,
        )
    }

    /**
     * Startup gets the account, consent and subscription use cases, and a logout use case built
     * with false as in the logout and onboarding host builders.
     */
    fun provideStartupViewModel(): ViewModelProvider.Factory = viewModelFactory<StartupViewModel> {
        StartupViewModelImpl(
            useCaseFactory.getUserAccountUseCase,
            useCaseFactory.setFirebaseConsentUseCase,
            useCaseFactory.getActiveSubscriptionUseCase,
            useCaseFactory.isFirebaseConsentStoredUseCase,
            useCaseFactory.getLogoutUseCase(false),
        )
    }

    /**
     * No type argument is given. The concrete statistics ViewModel gets one use case that gets
     * statistics and one that fetches them.
     */
    fun provideStatisticsViewModel(): ViewModelProvider.Factory = viewModelFactory {
        StatisticsViewModel(
            useCaseFactory.getStatisticsUseCase,
            useCaseFactory.fetchStatisticsUseCase,
        )
    }

    /**
     * The streak ViewModel gets the streak and streak text use cases on Dispatchers.Default.
     * getStreakUseCase is also passed to WorkoutCompletedViewModelImpl.
     */
    fun provideStreakViewModel(): ViewModelProvider.Factory = viewModelFactory<StreakViewModel> {
        StreakViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getStreakUseCase,
            useCaseFactory.getStreakTextUseCase,
        )
    }

    /**
     * The target editor gets only the get and set fitness target use cases.
     */
    fun provideTargetEditViewModel(): ViewModelProvider.Factory = viewModelFactory<TargetEditViewModel> {
        TargetEditViewModelImpl(
            useCaseFactory.getFitnessTargetUseCase,
            useCaseFactory.setFitnessTargetUseCase,
        )
    }

    /**
     * The paged View timeline's completed page (TimelineCompletedFragment, TimelineHistoryFragment).
     * Connectivity is sampled once: the page source and the empty-state texts follow that sample.
     */
    fun provideTimelineCompletedViewModel(): ViewModelProvider.Factory = viewModelFactory<TimelinePagingViewModel> {
        // Reading hasAnyConnection() into a local means the page source and the ViewModel receive
        // the same value. Two separate calls could disagree if connectivity changed in between.
        val connected = hasAnyConnection()
        TimelineCompletedViewModel(
            Dispatchers.IO,
            TimelineCompletedPagingSourceProvider(connected, this),
            useCaseFactory.verifyUserAddedFirstWorkoutToFavoriteUseCase,
            useCaseFactory.verifyUserAddedFirstWorkoutToDownloadsUseCase,
            videoDownloadRepository,
            useCaseFactory.favoriteWorkoutUseCase,
            useCaseFactory.getUserWorkoutUpdatesUseCase,
            connected
        )
    }

    /**
     * The upcoming counterpart of provideTimelineCompletedViewModel (TimelineUpcomingFragment).
     */
    fun provideTimelineUpcomingViewModel(): ViewModelProvider.Factory = viewModelFactory<TimelinePagingViewModel> {
        // The same single read as in the completed builder, for the same reason.
        val connected = hasAnyConnection()
        // Apart from the ViewModel class and the paging source provider, the arguments match
        // provideTimelineCompletedViewModel one for one, so constructor changes must be made in
        // both.
        TimelineUpcomingViewModel(
            Dispatchers.IO,
            TimelineUpcomingPagingSourceProvider(connected, this),
            useCaseFactory.verifyUserAddedFirstWorkoutToFavoriteUseCase,
            useCaseFactory.verifyUserAddedFirstWorkoutToDownloadsUseCase,
            videoDownloadRepository,
            useCaseFactory.favoriteWorkoutUseCase,
            useCaseFactory.getUserWorkoutUpdatesUseCase,
            connected
        )
    }

    /**
     * The dispatcher and the deprecated planRepository are passed by position.
     */
    fun provideTrainingSettingsViewModel(): ViewModelProvider.Factory = viewModelFactory<TrainingSettingsViewModel> {
        TrainingSettingsViewModelImpl(Dispatchers.Default, planRepository)
    }

    /**
     * This is the upcoming counterpart of provideCompletedTimelineViewModel. The only difference
     * is getUpcomingWorkoutsUseCase.
     */
    fun provideUpcomingTimelineViewModel(): ViewModelProvider.Factory = viewModelFactory<TimelineViewModel> {
        // As in the completed timeline, hasConnection must stay the first parameter for the
        // positional arguments that follow. hasAnyConnection() is evaluated once per ViewModel
        // built.
        TimelineViewModelImpl(
            hasConnection = hasAnyConnection(),
            useCaseFactory.getUserUseCase,
            useCaseFactory.getUpcomingWorkoutsUseCase,
            useCaseFactory.getWorkoutListMetaTextUseCase,
            useCaseFactory.getStringUseCase,
            useCaseFactory.favoriteWorkoutUseCase,
            useCaseFactory.addDownloadUseCase,
            useCaseFactory.removeDownloadUseCase,
            useCaseFactory.replaceUseWorkoutUseCase,
        )
    }

    /**
     * The chart reads recent benchmarks by id on Dispatchers.IO. No id is passed here.
     */
    fun provideUserBenchmarksChartViewModel(): ViewModelProvider.Factory = viewModelFactory {
        UserBenchmarksChartViewModel(
            Dispatchers.IO,
            useCaseFactory.getRecentUserBenchmarksByIdUseCase,
        )
    }

    /**
     * The latest benchmark per benchmark id is read on Dispatchers.IO.
     */
    fun provideUserBenchmarksViewModel(): ViewModelProvider.Factory = viewModelFactory {
        UserBenchmarksViewModel(
            Dispatchers.IO,
            useCaseFactory.getLatestUserBenchmarksPerBenchmarkIdUseCase,
        )
    }

    /**
     * The factory is typed to VideoPlayerViewModel while the lambda builds VideoViewModel. All
     * arguments are named, so their order is free. hasAnyConnection() is sampled once per
     * ViewModel built.
     */
    fun provideVideoPlayerViewModel(): ViewModelProvider.Factory = viewModelFactory<VideoPlayerViewModel> {
        VideoViewModel(
            dispatcher = Dispatchers.Default,
            saveLastCompleteWorkoutDateUseCase = useCaseFactory.saveLastCompleteWorkoutDateUseCase,
            getOrCreateUserWorkout = useCaseFactory.getOrCreateUserWorkoutUseCase,
            markUserWorkoutAsDone = useCaseFactory.markUserWorkoutAsDoneUseCase,
            syncUserWorkout = useCaseFactory.syncUserWorkoutUseCase,
            createUserWorkout = useCaseFactory.createUserWorkoutUseCase,
            markUserWorkoutAsStarted = useCaseFactory.markUserWorkoutAsStartedUseCase,
            createUserWorkoutBenchmarkResult = useCaseFactory.createUserWorkoutBenchmarkResultUseCase,
            hasConnection = hasAnyConnection(),
        )
    }

    /**
     * The four history use cases are passed by position as hip, thigh, waist, weight. Reordering
     * them would hand each chart series another measurement if their types match.
     */
    fun provideVitalMeasurementChartViewModel(): ViewModelProvider.Factory = viewModelFactory {
        VitalMeasurementChartViewModel(
            Dispatchers.Default,
            useCaseFactory.getHipHistoryUseCase,
            useCaseFactory.getThighHistoryUseCase,
            useCaseFactory.getWaistHistoryUseCase,
            useCaseFactory.getWeightHistoryUseCase,
        )
    }

    /**
     * application is named yet sits first, with App.instance. openDeepLinkUseCase after it stays
     * legal only while application remains the first constructor parameter.
     */
    fun provideWhatsNewViewModel(): ViewModelProvider.Factory = viewModelFactory<WhatsNewViewModel> {
        WhatsNewViewModelImpl(
            application = App.instance,
            useCaseFactory.openDeepLinkUseCase,
        )
    }

    /**
     * A Long workoutId is captured for the completed-workout survey provider.
     */
    fun provideWorkoutCompletedSurveyViewModel(workoutId: Long): ViewModelProvider.Factory {
        return viewModelFactory(WorkoutCompletedSurveyViewModelProvider(workoutId, this))
    }

    /**
     * The completion ViewModel gets streak, reminder prompt and user use cases on
     * Dispatchers.Default.
     */
    fun provideWorkoutCompletedViewModel(): ViewModelProvider.Factory = viewModelFactory<WorkoutCompletedViewModel> {
        WorkoutCompletedViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getStreakUseCase,
            useCaseFactory.shouldShowReminderPromptUseCase,
            useCaseFactory.getUserUseCase,
        )
    }

    /**
     * No type argument and no workout id are given here. The concrete ViewModel gets related
     * workouts, related programs, workout lookup and user use cases.
     */
    fun provideWorkoutDetailViewModel(): ViewModelProvider.Factory = viewModelFactory {
        WorkoutDetailViewModel(
            useCaseFactory.getRelatedWorkoutsForWorkoutIdUseCase,
            useCaseFactory.getRelatedProgramsForWorkoutIdUseCase,
            useCaseFactory.getWorkoutByIdUseCase,
            useCaseFactory.getUserUseCase
        )
    }

    /**
     * As with the program filters, a nullable query is handed to the provider unchanged.
     */
    fun provideWorkoutFiltersViewModel(query: String?): ViewModelProvider.Factory {
        return viewModelFactory(WorkoutFiltersViewModelProvider(query, this))
    }

    /**
     * The captured SavedStateHandle comes first, then Dispatchers.IO. The remaining eleven use
     * cases are positional, so their order must match WorkoutListViewModelImpl.
     */
    fun provideWorkoutListViewModel(savedStateHandle: SavedStateHandle): ViewModelProvider.Factory =
        viewModelFactory<WorkoutListViewModel> {
            WorkoutListViewModelImpl(
                savedStateHandle,
                Dispatchers.IO,
                useCaseFactory.getPagedWorkoutsUseCase,
                useCaseFactory.getWorkoutsCountUseCase,
                useCaseFactory.getWorkoutFiltersUseCase,
                useCaseFactory.setWorkoutFilterOptions,
                useCaseFactory.addWorkoutFilters,
                useCaseFactory.clearWorkoutFiltersUseCase,
                useCaseFactory.favoriteWorkoutUseCase,
                useCaseFactory.addDownloadUseCase,
                useCaseFactory.removeDownloadUseCase,
                useCaseFactory.getWorkoutListMetaTextUseCase,
                useCaseFactory.getUserUseCase,
            )
        }

    /**
     * This overrides a method of ViewModelMetaFactory. The three Long arguments go to the provider
     * in the same order, followed by this factory. A swap of workoutId and userWorkoutId would
     * compile silently.
     */
    override fun provideWorkoutPlayerViewModel(
        workoutId: Long,
        userWorkoutId: Long,
        startAtMillis: Long,
    ): ViewModelProvider.Factory {
        return viewModelFactory(WorkoutPlayerViewModelProvider(workoutId, userWorkoutId, startAtMillis, this))
    }

    /**
     * The recommendation list gets the download and favorite use cases plus the wizard results. It
     * also gets clearWorkoutFiltersUseCase, the same property the workout list receives.
     */
    fun provideWorkoutRecommendationViewModel(): ViewModelProvider.Factory = viewModelFactory<WorkoutRecommendationViewModel> {
        WorkoutRecommendationViewModelImpl(
            useCaseFactory.favoriteWorkoutUseCase,
            useCaseFactory.addDownloadUseCase,
            useCaseFactory.removeDownloadUseCase,
            useCaseFactory.getWizardRecommendedWorkoutsUseCase,
            useCaseFactory.getWorkoutListMetaTextUseCase,
            useCaseFactory.clearWorkoutFiltersUseCase,
        )
    }

    /**
     * The workout-side counterpart of provideProgramSearchViewModel: the same SearchViewModel
     * class with the workout history, suggestion, popular and add-history use cases.
     */
    fun provideWorkoutSearchViewModel(query: String): ViewModelProvider.Factory = viewModelFactory {
        SearchViewModel(
            query,
            useCaseFactory.getWorkoutSearchHistoryUseCase,
            useCaseFactory.getWorkoutSearchSuggestionsUseCase,
            useCaseFactory.getPopularWorkoutSearchQueriesUseCase,
            useCaseFactory.addWorkoutSearchHistoryUseCase,
        )
    }

    /**
     * workoutId is wrapped in Workout.Id while userWorkoutId stays a raw Long. A call with 42 and
     * 7 gives the ViewModel Workout.Id(42) and 7.
     */
    fun provideWorkoutSummaryViewModel(workoutId: Long, userWorkoutId: Long): ViewModelProvider.Factory =
        viewModelFactory<WorkoutSummaryViewModel> {
            WorkoutSummaryViewModelImpl(
                Dispatchers.Default,
                Workout.Id(workoutId),
                userWorkoutId,
                useCaseFactory.getWorkoutByIdUseCase,
                useCaseFactory.getUserUseCase,
                useCaseFactory.favoriteWorkoutUseCase,
                useCaseFactory.getWorkoutSummaryUseCase,
                useCaseFactory.getUserWorkoutBenchmarkResultsUseCase,
                useCaseFactory.syncUserWorkoutAndDeleteBenchmarkResultsUseCase,
            )
        }
    /**
     * A Long workoutId is captured for the workout survey provider, which is separate from the
     * completed-workout survey.
     */
    fun provideWorkoutSurveyViewModel(workoutId: Long): ViewModelProvider.Factory {
        return viewModelFactory(WorkoutSurveyViewModelProvider(workoutId, this))
    }

    /**
     * setWorkoutFilterOptions is the same property passed to WorkoutListViewModelImpl.
     */
    fun provideWorkoutWizardViewModel(): ViewModelProvider.Factory = viewModelFactory<WorkoutWizardViewModel> {
        WorkoutWizardViewModelImpl(
            useCaseFactory.getWorkoutRecommendationFiltersUseCase,
            useCaseFactory.setWorkoutFilterOptions,
        )
    }
    /**
     * The workouts home runs on Dispatchers.Default. It shares getIdentifierUseCase and
     * encodeFilterToQueryUseCase with HomeViewModelImpl but uses getWorkoutRowMetaTextUseCase for
     * its rows.
     */
    fun provideWorkoutsHomeViewModel(): ViewModelProvider.Factory = viewModelFactory<WorkoutsHomeViewModel> {
        WorkoutsHomeViewModelImpl(
            Dispatchers.Default,
            useCaseFactory.getFitnessWorkoutsUseCase,
            useCaseFactory.getWorkoutRowMetaTextUseCase,
            useCaseFactory.favoriteWorkoutUseCase,
            useCaseFactory.addDownloadUseCase,
            useCaseFactory.removeDownloadUseCase,
            useCaseFactory.getIdentifierUseCase,
            useCaseFactory.encodeFilterToQueryUseCase,
        )
    }
}
