/*
 * Takes constructor inputs (data stores, token and role providers, the account manager, build
 * values such as storeType, clientType and versionCode) and the DAOs and services of the two
 * scopes, and builds from them a dependency graph. Private allocator-level members hold the
 * repositories, stores and helpers that many use cases share, and the inner UseCaseFactory exposes
 * the use cases built on top of them. Nearly every member is a lazy, so reading one use case
 * builds the chain of members it names, in read order rather than declaration order, and a cycle
 * among these lazies would recurse until the stack overflows. A few allocator-level members read
 * back into useCaseFactory, and two factory functions return a new object on each call instead of
 * caching one.
 */
package com.beltelio.di

import com.beltelio.common.repositories.DashboardRepository
import com.beltelio.common.repositories.GoalRepository
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.home.GetHomeUseCase
import com.beltelio.common.usecases.metrics.GetLatestMeasurementsUseCase
import com.beltelio.common.usecases.metrics.GetVitalDataStoreAgreementUseCase
import com.beltelio.common.usecases.metrics.SetVitalDataStoreAgreementUseCase
import com.beltelio.common.usecases.nutrition.CreateNutritionPlanActionUseCase
import com.beltelio.common.usecases.nutrition.DeleteNutritionPlanActionUseCase
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.common.usecases.nutrition.GetCachedNutritionPlanUseCase
import com.beltelio.common.usecases.nutrition.GetNutritionPlanActionsUseCase
import com.beltelio.common.usecases.nutrition.GetNutritionProgramsUseCase
import com.beltelio.common.usecases.nutrition.RefreshNutritionPlanAverageUseCase
import com.beltelio.common.usecases.onboarding.CreateOnboardingUseCase
import com.beltelio.common.usecases.onboarding.GetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.SetOnboardingDataUseCase
import com.beltelio.common.usecases.onboarding.UpdateUserWithOnboardingDataUseCase
import com.beltelio.common.usecases.recipe.SetRecipeFavoriteStateUseCase
import com.beltelio.common.usecases.recipe.UnFavoriteRecipeByIdUseCase
import com.beltelio.common.usecases.reminder.GetReminderUseCase
import com.beltelio.common.usecases.reminder.RescheduleReminderUseCase
import com.beltelio.common.usecases.reminder.SetReminderUseCase
import com.beltelio.common.usecases.reminder.SetShouldShowReminderPromptUseCase
import com.beltelio.common.usecases.reminder.ShouldShowReminderPromptUseCase
import com.beltelio.common.usecases.reminder.ShowReminderNotificationUseCase
import com.beltelio.common.usecases.search.AddSearchHistoryUseCase
import com.beltelio.common.usecases.search.GetPopularSearchQueriesUseCase
import com.beltelio.common.usecases.search.GetSearchHistoryUseCase
import com.beltelio.common.usecases.search.GetSearchSuggestionsUseCase
import com.beltelio.common.usecases.survey.SubmitFeedbackUseCase
import com.beltelio.common.usecases.today.GetTodayUseCase
import com.beltelio.common.usecases.system.ClearCredentialsUseCase
import com.beltelio.common.usecases.system.EnqueueWorkoutSyncUseCase
import com.beltelio.common.usecases.system.GetAlarmsStateUseCase
import com.beltelio.common.usecases.timeline.GetPagedUserWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutCountUseCase
import com.beltelio.common.usecases.workouts.GetDownloadedWorkoutsUseCase
import com.beltelio.common.usecases.workouts.GetFavoriteWorkoutIdsUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutByIdUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutMetaTextUseCase
import com.beltelio.common.usecases.workouts.GetWorkoutVideoUseCase
import com.beltelio.data.daos.LegacyUserAccountDao
import com.beltelio.data.daos.UserAccountDao
import com.beltelio.domain.usecases.gopremium.GetGoPremiumConfigUseCase
import com.beltelio.domain.usecases.legacy.GetLegacyWorkoutOptionsUseCase
import com.beltelio.domain.usecases.nutrition.CreateNutritionPlanUseCase
import com.beltelio.fitnesstracking.domain.GoogleFitDao
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.beltelio.common.models.ClientType
import com.beltelio.common.models.StoreType
import com.beltelio.data.common.ObjectMapperHelper
import com.beltelio.data.di.NutritionPlanManager
import com.beltelio.data.di.ProductManager
import com.beltelio.data.payments.AmazonStoreSkuService
import com.beltelio.data.preferences.SharedSettings
import com.beltelio.data.preferences.UserSettings
import com.beltelio.data.payments.GoogleStoreSkuService
import com.beltelio.data.repositories.ChallengeFeedbackRepositoryImpl
import com.beltelio.data.repositories.ProgramCompletedFeedbackRepositoryImpl
import com.beltelio.data.repositories.tasks.VersionUpdateOptions
import com.beltelio.data.repositories.ProgramFeedbackRepositoryImpl
import com.beltelio.data.repositories.ProgramFiltersRepositoryImpl
import com.beltelio.data.repositories.RecipeFiltersRepositoryImpl
import com.beltelio.data.repositories.WorkoutCompletionFeedbackRepositoryImpl
import com.beltelio.data.repositories.WorkoutFeedbackRepositoryImpl
import com.beltelio.data.repositories.WorkoutFiltersRepositoryImpl
import com.beltelio.domain.repositories.ProgramSearchRepositoryImpl
import com.beltelio.domain.repositories.RecipeSearchRepositoryImpl
import com.beltelio.domain.repositories.SearchHistoryDataSource
import com.beltelio.domain.repositories.WorkoutSearchRepository
import com.beltelio.domain.usecases.auth.LogoutCleanUpUseCaseImpl
import com.beltelio.domain.usecases.auth.LogoutCleanUpUseCaseMobileImpl
import com.beltelio.domain.usecases.system.ClearCredentialsUseCaseImpl
import com.beltelio.domain.usecases.system.ClearImageCacheUseCaseImpl
import com.beltelio.domain.usecases.auth.LogoutCleanUpUseCaseTvImpl
import com.beltelio.domain.usecases.auth.LogoutUseCaseImpl
import com.beltelio.network.roles.RoleProvider
import com.beltelio.network.tokens.TokenProvider
import com.beltelio.player.PlayerDefaults
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.entities.DeepLink
import com.beltelio.presentation.features.tracking.Tracking
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.datetime.Clock
import com.beltelio.data.daos.FitnessProgressDaoImpl
import com.beltelio.data.daos.LegacyUserAccountDaoImpl
import com.beltelio.data.daos.UserAccountDaoImpl
import com.beltelio.data.repositories.AuthRepositoryImpl
import com.beltelio.data.repositories.BadgesRepositoryImpl
import com.beltelio.data.repositories.BenchmarkResultRepositoryImpl
import com.beltelio.data.repositories.ChallengesRepositoryImpl
import com.beltelio.data.repositories.DashboardRepositoryImpl
import com.beltelio.data.repositories.DeepLinkRepositoryImpl
import com.beltelio.data.repositories.DietPreferenceRepositoryImpl
import com.beltelio.data.repositories.FitnessCheckRepositoryImpl
import com.beltelio.data.repositories.FitnessProgressRepositoryImpl
import com.beltelio.data.repositories.GoalRepositoryImpl
import com.beltelio.data.repositories.HomeRepositoryImpl
import com.beltelio.data.repositories.IdentifierRepositoryImpl
import com.beltelio.data.repositories.InAppReviewRepositoryImpl
import com.beltelio.data.repositories.NetworkStatusRepositoryImpl
import com.beltelio.data.repositories.NutritionProgramRepositoryImpl
import com.beltelio.data.repositories.OnboardingRepositoryImpl
import com.beltelio.data.repositories.OpenTrainingRepositoryImpl
import com.beltelio.data.repositories.PlanRepositoryImpl
import com.beltelio.data.repositories.PostWorkoutRepositoryImpl
import com.beltelio.data.repositories.ProductAndPromotionRepositoryImpl
import com.beltelio.data.repositories.ProgramRepositoryImpl
import com.beltelio.data.repositories.ProgressPhotoRepositoryImpl
import com.beltelio.data.repositories.RecipeRepositoryImpl
import com.beltelio.data.repositories.ReminderRepositoryImpl
import com.beltelio.data.repositories.RemoteConfigRepositoryImpl
import com.beltelio.data.repositories.UserRepositoryImpl
import com.beltelio.data.repositories.UserSettingsRepositoryImpl
import com.beltelio.data.repositories.UserWorkoutRepositoryImpl
import com.beltelio.data.repositories.VideoDownloadRepositoryImpl
import com.beltelio.data.repositories.WorkoutRepositoryImpl
import com.beltelio.data.repositories.tasks.RecipeOptions
import com.beltelio.data.store.OnboardingDataStore
import com.beltelio.data.store.ProgramSortingStore
import com.beltelio.data.store.SessionStoreImpl
import com.beltelio.data.store.TutorialStoreImpl
import com.beltelio.data.daos.ChallengesDaoImpl
import com.beltelio.data.daos.FirebaseConsentDaoImpl
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelio.database.daos.StatisticsDaoImpl
import com.beltelio.di.LocaleProviderImpl
import com.beltelio.domain.usecases.DeleteWorkoutOptionsUseCaseImpl
import com.beltelio.domain.usecases.nutrition.GetActiveNutritionPlanUseCaseImpl
import com.beltelio.domain.usecases.plans.GetActivePlansUseCaseImpl
import com.beltelio.domain.usecases.GetActiveSkuUseCaseImpl
import com.beltelio.domain.usecases.GetActiveTrialUseCaseImpl
import com.beltelio.domain.usecases.GetCreationLocalDateTimeUseCaseImpl
import com.beltelio.domain.usecases.GetDashboardUseCaseImpl
import com.beltelio.domain.usecases.GetFitnessTrackingUseCaseImpl
import com.beltelio.domain.usecases.GetInactiveActivityShownDateUseCaseImpl
import com.beltelio.domain.usecases.GetLatestUserBenchmarksPerBenchmarkIdUseCaseImpl
import com.beltelio.domain.usecases.GetLatestUserMilestonesPerMilestoneIdUseCase
import com.beltelio.domain.usecases.GetOpenTrainingConfigurationUseCaseImpl
import com.beltelio.domain.usecases.GetPromotionAvailabilityUseCaseImpl
import com.beltelio.domain.usecases.GetPromotionUseCaseImpl
import com.beltelio.domain.usecases.GetRecentUserBenchmarksByIdUseCaseImpl
import com.beltelio.domain.usecases.GetRecentUserMilestonesByIdUseCase
import com.beltelio.domain.usecases.GetRemoteConfigValuesUseCaseImpl
import com.beltelio.domain.usecases.GetWorkoutOptionsUseCaseImpl
import com.beltelio.domain.usecases.SetInactiveActivityShownDateUseCaseImpl
import com.beltelio.domain.usecases.ShouldShowPromotionUseCaseImpl
import com.beltelio.domain.usecases.auth.GetCodeLoginUseCaseImpl
import com.beltelio.domain.usecases.auth.LoginUseCaseImpl
import com.beltelio.domain.usecases.auth.LoginWithCodeUseCaseImpl
import com.beltelio.domain.usecases.auth.PollTokenUseCaseImpl
import com.beltelio.domain.usecases.auth.RegisterAndLoginUseCaseImpl
import com.beltelio.domain.usecases.auth.ResetPasswordUseCaseImpl
import com.beltelio.domain.usecases.auth.SaveTokensUseCaseImpl
import com.beltelio.domain.usecases.auth.SignInWithGoogleUseCaseImpl
import com.beltelio.domain.usecases.badges.GetBadgesUseCaseImpl
import com.beltelio.domain.usecases.badges.GetWorkoutSummaryUseCaseImpl
import com.beltelio.domain.usecases.challenges.GetChallengeByIdUseCaseImpl
import com.beltelio.domain.usecases.challenges.GetChallengeRowsUseCaseImpl
import com.beltelio.domain.usecases.challenges.JoinChallengeUseCaseImpl
import com.beltelio.domain.usecases.challenges.LeaveChallengeUseCaseImpl
import com.beltelio.domain.usecases.filters.AddFiltersUseCaseImpl
import com.beltelio.domain.usecases.filters.EncodeFilterToQueryUseCaseImpl
import com.beltelio.domain.usecases.filters.ParseFilterQueryUseCaseImpl
import com.beltelio.domain.usecases.fitnesscheck.GetFitnessCheckProgramUseCaseImpl
import com.beltelio.domain.usecases.fitnesscheck.SaveFitnessCheckResultUseCaseImpl
import com.beltelio.domain.usecases.fitnessprogress.GetFitnessProgressUseCaseImpl
import com.beltelio.domain.usecases.fitnessprogress.GetFitnessTargetUseCaseImpl
import com.beltelio.domain.usecases.fitnessprogress.GetStreakTextUseCaseImpl
import com.beltelio.domain.usecases.fitnessprogress.GetStreakUseCaseImpl
import com.beltelio.domain.usecases.fitnessprogress.ReloadFitnessProgressUseCaseImpl
import com.beltelio.domain.usecases.fitnessprogress.SetFitnessTargetUseCaseImpl
import com.beltelio.domain.usecases.goals.GetGoalsUseCaseImpl
import com.beltelio.domain.usecases.gopremium.GetGoPremiumConfigUseCaseImpl
import com.beltelio.domain.usecases.gopremium.GetIsShoppingListLockedUseCaseImpl
import com.beltelio.domain.usecases.home.GetHomeNotificationUseCaseImpl
import com.beltelio.domain.usecases.home.GetHomeOfflineUseCaseImpl
import com.beltelio.domain.usecases.home.GetHomeUseCaseImpl
import com.beltelio.domain.usecases.home.GetShouldShowTutorialUseCaseImpl
import com.beltelio.domain.usecases.home.dietpreferences.AddDietPreferencesUseCaseImpl
import com.beltelio.domain.usecases.home.dietpreferences.DeleteDietPreferencesUseCaseImpl
import com.beltelio.domain.usecases.home.dietpreferences.GetDietPreferencesUseCaseImpl
import com.beltelio.domain.usecases.home.dietpreferences.SubmitDietPreferencesUseCaseImpl
import com.beltelio.domain.usecases.home.dietpreferences.UpdateDietPreferencesUseCaseImpl
import com.beltelio.domain.usecases.legacy.GetLegacyWorkoutOptionsUseCaseImpl
import com.beltelio.domain.usecases.metrics.GetLatestMeasurementsUseCaseImpl
import com.beltelio.domain.usecases.metrics.GetVitalDataStoreAgreementUseCaseImpl
import com.beltelio.domain.usecases.metrics.SetVitalDataStoreAgreementUseCaseImpl
import com.beltelio.domain.usecases.nutrition.CreateNutritionPlanActionUseCaseImpl
import com.beltelio.domain.usecases.nutrition.CreateNutritionPlanUseCaseImpl
import com.beltelio.domain.usecases.nutrition.DeleteNutritionPlanActionUseCaseImpl
import com.beltelio.domain.usecases.nutrition.GetCachedNutritionPlanUseCaseImpl
import com.beltelio.domain.usecases.nutrition.GetNutritionPlanActionsUseCaseImpl
import com.beltelio.domain.usecases.nutrition.GetNutritionProgramsUseCaseImpl
import com.beltelio.domain.usecases.nutrition.RefreshNutritionPlanAverageUseCaseImpl
import com.beltelio.domain.usecases.onboarding.CreateOnboardingUseCaseImpl
import com.beltelio.domain.usecases.onboarding.GetOnboardingDataUseCaseImpl
import com.beltelio.domain.usecases.onboarding.SetOnboardingDataUseCaseImpl
import com.beltelio.domain.usecases.onboarding.UpdateUserWithOnboardingDataUseCaseImpl
import com.beltelio.domain.usecases.opentraining.GetDryRunUseCaseImpl
import com.beltelio.domain.usecases.photo.DeleteProgressPhotoUseCaseImpl
import com.beltelio.domain.usecases.photo.GetProgressPhotoUseCaseImpl
import com.beltelio.domain.usecases.photo.GetProgressPhotosUseCaseImpl
import com.beltelio.domain.usecases.photo.UploadPhotoUseCaseImpl
import com.beltelio.domain.usecases.plans.FinishPlanUseCaseImpl
import com.beltelio.domain.usecases.program.ClearProgramFiltersUseCaseImpl
import com.beltelio.domain.usecases.program.GetActivePlanBannerVisibilityUseCaseImpl
import com.beltelio.domain.usecases.program.GetCurrentGoalUseCaseImpl
import com.beltelio.domain.usecases.program.GetEndedPlanCountUseCaseImpl
import com.beltelio.domain.usecases.program.GetFitnessProgramsUseCaseImpl
import com.beltelio.domain.usecases.program.GetFreeProgramsUseCaseImpl
import com.beltelio.domain.usecases.program.GetProgramCountUseCaseImpl
import com.beltelio.domain.usecases.program.GetProgramFiltersUseCaseImpl
import com.beltelio.domain.usecases.program.GetProgramLegacyUseCaseImpl
import com.beltelio.domain.usecases.program.GetProgramPagingDataUseCaseImpl
import com.beltelio.domain.usecases.program.GetProgramShopItemsUseCaseImpl
import com.beltelio.domain.usecases.program.GetProgramSingleRecommendationUseCaseImpl
import com.beltelio.domain.usecases.program.GetProgramUseCaseImpl
import com.beltelio.domain.usecases.program.GetRecommendedProgramsUseCaseImpl
import com.beltelio.domain.usecases.program.GetRelatedProgramsForWorkoutIdUseCaseImpl
import com.beltelio.domain.usecases.program.GetRelatedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.program.SetActivePlanBannerVisibilityUseCaseImpl
import com.beltelio.domain.usecases.program.SetCurrentGoalUseCaseImpl
import com.beltelio.domain.usecases.program.SetProgramFiltersUseCaseImpl
import com.beltelio.domain.usecases.program.StartProgramUseCaseImpl
import com.beltelio.domain.usecases.push.DisablePushNotificationsUseCaseImpl
import com.beltelio.domain.usecases.push.EnablePushNotificationsUseCaseImpl
import com.beltelio.domain.usecases.push.SetupPushNotificationsUseCaseImpl
import com.beltelio.domain.usecases.recipe.FavoriteRecipeByIdUseCaseImpl
import com.beltelio.domain.usecases.recipe.GetPopularRecipesUseCaseImpl
import com.beltelio.domain.usecases.recipe.GetRecipeUseCaseImpl
import com.beltelio.domain.usecases.recipe.GetRelatedRecipesUseCaseImpl
import com.beltelio.domain.usecases.recipe.SetRecipeFavoriteStateUseCaseImpl
import com.beltelio.domain.usecases.recipe.UnFavoriteRecipeByIdUseCaseImpl
import com.beltelio.domain.usecases.reminder.GetReminderUseCaseImpl
import com.beltelio.domain.usecases.reminder.RescheduleReminderUseCaseImpl
import com.beltelio.domain.usecases.reminder.SetReminderUseCaseImpl
import com.beltelio.domain.usecases.reminder.SetShouldShowReminderPromptUseCaseImpl
import com.beltelio.domain.usecases.reminder.ShouldShowReminderPromptUseCaseImpl
import com.beltelio.domain.usecases.reminder.ShowReminderNotificationUseCaseImpl
import com.beltelio.domain.usecases.search.AddProgramSearchHistoryUseCaseImpl
import com.beltelio.domain.usecases.search.AddWorkoutSearchHistoryImpl
import com.beltelio.domain.usecases.search.GetPopularProgramSearchQueriesUseCaseImpl
import com.beltelio.domain.usecases.search.GetPopularWorkoutSearchQueriesUseCaseImpl
import com.beltelio.domain.usecases.search.GetProgramSearchHistoryUseCaseImpl
import com.beltelio.domain.usecases.search.GetProgramSearchSuggestionsUseCaseImpl
import com.beltelio.domain.usecases.search.GetWorkoutSearchHistoryUseCaseImpl
import com.beltelio.domain.usecases.search.GetWorkoutSearchSuggestionsUseCaseImpl
import com.beltelio.domain.usecases.spotify.IsSpotifyInstalledUseCaseImpl
import com.beltelio.domain.usecases.spotify.IsSpotifyPromotedUseCaseImpl
import com.beltelio.domain.usecases.spotify.SetSpotifyPromotedUseCaseImpl
import com.beltelio.domain.usecases.statistics.FetchStatisticsUseCaseImpl
import com.beltelio.domain.usecases.statistics.GetLast30DaysStatisticsUseCaseImpl
import com.beltelio.domain.usecases.statistics.GetStatisticsUseCaseImpl
import com.beltelio.domain.usecases.statistics.GetTrainingStatisticsUseCaseImpl
import com.beltelio.domain.usecases.survey.GetChallengeSurveyUseCaseImpl
import com.beltelio.domain.usecases.survey.GetProgramSurveyUseCaseImpl
import com.beltelio.domain.usecases.survey.GetWorkoutCompletionSurveyUseCaseImpl
import com.beltelio.domain.usecases.survey.GetWorkoutSurveyUseCaseImpl
import com.beltelio.domain.usecases.survey.SubmitFeedbackUseCaseImpl
import com.beltelio.domain.usecases.survey.SubmitProgramFeedbackAndFinishPlanUseCaseImpl
import com.beltelio.domain.usecases.system.AddImagesToDiskCacheUseCaseImpl
import com.beltelio.domain.usecases.system.AddImagesToMemoryCacheUseCaseImpl
import com.beltelio.domain.usecases.system.ClearLegacyOptionsUseCaseImpl
import com.beltelio.domain.usecases.system.EnqueueWorkoutSyncUseCaseImpl
import com.beltelio.domain.usecases.system.GetAlarmsStateUseCaseImpl
import com.beltelio.domain.usecases.system.GetDeepLinkUseCaseImpl
import com.beltelio.domain.usecases.system.GetIdentifierUseCaseImpl
import com.beltelio.domain.usecases.system.GetLocaleUseCaseImpl
import com.beltelio.domain.usecases.system.GetNetworkStatusUseCaseImpl
import com.beltelio.domain.usecases.system.GetReminderNotificationStateUseCaseImpl
import com.beltelio.domain.usecases.system.GetStringUseCaseImpl
import com.beltelio.domain.usecases.system.GetTimeZoneUseCaseImpl
import com.beltelio.domain.usecases.system.GetUserAgentUseCaseImpl
import com.beltelio.domain.usecases.system.GetVersionCompatibilityUseCaseImpl
import com.beltelio.domain.usecases.system.IsFirebaseConsentStoredUseCaseImpl
import com.beltelio.domain.usecases.system.LoadLegacyOptionsUseCaseImpl
import com.beltelio.domain.usecases.system.LoadVersionCompatibilityUseCaseImpl
import com.beltelio.domain.usecases.system.OpenDeepLinkUseCaseImpl
import com.beltelio.domain.usecases.system.ReloadRemoteConfigUseCaseImpl
import com.beltelio.domain.usecases.system.SetDeepLinkUseCaseImpl
import com.beltelio.domain.usecases.system.SetFirebaseConsentUseCaseImpl
import com.beltelio.domain.usecases.system.SetupNotificationsUseCaseImpl
import com.beltelio.domain.usecases.system.UpdateVersionCompatibilityUseCaseImpl
import com.beltelio.domain.usecases.system.VerifyUserHasMobileDataEnabledUseCaseImpl
import com.beltelio.domain.usecases.timeline.GetCompletedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.timeline.GetPagedUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.timeline.GetUpcomingWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.today.GetEndedProgramRecommendationUseCaseImpl
import com.beltelio.domain.usecases.today.GetTodayPromotedProgramsUseCaseImpl
import com.beltelio.domain.usecases.today.GetTodayUseCaseImpl
import com.beltelio.domain.usecases.today.IgnoreCompletedChallengeUseCaseImpl
import com.beltelio.domain.usecases.today.SetShouldShowTutorialUseCaseImpl
import com.beltelio.domain.usecases.user.AddPromotionalCardDismissedUseCaseImpl
import com.beltelio.domain.usecases.user.CreateUserWorkoutUseCaseImpl
import com.beltelio.domain.usecases.user.DeleteAccountUseCaseImpl
import com.beltelio.domain.usecases.user.GetAccountRemovalPeriodUseCaseImpl
import com.beltelio.domain.usecases.user.GetActiveSubscriptionUseCaseImpl
import com.beltelio.domain.usecases.user.GetBillingSyncDateUseCaseImpl
import com.beltelio.domain.usecases.user.GetFitnessProfileUseCaseImpl
import com.beltelio.domain.usecases.user.GetFitnessProfileWithNewPlanEndedCountUseCaseImpl
import com.beltelio.domain.usecases.fitnesscheck.GetLatestFitnessCheckReportUseCaseImpl
import com.beltelio.domain.usecases.user.GetHasFreeWeekFragmentUseCaseImpl
import com.beltelio.domain.usecases.user.GetPromotionalCardDismissedUseCaseImpl
import com.beltelio.domain.usecases.user.GetSubscriptionUseCaseImpl
import com.beltelio.domain.usecases.user.GetSubscriptionsUseCaseImpl
import com.beltelio.domain.usecases.user.GetUserAccountUseCaseImpl
import com.beltelio.domain.usecases.user.GetUserUseCaseImpl
import com.beltelio.domain.usecases.user.IncrementPromotionDismissalCountUseCaseImpl
import com.beltelio.domain.usecases.user.IsTrackingDisabledUseCaseImpl
import com.beltelio.domain.usecases.user.ReloadUserAccountUseCaseImpl
import com.beltelio.domain.usecases.user.RestoreAccountUseCaseImpl
import com.beltelio.domain.usecases.user.ResumeSubscriptionUseCaseImpl
import com.beltelio.domain.usecases.user.SetBillingSyncDateUseCaseImpl
import com.beltelio.domain.usecases.user.SetDataConsentUseCaseImpl
import com.beltelio.domain.usecases.user.SetHasFreeWeekFragmentUseCaseImpl
import com.beltelio.domain.usecases.user.SetMobileDataUsageUseCaseImpl
import com.beltelio.domain.usecases.user.SetUserAsPremiumUseCaseImpl
import com.beltelio.domain.usecases.user.SetUserIsAfterOnboardingUseCaseImpl
import com.beltelio.domain.usecases.user.SyncUserWorkoutUseCaseImpl
import com.beltelio.domain.usecases.user.UpdateLanguageUseCaseImpl
import com.beltelio.domain.usecases.user.UpdateUserProfilePictureUseCaseImpl
import com.beltelio.domain.usecases.user.UpdateUserUseCaseImpl
import com.beltelio.domain.usecases.user.VerifyUserHasSeenConversionCompletedUseCaseImpl
import com.beltelio.domain.usecases.user.VitalConsentUseCaseImpl
import com.beltelio.domain.usecases.userworkout.CreateUserWorkoutBenchmarkResultUseCaseImpl
import com.beltelio.domain.usecases.userworkout.DeleteBenchmarkResultsForUserWorkoutIdUseCaseImpl
import com.beltelio.domain.usecases.userworkout.GetConversionUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.userworkout.GetDoneUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.userworkout.GetOrCreateUserWorkoutUseCaseImpl
import com.beltelio.domain.usecases.userworkout.GetUserWorkoutBenchmarkResultsUseCaseImpl
import com.beltelio.domain.usecases.userworkout.GetUserWorkoutUpdatesUseCaseImpl
import com.beltelio.domain.usecases.userworkout.GetUserWorkoutUseCaseImpl
import com.beltelio.domain.usecases.userworkout.GetUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.userworkout.MarkUserWorkoutAsDoneUseCaseImpl
import com.beltelio.domain.usecases.userworkout.MarkUserWorkoutAsStartedUseCaseImpl
import com.beltelio.domain.usecases.userworkout.ReplaceUserWorkoutUseCaseImpl
import com.beltelio.domain.usecases.userworkout.SendUserWorkoutFeedbackUseCaseImpl
import com.beltelio.domain.usecases.userworkout.SyncUserWorkoutAndDeleteBenchmarkResultsUseCaseImpl
import com.beltelio.domain.usecases.userworkout.SyncUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.userworkout.UpdateUserWorkoutUseCaseImpl
import com.beltelio.domain.usecases.vitalmeasurement.GetHipVitalMeasurementHistoryUseCaseImpl
import com.beltelio.domain.usecases.vitalmeasurement.GetThighVitalMeasurementHistoryUseCaseImpl
import com.beltelio.domain.usecases.vitalmeasurement.GetWaistVitalMeasurementHistoryUseCaseImpl
import com.beltelio.domain.usecases.vitalmeasurement.GetWeightVitalMeasurementHistoryUseCaseImpl
import com.beltelio.domain.usecases.workout.AddDownloadUseCaseImpl
import com.beltelio.domain.usecases.workout.ClearActiveWorkoutsFiltersUseCaseImpl
import com.beltelio.domain.usecases.workout.FavoriteWorkoutByIdUseCaseImpl
import com.beltelio.domain.usecases.workout.GetBenchmarkTitleUseCaseImpl
import com.beltelio.domain.usecases.workout.GetCompletedDownloadedUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetDifferentWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetDownloadedWorkoutCountUseCaseImpl
import com.beltelio.domain.usecases.workout.GetDownloadedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetFavoriteWorkoutIdsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetFavoritesWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetFitnessRecommendedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetFitnessWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetPagedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetRecentlyAddedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetRelatedWorkoutsForWorkoutIdUseCaseImpl
import com.beltelio.domain.usecases.workout.GetScheduledDownloadedUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetTodayRecommendedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetTodaysDownloadedUserWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetUserWorkoutMetaTextUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWizardRecommendedWorkoutsUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutByIdUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutFiltersUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutListMetaTextUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutRowMetaTextUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutVideoUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutWizardRecommendationFiltersUseCaseImpl
import com.beltelio.domain.usecases.workout.GetWorkoutsCountUseCaseImpl
import com.beltelio.domain.usecases.workout.PauseDownloadUseCaseImpl
import com.beltelio.domain.usecases.workout.RemoveAllDownloadsUseCaseImpl
import com.beltelio.domain.usecases.workout.RemoveDownloadUseCaseImpl
import com.beltelio.domain.usecases.workout.ResumeDownloadUseCaseIml
import com.beltelio.domain.usecases.workout.SaveLastCompleteWorkoutDateUseCaseImpl
import com.beltelio.domain.usecases.workout.SetWorkoutFilterOptionsUseCaseImpl
import com.beltelio.domain.usecases.workout.SubmitChallengeFeedbackUseCaseImpl
import com.beltelio.domain.usecases.workout.VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl
import com.beltelio.domain.usecases.workout.VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl
import com.beltelio.domain.usecases.workout.download.GetDownloadsByWorkoutIdUseCaseImpl
import com.beltelio.domain.usecases.workout.download.StopAllRequirementsAndStartDownloadServiceUseCaseImpl
import com.beltelio.fitnesstracking.data.GoogleFitDaoImpl
import com.beltelio.fitnesstracking.data.GoogleFitRepositoryImpl
import com.beltelio.data.repositories.tasks.WorkoutOptions
import com.beltelio.platform.AlarmScheduler
import com.beltelio.platform.NotificationsFacadeImpl
import com.beltelio.presentation.features.gopremium.IAPFactoryImpl
import com.beltelio.repositories.StatisticsRepositoryImpl
import com.beltelio.repositories.UserBenchmarksRepositoryImpl
import com.beltelio.repositories.UserMilestonesRepositoryImpl
import com.beltelio.repositories.VitalMeasurementRepositoryImpl
import com.beltelio.repositories.WorkoutRecommendationRepositoryImpl

