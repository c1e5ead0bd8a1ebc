/*
 * Declares the app's HTTP API as a Retrofit interface, which Retrofit implements at runtime by
 * turning each method's verb annotation, relative path and @Path, @Query, @Body or @Part arguments
 * into a request. Each method returns a Call, so nothing is sent until the caller runs execute()
 * or enqueue(), and a Call runs only once unless it is cloned. Paths under "public/" and
 * "secured/" both resolve against the base URL of the Retrofit instance that creates this
 * interface. Responses come back as single DTOs, Page wrappers for paged lists, plain lists, or
 * JSONObject for the OPTIONS endpoints.
 */
package de.beltelio.app.beltelio.com.service

import com.beltelio.data.entities.Page
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import beltelio.rest.dto.v1.fitnesscheck.result.FitnessCheckResultV1Dto
import beltelio.rest.dto.v1.kvstore.KvEntryV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanActionV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanConfigurationV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto
import beltelio.rest.dto.v1.onboarding.OnboardingStatusV1Dto
import beltelio.rest.dto.v1.onboarding.OnboardingV1Dto
import beltelio.rest.dto.v1.plan.PlanConfigurationResultV1Dto
import beltelio.rest.dto.v1.plan.PlanConfigurationV1Dto
import beltelio.rest.dto.v1.plan.PlanV1Dto
import beltelio.rest.dto.v1.product.ProductV1Dto
import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto
import beltelio.rest.dto.v1.resource.NutritionVideoResourceV1Dto
import beltelio.rest.dto.v1.settings.AccountV1Dto
import beltelio.rest.dto.v1.store.PurchaseAllowedV1Dto
import beltelio.rest.dto.v1.store.amazon.AmazonReceiptVerificationRequest
import beltelio.rest.dto.v1.store.amazon.AmazonReceiptVerificationResponse
import beltelio.rest.dto.v1.subscription.SubscriptionV1Dto
import beltelio.rest.dto.v1.token.ResetPasswordTokenV1Dto
import beltelio.rest.dto.v1.user.FeedbackV1Dto
import beltelio.rest.dto.v1.user.FitnessProfileV1Dto
import beltelio.rest.dto.v1.user.UserV1Dto
import beltelio.rest.dto.v1.userchallenge.AbstractUserChallengeV1Dto
import beltelio.rest.dto.v1.userresource.AbstractUserResourceV1Dto
import beltelio.rest.dto.v1.userresource.CalorieCountPerDayV1Dto
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import beltelio.service.google.model.GooglePlayPurchaseDataV3
import beltelio.service.google.model.GooglePlaySubscriptionPurchaseResponse

