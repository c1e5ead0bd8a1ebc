/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, where each method turns its
 * arguments into one request: an HTTP verb, a path relative to the base URL, and @Path, @Query and
 * @Body values. Methods use one of three return styles. A Call is executed or enqueued by the
 * caller. A suspend method returning Response leaves status checks to the caller. A suspend method
 * returning NetworkResult is produced through the call adapter registered in RestServiceFactory.
 * Several endpoints are declared more than once with different parameters or return styles, and
 * every method marked @AuthNotRequired targets a public or gateway path.
 */
package com.beltelio.data.api

import com.beltelio.data.entities.Page
import com.beltelio.network.AuthNotRequired
import com.beltelio.network.NetworkResult
import com.beltelio.network.dtos.legacy.LegacyPlanConfiguration
import com.beltelio.network.dtos.legacy.LegacyPlanConfigurationResult
import beltelio.rest.dto.v1.kvstore.KvEntryV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanActionV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanConfigurationV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto
import beltelio.rest.dto.v1.onboarding.OnboardingSettingsV1Dto
import beltelio.rest.dto.v1.onboarding.OnboardingStatusV1Dto
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto
import beltelio.rest.dto.v1.plan.PlanMigrationV1Dto
import beltelio.rest.dto.v1.product.ProductV1Dto
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import beltelio.rest.dto.v1.store.amazon.AmazonReceiptVerificationRequest
import beltelio.rest.dto.v1.store.amazon.AmazonReceiptVerificationResponse
import beltelio.rest.dto.v1.token.ResetPasswordTokenV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.userresource.FitnessVideoUserResourceV1Dto
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import beltelio.service.google.model.GooglePlayPurchaseDataV3
import beltelio.service.google.model.GooglePlaySubscriptionPurchaseResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RestService {

	@GET("api/v3/secured/recipes")
	fun getRecipes(
		@Query("q") rsql: String,
		@Query("favorite") favorite: Boolean?,
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("sort") sortColumn: String,
	): Call<Page<RecipeV1Dto>>

	/**
	 * Same endpoint as getRecipes but as a suspend call; here a null query drops q, while favorite
	 * is non-null and always sent, so false becomes favorite=false rather than no filter.
	 */
	@GET("api/v3/secured/recipes")
	suspend fun getRecipesByQuery(
		@Query("q") query: String?,
		@Query("favorite") favorite: Boolean,
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("sort") sortColumn: String,
	): Response<Page<RecipeV1Dto>>


	/**
	 * Same path as getRecipeSuspend; only the return style differs.
	 */
	@GET("api/v3/secured/recipes/{id}")
	fun getRecipe(@Path("id") recipeId: Long): Call<RecipeV1Dto>

	@GET("api/v3/secured/recipes/{id}")
	suspend fun getRecipeSuspend(@Path("id") recipeId: Long): NetworkResult<RecipeV1Dto>

	/**
	 * Paged list of recipes the server relates to recipeId; the suspend twin below hits the same
	 * path.
	 */
	@GET("api/v3/secured/recipes/{id}/related")
	fun getRelatedRecipes(
		@Path("id") recipeId: Long,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): Call<Page<RecipeV1Dto>>

	@GET("api/v3/secured/recipes/{id}/related")
	suspend fun getRelatedRecipesSuspend(
		@Path("id") recipeId: Long,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): NetworkResult<Page<RecipeV1Dto>>

	/**
	 * Creates a basket for the recipe; include names what the server embeds in the returned
	 * basket, e.g. RestServiceParams.INCLUDE_RECIPE_INGREDIENTS sends include=recipe,ingredients.
	 */
	@POST("api/v3/secured/recipes/{id}/shopping/baskets")
	fun createRecipeBasket(
		@Path("id") recipeId: Long, @Query("include") include: String,
		@Body recipeBasket: RecipeBasketV1Dto,
	): Call<RecipeBasketV1Dto>

	/**
	 * Partial update of an existing basket by its own id, not the recipe id; the result type is
	 * Unit?, so callers get no body back.
	 */
	@PATCH("api/v3/secured/recipes/shopping/baskets/{id}")
	fun updateRecipeBasket(@Path("id") recipeBasketId: Long, @Body recipeBasket: RecipeBasketV1Dto): Call<Unit?>

	/**
	 * The ":active" segment is literal text, since Retrofit only substitutes {name} placeholders,
	 * and it is sent as part of the path; this overload sends neither q nor paging.
	 */
	@GET("api/v3/secured/recipes/shopping/baskets/:active")
	fun getBasketItems(@Query("include") thingsToInclude: String): Call<Page<RecipeBasketV1Dto>>

	/**
	 * Overload of the active-basket request that adds an rsql filter and page/size.
	 */
	@GET("api/v3/secured/recipes/shopping/baskets/:active")
	fun getBasketItems(
		@Query("q") rsql: String,
		@Query("include") thingsToInclude: String,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): Call<Page<RecipeBasketV1Dto>>
	/**
	 * Adds the filter but no paging, so the server's default page size applies.
	 */
	@GET("api/v3/secured/recipes/shopping/baskets/:active")
	fun getBasketItemsWithQuery(
		@Query("q") rsql: String,
		@Query("include") thingsToInclude: String,
	): Call<Page<RecipeBasketV1Dto>>

	/**
	 * Callers that omit include send include=average,nutritionProgram; the same default is
	 * repeated on the post and patch calls below so every returned plan has the same shape.
	 */
	@GET("api/v3/secured/nutritionplans/:active")
	suspend fun fetchNutritionPlanActive(
		@Query("include") include: String = "average,nutritionProgram",
	): Response<NutritionPlanV1Dto>

	@POST("api/v3/secured/nutritionplans")
	suspend fun postNutritionPlan(
		@Body config: NutritionPlanConfigurationV1Dto,
		@Query("include") include: String = "average,nutritionProgram",
	): Response<NutritionPlanV1Dto>

	@PATCH("api/v3/secured/nutritionplans/{id}")
	suspend fun patchNutritionPlan(
		@Path("id") id: Long,
		@Body config: NutritionPlanConfigurationV1Dto,
		@Query("include") include: String = "average,nutritionProgram",
	): Response<NutritionPlanV1Dto>

	@DELETE("api/v3/secured/nutritionplans/{id}")
	suspend fun deleteNutritionPlan(
		@Path("id") id: Long,
	): Response<Unit>

	/**
	 * size is a Long defaulting to 15, unlike the Int sizes used elsewhere; query filters the
	 * actions within plan id.
	 */
	@GET("api/v3/secured/nutritionplans/{id}/nutritionplanactions")
	suspend fun fetchNutritionPlanActions(
		@Path("id") id: Long,
		@Query("q") query: String,
		@Query("size") size: Long = 15,
	): NetworkResult<Page<NutritionPlanActionV1Dto>>

	/**
	 * Both id and actionId are placed in the path, and the action body is sent alongside them.
	 */
	@POST("api/v3/secured/nutritionplans/{id}/action/{actionId}")
	suspend fun postNutritionPlanAction(
		@Path("id") id: Long,
		@Path("actionId") actionId: Long,
		@Body nutritionPlanAction: NutritionPlanActionV1Dto,
	): NetworkResult<NutritionPlanActionV1Dto>

	/**
	 * Deletion addresses the action by its own id alone, without the plan id used by the fetch and
	 * post calls.
	 */
	@DELETE("api/v3/secured/nutritionplans/nutritionplanactions/{nutritionPlanActionId}")
	suspend fun deleteNutritionPlanAction(
		@Path("nutritionPlanActionId") nutritionPlanActionId: Long
	): Response<Unit>

	/**
	 * flag becomes a path segment, e.g. RestServiceParams.MARK_DONE gives
	 * .../ingredients/_markdone; id is sent as a string query value, and the Void? result means
	 * any body is ignored.
	 */
	@POST("api/v3/secured/recipes/shopping/baskets/ingredients/{flag}")
	fun recipeBasketIngredientsMark(@Path("flag") flag: String, @Query("id") id: String): Call<Void?>

	/**
	 * Same flag scheme as the ingredient variant, applied to whole baskets.
	 */
	@POST("api/v3/secured/recipes/shopping/baskets/{flag}")
	fun recipeBasketsMark(@Path("flag") flag: String, @Query("id") id: String): Call<Void?>

	/**
	 * Two deprecated declarations share this public endpoint; both return a plain list rather than
	 * a Page, and a null rsql omits q.
	 */
	@Deprecated(message = "Use ProgramService.getProgramRecommendation()")
	@AuthNotRequired
	@GET("api/v2/public/programs/recommend")
	suspend fun getProgramRecommendation(@Query("q") rsql: String?, @Query("size") size: Int): Response<List<ProgramV1Dto>>


	@Deprecated(message = "Use ProgramService.getProgramRecommendation()")
	@AuthNotRequired
	@GET("api/v2/public/programs/recommend")
	suspend fun getRecommendedProgramsByQuery(@Query("q") query: String?, @Query("size") size: Int): Response<List<ProgramV1Dto>>

	/**
	 * Call-based twin of getProgramById below.
	 */
	@AuthNotRequired
	@GET("api/v2/public/programs/{id}")
	fun getProgram(@Path("id") programId: Long): Call<ProgramV1Dto>

	@AuthNotRequired
	@GET("api/v2/public/programs/{id}")
	suspend fun getProgramById(@Path("id") id: Long): Response<ProgramV1Dto>

	/**
	 * Null rsql or sortColumn are omitted from the URL, while includeUnpublished is always sent as
	 * true or false.
	 */
	@AuthNotRequired
	@GET("api/v2/public/programs")
	fun getPrograms(
		@Query("q") rsql: String?,
		@Query("sort") sortColumn: String?,
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("includeUnpublished") includeUnpublished: Boolean,
	): Call<Page<ProgramV1Dto>>

	/**
	 * The OPTIONS requests below each pass only a locale, and their responses are parsed as
	 * JSONObject through the converters registered in RestServiceFactory.
	 */
	@AuthNotRequired
	@OPTIONS("api/v1/public/resources")
	fun getResourcesOptions(@Query("locale") locale: String): Call<JSONObject>

	@AuthNotRequired
	@OPTIONS("api/v1/public/programs")
	fun getProgramOptions(@Query("locale") locale: String): Call<JSONObject>

	@AuthNotRequired
	@OPTIONS("api/v1/public/recipes")
	fun getRecipesOptions(@Query("locale") locale: String): Call<JSONObject>

	@AuthNotRequired
	@OPTIONS("api/v1/public/compatibility")
	fun getCompatibility(@Query("locale") locale: String): Call<JSONObject>

	@AuthNotRequired
	@OPTIONS("api/v1/public/userchallenges")
	fun getUserChallengesEnum(@Query("locale") locale: String): Call<JSONObject>

	/**
	 * Milestones are served as user challenges, so this reads the same options.
	 */
	@AuthNotRequired
	@OPTIONS("api/v1/public/userchallenges")
	fun getUserMilestonesEnum(@Query("locale") locale: String): Call<JSONObject>

	/**
	 * Programs related to a resource, filtered by query and paged.
	 */
	@GET("api/v3/secured/resources/{id}/programs")
	suspend fun getRelatedPrograms(
		@Path("id") resourceId: Long,
		@Query("q") query: String,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): NetworkResult<Page<ProgramV1Dto>>

	/**
	 * The body is declared as the abstract vital type, so the concrete subtype passed in decides
	 * what is serialized.
	 */
	@POST("api/v3/secured/vitals")
	fun postVital(@Body vital: AbstractVitalV1Dto): Call<AbstractVitalV1Dto>

	/**
	 * Sends the Google Play purchase data for server-side sync and returns the server's
	 * verification result.
	 */
	@POST("api/v3/secured/google/v3receipts/sync")
	suspend fun syncSubscription(@Body purchase: GooglePlayPurchaseDataV3): NetworkResult<GooglePlaySubscriptionPurchaseResponse>

	/**
	 * Amazon counterpart of syncSubscription.
	 */
	@POST("api/v3/secured/amazon/receipts/sync")
	suspend fun syncAmazonSubscription(@Body purchase: AmazonReceiptVerificationRequest): NetworkResult<AmazonReceiptVerificationResponse>

	/**
	 * ":past" is a literal path segment like ":active"; this Call overload adds an rsql filter,
	 * while the suspend one below does not.
	 */
	@GET("api/v3/secured/recipes/shopping/baskets/:past")
	fun getPastBasketItems(
		@Query("q") rsql: String,
		@Query("include") thingsToInclude: String,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): Call<Page<RecipeBasketV1Dto>>

	@GET("api/v3/secured/recipes/shopping/baskets/:past")
	suspend fun getPastBasketItems(
		@Query("include") thingsToInclude: String,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): NetworkResult<Page<RecipeBasketV1Dto>>

	/**
	 * Partial update of the user with the given id; the response carries the updated user.
	 */
	@PATCH("api/v3/secured/users/{id}")
	suspend fun updateUser(@Path("id") id: Long, @Body userV1Dto: UserV1Dto): com.beltelio.network.NetworkResult<UserV1Dto>

	/**
	 * Finish and migrate take no body and act on the active plan; the migration result is returned
	 * as PlanMigrationV1Dto.
	 */
	@POST("api/v3/secured/plans/finish")
	suspend fun legacyFinishActive(): Response<Unit>

	@POST("api/v3/secured/plans/migrate")
	suspend fun legacyMigrateActive(): Response<PlanMigrationV1Dto>

	/**
	 * Sends a plan configuration to the dryrun path and returns the computed result.
	 */
	@POST("api/v3/secured/plans/dryrun")
	suspend fun legacyDryRun(@Body planConfiguration: LegacyPlanConfiguration): NetworkResult<LegacyPlanConfigurationResult>

	/**
	 * A null favorites omits the filter; this deprecated form has no query or sort.
	 */
	@Deprecated(message = "Use getFitnessVideos")
	@GET("api/v3/secured/resources/fitnessvideos")
	suspend fun getAllFitnessVideos(
		@Query("favorite") favorites: Boolean?,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): Response<Page<FitnessVideoResourceV1Dto>>

	/**
	 * Overloads with the method below; the JVM signatures differ by parameter order and
	 * nullability, so both can coexist, but named arguments are the clearest way to pick one.
	 */
	@Deprecated(message = "Use the other getFitnessVideos")
	@GET("api/v3/secured/resources/fitnessvideos")
	fun getFitnessVideos(
		@Query("favorite") favorites: Boolean?,
		@Query("q") query: String,
		@Query("sort") sortColumn: String,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): Call<Page<FitnessVideoResourceV1Dto>>

	/**
	 * Every filter here is nullable, and each null one is left out of the request.
	 */
	@GET("api/v3/secured/resources/fitnessvideos")
	fun getFitnessVideos(
		@Query("q") rsql: String?,
		@Query("favorite") favorite: Boolean?,
		@Query("sort") sortColumn: String?,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): Call<Page<FitnessVideoResourceV1Dto>>

	/**
	 * Literal ":done" segment; returns the user's completed fitness videos, with include choosing
	 * embedded data.
	 */
	@GET("api/v3/secured/userresources/fitnessvideos/:done")
	suspend fun getHistory(
		@Query("page") page: Int,
		@Query("size") size: Int,
		@Query("include") include: String,
	): Response<Page<FitnessVideoUserResourceV1Dto>>

	/**
	 * The Amazon and Google product lists share the Page<ProductV1Dto> shape and are told apart
	 * only by path.
	 */
	@GET("api/v3/secured/amazon/products")
	suspend fun getProductsForAmazon(): Response<Page<ProductV1Dto>>

	@GET("api/v3/secured/google/products")
	suspend fun getProductsForGoogle(): Response<Page<ProductV1Dto>>

	@GET("api/v3/secured/programs/{id}/fitnessvideos")
	fun getRelatedFitnessVideos(
		@Path("id") programId: Long,
		@Query("page") page: Int,
		@Query("size") size: Int,
	): Call<Page<FitnessVideoResourceV1Dto>>

	/**
	 * The response has no body, so success is read from the Response status.
	 */
	@POST("api/v3/secured/onboarding")
	suspend fun createOnboarding(@Body onboardingV1Dto: OnboardingV1Dto): Response<Unit>

	@GET("api/v3/secured/onboarding/status")
	suspend fun getUserOnboardingStatus(): Response<OnboardingStatusV1Dto>

	/**
	 * POSTs a reset-password token body to the public tokens path; the response has no body.
	 */
	@POST("api/v1/public/tokens")
	@AuthNotRequired
	suspend fun resetPassword(@Body resetPasswordToken: ResetPasswordTokenV1Dto): Response<Unit>

	@GET("api/v1/public/goals")
	@AuthNotRequired
	suspend fun fetchGoals(): Response<Page<GoalV1Dto>>

	@GET("api/v1/public/nutritionprograms")
	@AuthNotRequired
	suspend fun getNutritionPrograms(): NetworkResult<Page<NutritionProgramV1Dto>>

	/**
	 * Uses the gateway path rather than a public or secured one.
	 */
	@GET("api/v1/gateway/onboarding/settings")
	@AuthNotRequired
	suspend fun getOnboardingSettings(): Response<OnboardingSettingsV1Dto>

	/**
	 * key is placed in the path, and Retrofit URL-encodes it by default; get, put, generate and
	 * delete all address the same entry by this key.
	 */
	@GET("api/v1/secured/kvstore/{key}")
	suspend fun getKVSEntry(@Path("key") key: String): NetworkResult<KvEntryV1Dto>

	@PUT("api/v1/secured/kvstore/{key}")
	suspend fun updateKVSEntry(@Path("key") key: String, @Body kvEntry: KvEntryV1Dto): NetworkResult<KvEntryV1Dto>

	/**
	 * The server creates the entry and its value.
	 */
	@POST("api/v1/secured/kvstore/{key}")
	suspend fun generateKVSEntry(@Path("key") key: String): NetworkResult<KvEntryV1Dto>

	/**
	 * Deletion of the entry returns no body beyond the NetworkResult outcome.
	 */
	@DELETE("api/v1/secured/kvstore/{key}")
	suspend fun deleteKVSEntry(@Path("key") key: String): NetworkResult<Unit>
}