/**
 * Creates the repositories and use cases of one app process from what DatabaseScope and
 * NetworkScope build. Everything is created on first read and then kept.
 */
class Allocator(
    private val application: Application,
    private val databaseScope: DatabaseScope,
    private val networkScope: NetworkScope,
    private val variantsFactory: VariantsFactory,
    private val dataStore: DataStore<Preferences>,
    private val tokenDataStore: DataStore<Preferences>,
    private val tokenProvider: TokenProvider,
    private val roleProvider: RoleProvider,
    private val accountManager: AccountManager,
    trackingProvider: () -> Tracking,
    private val userSettings: UserSettings,
    private val productManager: ProductManager,
    private val nutritionPlanManager: NutritionPlanManager,
    private val deepLink: DeepLink,
    private val storeType: StoreType,
    private val clientType: ClientType,
    private val versionCode: Int,
    private val authServiceUsername: String,
    private val authServicePassword: String,
) {
    // Tracking reads the use-case factory while it is built, so it is made on first use.
    private val tracking by lazy(trackingProvider)
    /**
     * A getter, not a stored field. Each read returns the Application itself, so every member
     * built from context holds the application-wide context, never an activity.
     */
    private val context: Context get() = application

    /**
     * Created eagerly during construction. Its own members are all lazies or functions, so
     * creating it builds nothing. Allocator-level lazies such as clearCredentialsUseCase,
     * challengesRepository, getUserWorkoutsUseCase and getBenchmarkTitleUseCase read back into it;
     * this works because they run only after construction has finished.
     */
    val useCaseFactory = UseCaseFactory()

    /**
     * The same push service is given to enablePushNotificationsUseCase,
     * disablePushNotificationsUseCase and setupPushMessagesUseCase. The mobile logout branch
     * reaches it through disablePushNotificationsUseCase.
     */
    private val pushService by lazy { variantsFactory.createPushService() }

    /**
     * Created once from the application context; clearCredentialsUseCase is the member that takes
     * it.
     */
    private val credentialManager by lazy { variantsFactory.createCredentialManager(context) }

    /**
     * Only StoreType.AMAZON selects the Amazon SKU service, and every other store type gets the
     * Google one. productAndPromotionRepository is the member that receives the result.
     */
    private val storeSkuService by lazy {
        if (storeType == StoreType.AMAZON) AmazonStoreSkuService(context) else GoogleStoreSkuService(context)
    }

    private val recipeSearchRepository by lazy { RecipeSearchRepositoryImpl(SearchHistoryDataSource("recipe", dataStore)) }

    /**
     * The program and workout search repositories each get their own SearchHistoryDataSource over
     * the shared dataStore. The two differ in the first string passed, and each also gets the
     * matching network service.
     */
    private val programSearchRepository by lazy { ProgramSearchRepositoryImpl(SearchHistoryDataSource("program", dataStore), networkScope.programService) }

    private val workoutSearchRepository by lazy { WorkoutSearchRepository(SearchHistoryDataSource("workout", dataStore), networkScope.workoutService) }

    private val recipeFiltersRepository by lazy { RecipeFiltersRepositoryImpl(databaseScope.recipeFilterDao, networkScope.recipeService) }

    /**
     * Combines the local programFilterDao with programService. getProgramFiltersUseCase,
     * setProgramFiltersUseCase and clearProgramFiltersUseCase all share this one instance.
     */
    private val programFiltersRepository by lazy { ProgramFiltersRepositoryImpl(databaseScope.programFilterDao, networkScope.programService) }

    /**
     * The locale goes in as a lambda, so it is read from localeProvider each time the repository
     * invokes it, not fixed when the repository is built. The get, set and clear workout filter
     * use cases share this instance.
     */
    private val workoutFiltersRepository by lazy {
        WorkoutFiltersRepositoryImpl(databaseScope.workoutFilterDao, networkScope.workoutService) { localeProvider.locale }
    }

    /**
     * The five feedback repositories all wrap networkScope.feedbackService and differ only in
     * class. The survey and submit use cases in the factory each pick the one that fits their kind
     * of feedback.
     */
    private val workoutFeedbackRepository by lazy { WorkoutFeedbackRepositoryImpl(networkScope.feedbackService) }

    private val workoutCompletionFeedbackRepository by lazy { WorkoutCompletionFeedbackRepositoryImpl(networkScope.feedbackService) }

    private val programFeedbackRepository by lazy { ProgramFeedbackRepositoryImpl(networkScope.feedbackService) }

    private val programCompletedFeedbackRepository by lazy { ProgramCompletedFeedbackRepositoryImpl(networkScope.feedbackService) }

    private val challengeFeedbackRepository by lazy { ChallengeFeedbackRepositoryImpl(networkScope.feedbackService) }

    /**
     * Declared with its interface type. Because it takes
     * useCaseFactory.getRemoteConfigValuesUseCase, reading it also builds remoteConfigRepository
     * and the Firebase remote config behind it.
     */
    private val clearCredentialsUseCase: ClearCredentialsUseCase by lazy {
        ClearCredentialsUseCaseImpl(useCaseFactory.getRemoteConfigValuesUseCase, credentialManager)
    }

    /**
     * Built once and shared by every LogoutUseCaseImpl that getLogoutUseCase creates. It receives
     * the Room database, both data stores and a SharedSettings and ClearImageCacheUseCaseImpl made
     * inline from context; no other member holds those two helpers. tokenDataStore reaches no
     * other member.
     */
    private val logoutCleanUpUseCase by lazy {
        LogoutCleanUpUseCaseImpl(
            userRepository, userSettings, nutritionProgramRepository, productManager, databaseScope.database, dataStore,
            tokenDataStore, SharedSettings(context), ClearImageCacheUseCaseImpl(context), roleProvider
        )
    }

    /**
     * Brings the app to the front, where the stored deep link is read.
     */
    private fun startLauncherActivity() {
        // getLaunchIntentForPackage may return null, and the safe calls then skip the start
        // without error. NEW_TASK is needed because context is the Application rather than an
        // Activity, and Android requires this flag when an activity is started from a non-activity
        // context.
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ?.let(context::startActivity)
    }

    /**
     * Many members take this same instance: getUserUseCase, planRepository,
     * fitnessProgressRepository, logoutCleanUpUseCase and most account and onboarding use cases.
     * Its first read also builds userAccountDao, userSettingsRepository and legacyUserAccountDao,
     * each of which it needs as a constructor argument.
     */
    val userRepository by lazy {
        UserRepositoryImpl(
            dispatcher = Dispatchers.IO,
            restService = networkScope.legacyRestApi,
            userAccountDao = userAccountDao,
            accountManager = accountManager,
            userSettingsRepository = userSettingsRepository,
            storeType = storeType,
            userService = networkScope.userService,
            vitalMeasurementService = networkScope.vitalMeasurementService,
            legacyUserAccountDao = legacyUserAccountDao,
            roleProvider = roleProvider
        )
    }

    /**
     * Created with no arguments, unlike legacyUserAccountDao below, which needs the context.
     */
    private val userAccountDao: UserAccountDao by lazy { UserAccountDaoImpl() }

    private val userSettingsRepository by lazy { UserSettingsRepositoryImpl(userSettings = userSettings) }

    private val legacyUserAccountDao: LegacyUserAccountDao by lazy { LegacyUserAccountDaoImpl(context = context) }

    /**
     * variantsFactory.createFirebaseRemoteConfig runs once, on first read.
     * productAndPromotionRepository, getFavoritesWorkoutsUseCase, getRemoteConfigValuesUseCase and
     * reloadRemoteConfigUseCase all share the result.
     */
    internal val remoteConfigRepository by lazy {
        RemoteConfigRepositoryImpl(
            firebaseRemoteConfig = variantsFactory.createFirebaseRemoteConfig()
        )
    }

    /**
     * Receives both the workout DAO and the downloads DAO from databaseScope, and gets the
     * localeProvider object itself, whereas workoutFiltersRepository, planRepository and
     * dashboardRepository get a lambda that reads the locale.
     */
    internal val workoutRepository by lazy {
        WorkoutRepositoryImpl(
            restService = networkScope.legacyRestApi,
            workoutDao = databaseScope.workoutDao,
            favoriteService = networkScope.favoriteService,
            workoutService = networkScope.workoutService,
            localeProvider = localeProvider,
            fitnessWorkoutsService = networkScope.fitnessWorkoutsService,
            downloadsDao = databaseScope.downloadsDao
        )
    }

    /**
     * Created without arguments. The lambdas that read .locale from it get whatever value it
     * returns at the moment they are invoked.
     */
    private val localeProvider by lazy { LocaleProviderImpl() }

    /**
     * Goes through onboardingStore, which wraps the shared dataStore. The get, set and create
     * onboarding use cases and the program recommendation and open-training configuration use
     * cases share this instance.
     */
    internal val onboardingRepository by lazy {
        OnboardingRepositoryImpl(
            dispatcher = Dispatchers.IO,
            restService = networkScope.legacyRestApi,
            onboardingStore = onboardingStore
        )
    }

    private val onboardingStore by lazy { OnboardingDataStore(dataStore = dataStore) }

    /**
     * Shared by the add, pause, resume, remove and remove-all download use cases and by the mobile
     * logout branch, so all of them act on one repository object.
     */
    internal val videoDownloadRepository by lazy {
        VideoDownloadRepositoryImpl(
            workoutDao = databaseScope.workoutDao,
            workoutService = networkScope.workoutService,
            context = context
        )
    }

    /**
     * Reading this builds programRepository, userWorkoutRepository and userRepository first,
     * because all three are constructor arguments. userWorkoutRepository takes tracking, so the
     * first read here also calls trackingProvider.
     */
    val planRepository: PlanRepository by lazy {
        PlanRepositoryImpl(
            planService = networkScope.planService,
            restService = networkScope.legacyRestApi,
            planDao = databaseScope.planDao,
            programRepository = programRepository,
            programDao = databaseScope.programDao,
            userWorkoutDao = databaseScope.userWorkoutDao,
            userWorkoutRepository = userWorkoutRepository,
            planWithConstraintsDao = databaseScope.planWithConstraintsDao,
            userRepository = userRepository,
            getLocaleString = { localeProvider.locale }
        )
    }

    /**
     * Shared by planRepository, userWorkoutRepository, dashboardRepository, homeRepository and
     * every program use case. It receives the plan and program DAOs next to three network
     * services.
     */
    internal val programRepository by lazy {
        ProgramRepositoryImpl(
            dispatcher = Dispatchers.IO,
            restService = networkScope.legacyRestApi,
            planDao = databaseScope.planDao,
            programDao = databaseScope.programDao,
            programService = networkScope.programService,
            fitnessProgramService = networkScope.fitnessProgramService
        )
    }

    /**
     * Takes thirteen collaborators, including tracking and the shared dataStore. Together with
     * nutritionProgramRepository, inAppReviewRepository, getUserUseCase and
     * setupPushMessagesUseCase, it is one of the members that receive tracking directly.
     */
    internal val userWorkoutRepository by lazy {
        UserWorkoutRepositoryImpl(
            userWorkoutWithConstraintsDao = databaseScope.userWorkoutWithConstraintsDao,
            userWorkoutDao = databaseScope.userWorkoutDao,
            planWithConstraintsDao = databaseScope.planWithConstraintsDao,
            userWorkoutService = networkScope.userWorkoutService,
            planService = networkScope.planService,
            restService = networkScope.legacyRestApi,
            trainingActivityService = networkScope.trainingActivityService,
            programRepository = programRepository,
            workoutDao = databaseScope.workoutDao,
            benchmarkResultDao = databaseScope.benchmarkResultDao,
            tracking = tracking,
            dataStore = dataStore,
            downloadsDao = databaseScope.downloadsDao
        )
    }

    /**
     * Takes tracking, so its first read calls trackingProvider if no earlier member has. All the
     * nutrition use cases and logoutCleanUpUseCase share this instance.
     */
    internal val nutritionProgramRepository: NutritionProgramRepository by lazy {
        NutritionProgramRepositoryImpl(
            dispatcher = Dispatchers.IO,
            restService = networkScope.legacyRestApi,
            tracking = tracking
        )
    }

    /**
     * Shares programRepository with planRepository and reads the locale through a lambda, so the
     * current locale is taken on each call. getDashboardUseCase is the member that takes it.
     */
    internal val dashboardRepository: DashboardRepository by lazy {
        DashboardRepositoryImpl(
            planDao = databaseScope.planDao,
            planWithConstraintsDao = databaseScope.planWithConstraintsDao,
            userWorkoutWithConstraintsDao = databaseScope.userWorkoutWithConstraintsDao,
            programDao = databaseScope.programDao,
            programRepository = programRepository,
            planService = networkScope.planService,
            getLocaleString = { localeProvider.locale },
            downloadsDao = databaseScope.downloadsDao
        )
    }

    /**
     * Receives the storeSkuService chosen by storeType and the shared remoteConfigRepository.
     * getPromotionUseCase, getGoPremiumConfigUseCase and shouldShowPromotionUseCase all read this
     * instance.
     */
    val productAndPromotionRepository by lazy {
        ProductAndPromotionRepositoryImpl(
            storeType = storeType,
            productManager = productManager,
            restService = networkScope.legacyRestApi,
            remoteConfigRepository = remoteConfigRepository,
            userSettings = userSettings,
            storeSkuService = storeSkuService
        )
    }

    /**
     * Backed by the shared dataStore. The get, set, should-show and set-should-show reminder use
     * cases take it, but rescheduleReminderUseCase does not.
     */
    private val reminderRepository by lazy { ReminderRepositoryImpl(dataStore = dataStore) }

    /**
     * The constructor's authServiceUsername and authServicePassword go here and nowhere else. The
     * login, register, code-login, token-polling, password-reset, token-saving and Google sign-in
     * use cases share this instance, as does the mobile logout branch.
     */
    private val authRepository by lazy {
        AuthRepositoryImpl(
            authService = networkScope.authService,
            tokenProvider = tokenProvider,
            localeProvider = localeProvider,
            clientType = clientType,
            authServiceUsername = authServiceUsername,
            authServicePassword = authServicePassword
        )
    }

    /**
     * Wraps the shared dataStore and is shared by loginUseCase, getShouldShowTutorialUseCase and
     * setShouldShowTutorialUseCase.
     */
    private val tutorialStore by lazy { TutorialStoreImpl(dataStore = dataStore) }

    /**
     * Queries the workout DAO directly instead of going through workoutRepository.
     * getDownloadedWorkoutsUseCase is the member that takes it.
     */
    private val getFavoriteWorkoutIdsUseCase: GetFavoriteWorkoutIdsUseCase by lazy { GetFavoriteWorkoutIdsUseCaseImpl(dao = databaseScope.workoutDao) }

    private val identifierRepository by lazy { IdentifierRepositoryImpl(context = context) }

    /**
     * WorkoutOptions.getInstance() is called once. That object goes to
     * getLegacyWorkoutOptionsUseCase, loadLegacyOptionsUseCase and clearLegacyOptionsUseCase.
     */
    private val workoutOptions by lazy { WorkoutOptions.getInstance() }

    /**
     * Kept outside the factory and passed to getOrCreateUserWorkoutUseCase.
     */
    private val updateUserWorkoutUseCase by lazy { UpdateUserWorkoutUseCaseImpl(userWorkoutRepository = userWorkoutRepository) }

    /**
     * Receives ObjectMapperHelper.instance and tracking; saveLastCompleteWorkoutDateUseCase is the
     * member that takes it.
     */
    internal val inAppReviewRepository by lazy {
        InAppReviewRepositoryImpl(
            context = context,
            objectMapper = ObjectMapperHelper.instance,
            tracking = tracking
        )
    }

    /**
     * Shared by the favorite, unfavorite, popular, single and related recipe use cases, all of
     * which read this one instance.
     */
    val recipeRepository by lazy {
        RecipeRepositoryImpl(
            dispatcher = Dispatchers.IO,
            favoriteService = networkScope.favoriteService,
            restService = networkScope.legacyRestApi,
            recipeService = networkScope.recipeService,
            recipeDao = databaseScope.recipeDao
        )
    }

    /**
     * Declared before iAPFactory but reads it. Since both are lazies, the order has no effect, and
     * iAPFactory is built from storeType when this member is first read.
     */
    private val getActiveSkuUseCase by lazy { GetActiveSkuUseCaseImpl(iapFactory = iAPFactory) }

    private val iAPFactory by lazy { IAPFactoryImpl(storeType = storeType) }

    /**
     * One AlarmScheduler is passed to getAlarmsStateUseCase, setReminderUseCase and
     * rescheduleReminderUseCase.
     */
    private val scheduler by lazy { AlarmScheduler(context = context) }

    internal val openTrainingRepository by lazy {
        OpenTrainingRepositoryImpl(
            dispatcher = Dispatchers.IO,
            restService = networkScope.legacyRestApi
        )
    }

    /**
     * Kept outside the factory. getFitnessProfileWithNewEndedPlanCountUseCase pairs it with
     * getEndedPlanCountUseCase, which counts through planRepository.
     */
    private val getFitnessProfileUseCase by lazy { GetFitnessProfileUseCaseImpl(userRepository = userRepository) }

    private val getEndedPlanCountUseCase by lazy { GetEndedPlanCountUseCaseImpl(planRepository = planRepository) }

    /**
     * Combines the goal DAO, the goal service and the legacy REST API. getGoalsUseCase is the
     * member that takes it.
     */
    internal val goalRepository: GoalRepository by lazy {
        GoalRepositoryImpl(
            dispatcher = Dispatchers.IO,
            goalDao = databaseScope.goalDao,
            goalService = networkScope.goalService,
            restService = networkScope.legacyRestApi
        )
    }

    /**
     * Receives the fitness-progress and statistics services plus statisticsDao, which sits on the
     * shared dataStore rather than on Room. The statistics, streak, thirty-day,
     * training-statistics and language-update use cases share this instance.
     */
    internal val statisticsRepository: StatisticsRepository by lazy {
        StatisticsRepositoryImpl(
            dispatcher = Dispatchers.IO,
            progressService = networkScope.fitnessProgressService,
            statisticsService = networkScope.statisticsService,
            statisticsDao = statisticsDao
        )
    }

    private val statisticsDao by lazy { StatisticsDaoImpl(dataStore = dataStore) }

    /**
     * Wraps the shared dataStore and is shared by isFirebaseConsentStoredUseCase and
     * setFirebaseConsentUseCase.
     */
    private val firebaseConsentDao by lazy { FirebaseConsentDaoImpl(dataStore = dataStore) }

    /**
     * RecipeOptions.getInstance() is called once. The result is paired with workoutOptions in
     * loadLegacyOptionsUseCase and clearLegacyOptionsUseCase.
     */
    private val recipeOptions by lazy { RecipeOptions.getInstance() }

    /**
     * Built from userSettings, not from the constructor's deepLink, which only the TV logout
     * clean-up receives. getDeepLinkUseCase, setDeepLinkUseCase and openDeepLinkUseCase share it.
     */
    private val deepLinkRepository by lazy { DeepLinkRepositoryImpl(userSettings = userSettings) }

    /**
     * The same fitnessProgressDao object is passed as both todayProgressDao and
     * fitnessProgressDao, so the two roles act on one instance. It also receives
     * databaseScope.progressPhotoDao, which progressPhotoRepository takes as well.
     */
    private val fitnessProgressRepository by lazy {
        FitnessProgressRepositoryImpl(
            todayProgressDao = fitnessProgressDao,
            fitnessProgressDao = fitnessProgressDao,
            progressPhotoDao = databaseScope.progressPhotoDao,
            progressService = networkScope.fitnessProgressService,
            downloadsDao = databaseScope.downloadsDao,
            userRepository = userRepository
        )
    }

    private val fitnessProgressDao by lazy { FitnessProgressDaoImpl() }

    /**
     * Sits on the shared dataStore and reaches updateLanguageUseCase as its programSortingStore.
     */
    private val sortingStore by lazy { ProgramSortingStore(dataStore = dataStore) }

    /**
     * Reads useCaseFactory.getUserUseCase, so building it also builds userRepository and Tracking.
     * It uses the argument-free ChallengesDaoImpl below instead of a DAO from databaseScope.
     */
    private val challengesRepository by lazy {
        ChallengesRepositoryImpl(
            challengesService = networkScope.challengesService,
            challengesDao = challengesDao,
            getUserUseCase = useCaseFactory.getUserUseCase,
            downloadsDao = databaseScope.downloadsDao
        )
    }

    private val challengesDao by lazy { ChallengesDaoImpl() }

    /**
     * Pairs the photo network service with databaseScope's photo DAO. The upload, delete,
     * single-photo and photo-list use cases all share it.
     */
    private val progressPhotoRepository by lazy {
        ProgressPhotoRepositoryImpl(
            service = networkScope.progressPhotoService,
            dao = databaseScope.progressPhotoDao
        )
    }

    /**
     * One parser instance serves both addProgramFilters and addWorkoutFilters.
     */
    private val parseFilterQueryUseCase by lazy { ParseFilterQueryUseCaseImpl() }

    /**
     * Reads useCaseFactory.getUserUseCase. getTodaysDownloadedUserWorkoutsUseCase and
     * completedDownloadedUserWorkoutsUseCase share this instance.
     */
    private val getUserWorkoutsUseCase by lazy {
        GetUserWorkoutsUseCaseImpl(
            userWorkoutRepository = userWorkoutRepository,
            getUserUseCase = useCaseFactory.getUserUseCase
        )
    }

    /**
     * Wraps the shared dataStore and is shared by the get and set active-plan banner visibility
     * use cases.
     */
    private val sessionStore by lazy { SessionStoreImpl(dataStore = dataStore) }

    private val badgesRepository by lazy { BadgesRepositoryImpl(badgesService = networkScope.badgesService) }

    /**
     * Reads the workout and downloads DAOs directly, with no repository in between.
     * getCompletedWorkoutsUseCase and getUpcomingWorkoutsUseCase share it.
     */
    private val getPagedUserWorkoutsUseCase: GetPagedUserWorkoutsUseCase by lazy {
        GetPagedUserWorkoutsUseCaseImpl(
            workoutDao = databaseScope.workoutDao,
            downloadsDao = databaseScope.downloadsDao
        )
    }

    /**
     * The add, update and delete diet-preference use cases and getDietPreferencesUseCase all use
     * this instance.
     */
    private val dietPreferenceRepository by lazy { DietPreferenceRepositoryImpl(service = networkScope.dietPreferenceService) }

    /**
     * Shared by the different-workouts, fitness-recommended and today-recommended workout use
     * cases, so those three go through one repository.
     */
    private val workoutRecommendationRepository by lazy {
        WorkoutRecommendationRepositoryImpl(
            recommendationService = networkScope.recommendationService,
            workoutDao = databaseScope.workoutDao
        )
    }

    /**
     * Shared by getLatestFitnessCheckReportUseCase, getFitnessCheckProgramUseCase and
     * saveFitnessCheckResultUseCase.
     */
    internal val fitnessCheckRepository by lazy { FitnessCheckRepositoryImpl(fitnessCheckService = networkScope.fitnessCheckService) }

    /**
     * Gets Dispatchers.IO and googleFitDao, a DAO over the shared dataStore.
     * getFitnessTrackingUseCase wraps this instance for getTodayUseCase and
     * getFitnessProgressUseCase.
     */
    val fitnessTrackingRepository by lazy { GoogleFitRepositoryImpl(dispatcher = Dispatchers.IO, googleFitDao = googleFitDao) }

    private val googleFitDao: GoogleFitDao by lazy { GoogleFitDaoImpl(dataStore = dataStore) }

    /**
     * Shared by the hip, thigh, waist and weight history use cases and by
     * getLatestMeasurementsUseCase, all through the one vitalMeasurementService.
     */
    val vitalMeasurementRepository by lazy {
        VitalMeasurementRepositoryImpl(
            vitalMeasurementService = networkScope.vitalMeasurementService
        )
    }

    /**
     * Reads the workout, downloads, user-workout and recipe DAOs plus programRepository;
     * getHomeUseCase is the member that takes it.
     */
    private val homeRepository by lazy {
        HomeRepositoryImpl(
            service = networkScope.homeService,
            workoutDao = databaseScope.workoutDao,
            downloadsDao = databaseScope.downloadsDao,
            programRepository = programRepository,
            userWorkoutWithConstraintsDao = databaseScope.userWorkoutWithConstraintsDao,
            recipeDao = databaseScope.recipeDao
        )
    }

    /**
     * The benchmark and milestone repositories each wrap one service. Each feeds a latest-per-id
     * use case and a recent-by-id use case in the factory.
     */
    private val userBenchmarksRepository by lazy {
        UserBenchmarksRepositoryImpl(
            userBenchmarksService = networkScope.userBenchmarksService
        )
    }

    private val userMilestonesRepository by lazy {
        UserMilestonesRepositoryImpl(
            userMilestonesService = networkScope.userMilestonesService
        )
    }

    /**
     * One facade serves getNotificationStateUseCase, setupNotificationsUseCase and
     * showReminderNotificationUseCase.
     */
    private val notificationsFacade by lazy { NotificationsFacadeImpl(context = context) }

    /**
     * Wraps databaseScope's benchmark-result DAO for getUserWorkoutBenchmarkResultsUseCase.
     * Deleting results for a user workout goes through userWorkoutRepository instead.
     */
    private val benchmarkResultRepository by lazy {
        BenchmarkResultRepositoryImpl(
            benchmarkResultDao = databaseScope.benchmarkResultDao
        )
    }

    /**
     * Receives versionCode and clientType.name, which is the enum constant's name as a string. The
     * get, load and update version-compatibility use cases share this instance.
     */
    private val versionUpdateOptions by lazy {
        VersionUpdateOptions(context, versionCode, clientType.name, networkScope.legacyRestApi)
    }

    private val postWorkoutRepository by lazy { PostWorkoutRepositoryImpl(postWorkoutService = networkScope.postWorkoutService) }

    /**
     * Declared above networkStatusRepository, which it depends on; as lazies, they resolve in read
     * order. getWorkoutVideoUseCase takes this instance.
     */
    private val getNetworkStatusUseCase by lazy { GetNetworkStatusUseCaseImpl(networkStatusRepository = networkStatusRepository) }

    private val networkStatusRepository by lazy { NetworkStatusRepositoryImpl(context = context) }

    /**
     * Reads getIdentifierUseCase and getStringUseCase from useCaseFactory, so those two are built
     * along with it. getWorkoutVideoUseCase is the member that takes it.
     */
    private val getBenchmarkTitleUseCase by lazy {
        GetBenchmarkTitleUseCaseImpl(
            getIdentifierUseCase = useCaseFactory.getIdentifierUseCase,
            getStringUseCase = useCaseFactory.getStringUseCase
        )
    }

    /**
     * Built from context alone; isSpotifyPromotedUseCase combines it with userSettings.
     */
    private val isSpotifyInstalledUseCase by lazy { IsSpotifyInstalledUseCaseImpl(context = context) }

    /**
     * Built from context alone and passed to setMobileDataUsageUseCase.
     */
    private val stopAllRequirementsAndStartDownloadServiceUseCase by lazy {
        StopAllRequirementsAndStartDownloadServiceUseCaseImpl(
            context = context
        )
    }

    /**
     * The add, update and delete diet-preference use cases are each given Dispatchers.IO and the
     * shared dietPreferenceRepository.
     */
    private val addDietPreferencesUseCase by lazy {
        AddDietPreferencesUseCaseImpl(
            dispatcher = Dispatchers.IO,
            dietPreferenceRepository = dietPreferenceRepository
        )
    }

    private val updateDietPreferencesUseCase by lazy {
        UpdateDietPreferencesUseCaseImpl(
            dispatcher = Dispatchers.IO,
            dietPreferenceRepository = dietPreferenceRepository
        )
    }

    private val deleteDietPreferencesUseCase by lazy {
        DeleteDietPreferencesUseCaseImpl(
            dispatcher = Dispatchers.IO,
            dietPreferenceRepository = dietPreferenceRepository
        )
    }

    /**
     * Kept outside the factory and paired with syncUserWorkoutUseCase inside
     * syncUserWorkoutAndDeleteBenchmarkResultsUseCase.
     */
    private val deleteBenchmarkResultsForUserWorkoutIdUseCase by lazy {
        DeleteBenchmarkResultsForUserWorkoutIdUseCaseImpl(
            userWorkoutRepository = userWorkoutRepository
        )
    }

    /**
     * As an inner class, its members read the allocator's private lazies directly and share them
     * with one another. Each property here is built on first read and kept, while getLogoutUseCase
     * and provideSubmitProgramFeedbackAndFinishPlanUseCase return a new object on every call.
     */
    inner class UseCaseFactory {
        /**
         * The shared clean-up runs after the one of the device kind.
         */
        fun getLogoutUseCase(isTv: Boolean) = LogoutUseCaseImpl(
            dispatcher = Dispatchers.IO,
            logoutCleanUpUseCase = logoutCleanUpUseCase,
            deviceSpecificCleanUpUseCase = if (isTv) {
                // The TV branch needs only deepLink, so taking it builds none of the mobile
                // branch's dependencies.
                LogoutCleanUpUseCaseTvImpl(deepLink)
            } else {
                // The mobile branch builds authRepository, setReminderUseCase,
                // clearCredentialsUseCase, videoDownloadRepository and
                // disablePushNotificationsUseCase if they do not exist yet. A new clean-up object
                // is made on each call, but those five are the shared lazies.
                LogoutCleanUpUseCaseMobileImpl(authRepository, setReminderUseCase, clearCredentialsUseCase, videoDownloadRepository, disablePushNotificationsUseCase)
            }
        )

        /**
         * Takes userRepository and tracking, so its first read calls trackingProvider. Many use
         * cases below take this same instance, so reading any of them builds userRepository and
         * Tracking too.
         */
        val getUserUseCase by lazy { GetUserUseCaseImpl(userRepository = userRepository, tracking = tracking) }

        /**
         * Wraps the Google Fit repository; getTodayUseCase and getFitnessProgressUseCase share it.
         */
        val getFitnessTrackingUseCase by lazy {
            GetFitnessTrackingUseCaseImpl(
                fitnessTrackingRepository = fitnessTrackingRepository
            )
        }

        /**
         * Combines the download lookup with the allocator-level getUserWorkoutsUseCase;
         * getHomeOfflineUseCase is the member that takes it.
         */
        val getTodaysDownloadedUserWorkoutsUseCase by lazy {
            GetTodaysDownloadedUserWorkoutsUseCaseImpl(
                getDownloadsByWorkoutIdUseCase = getDownloadsByWorkoutIdUseCase,
                getUserWorkoutsUseCase = getUserWorkoutsUseCase
            )
        }

        /**
         * Declared with its interface type. Reading it builds userRepository,
         * fitnessProgressRepository, userSettingsRepository and the remote-config and
         * fitness-tracking chains.
         */
        val getTodayUseCase: GetTodayUseCase by lazy {
            GetTodayUseCaseImpl(
                userRepository = userRepository,
                progressRepository = fitnessProgressRepository,
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase,
                getFitnessTrackingUseCase = getFitnessTrackingUseCase,
                userSettingsRepository = userSettingsRepository
            )
        }

        /**
         * GetEndedProgramRecommendationUseCaseImpl is created inline from programRepository and
         * getUserUseCase, and this use case is the only holder of it.
         */
        val getTodayPromotedProgramsUseCase by lazy {
            GetTodayPromotedProgramsUseCaseImpl(
                planRepository = planRepository,
                programRepository = programRepository,
                getEndedProgramRecommendationUseCase = GetEndedProgramRecommendationUseCaseImpl(programRepository, getUserUseCase)
            )
        }

        val getLast30DaysStatisticsUseCase by lazy { GetLast30DaysStatisticsUseCaseImpl(statisticsRepository) }

        /**
         * Wraps remoteConfigRepository. clearCredentialsUseCase, getTodayUseCase, the workout list
         * and recommendation use cases, the shopping-list lock and the tutorial flag all take this
         * instance.
         */
        val getRemoteConfigValuesUseCase by lazy {
            GetRemoteConfigValuesUseCaseImpl(
                remoteConfigRepository = remoteConfigRepository
            )
        }

        val favoriteWorkoutUseCase by lazy {
            FavoriteWorkoutByIdUseCaseImpl(
                workoutRepository = workoutRepository,
                getUserUseCase = getUserUseCase
            )
        }

        /**
         * The get and set onboarding use cases both receive Dispatchers.IO and the shared
         * onboardingRepository.
         */
        val getOnboardingDataUseCase: GetOnboardingDataUseCase by lazy {
            GetOnboardingDataUseCaseImpl(
                dispatcher = Dispatchers.IO,
                onboardingRepository = onboardingRepository
            )
        }

        val removeDownloadUseCase by lazy { RemoveDownloadUseCaseImpl(videoDownloadRepository = videoDownloadRepository) }

        val setOnboardingDataUseCase: SetOnboardingDataUseCase by lazy {
            SetOnboardingDataUseCaseImpl(
                dispatcher = Dispatchers.IO,
                onboardingRepository = onboardingRepository
            )
        }

        /**
         * getProgramPagingData and getHomeNotificationsUseCase both take this instance.
         */
        val getActivePlansUseCase by lazy { GetActivePlansUseCaseImpl(planRepository = planRepository) }

        val reloadUserAccountUseCase by lazy { ReloadUserAccountUseCaseImpl(userRepository = userRepository) }

        val addDownloadUseCase by lazy { AddDownloadUseCaseImpl(videoDownloadRepository = videoDownloadRepository) }

        /**
         * Typed as the general GetFiltersUseCase. getPagedWorkoutsUseCase, addWorkoutFilters and
         * the filters lambda of getWizardRecommendedWorkoutsUseCase all use it.
         */
        val getWorkoutFiltersUseCase: GetFiltersUseCase by lazy { GetWorkoutFiltersUseCaseImpl(filterRepository = workoutFiltersRepository) }

        /**
         * Also reused by provideSubmitProgramFeedbackAndFinishPlanUseCase, so every per-plan
         * submitter it returns shares this one instance.
         */
        val finishPlanUseCase by lazy { FinishPlanUseCaseImpl(planRepository = planRepository) }

        /**
         * Built from the application context. The meta-text, benchmark-title, survey and
         * offline-home use cases take this one instance.
         */
        val getStringUseCase by lazy { GetStringUseCaseImpl(context = context) }

        /**
         * Combines the nutrition program repository with the constructor's nutritionPlanManager.
         */
        val getActiveNutritionPlanUseCase: GetActiveNutritionPlanUseCase by lazy {
            GetActiveNutritionPlanUseCaseImpl(
                nutritionProgramRepository = nutritionProgramRepository,
                nutritionPlanManager = nutritionPlanManager
            )
        }

        /**
         * getTrainingStatisticsUseCase is built on this instance.
         */
        val getDashboardUseCase by lazy {
            GetDashboardUseCaseImpl(
                dashboardRepository = dashboardRepository,
                getUserUseCase = getUserUseCase
            )
        }

        val getLocaleUseCase by lazy { GetLocaleUseCaseImpl() }

        /**
         * Shares productAndPromotionRepository with getGoPremiumConfigUseCase and
         * shouldShowPromotionUseCase; getHomeNotificationsUseCase takes it.
         */
        val getPromotionUseCase by lazy { GetPromotionUseCaseImpl(repository = productAndPromotionRepository) }

        /**
         * Typed as GetWorkoutMetaTextUseCase, the same interface as getWorkoutRowMetaTextUseCase.
         * Both wrap getStringUseCase and differ only in implementation class.
         */
        val getWorkoutListMetaTextUseCase: GetWorkoutMetaTextUseCase by lazy { GetWorkoutListMetaTextUseCaseImpl(getString = getStringUseCase) }

        val replaceUseWorkoutUseCase by lazy { ReplaceUserWorkoutUseCaseImpl(userWorkoutRepository = userWorkoutRepository) }

        /**
         * Shares workoutFiltersRepository with the get and set workout filter use cases, and is
         * also passed to updateLanguageUseCase.
         */
        val clearWorkoutFiltersUseCase by lazy {
            ClearActiveWorkoutsFiltersUseCaseImpl(
                workoutFiltersRepository = workoutFiltersRepository
            )
        }

        val createUserWorkoutBenchmarkResultUseCase by lazy {
            CreateUserWorkoutBenchmarkResultUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository
            )
        }

        /**
         * enablePushNotificationsUseCase and disablePushNotificationsUseCase receive the same
         * three arguments: accountManager, userSettings and the shared pushService.
         */
        val enablePushNotificationsUseCase by lazy {
            EnablePushNotificationsUseCaseImpl(
                accountManager = accountManager,
                userSettings = userSettings,
                pushService = pushService
            )
        }

        /**
         * Combines remote config values with the current user.
         */
        val getIsShoppingListLockedUseCase by lazy {
            GetIsShoppingListLockedUseCaseImpl(
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase,
                getUserUseCase = getUserUseCase
            )
        }

        val getPromotionsAvailabilityUseCase by lazy { GetPromotionAvailabilityUseCaseImpl(productManager = productManager) }

        val getReminderUseCase: GetReminderUseCase by lazy { GetReminderUseCaseImpl(repository = reminderRepository) }

        /**
         * registerAndLoginUseCase wraps this same instance, so a registration ends in the same
         * login path.
         */
        val loginUseCase by lazy {
            LoginUseCaseImpl(
                authRepository = authRepository,
                userRepository = userRepository,
                tutorialStore = tutorialStore
            )
        }

        val markUserWorkoutAsDoneUseCase by lazy {
            MarkUserWorkoutAsDoneUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository
            )
        }

        val markUserWorkoutAsStartedUseCase by lazy {
            MarkUserWorkoutAsStartedUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository
            )
        }

        val setUserAsPremiumUseCase by lazy { SetUserAsPremiumUseCaseImpl(userRepository = userRepository) }

        val setWorkoutFilterOptions by lazy { SetWorkoutFilterOptionsUseCaseImpl(filterRepository = workoutFiltersRepository) }

        val startProgramUseCase by lazy { StartProgramUseCaseImpl(planRepository = planRepository) }

        val createUserWorkoutUseCase by lazy { CreateUserWorkoutUseCaseImpl(userWorkoutRepository = userWorkoutRepository) }

        /**
         * Declared before getDownloadedWorkoutsUseCase, which it wraps; the lazies make that order
         * irrelevant. getFitnessWorkoutsUseCase and getHomeUseCase take this instance.
         */
        val getDownloadedWorkoutCountUseCase: GetDownloadedWorkoutCountUseCase by lazy {
            GetDownloadedWorkoutCountUseCaseImpl(
                getDownloadedWorkouts = getDownloadedWorkoutsUseCase
            )
        }

        /**
         * Joins workoutRepository, the download-manager lookup, getUserUseCase and the
         * allocator-level favorite-id use case. getHomeOfflineUseCase and
         * completedDownloadedUserWorkoutsUseCase also take it.
         */
        val getDownloadedWorkoutsUseCase: GetDownloadedWorkoutsUseCase by lazy {
            GetDownloadedWorkoutsUseCaseImpl(
                workoutRepository = workoutRepository,
                getDownloadsByWorkoutId = getDownloadsByWorkoutIdUseCase,
                getUserUseCase = getUserUseCase,
                getFavoriteWorkoutIdsUseCase = getFavoriteWorkoutIdsUseCase
            )
        }

        val getIdentifierUseCase by lazy { GetIdentifierUseCaseImpl(identifierRepository = identifierRepository) }

        /**
         * Shares fitnessCheckRepository with the fitness-check program and save-result use cases.
         */
        val getLatestFitnessCheckReportUseCase by lazy {
            GetLatestFitnessCheckReportUseCaseImpl(
                fitnessCheckRepository = fitnessCheckRepository
            )
        }

        val getLegacyWorkoutOptionsUseCase: GetLegacyWorkoutOptionsUseCase by lazy { GetLegacyWorkoutOptionsUseCaseImpl(workoutOptions = workoutOptions) }

        /**
         * Clock.System supplies the system's current time. Reading this builds
         * getWorkoutByIdUseCase, getGetUserWorkoutUseCase and the allocator-level
         * updateUserWorkoutUseCase; getWorkoutVideoUseCase wraps it.
         */
        val getOrCreateUserWorkoutUseCase by lazy {
            GetOrCreateUserWorkoutUseCaseImpl(
                clock = Clock.System,
                getWorkoutByIdUseCase = getWorkoutByIdUseCase,
                getUserWorkoutUseCase = getGetUserWorkoutUseCase,
                updateUserWorkoutUseCase = updateUserWorkoutUseCase
            )
        }

        val getWorkoutsCountUseCase by lazy { GetWorkoutsCountUseCaseImpl(workoutsRepository = workoutRepository) }

        val registerAndLoginUseCase by lazy {
            RegisterAndLoginUseCaseImpl(
                authRepository = authRepository,
                loginUseCase = loginUseCase
            )
        }

        /**
         * Like loginWithCodeUseCase, pollTokenUseCase and saveTokensUseCase, it only needs
         * authRepository, so reading it does not build userRepository.
         */
        val resetPasswordUseCase by lazy { ResetPasswordUseCaseImpl(authRepository = authRepository) }

        val saveLastCompleteWorkoutDateUseCase by lazy {
            SaveLastCompleteWorkoutDateUseCaseImpl(
                inAppReviewRepository = inAppReviewRepository
            )
        }

        val syncUserWorkoutsUseCase by lazy { SyncUserWorkoutsUseCaseImpl(userWorkoutRepository = userWorkoutRepository) }

        val verifyUserHasMobileDataEnabledUseCase by lazy {
            VerifyUserHasMobileDataEnabledUseCaseImpl(
                userSettings = userSettings
            )
        }

        /**
         * The disk and memory image-cache use cases each get Dispatchers.IO and the application
         * context.
         */
        val addImagesToDiskCacheUseCase by lazy {
            AddImagesToDiskCacheUseCaseImpl(
                dispatcher = Dispatchers.IO,
                context = context
            )
        }

        /**
         * clearProgramFiltersUseCase and setProgramFiltersUseCase both receive
         * programFiltersRepository through a parameter named programsFiltersRepository.
         */
        val clearProgramFiltersUseCase by lazy {
            ClearProgramFiltersUseCaseImpl(
                programsFiltersRepository = programFiltersRepository
            )
        }

        val disablePushNotificationsUseCase by lazy {
            DisablePushNotificationsUseCaseImpl(
                accountManager = accountManager,
                userSettings = userSettings,
                pushService = pushService
            )
        }

        val encodeFilterToQueryUseCase by lazy { EncodeFilterToQueryUseCaseImpl() }

        val favoriteRecipeUseCase by lazy { FavoriteRecipeByIdUseCaseImpl(recipeRepository = recipeRepository) }

        /**
         * Reading it builds getActiveSkuUseCase and, through that, iAPFactory for the configured
         * storeType.
         */
        val getActiveTrialUseCase by lazy {
            GetActiveTrialUseCaseImpl(
                productManager = productManager,
                getActiveSkuUseCase = getActiveSkuUseCase
            )
        }

        /**
         * Declared with its interface type and wraps the shared scheduler.
         */
        val getAlarmsStateUseCase: GetAlarmsStateUseCase by lazy { GetAlarmsStateUseCaseImpl(scheduler = scheduler) }

        /**
         * GetSubscriptionsUseCaseImpl is created inline from Dispatchers.IO and
         * getUserAccountUseCase, and only this use case holds it. Clock.System supplies the
         * current time.
         */
        val getActiveSubscriptionUseCase by lazy {
            GetActiveSubscriptionUseCaseImpl(
                clock = Clock.System,
                getSubscriptions = GetSubscriptionsUseCaseImpl(Dispatchers.IO, getUserAccountUseCase)
            )
        }

        /**
         * The billing-sync date getter and setter both wrap the constructor's userSettings.
         */
        val getBillingSyncDateUseCase by lazy { GetBillingSyncDateUseCaseImpl(userSettings = userSettings) }

        /**
         * PlayerDefaults.getDownloadManager(context) is called once, on first read. The
         * workout-by-id, downloaded, recommended, related, wizard and scheduled-download use cases
         * all share the result through this instance.
         */
        val getDownloadsByWorkoutIdUseCase by lazy {
            GetDownloadsByWorkoutIdUseCaseImpl(
                downloadManager = PlayerDefaults.getDownloadManager(context)
            )
        }

        val getDryRunUseCase by lazy { GetDryRunUseCaseImpl(openTrainingRepository = openTrainingRepository) }

        /**
         * Reads remoteConfigRepository directly, while most other workout list use cases here go
         * through getRemoteConfigValuesUseCase.
         */
        val getFavoritesWorkoutsUseCase by lazy {
            GetFavoritesWorkoutsUseCaseImpl(
                getUserUseCase = getUserUseCase,
                workoutRepository = workoutRepository,
                remoteConfigRepository = remoteConfigRepository
            )
        }

        /**
         * Combines two allocator-level use cases, getFitnessProfileUseCase and
         * getEndedPlanCountUseCase, which are built when this one is first read.
         */
        val getFitnessProfileWithNewEndedPlanCountUseCase by lazy {
            GetFitnessProfileWithNewPlanEndedCountUseCaseImpl(
                getFitnessProfileUseCase = getFitnessProfileUseCase,
                getEndedPlanCountUseCase = getEndedPlanCountUseCase
            )
        }

        /**
         * Declared with its interface type. It combines getRemoteConfigValuesUseCase with the
         * shared productAndPromotionRepository.
         */
        val getGoPremiumConfigUseCase: GetGoPremiumConfigUseCase by lazy {
            GetGoPremiumConfigUseCaseImpl(
                getRemoteConfigValues = getRemoteConfigValuesUseCase,
                productAndPromotionRepository = productAndPromotionRepository
            )
        }

        val getGoalsUseCase by lazy { GetGoalsUseCaseImpl(goalRepository = goalRepository) }

        /**
         * Clock.System supplies the current time next to the shared nutrition program repository.
         */
        val getNutritionPlanActionsUseCase: GetNutritionPlanActionsUseCase by lazy {
            GetNutritionPlanActionsUseCaseImpl(
                repository = nutritionProgramRepository,
                clock = Clock.System
            )
        }

        /**
         * Takes the same getWorkoutFiltersUseCase instance that addWorkoutFilters and the wizard's
         * filters lambda use.
         */
        val getPagedWorkoutsUseCase by lazy {
            GetPagedWorkoutsUseCaseImpl(
                workoutRepository = workoutRepository,
                getUserUseCase = getUserUseCase,
                getWorkoutFilters = getWorkoutFiltersUseCase,
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase
            )
        }

        val getProgramCountUseCase by lazy { GetProgramCountUseCaseImpl(programsRepository = programRepository) }

        val getProgramFiltersUseCase by lazy { GetProgramFiltersUseCaseImpl(filterRepository = programFiltersRepository) }

        val getProgramLegacyUseCase by lazy { GetProgramLegacyUseCaseImpl(programRepository = programRepository) }

        /**
         * Builds on getActivePlansUseCase and getProgramFiltersUseCase, both shared with other
         * members, plus programRepository.
         */
        val getProgramPagingData by lazy {
            GetProgramPagingDataUseCaseImpl(
                getActivePlans = getActivePlansUseCase,
                getProgramFilters = getProgramFiltersUseCase,
                programRepository = programRepository
            )
        }

        val getStreakUseCase by lazy { GetStreakUseCaseImpl(repository = statisticsRepository) }

        /**
         * Shared by getActiveSubscriptionUseCase (through its inline subscriptions use case),
         * getFitnessWorkoutsUseCase and getHomeOfflineUseCase.
         */
        val getUserAccountUseCase by lazy { GetUserAccountUseCaseImpl(userRepository = userRepository) }

        /**
         * Declared with its interface type; getOrCreateUserWorkoutUseCase takes this instance.
         */
        val getWorkoutByIdUseCase: GetWorkoutByIdUseCase by lazy {
            GetWorkoutByIdUseCaseImpl(
                workoutRepository = workoutRepository,
                getUserUseCase = getUserUseCase,
                getDownloadsByWorkoutIdUseCase = getDownloadsByWorkoutIdUseCase
            )
        }

        val loadLegacyOptionsUseCase by lazy {
            LoadLegacyOptionsUseCaseImpl(
                workoutOptions = workoutOptions,
                recipeOptions = recipeOptions
            )
        }

        /**
         * startDeepLinkIntent is a reference to startLauncherActivity bound to this Allocator, so
         * calling it later uses the same application context. setupPushMessagesUseCase takes this
         * instance.
         */
        val openDeepLinkUseCase by lazy {
            OpenDeepLinkUseCaseImpl(
                deepLinkRepository = deepLinkRepository,
                startDeepLinkIntent = ::startLauncherActivity
            )
        }

        val pauseDownloadUseCase by lazy { PauseDownloadUseCaseImpl(videoDownloadRepository = videoDownloadRepository) }

        val reloadFitnessProgressUseCase by lazy {
            ReloadFitnessProgressUseCaseImpl(
                fitnessProgressRepository = fitnessProgressRepository
            )
        }

        /**
         * Shares videoDownloadRepository with the add, pause and remove download use cases.
         */
        val resumeDownloadUseCase by lazy { ResumeDownloadUseCaseIml(videoDownloadRepository = videoDownloadRepository) }

        val resumeSubscriptionUseCase by lazy { ResumeSubscriptionUseCaseImpl(userRepository = userRepository) }

        val sendUserWorkoutFeedbackUseCase by lazy {
            SendUserWorkoutFeedbackUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository
            )
        }

        val setBillingSyncDateUseCase by lazy { SetBillingSyncDateUseCaseImpl(userSettings = userSettings) }

        /**
         * Takes both getUserUseCase and userRepository, so reading it builds Tracking as well.
         */
        val setDataConsentUseCase by lazy {
            SetDataConsentUseCaseImpl(
                getUserUseCase = getUserUseCase,
                userRepository = userRepository
            )
        }

        /**
         * The free-week flag getter and setter both wrap the constructor's userSettings.
         */
        val setHasFreeWeekFragmentUseCase by lazy { SetHasFreeWeekFragmentUseCaseImpl(userSettings = userSettings) }

        val getHasFreeWeekFragmentUseCase by lazy { GetHasFreeWeekFragmentUseCaseImpl(userSettings = userSettings) }

        val verifyUserHasSeenConversionCompletedUseCase by lazy {
            VerifyUserHasSeenConversionCompletedUseCaseImpl(userSettings = userSettings)
        }

        val setProgramFiltersUseCase by lazy {
            SetProgramFiltersUseCaseImpl(
                programsFiltersRepository = programFiltersRepository
            )
        }

        /**
         * Declared with its interface type. It uses the shared scheduler, getTimeZoneUseCase,
         * reminderRepository and Clock.System, and the mobile logout branch also takes this
         * instance.
         */
        val setReminderUseCase: SetReminderUseCase by lazy {
            SetReminderUseCaseImpl(
                clock = Clock.System,
                scheduler = scheduler,
                getTimeZone = getTimeZoneUseCase,
                repository = reminderRepository
            )
        }

        val setVitalDataStoreAgreementUseCase: SetVitalDataStoreAgreementUseCase by lazy { SetVitalDataStoreAgreementUseCaseImpl(userRepository = userRepository) }

        /**
         * Uses workoutFeedbackRepository, which it shares with getWorkoutSurveyUseCase.
         */
        val submitWorkoutFeedbackUseCase by lazy { SubmitFeedbackUseCaseImpl(feedbackRepository = workoutFeedbackRepository) }

        val syncUserWorkoutUseCase by lazy { SyncUserWorkoutUseCaseImpl(userWorkoutRepository = userWorkoutRepository) }

        val unfavoriteRecipeUseCase: UnFavoriteRecipeByIdUseCase by lazy { UnFavoriteRecipeByIdUseCaseImpl(recipeRepository = recipeRepository) }

        /**
         * Reading this builds challengesRepository, statisticsRepository, sortingStore and
         * clearWorkoutFiltersUseCase if they do not exist yet. Dispatchers.IO, tokenProvider and
         * userRepository are passed in directly.
         */
        val updateLanguageUseCase by lazy {
            UpdateLanguageUseCaseImpl(
                dispatcher = Dispatchers.IO,
                tokenProvider = tokenProvider,
                userRepository = userRepository,
                clearProgramFilters = clearWorkoutFiltersUseCase,
                programSortingStore = sortingStore,
                challengesRepository = challengesRepository,
                statisticsRepository = statisticsRepository
            )
        }

        /**
         * Shares progressPhotoRepository with the delete, single-photo and photo-list use cases.
         */
        val uploadPhotoUseCase by lazy { UploadPhotoUseCaseImpl(repository = progressPhotoRepository) }

        val addImagesToMemoryCacheUseCase by lazy {
            AddImagesToMemoryCacheUseCaseImpl(
                dispatcher = Dispatchers.IO,
                context = context
            )
        }

        /**
         * addProgramFilters and addWorkoutFilters are two instances of one class. Each is wired to
         * the program or the workout get and set filter use cases, and both share one
         * parseFilterQueryUseCase.
         */
        val addProgramFilters by lazy {
            AddFiltersUseCaseImpl(
                getFiltersUseCase = getProgramFiltersUseCase,
                setFiltersUseCase = setProgramFiltersUseCase,
                parseFilterQueryUseCase = parseFilterQueryUseCase
            )
        }

        /**
         * Typed as AddSearchHistoryUseCase, like addWorkoutSearchHistoryUseCase; the two differ in
         * which search repository they wrap.
         */
        val addProgramSearchHistoryUseCase: AddSearchHistoryUseCase by lazy { AddProgramSearchHistoryUseCaseImpl(repository = programSearchRepository) }

        val addPromotionalCardDismissedUseCase by lazy { AddPromotionalCardDismissedUseCaseImpl(userSettings = userSettings) }

        val addWorkoutFilters by lazy {
            AddFiltersUseCaseImpl(
                getFiltersUseCase = getWorkoutFiltersUseCase,
                setFiltersUseCase = setWorkoutFilterOptions,
                parseFilterQueryUseCase = parseFilterQueryUseCase
            )
        }

        val addWorkoutSearchHistoryUseCase: AddSearchHistoryUseCase by lazy { AddWorkoutSearchHistoryImpl(repository = workoutSearchRepository) }

        val clearLegacyOptionsUseCase by lazy {
            ClearLegacyOptionsUseCaseImpl(
                workoutOptions = workoutOptions,
                recipeOptions = recipeOptions
            )
        }

        /**
         * Combines getDownloadedWorkoutsUseCase with the allocator-level getUserWorkoutsUseCase;
         * getCompletedWorkoutsUseCase takes it.
         */
        val completedDownloadedUserWorkoutsUseCase by lazy {
            GetCompletedDownloadedUserWorkoutsUseCaseImpl(
                getDownloadedWorkouts = getDownloadedWorkoutsUseCase,
                getUserWorkouts = getUserWorkoutsUseCase
            )
        }

        /**
         * The create and delete nutrition-plan-action use cases both wrap the shared nutrition
         * program repository.
         */
        val createNutritionPlanActionUseCase: CreateNutritionPlanActionUseCase by lazy {
            CreateNutritionPlanActionUseCaseImpl(
                repository = nutritionProgramRepository
            )
        }

        val createNutritionPlanUseCase: CreateNutritionPlanUseCase by lazy { CreateNutritionPlanUseCaseImpl(repository = nutritionProgramRepository) }

        /**
         * Takes accountManager directly, plus userRepository and onboardingRepository.
         */
        val createOnboardingUseCase: CreateOnboardingUseCase by lazy {
            CreateOnboardingUseCaseImpl(
                accountManager = accountManager,
                userRepository = userRepository,
                onboardingRepository = onboardingRepository
            )
        }

        val deleteAccountUseCase by lazy { DeleteAccountUseCaseImpl(userRepository = userRepository) }

        val deleteNutritionPlanActionUseCase: DeleteNutritionPlanActionUseCase by lazy {
            DeleteNutritionPlanActionUseCaseImpl(
                repository = nutritionProgramRepository
            )
        }

        val deleteProgressPhotoUseCase by lazy { DeleteProgressPhotoUseCaseImpl(repository = progressPhotoRepository) }

        val deleteWorkoutOptionsUseCase by lazy { DeleteWorkoutOptionsUseCaseImpl(workoutRepository = workoutRepository) }

        /**
         * Declared with its interface type and built from context alone.
         */
        val enqueueWorkoutSyncUseCase: EnqueueWorkoutSyncUseCase by lazy { EnqueueWorkoutSyncUseCaseImpl(context = context) }

        val fetchStatisticsUseCase by lazy { FetchStatisticsUseCaseImpl(repository = statisticsRepository) }

        val getAccountRemovalPeriodUseCase by lazy { GetAccountRemovalPeriodUseCaseImpl(userRepository = userRepository) }

        val getActivePlanBannerVisibilityUseCase by lazy {
            GetActivePlanBannerVisibilityUseCaseImpl(
                sessionStore = sessionStore
            )
        }

        val getBadgesUseCase by lazy { GetBadgesUseCaseImpl(repository = badgesRepository) }

        val getCachedNutritionPlanUseCase: GetCachedNutritionPlanUseCase by lazy {
            GetCachedNutritionPlanUseCaseImpl(
                nutritionProgramRepository = nutritionProgramRepository
            )
        }

        val getChallengeByIdUseCase by lazy { GetChallengeByIdUseCaseImpl(repository = challengesRepository) }

        val getChallengeRowsUseCase by lazy { GetChallengeRowsUseCaseImpl(repository = challengesRepository) }

        val getChallengeSurveyUseCase by lazy { GetChallengeSurveyUseCaseImpl(feedbackRepository = challengeFeedbackRepository) }

        val getCodeLoginUseCase by lazy { GetCodeLoginUseCaseImpl(authRepository = authRepository) }

        /**
         * getCompletedWorkoutsUseCase and getUpcomingWorkoutsUseCase share userWorkoutRepository,
         * getUserUseCase and getPagedUserWorkoutsUseCase, and differ in the downloaded-workouts
         * use case each receives.
         */
        val getCompletedWorkoutsUseCase by lazy {
            GetCompletedWorkoutsUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository,
                getCompletedDownloadedUserWorkoutsUseCase = completedDownloadedUserWorkoutsUseCase,
                getUserUseCase = getUserUseCase,
                getPagedUserWorkoutsUseCase = getPagedUserWorkoutsUseCase
            )
        }

        val getConversionUserWorkoutsUseCase by lazy {
            GetConversionUserWorkoutsUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository,
                getUserUseCase = getUserUseCase
            )
        }

        /**
         * context.contentResolver is read once, when this lazy runs, and the use case keeps that
         * resolver.
         */
        val getCreationLocalDateTimeUseCase by lazy { GetCreationLocalDateTimeUseCaseImpl(resolver = context.contentResolver) }

        val getCurrentGoalUseCase by lazy { GetCurrentGoalUseCaseImpl(userSettings = userSettings) }

        val getDeepLinkUseCase by lazy { GetDeepLinkUseCaseImpl(deepLinkRepository = deepLinkRepository) }

        /**
         * Gets Dispatchers.IO and the repository shared with the three diet-preference write use
         * cases.
         */
        val getDietPreferencesUseCase by lazy {
            GetDietPreferencesUseCaseImpl(
                dispatcher = Dispatchers.IO,
                dietPreferenceRepository = dietPreferenceRepository
            )
        }

        val getDifferentWorkoutsUseCase by lazy {
            GetDifferentWorkoutsUseCaseImpl(
                workoutRecommendationRepository = workoutRecommendationRepository,
                getUserUseCase = getUserUseCase,
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase
            )
        }

        val getDoneUserWorkoutsUseCase by lazy {
            GetDoneUserWorkoutsUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository,
                getUserUseCase = getUserUseCase
            )
        }

        val getFitnessCheckProgramUseCase by lazy {
            GetFitnessCheckProgramUseCaseImpl(
                fitnessCheckRepository = fitnessCheckRepository
            )
        }

        val getFitnessProgramUseCase by lazy { GetFitnessProgramsUseCaseImpl(programRepository = programRepository) }

        /**
         * Shares fitnessProgressRepository, getRemoteConfigValuesUseCase and
         * getFitnessTrackingUseCase with getTodayUseCase, but takes getUserUseCase where
         * getTodayUseCase takes userRepository.
         */
        val getFitnessProgressUseCase by lazy {
            GetFitnessProgressUseCaseImpl(
                getUserUseCase = getUserUseCase,
                progressRepository = fitnessProgressRepository,
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase,
                getFitnessTrackingUseCase = getFitnessTrackingUseCase
            )
        }

        /**
         * The fitness and today recommended-workout use cases receive the same four arguments but
         * are different classes. getWorkoutSurveyUseCase and getWorkoutCompletionSurveyUseCase
         * reuse this fitness one.
         */
        val getFitnessRecommendedWorkoutsUseCase by lazy {
            GetFitnessRecommendedWorkoutsUseCaseImpl(
                workoutRecommendationRepository = workoutRecommendationRepository,
                getRemoteConfigValues = getRemoteConfigValuesUseCase,
                getDownloadsByWorkoutIdUseCase = getDownloadsByWorkoutIdUseCase,
                getUserUseCase = getUserUseCase
            )
        }

        val getFitnessTargetUseCase by lazy { GetFitnessTargetUseCaseImpl(repository = fitnessProgressRepository) }

        /**
         * Reading it builds getDownloadedWorkoutCountUseCase and, through that, the whole
         * downloaded-workouts chain.
         */
        val getFitnessWorkoutsUseCase by lazy {
            GetFitnessWorkoutsUseCaseImpl(
                getUserAccountUseCase = getUserAccountUseCase,
                getDownloadedWorkoutCountUseCase = getDownloadedWorkoutCountUseCase,
                workoutRepository = workoutRepository,
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase
            )
        }

        val getFreeProgramUseCase by lazy { GetFreeProgramsUseCaseImpl(programRepository = programRepository) }

        /**
         * getOrCreateUserWorkoutUseCase takes this instance as its getUserWorkoutUseCase.
         */
        val getGetUserWorkoutUseCase by lazy {
            GetUserWorkoutUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository,
                getUserUseCase = getUserUseCase
            )
        }

        val getHipHistoryUseCase by lazy {
            GetHipVitalMeasurementHistoryUseCaseImpl(
                vitalMeasurementRepository = vitalMeasurementRepository
            )
        }

        /**
         * Takes productManager and userSettingsRepository directly, next to getUserUseCase,
         * getPromotionUseCase, getActivePlansUseCase and fitnessProgressRepository, and is given
         * Dispatchers.IO.
         */
        val getHomeNotificationsUseCase by lazy {
            GetHomeNotificationUseCaseImpl(
                dispatcher = Dispatchers.IO,
                getUserUseCase = getUserUseCase,
                getPromotionUseCase = getPromotionUseCase,
                getActivePlansUseCase = getActivePlansUseCase,
                fitnessProgressRepository = fitnessProgressRepository,
                userSettingsRepository = userSettingsRepository,
                productManager = productManager
            )
        }

        /**
         * Gets Dispatchers.IO and four shared members. None of them is homeRepository, so reading
         * it does not build the home network service chain.
         */
        val getHomeOfflineUseCase by lazy {
            GetHomeOfflineUseCaseImpl(
                dispatcher = Dispatchers.IO,
                getStringUseCase = getStringUseCase,
                getUserAccount = getUserAccountUseCase,
                getDownloadedWorkoutsUseCase = getDownloadedWorkoutsUseCase,
                getTodaysDownloadedUserWorkouts = getTodaysDownloadedUserWorkoutsUseCase
            )
        }

        /**
         * Declared with its interface type. Reading it builds homeRepository and
         * getDownloadedWorkoutCountUseCase with the rest of their chains.
         */
        val getHomeUseCase: GetHomeUseCase by lazy {
            GetHomeUseCaseImpl(
                dispatcher = Dispatchers.IO,
                homeRepository = homeRepository,
                getUserUseCase = getUserUseCase,
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase,
                getDownloadedWorkoutCountUseCase = getDownloadedWorkoutCountUseCase
            )
        }

        val getInactiveActivityShownDateUseCase by lazy { GetInactiveActivityShownDateUseCaseImpl(userSettings = userSettings) }

        /**
         * Declared with its interface type and shares vitalMeasurementRepository with the four
         * measurement-history use cases.
         */
        val getLatestMeasurementsUseCase: GetLatestMeasurementsUseCase by lazy { GetLatestMeasurementsUseCaseImpl(repository = vitalMeasurementRepository) }

        val getLatestUserBenchmarksPerBenchmarkIdUseCase by lazy {
            GetLatestUserBenchmarksPerBenchmarkIdUseCaseImpl(
                userBenchmarksRepository = userBenchmarksRepository
            )
        }

        /**
         * Built through the create function of GetLatestUserMilestonesPerMilestoneIdUseCase
         * instead of a constructor; getRecentUserMilestonesByIdUseCase is built the same way.
         */
        val getLatestUserMilestonesPerMilestoneIdUseCase by lazy {
            GetLatestUserMilestonesPerMilestoneIdUseCase.create(
                userMilestonesRepository = userMilestonesRepository
            )
        }

        /**
         * A second MarkUserWorkoutAsDoneUseCaseImpl over the same userWorkoutRepository. It is a
         * separate object from markUserWorkoutAsDoneUseCase.
         */
        val getMarkUserWorkoutAsDoneUseCase by lazy {
            MarkUserWorkoutAsDoneUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository
            )
        }

        val getNotificationStateUseCase by lazy {
            GetReminderNotificationStateUseCaseImpl(
                notificationsFacade = notificationsFacade
            )
        }

        val getNutritionProgramsUseCase: GetNutritionProgramsUseCase by lazy { GetNutritionProgramsUseCaseImpl(repository = nutritionProgramRepository) }

        /**
         * Combines planRepository with onboardingRepository.
         */
        val getOpenTrainingConfigurationUseCase by lazy {
            GetOpenTrainingConfigurationUseCaseImpl(
                planRepository = planRepository,
                onboardingRepository = onboardingRepository
            )
        }

        val getPopularProgramSearchQueriesUseCase: GetPopularSearchQueriesUseCase by lazy {
            GetPopularProgramSearchQueriesUseCaseImpl(
                repository = programSearchRepository
            )
        }

        val getPopularRecipesUseCase by lazy { GetPopularRecipesUseCaseImpl(recipeRepository = recipeRepository) }

        val getPopularWorkoutSearchQueriesUseCase: GetPopularSearchQueriesUseCase by lazy {
            GetPopularWorkoutSearchQueriesUseCaseImpl(
                repository = workoutSearchRepository
            )
        }

        /**
         * Same class as getProgramSurveyUseCase, but wired to programCompletedFeedbackRepository,
         * where getProgramSurveyUseCase uses programFeedbackRepository.
         */
        val getProgramCompletedSurveyUseCase by lazy {
            GetProgramSurveyUseCaseImpl(
                feedbackRepository = programCompletedFeedbackRepository
            )
        }

        /**
         * The program search history, suggestions and popular-query use cases all wrap the one
         * programSearchRepository.
         */
        val getProgramSearchHistoryUseCase: GetSearchHistoryUseCase by lazy { GetProgramSearchHistoryUseCaseImpl(repository = programSearchRepository) }

        val getProgramSearchSuggestionsUseCase: GetSearchSuggestionsUseCase by lazy {
            GetProgramSearchSuggestionsUseCaseImpl(
                repository = programSearchRepository
            )
        }

        val getProgramShopItemsUseCase by lazy { GetProgramShopItemsUseCaseImpl(programRepository = programRepository) }

        val getProgramSingleRecommendationUseCase by lazy {
            GetProgramSingleRecommendationUseCaseImpl(
                programRepository = programRepository,
                onboardingRepository = onboardingRepository
            )
        }

        val getProgramSurveyUseCase by lazy { GetProgramSurveyUseCaseImpl(feedbackRepository = programFeedbackRepository) }

        val getProgramUseCase by lazy { GetProgramUseCaseImpl(programRepository = programRepository) }

        val getProgressPhotoUseCase by lazy { GetProgressPhotoUseCaseImpl(repository = progressPhotoRepository) }

        val getProgressPhotosUseCase by lazy { GetProgressPhotosUseCaseImpl(repository = progressPhotoRepository) }

        val getPromotionalCardDismissedUseCase by lazy { GetPromotionalCardDismissedUseCaseImpl(userSettings = userSettings) }

        val getRecentUserBenchmarksByIdUseCase by lazy {
            GetRecentUserBenchmarksByIdUseCaseImpl(
                userBenchmarksRepository = userBenchmarksRepository
            )
        }

        val getRecentUserMilestonesByIdUseCase by lazy {
            GetRecentUserMilestonesByIdUseCase.create(
                userMilestonesRepository = userMilestonesRepository
            )
        }

        /**
         * Takes userRepository rather than getUserUseCase, along with workoutRepository and remote
         * config values.
         */
        val getRecentlyAddedWorkoutsUseCase by lazy {
            GetRecentlyAddedWorkoutsUseCaseImpl(
                workoutRepository = workoutRepository,
                userRepository = userRepository,
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase
            )
        }

        val getRecipeUseCase by lazy { GetRecipeUseCaseImpl(recipeRepository = recipeRepository) }

        val getRecommendedProgramsUseCase by lazy {
            GetRecommendedProgramsUseCaseImpl(
                programRepository = programRepository,
                getUserUseCase = getUserUseCase
            )
        }

        val getRelatedProgramsForWorkoutIdUseCase by lazy {
            GetRelatedProgramsForWorkoutIdUseCaseImpl(
                getUserUseCase = getUserUseCase,
                repository = workoutRepository
            )
        }

        val getRelatedRecipeUseCase by lazy { GetRelatedRecipesUseCaseImpl(recipeRepository = recipeRepository) }

        val getRelatedWorkoutsForWorkoutIdUseCase by lazy {
            GetRelatedWorkoutsForWorkoutIdUseCaseImpl(
                workoutRepository = workoutRepository,
                getDownloadsByWorkoutIdUseCase = getDownloadsByWorkoutIdUseCase,
                getUserUseCase = getUserUseCase
            )
        }

        /**
         * Reads databaseScope.workoutDao directly, besides programRepository.
         */
        val getRelatedWorkoutsUseCase by lazy {
            GetRelatedWorkoutsUseCaseImpl(
                programRepository = programRepository,
                workoutDao = databaseScope.workoutDao,
                getUserUseCase = getUserUseCase
            )
        }

        val getRestoreAccountUseCase by lazy { RestoreAccountUseCaseImpl(userRepository = userRepository) }

        /**
         * Gets Dispatchers.IO, remote config values and the tutorialStore that loginUseCase and
         * setShouldShowTutorialUseCase share.
         */
        val getShouldShowTutorialUseCase by lazy {
            GetShouldShowTutorialUseCaseImpl(
                dispatcher = Dispatchers.IO,
                getRemoteConfigValuesUseCase = getRemoteConfigValuesUseCase,
                tutorialStore = tutorialStore
            )
        }

        val getStatisticsUseCase by lazy { GetStatisticsUseCaseImpl(repository = statisticsRepository) }

        val getStreakTextUseCase by lazy { GetStreakTextUseCaseImpl(repository = statisticsRepository) }

        val getSubscriptionUseCase by lazy { GetSubscriptionUseCaseImpl(accountManager = accountManager) }

        val getThighHistoryUseCase by lazy {
            GetThighVitalMeasurementHistoryUseCaseImpl(
                vitalMeasurementRepository = vitalMeasurementRepository
            )
        }

        val getTimeZoneUseCase by lazy { GetTimeZoneUseCaseImpl() }

        val getTodayRecommendedWorkoutsUseCase by lazy {
            GetTodayRecommendedWorkoutsUseCaseImpl(
                workoutRecommendationRepository = workoutRecommendationRepository,
                getRemoteConfigValues = getRemoteConfigValuesUseCase,
                getDownloadsByWorkoutIdUseCase = getDownloadsByWorkoutIdUseCase,
                getUserUseCase = getUserUseCase
            )
        }

        /**
         * Builds on getDashboardUseCase and shares statisticsRepository with the streak and
         * statistics use cases.
         */
        val getTrainingStatisticsUseCase by lazy {
            GetTrainingStatisticsUseCaseImpl(
                getDashboardUseCase = getDashboardUseCase,
                statisticsRepository = statisticsRepository
            )
        }

        val getUpcomingWorkoutsUseCase by lazy {
            GetUpcomingWorkoutsUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository,
                getScheduledDownloadedUserWorkoutsUseCase = scheduledDownloadedUserWorkoutsUseCase,
                getUserUseCase = getUserUseCase,
                getPagedUserWorkoutsUseCase = getPagedUserWorkoutsUseCase
            )
        }

        /**
         * The lambda reads networkScope.userAgent each time it runs, so the use case gets the
         * value current at that moment, not the one at creation.
         */
        val getUserAgentUseCase by lazy { GetUserAgentUseCaseImpl(delegate = { networkScope.userAgent }) }

        val getUserWorkoutBenchmarkResultsUseCase by lazy {
            GetUserWorkoutBenchmarkResultsUseCaseImpl(
                benchmarkResultRepository = benchmarkResultRepository
            )
        }

        /**
         * Shares getStringUseCase with the list and row meta-text use cases, which are different
         * classes.
         */
        val getUserWorkoutMetaTextUseCase by lazy { GetUserWorkoutMetaTextUseCaseImpl(getString = getStringUseCase) }

        val getUserWorkoutUpdatesUseCase by lazy { GetUserWorkoutUpdatesUseCaseImpl(repository = userWorkoutRepository) }

        val getVersionCompatibilityUseCase by lazy {
            GetVersionCompatibilityUseCaseImpl(
                versionUpdateOptions = versionUpdateOptions
            )
        }

        val getVitalDataStoreAgreementUseCase: GetVitalDataStoreAgreementUseCase by lazy { GetVitalDataStoreAgreementUseCaseImpl(userRepository = userRepository) }

        val getWaistHistoryUseCase by lazy {
            GetWaistVitalMeasurementHistoryUseCaseImpl(
                vitalMeasurementRepository = vitalMeasurementRepository
            )
        }

        val getWeightHistoryUseCase by lazy {
            GetWeightVitalMeasurementHistoryUseCaseImpl(
                vitalMeasurementRepository = vitalMeasurementRepository
            )
        }

        /**
         * The filters lambda calls getWorkoutFiltersUseCase with true and drops empty emissions
         * with Flow.filter, so this use case receives nothing until a non-empty filter list is
         * emitted.
         */
        val getWizardRecommendedWorkoutsUseCase by lazy {
            GetWizardRecommendedWorkoutsUseCaseImpl(
                repository = workoutRepository,
                getDownloadsByWorkoutIdUseCase = getDownloadsByWorkoutIdUseCase,
                // as AddFiltersUseCaseImpl: the workout filters with their stored states (the wizard's answers), loaded where none are stored
                getFiltersUseCase = { getWorkoutFiltersUseCase(true).filter { it.isNotEmpty() } },
                getUserUseCase = getUserUseCase
            )
        }

        val getWorkoutCompletionSurveyUseCase by lazy {
            GetWorkoutCompletionSurveyUseCaseImpl(
                feedbackRepository = workoutCompletionFeedbackRepository,
                getRecommendedWorkoutsUseCase = getFitnessRecommendedWorkoutsUseCase,
                getStringUseCase = getStringUseCase
            )
        }

        val getWorkoutOptionsUseCase by lazy { GetWorkoutOptionsUseCaseImpl(workoutRepository = workoutRepository) }

        /**
         * Calls networkScope.workoutService directly, with no repository in between.
         */
        val getWorkoutRecommendationFiltersUseCase by lazy {
            GetWorkoutWizardRecommendationFiltersUseCaseImpl(
                service = networkScope.workoutService
            )
        }

        val getWorkoutRowMetaTextUseCase: GetWorkoutMetaTextUseCase by lazy { GetWorkoutRowMetaTextUseCaseImpl(getString = getStringUseCase) }

        /**
         * The workout search history, suggestions and popular-query use cases all wrap the one
         * workoutSearchRepository.
         */
        val getWorkoutSearchHistoryUseCase: GetSearchHistoryUseCase by lazy {
            GetWorkoutSearchHistoryUseCaseImpl(
                searchRepository = workoutSearchRepository
            )
        }

        val getWorkoutSearchSuggestionsUseCase: GetSearchSuggestionsUseCase by lazy {
            GetWorkoutSearchSuggestionsUseCaseImpl(
                repository = workoutSearchRepository
            )
        }

        val getWorkoutSummaryUseCase by lazy { GetWorkoutSummaryUseCaseImpl(repository = postWorkoutRepository) }

        /**
         * Has the same survey shape as getWorkoutCompletionSurveyUseCase, with
         * workoutFeedbackRepository in place of the completion repository.
         */
        val getWorkoutSurveyUseCase by lazy {
            GetWorkoutSurveyUseCaseImpl(
                feedbackRepository = workoutFeedbackRepository,
                getRecommendedWorkoutsUseCase = getFitnessRecommendedWorkoutsUseCase,
                getStringUseCase = getStringUseCase
            )
        }

        /**
         * Reading it builds getOrCreateUserWorkoutUseCase and, through it, getWorkoutByIdUseCase,
         * getGetUserWorkoutUseCase and updateUserWorkoutUseCase. That brings in workoutRepository,
         * userWorkoutRepository, userRepository and Tracking, plus getNetworkStatusUseCase and
         * getBenchmarkTitleUseCase.
         */
        val getWorkoutVideoUseCase: GetWorkoutVideoUseCase by lazy {
            GetWorkoutVideoUseCaseImpl(
                getOrCreateUserWorkoutUseCase = getOrCreateUserWorkoutUseCase,
                getNetworkStatusUseCase = getNetworkStatusUseCase,
                getBenchmarkTitleUseCase = getBenchmarkTitleUseCase
            )
        }

        val ignoreCompletedChallengeUseCase by lazy {
            IgnoreCompletedChallengeUseCaseImpl(
                userSettingsRepository = userSettingsRepository
            )
        }

        val incrementPromotionDismissalCountUseCase by lazy {
            IncrementPromotionDismissalCountUseCaseImpl(
                userSettings = userSettings
            )
        }

        /**
         * Combines userSettings with isSpotifyInstalledUseCase, which is built from the
         * application context.
         */
        val isSpotifyPromotedUseCase by lazy {
            IsSpotifyPromotedUseCaseImpl(
                userSettings = userSettings,
                isSpotifyInstalledUseCase = isSpotifyInstalledUseCase
            )
        }

        /**
         * Reads userSettings directly, with no repository in between.
         */
        val isTrackingDisabledUseCase by lazy { IsTrackingDisabledUseCaseImpl(userSettings = userSettings) }

        val isFirebaseConsentStoredUseCase by lazy { IsFirebaseConsentStoredUseCaseImpl(firebaseConsentDao = firebaseConsentDao) }

        val joinChallengeUseCase by lazy { JoinChallengeUseCaseImpl(repository = challengesRepository) }

        val leaveChallengeUseCase by lazy { LeaveChallengeUseCaseImpl(repository = challengesRepository) }

        /**
         * The get, load and update version-compatibility use cases share one versionUpdateOptions.
         */
        val loadVersionCompatibilityUseCase by lazy {
            LoadVersionCompatibilityUseCaseImpl(
                versionUpdateOptions = versionUpdateOptions
            )
        }

        val loginWithCodeUseCase by lazy { LoginWithCodeUseCaseImpl(authRepository = authRepository) }

        val pollTokenUseCase by lazy { PollTokenUseCaseImpl(authRepository = authRepository) }

        /**
         * A function, not a lazy, so each call makes a new submitter bound to the given planId.
         * programFeedbackRepository and finishPlanUseCase stay shared, so two calls with different
         * plan ids return two objects holding the same finishPlanUseCase.
         */
        fun provideSubmitProgramFeedbackAndFinishPlanUseCase(planId: UUID): SubmitFeedbackUseCase = SubmitProgramFeedbackAndFinishPlanUseCaseImpl(
            feedbackRepository = programFeedbackRepository,
            finishPlanUseCase = finishPlanUseCase,
            planId = planId
        )

        val refreshNutritionPlanAverageUseCase: RefreshNutritionPlanAverageUseCase by lazy {
            RefreshNutritionPlanAverageUseCaseImpl(
                repository = nutritionProgramRepository
            )
        }

        val reloadRemoteConfigUseCase by lazy { ReloadRemoteConfigUseCaseImpl(remoteConfigRepository = remoteConfigRepository) }

        val removeAllDownloadsUseCase by lazy {
            RemoveAllDownloadsUseCaseImpl(
                videoDownloadRepository = videoDownloadRepository
            )
        }

        /**
         * Shares scheduler and getTimeZoneUseCase with setReminderUseCase but takes no
         * reminderRepository.
         */
        val rescheduleReminderUseCase: RescheduleReminderUseCase by lazy {
            RescheduleReminderUseCaseImpl(
                clock = Clock.System,
                scheduler = scheduler,
                getTimeZone = getTimeZoneUseCase
            )
        }

        /**
         * Shares fitnessCheckRepository with the fitness-check report and program use cases.
         */
        val saveFitnessCheckResultUseCase by lazy {
            SaveFitnessCheckResultUseCaseImpl(
                fitnessCheckRepository = fitnessCheckRepository
            )
        }

        val saveTokensUseCase by lazy { SaveTokensUseCaseImpl(authRepository = authRepository) }

        /**
         * Combines userWorkoutRepository with the download lookup; getUpcomingWorkoutsUseCase
         * takes it.
         */
        val scheduledDownloadedUserWorkoutsUseCase by lazy {
            GetScheduledDownloadedUserWorkoutsUseCaseImpl(
                userWorkoutRepository = userWorkoutRepository,
                getDownloadsByWorkoutIdUseCase = getDownloadsByWorkoutIdUseCase,
                getUserUseCase = getUserUseCase
            )
        }

        val setActivePlanBannerVisibilityUseCase by lazy {
            SetActivePlanBannerVisibilityUseCaseImpl(
                sessionStore = sessionStore
            )
        }

        val setCurrentGoalUseCase by lazy { SetCurrentGoalUseCaseImpl(userSettings = userSettings) }

        val setDeepLinkUseCase by lazy { SetDeepLinkUseCaseImpl(deepLinkRepository = deepLinkRepository) }

        /**
         * FirebaseAnalytics.getInstance(context) is fetched when this lazy first runs and paired
         * with the consent DAO that sits on the shared dataStore.
         */
        val setFirebaseConsentUseCase by lazy {
            SetFirebaseConsentUseCaseImpl(
                firebaseAnalytics = FirebaseAnalytics.getInstance(context),
                firebaseConsentDao = firebaseConsentDao
            )
        }

        val setFitnessTargetUseCase by lazy { SetFitnessTargetUseCaseImpl(repository = fitnessProgressRepository) }

        val setInactiveActivityShownDateUseCase by lazy { SetInactiveActivityShownDateUseCaseImpl(userSettings = userSettings) }

        val setMobileDataUsageUseCase by lazy {
            SetMobileDataUsageUseCaseImpl(
                stopAllRequirementsAndStartDownloadServiceUseCase = stopAllRequirementsAndStartDownloadServiceUseCase,
                userSettings = userSettings
            )
        }

        /**
         * Declared with its interface type. It combines the favorite and unfavorite recipe use
         * cases, building both on first read.
         */
        val setRecipeFavoriteStateUseCase: SetRecipeFavoriteStateUseCase by lazy {
            SetRecipeFavoriteStateUseCaseImpl(
                favoriteRecipeByIdUseCase = favoriteRecipeUseCase,
                unFavoriteRecipeByIdUseCase = unfavoriteRecipeUseCase
            )
        }

        val setShouldShowReminderPromptUseCase: SetShouldShowReminderPromptUseCase by lazy {
            SetShouldShowReminderPromptUseCaseImpl(
                reminderRepository = reminderRepository
            )
        }

        val setShouldShowTutorialUseCase by lazy { SetShouldShowTutorialUseCaseImpl(tutorialStore = tutorialStore) }

        val setSpotifyPromotedUseCase by lazy { SetSpotifyPromotedUseCaseImpl(userSettings = userSettings) }

        val setUserIsAfterOnboardingUseCase by lazy { SetUserIsAfterOnboardingUseCaseImpl(userSettings = userSettings) }

        val setupNotificationsUseCase by lazy { SetupNotificationsUseCaseImpl(notificationsFacade = notificationsFacade) }

        /**
         * Reading it builds tracking, pushService and openDeepLinkUseCase, which carries the
         * startLauncherActivity reference.
         */
        val setupPushMessagesUseCase by lazy {
            SetupPushNotificationsUseCaseImpl(
                application = application,
                pushService = pushService,
                tracking = tracking,
                openDeepLinkUseCase = openDeepLinkUseCase
            )
        }

        val shouldShowPromotionUseCase by lazy { ShouldShowPromotionUseCaseImpl(repository = productAndPromotionRepository) }

        /**
         * Declared with its interface type. userWorkoutRepository goes in the workoutRepository
         * argument, next to the shared reminderRepository.
         */
        val shouldShowReminderPromptUseCase: ShouldShowReminderPromptUseCase by lazy {
            ShouldShowReminderPromptUseCaseImpl(
                reminderRepository = reminderRepository,
                workoutRepository = userWorkoutRepository
            )
        }

        /**
         * context.resources::getStringArray is a bound reference. The Resources object is taken
         * once, when this lazy runs, and each later call looks up an array by resource id.
         */
        val showReminderNotificationUseCase: ShowReminderNotificationUseCase by lazy {
            ShowReminderNotificationUseCaseImpl(
                resource = context.resources::getStringArray,
                accountManager = accountManager,
                notificationsFacade = notificationsFacade
            )
        }

        val signInWithGoogleUseCase by lazy {
            SignInWithGoogleUseCaseImpl(
                authRepository = authRepository,
                userRepository = userRepository
            )
        }

        /**
         * Takes leaveChallengeUseCase from this factory, so both end up on the same
         * challengesRepository.
         */
        val submitChallengeFeedbackUseCase by lazy {
            SubmitChallengeFeedbackUseCaseImpl(
                feedbackRepository = challengeFeedbackRepository,
                leaveChallengeUseCase = leaveChallengeUseCase
            )
        }

        /**
         * Composes the add, update and delete diet-preference use cases and builds all three on
         * first read.
         */
        val submitDietPreferencesUseCase by lazy {
            SubmitDietPreferencesUseCaseImpl(
                addDietPreferencesUseCase = addDietPreferencesUseCase,
                updateDietPreferencesUseCase = updateDietPreferencesUseCase,
                deleteDietPreferencesUseCase = deleteDietPreferencesUseCase
            )
        }

        /**
         * Same class as submitWorkoutFeedbackUseCase, wired to programCompletedFeedbackRepository.
         * The per-plan submitter from provideSubmitProgramFeedbackAndFinishPlanUseCase uses
         * programFeedbackRepository instead.
         */
        val submitProgramFeedbackUseCase by lazy {
            SubmitFeedbackUseCaseImpl(
                feedbackRepository = programCompletedFeedbackRepository
            )
        }

        /**
         * Combines syncUserWorkoutUseCase from this factory with the allocator-level
         * delete-benchmark-results use case, and both go through userWorkoutRepository.
         */
        val syncUserWorkoutAndDeleteBenchmarkResultsUseCase by lazy {
            SyncUserWorkoutAndDeleteBenchmarkResultsUseCaseImpl(
                syncUserWorkoutUseCase = syncUserWorkoutUseCase,
                deleteBenchmarkResultsUseCase = deleteBenchmarkResultsForUserWorkoutIdUseCase
            )
        }

        val updateUserProfilePictureUseCase by lazy { UpdateUserProfilePictureUseCaseImpl(userRepository = userRepository) }

        val updateUserUseCase by lazy { UpdateUserUseCaseImpl(userRepository = userRepository) }

        /**
         * Combines userRepository with onboardingRepository.
         */
        val updateUserWithOnboardingDataUseCase: UpdateUserWithOnboardingDataUseCase by lazy {
            UpdateUserWithOnboardingDataUseCaseImpl(
                userRepository = userRepository,
                onboardingRepository = onboardingRepository
            )
        }

        val updateVersionCompatibilityUseCase by lazy {
            UpdateVersionCompatibilityUseCaseImpl(
                versionUpdateOptions = versionUpdateOptions
            )
        }

        /**
         * The two first-workout verify use cases, like several settings getters and setters in
         * this factory, wrap the constructor's userSettings directly, with no repository in
         * between.
         */
        val verifyUserAddedFirstWorkoutToDownloadsUseCase by lazy {
            VerifyUserAddedFirstWorkoutToDownloadsUseCaseImpl(
                userSettings = userSettings
            )
        }

        val verifyUserAddedFirstWorkoutToFavoriteUseCase by lazy {
            VerifyUserAddedFirstWorkoutToFavoriteUseCaseImpl(
                userSettings = userSettings
            )
        }

        val vitalConsentUseCase by lazy { VitalConsentUseCaseImpl(userRepository = userRepository) }
    }
}