import okhttp3.MultipartBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface RestService {
    /**
     * Both registration methods post to the same path. This one sends no body and carries the
     * external token and realm as query parameters.
     */
    @POST("public/users")
    fun registerExternalAuthUser(@Query("external_access_token") accessToken: String, @Query("realm") realm: String): Call<UserV1Dto>

    @POST("public/users")
    fun registerUserPasswordUser(@Body user: UserV1Dto?): Call<UserV1Dto>

    /**
     * A Call<Void> discards the response body, so callers can only inspect the status and headers
     * of the Response.
     */
    @POST("secured/users/_logout")
    fun logout(): Call<Void>

    @POST("secured/users/feedback")
    fun sendFeedback(@Body dto: FeedbackV1Dto?): Call<Void>

    /**
     * Retrofit writes the id into {id}, so passing 7 yields secured/users/7. This PATCH sends
     * changed fields in the body, while patchUserExternalRealm below targets the same path but
     * sends only query parameters.
     */
    @PATCH("secured/users/{id}")
    fun updateUser(@Path("id") id: Long, @Body userV1Dto: UserV1Dto?): Call<UserV1Dto>

    @PATCH("secured/users/{id}")
    fun patchUserExternalRealm(@Path("id") id: Long, @Query("external_access_token") accessToken: String, @Query("realm") realm: String): Call<UserV1Dto>

    @GET("secured/users/me")
    fun getMe(): Call<UserV1Dto>

    /**
     * OPTIONS calls like this one send no body and declare a raw JSONObject result instead of a
     * typed DTO.
     */
    @OPTIONS("public/compatibility")
    fun getCompatibility(): Call<JSONObject>

    @POST("public/tokens")
    fun resetPassword(@Body dto: ResetPasswordTokenV1Dto?): Call<Void>

    @OPTIONS("public/onboarding")
    fun getDefaultOptions(): Call<JSONObject>

    @POST("secured/onboarding")
    fun createOnboarding(@Body onboardingV1Dto: OnboardingV1Dto): Call<Void>

    @GET("secured/onboarding/status")
    fun getOnboardingStatus(): Call<OnboardingStatusV1Dto>

    /**
     * rsql is sent as q. page and size choose which slice the returned Page holds, so page 2 with
     * size 10 asks for the third block of ten.
     */
    @GET("public/programs/paid")
    fun getPaidPrograms(@Query("q") rsql: String, @Query("page") page: Int,
                        @Query("size") size: Int): Call<Page<ProgramV1Dto>>

    /**
     * Unlike the paid variant, this one takes no filter, so only paging parameters are sent.
     */
    @GET("public/programs/free")
    fun getFreePrograms(@Query("page") page: Int, @Query("size") size: Int): Call<Page<ProgramV1Dto>>

    @OPTIONS("public/programs")
    fun getProgramOptions(): Call<JSONObject>

    /**
     * Uses the same query parameters as getPaidPrograms, but on the unrestricted programs path.
     */
    @GET("public/programs")
    fun getAllPrograms(@Query("q") rsql: String, @Query("page") page: Int,
                       @Query("size") size: Int): Call<Page<ProgramV1Dto>>

    /**
     * A programId of 42 resolves to public/programs/42.
     */
    @GET("public/programs/{id}")
    fun getProgram(@Path("id") programId: Long): Call<ProgramV1Dto>

    @GET("public/goals")
    fun getGoals(): Call<Page<GoalV1Dto>>

    /**
     * The finish, pause and resume calls differ only in their last path segment. Each posts an
     * empty body and returns no content.
     */
    @POST("secured/plans/{id}/finish")
    fun finishPlan(@Path("id") id: Long): Call<Void>

    @POST("secured/plans/{id}/pause")
    fun pausePlan(@Path("id") id: Long): Call<Void>

    @POST("secured/plans/{id}/resume")
    fun resumePlan(@Path("id") id: Long): Call<Void>

    /**
     * Posts a configuration to the plans collection and returns the resulting plan. updatePlan and
     * dryRun send the same configuration type to other paths.
     */
    @POST("secured/plans")
    fun activatePlan(@Body programConfiguration: PlanConfigurationV1Dto?): Call<PlanV1Dto>

    @DELETE("secured/plans/{id}")
    fun deactivatePlan(@Path("id") id: Long): Call<Void>

    /**
     * ":active" is a literal segment, because Retrofit placeholders use braces, so nothing is
     * substituted here. Retrofit leaves a query parameter out of the URL when its value is null,
     * so a null endOfProgramIfEmpty is simply not sent.
     */
    @GET("secured/plans/:active")
    fun getLatestPlanByDate(@Query("include") include: String, @Query("endOfProgramIfEmpty") endOfProgramIfEmpty: Boolean?, @Query("start") startTimestamp: Long,
                            @Query("end") endTimestamp: Long): Call<Page<PlanV1Dto>>

    /**
     * Uses the same literal path as getLatestPlanByDate, but here only includeSchedule is sent,
     * and only when it is non-null.
     */
    @GET("secured/plans/:active")
    fun getLatestPlans(@Query("includeSchedule") includeSchedule: Boolean?): Call<Page<PlanV1Dto>>

    @PATCH("secured/plans/{id}")
    fun updatePlan(@Path("id") id: Long, @Body programConfiguration: PlanConfigurationV1Dto?): Call<PlanV1Dto>

    /**
     * Each map entry becomes a query parameter. Retrofit throws when the map, a key or a value is
     * null, so callers must pass only filled entries. The trailing slash stays in the request URL.
     */
    @GET("secured/plans/")
    fun getPlans(@QueryMap options: Map<String?, String?>?): Call<Page<PlanV1Dto>>

    @GET("secured/plans/latest")
    fun getLatestPlan(): Call<PlanV1Dto>

    @POST("secured/plans/dryrun")
    fun dryRun(@Body programConfiguration: PlanConfigurationV1Dto?): Call<PlanConfigurationResultV1Dto>

    /**
     * The free and paid video calls differ only in their last segment. A null sortColumn means no
     * sort parameter is sent.
     */
    @GET("secured/resources/fitnessvideos/free")
    fun getFreeFitnessVideos(@Query("page") page: Int,
                             @Query("size") size: Int,
                             @Query("sort") sortColumn: String?): Call<Page<FitnessVideoResourceV1Dto?>?>

    @GET("secured/resources/fitnessvideos/paid")
    fun getPaidFitnessVideos(@Query("page") page: Int,
                             @Query("size") size: Int,
                             @Query("sort") sortColumn: String?): Call<Page<FitnessVideoResourceV1Dto?>?>

    /**
     * The two getAllFitnessVideos overloads request the same path. Query parameters appear in
     * argument order, so favorite true, page 0 and size 20 yield favorite=true&page=0&size=20. The
     * second overload adds sort between favorite and page.
     */
    @GET("secured/resources/fitnessvideos")
    fun getAllFitnessVideos(@Query("favorite") favorite: Boolean?,
                            @Query("page") page: Int,
                            @Query("size") size: Int): Call<Page<FitnessVideoResourceV1Dto?>?>

    @GET("secured/resources/fitnessvideos")
    fun getAllFitnessVideos(@Query("favorite") favorite: Boolean?,
                            @Query("sort") sortColumn: String?,
                            @Query("page") page: Int,
                            @Query("size") size: Int): Call<Page<FitnessVideoResourceV1Dto?>?>

    /**
     * This call sends no paging parameters, only q and favorite, and either is left out when null.
     */
    @GET("secured/resources/fitnessvideos/recommend")
    fun getFitnessVideosRecommendations(@Query("q") query: String?, @Query("favorite") favorite: Boolean?): Call<Page<FitnessVideoResourceV1Dto?>?>

    /**
     * This overload and the next differ only in the order of favorite and q, and so in their order
     * in the URL. Both declare non-null page elements, unlike the list calls above.
     */
    @GET("secured/resources/fitnessvideos")
    fun getFitnessVideos(@Query("favorite") favorite: Boolean?,
                         @Query("q") query: String?,
                         @Query("sort") sortColumn: String?,
                         @Query("page") page: Int,
                         @Query("size") size: Int): Call<Page<FitnessVideoResourceV1Dto>>

    @GET("secured/resources/fitnessvideos")
    fun getFitnessVideos(@Query("q") query: String?, @Query("favorite") favorite: Boolean?,
                         @Query("sort") sortColumn: String?,
                         @Query("page") page: Int,
                         @Query("size") size: Int): Call<Page<FitnessVideoResourceV1Dto>>

    /**
     * Returns the resource as the server sends it back after creation. patchUserResource applies a
     * partial update to an existing id.
     */
    @POST("secured/userresources")
    fun createUserResource(@Body userResource: AbstractUserResourceV1Dto?): Call<AbstractUserResourceV1Dto>

    @PATCH("secured/userresources/{id}")
    fun patchUserResource(@Path("id") id: Long, @Body userResource: AbstractUserResourceV1Dto?): Call<AbstractUserResourceV1Dto>

    /**
     * The favorite and unfavorite calls for resources and recipes all post an empty body to a
     * per-item path and return no content.
     */
    @POST("secured/resources/{id}/favorite")
    fun markResourceAsFavorite(@Path("id") resourceId: Long): Call<Void>

    @POST("secured/resources/{id}/unfavorite")
    fun unmarkResourceAsFavorite(@Path("id") resourceId: Long): Call<Void>

    @POST("secured/recipes/{id}/favorite")
    fun markRecipeAsFavorite(@Path("id") recipeId: Long): Call<Void>

    @POST("secured/recipes/{id}/unfavorite")
    fun unmarkRecipeAsFavorite(@Path("id") recipeId: Long): Call<Void>

    /**
     * These post to the userresources path, so the id must be a user resource id, not a resource
     * id.
     */
    @POST("secured/userresources/{id}/start")
    fun postVideoStart(@Path("id") id: Long): Call<Void>

    @POST("secured/userresources/{id}/stop")
    fun postVideoStop(@Path("id") id: Long): Call<Void>

    /**
     * All four getRecipes overloads share one path. They differ only in which query parameters
     * they can send and in what order, and null values are omitted.
     */
    @GET("secured/recipes")
    fun getRecipes(@Query("favorite") favorite: Boolean?,
                   @Query("page") page: Int,
                   @Query("size") size: Int): Call<Page<RecipeV1Dto>>

    @GET("secured/recipes")
    fun getRecipes(@Query("q") query: String?, @Query("favorite") favorite: Boolean?,
                   @Query("page") page: Int,
                   @Query("size") size: Int,
                   @Query("sort") sortColumn: String?): Call<Page<RecipeV1Dto>>

    @GET("secured/recipes")
    fun getRecipes(@Query("favorite") favorite: Boolean?,
                   @Query("sort") sortColumn: String?,
                   @Query("page") page: Int,
                   @Query("size") size: Int): Call<Page<RecipeV1Dto>>

    @GET("secured/recipes")
    fun getRecipes(@Query("favorite") favorite: Boolean?,
                   @Query("sort") sortColumn: String?,
                   @Query("q") query: String?,
                   @Query("page") page: Int,
                   @Query("size") size: Int): Call<Page<RecipeV1Dto>>

    /**
     * Both the Call and its result are declared nullable, so Kotlin callers must handle null at
     * each level.
     */
    @GET("secured/recipes/{id}")
    fun getRecipe(@Path("id") recipeId: Long): Call<RecipeV1Dto?>?

    @GET("secured/recipes/random")
    fun getRandomRecipes(@Query("q") query: String?, @Query("size") size: Int): Call<List<RecipeV1Dto>>

    /**
     * Pages through the recipes related to the recipe given in the path.
     */
    @GET("secured/recipes/{id}/related")
    fun getRelatedRecipes(@Path("id") recipeId: Long,
                          @Query("page") page: Int,
                          @Query("size") size: Int): Call<Page<RecipeV1Dto?>?>

    /**
     * The recipe id goes into the path and the basket into the body. include is a query parameter
     * that is dropped when null.
     */
    @POST("secured/recipes/{id}/shopping/baskets")
    fun createRecipeBasket(@Path("id") recipeId: Long,
                           @Query("include") include: String?,
                           @Body recipeBasket: RecipeBasketV1Dto?): Call<RecipeBasketV1Dto>

    /**
     * All three active-basket reads use the literal ":active" segment. Only this overload also
     * sends paging parameters.
     */
    @GET("secured/recipes/shopping/baskets/:active")
    fun getBasketItems(@Query("q") query: String?,
                       @Query("include") include: String?,
                       @Query("page") page: Int,
                       @Query("size") size: Int): Call<Page<RecipeBasketV1Dto>>

    @GET("secured/recipes/shopping/baskets/:active")
    fun getBasketItems(@Query("include") include: String?): Call<Page<RecipeBasketV1Dto>>

    @GET("secured/recipes/shopping/baskets/:active")
    fun getBasketItemsWithQuery(@Query("q") query: String?,
                                @Query("include") include: String?): Call<Page<RecipeBasketV1Dto>>

    /**
     * flag replaces {flag}. Retrofit percent-encodes path values by default, so a flag containing
     * "/" cannot add segments. A null flag makes Retrofit throw when the request is built.
     */
    @POST("secured/recipes/shopping/baskets/{flag}")
    fun recipeBasketsMark(@Path("flag") flag: String?, @Query("id") id: String?): Call<Void>

    @POST("secured/recipes/shopping/baskets/ingredients/{flag}")
    fun recipeBasketIngredientsMark(@Path("flag") flag: String?,
                                    @Query("id") id: String?): Call<Void>

    /**
     * Unlike the other PATCH calls, this one returns no updated object, so callers have to read
     * the basket again to see server-side changes.
     */
    @PATCH("secured/recipes/shopping/baskets/{id}")
    fun updateRecipeBasket(@Path("id") id: Long, @Body recipeBasket: RecipeBasketV1Dto?): Call<Void>

    /**
     * These mirror the active-basket reads on the literal ":past" segment. The second overload has
     * no q filter.
     */
    @GET("secured/recipes/shopping/baskets/:past")
    fun getPastBasketItems(@Query("q") query: String?,
                           @Query("include") include: String?,
                           @Query("page") page: Int,
                           @Query("size") size: Int): Call<Page<RecipeBasketV1Dto>>

    @GET("secured/recipes/shopping/baskets/:past")
    fun getPastBasketItems(@Query("include") include: String?,
                           @Query("page") page: Int,
                           @Query("size") size: Int): Call<Page<RecipeBasketV1Dto>>

    /**
     * A public OPTIONS call with nullable Call and body types, just like the other options calls
     * below it.
     */
    @OPTIONS("public/recipes")
    fun getRecipesOptions(): Call<JSONObject?>?

    @GET("secured/resources/{id}/programs")
    fun getRelatedPrograms(@Path("id") resourceId: Long,
                           @Query("q") query: String?,
                           @Query("page") page: Int,
                           @Query("size") size: Int): Call<Page<ProgramV1Dto?>?>

    /**
     * Takes no arguments. The path itself selects the default fitness-check program.
     */
    @GET("secured/fitnesscheck/programs/default")
    fun getFitnessCheckProgram(): Call<FitnessCheckProgramV1Dto>

    /**
     * Posts a check result and receives a report. Both the Call and the report may be null in
     * Kotlin.
     */
    @POST("secured/fitnesscheck/results")
    fun postFitnessCheck(@Body fitnessCheckResult: FitnessCheckResultV1Dto?): Call<FitnessCheckReportV1Dto?>?

    @GET("secured/fitnesscheck/results/latest")
    fun getFitnessCheckLatest(): Call<FitnessCheckReportV1Dto>

    /**
     * A null target or intensity is omitted, but isExpress is non-null and is always sent as true
     * or false.
     */
    @GET("public/programs/recommend")
    fun getRecommendation(@Query("target") target: String?, @Query("intensity") intensity: String?, @Query("express") isExpress: Boolean): Call<ProgramV1Dto>

    /**
     * This overload requires a target and sends the exclusions as a single exclude parameter, so
     * "3,7" becomes one value, not repeated parameters.
     */
    @GET("public/programs/recommend")
    fun getRecommendation(@Query("target") target: String, @Query("intensity") intensity: String?, @Query("express") isExpress: Boolean,
                          @Query("exclude") commaSeparatedListOfExcludedProgramIds: String): Call<ProgramV1Dto>

    /**
     * The program id in the path selects which program's fitness videos are paged.
     */
    @GET("secured/programs/{id}/fitnessvideos")
    fun getRelatedFitnessVideos(@Path("id") programId: Long,
                                @Query("page") page: Int,
                                @Query("size") size: Int): Call<Page<FitnessVideoResourceV1Dto?>?>

    /**
     * Same shape as getRelatedFitnessVideos, but for nutrition videos.
     */
    @GET("secured/programs/{id}/nutritionvideos")
    fun getRelatedNutritionVideos(@Path("id") programId: Long,
                                  @Query("page") page: Int,
                                  @Query("size") size: Int): Call<Page<NutritionVideoResourceV1Dto?>?>

    /**
     * Reads the current subscription. resumeSubscription posts to the same path plus "/resume"
     * with no body.
     */
    @GET("secured/subscriptions/current")
    fun subscription(): Call<SubscriptionV1Dto?>?

    @POST("secured/subscriptions/current/resume")
    fun resumeSubscription(): Call<Void>

    /**
     * Google and Amazon each have their own purchaseallowed and products paths that return the
     * same DTO types.
     */
    @GET("secured/google/purchaseallowed")
    fun purchaseAllowed(): Call<PurchaseAllowedV1Dto>

    /**
     * Both the Call and the Page are nullable here, and so are the page items.
     */
    @GET("secured/google/products")
    fun getGoogleProducts(): Call<Page<ProductV1Dto?>?>?

    @POST("secured/google/v3receipts/sync")
    fun syncSubscription(@Body purchaseData: GooglePlayPurchaseDataV3?): Call<GooglePlaySubscriptionPurchaseResponse?>?

    @GET("secured/vitals?latestIfEmpty=true")
    fun getVitals(@Query("type") type: String, @Query("startDate") startDate: Long,
                  @Query("endDate") endDate: Long): Call<Page<AbstractVitalV1Dto>>

    /**
     * Returns the vital as stored by the server. getVitals above always sends latestIfEmpty=true
     * from its path string, and Retrofit appends type, startDate and endDate after it.
     */
    @POST("secured/vitals")
    fun postVital(@Body vital: AbstractVitalV1Dto?): Call<AbstractVitalV1Dto>

    /**
     * Returns a plain list, not a Page, so no paging parameters exist.
     */
    @GET("secured/vitals/latest")
    fun getVitalsLatest(): Call<List<AbstractVitalV1Dto>>

    /**
     * A public OPTIONS call for resources that declares a raw JSONObject result.
     */
    @OPTIONS("public/resources")
    fun getResourcesOptions(): Call<JSONObject?>?

    @GET("secured/resources/{id}")
    fun getVideo(@Path("id") id: Long): Call<AbstractResourceV1Dto?>?

    @GET("secured/settings/account")
    fun getAccount(@Query("include") include: String?): Call<AccountV1Dto>

    /**
     * Kotlin callers that omit include send "average,nutritionProgram". Passing any other string
     * replaces that value whole.
     */
    @GET("secured/nutritionplans/:active")
    fun getActiveNutritionPlan(@Query("include") include: String = "average,nutritionProgram"): Call<NutritionPlanV1Dto>

    /**
     * Creating posts to the collection, while updating patches the plan given by id. Both return
     * the resulting plan.
     */
    @POST("secured/nutritionplans")
    fun createNutritionPlan(@Body config: NutritionPlanConfigurationV1Dto?): Call<NutritionPlanV1Dto>

    @PATCH("secured/nutritionplans/{id}")
    fun updateNutritionPlan(@Path("id") id: Long, @Body nutritionPlanConfiguration: NutritionPlanConfigurationV1Dto?): Call<NutritionPlanV1Dto>

    /**
     * action replaces {action} as the last segment, so id 5 and action "x" give
     * secured/nutritionplans/5/x. A null action makes Retrofit throw.
     */
    @POST("secured/nutritionplans/{id}/{action}")
    fun toggleNutritionPlan(@Path("id") id: Long, @Path("action") action: String?): Call<NutritionPlanV1Dto>

    /**
     * deleteNutritionPlan below sends the same DELETE request but takes the id as an Int.
     */
    @DELETE("secured/nutritionplans/{id}")
    fun stopNutritionPlan(@Path("id") id: Long): Call<Void>

    /**
     * A null q is omitted. Kotlin callers that omit size request 15 items.
     */
    @GET("secured/nutritionplans/{id}/nutritionplanactions")
    fun getNutritionPlanActions(@Path("id") id: Long,
                                @Query("q") query: String?,
                                @Query("size") size: Long = 15): Call<Page<NutritionPlanActionV1Dto>>

    /**
     * Both ids are path segments, and the action DTO travels as the body.
     */
    @POST("secured/nutritionplans/{id}/action/{actionId}")
    fun createNutritionPlanAction(@Path("id") id: Long, @Path("actionId") actionId: Long, @Body nutritionPlanActionV1Dto: NutritionPlanActionV1Dto): Call<NutritionPlanActionV1Dto>

    /**
     * Deletes an action by its own id, without the plan id in the path.
     */
    @DELETE("secured/nutritionplans/nutritionplanactions/{nutritionPlanActionId}")
    fun deleteNutritionPlanAction(@Path("nutritionPlanActionId") nutritionPlanActionId: Long): Call<Void>

    /**
     * Sends the same DELETE request as stopNutritionPlan.
     */
    @DELETE("secured/nutritionplans/{id}")
    fun deleteNutritionPlan(@Path("id") nutritionPlanId: Int): Call<Void>

    /**
     * Returns the public nutrition programs as a Page without sending any paging parameters.
     */
    @GET("public/nutritionprograms")
    fun getNutritionPrograms(): Call<Page<NutritionProgramV1Dto>>

    /**
     * A public OPTIONS call for nutrition programs with nullable Call and body types.
     */
    @OPTIONS("public/nutritionprograms")
    fun getNutritionProgramsOptions(): Call<JSONObject?>?

    @POST("secured/kvstore/{key}")
    fun createKeyValueStore(@Path("key") key: String?, @Body newEntryV1Dto: KvEntryV1Dto?): Call<KvEntryV1Dto>

    /**
     * The key is a path segment, so creating, reading and deleting an entry all address
     * secured/kvstore/{key}. A null key makes Retrofit throw.
     */
    @GET("secured/kvstore/{key}")
    fun getKeyValueStore(@Path("key") key: String?): Call<KvEntryV1Dto>

    @DELETE("secured/kvstore/{key}")
    fun deleteKeyValueStore(@Path("key") key: String?): Call<Void?>?

    @Multipart
    @POST("secured/users/picture")
    fun updateProfilePicture(@Part file: MultipartBody.Part?): Call<Void?>?

    @GET("secured/users/{id}/fitnessprofile")
    fun getFitnessProfile(@Path("id") userId: Long): Call<FitnessProfileV1Dto>

    /**
     * timeStamp is sent as the startDate query parameter. The user id selects whose daily calorie
     * counts are returned.
     */
    @GET("secured/users/{id}/caloriesperday")
    fun getCaloriesPerDay(@Path("id") userId: Long, @Query("startDate") timeStamp: Long): Call<Page<CalorieCountPerDayV1Dto>>

    /**
     * The Amazon counterpart of getGoogleProducts, with the same nullable Page of products.
     */
    @GET("secured/amazon/products")
    fun getAmazonProducts(): Call<Page<ProductV1Dto?>?>?

    @GET("secured/amazon/purchaseallowed")
    fun amazonPurchaseAllowed(): Call<PurchaseAllowedV1Dto>

    /**
     * Posts an Amazon receipt request for server-side verification and returns the nullable
     * verification response.
     */
    @POST("secured/amazon/receipts/sync")
    fun syncAmazonSubscription(@Body request: AmazonReceiptVerificationRequest?): Call<AmazonReceiptVerificationResponse?>?

    @GET("secured/userchallenges")
    fun getUserChallenges(@Query("challengeId") challengeId: String): Call<Page<AbstractUserChallengeV1Dto>>

    /**
     * Returns the challenge as the server sends it back. getUserChallenges filters by challengeId
     * as a query parameter.
     */
    @POST("secured/userchallenges")
    fun postUserChallenge(@Body challenge: AbstractUserChallengeV1Dto?): Call<AbstractUserChallengeV1Dto?>?

    @OPTIONS("public/userchallenges")
    fun getUserChallengesEnum(): Call<JSONObject?>?
}
