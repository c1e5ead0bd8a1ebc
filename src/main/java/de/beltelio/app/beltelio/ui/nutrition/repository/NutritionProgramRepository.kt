/*
 * Wraps the nutrition endpoints of ServiceLocator.webService in callback-style methods that
 * enqueue each Retrofit call asynchronously. Each method reports the outcome through its lambdas.
 * A network failure or a non-successful HTTP status is converted to an ErrorDto by toErrorDto and
 * passed to onError. A successful body goes to onLoaded. The only state is a lazily built
 * KeyValueRepository, used to drop the cached "recipe.dailysuggestion" entry after a plan is
 * created or updated. The plan and action methods take DTOs that earlier calls returned, and use
 * only their ids or program data.
 */
package de.beltelio.app.beltelio.ui.nutrition.repository

import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.KeyValueRepository
import de.beltelio.app.beltelio.util.network.toErrorDto
import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanActionV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanConfigurationV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionActionV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NutritionProgramRepository {

    /**
     * Built lazily, so it is created on the first successful plan create or update and then reused
     * by later calls.
     */
    private val keyValueRepository: KeyValueRepository by lazy { KeyValueRepository() }

    /**
     * Unwraps the page and hands only its content list to onLoaded. A successful response whose
     * body or content is null calls neither callback.
     */
    fun getNutritionPrograms(onLoaded: (List<NutritionProgramV1Dto>) -> Unit, onError: (error: ErrorDto) -> Unit) {
        ServiceLocator.webService.getNutritionPrograms().enqueue(object : Callback<Page<NutritionProgramV1Dto>> {
            override fun onFailure(call: Call<Page<NutritionProgramV1Dto>>, t: Throwable) {
                onError(t.toErrorDto())
            }

            override fun onResponse(call: Call<Page<NutritionProgramV1Dto>>, response: Response<Page<NutritionProgramV1Dto>>) {
                if (response.isSuccessful) {
                    response.body()?.content?.let { programs ->
                        onLoaded(programs)
                    }
                } else {
                    // Covers non-2xx statuses. A transport failure takes the onFailure path above
                    // instead.
                    onError(response.toErrorDto())
                }
            }
        })
    }

    fun createNutritionPlan(
            nutritionPlanConfiguration: NutritionPlanConfigurationV1Dto,
            onLoaded: (NutritionPlanV1Dto) -> Unit,
            onError: (error: ErrorDto) -> Unit
    ) {
        // Sends the configuration as the request body. The server's copy of the created plan is
        // what onLoaded receives.
        ServiceLocator.webService.createNutritionPlan(nutritionPlanConfiguration).enqueue(object : Callback<NutritionPlanV1Dto> {
            override fun onFailure(call: Call<NutritionPlanV1Dto>, e: Throwable) {
                e.printStackTrace()
                onError(e.toErrorDto())
            }

            override fun onResponse(call: Call<NutritionPlanV1Dto>, response: Response<NutritionPlanV1Dto>) {
                if (response.isSuccessful) {
                    // The cached daily recipe suggestion is removed on every successful response,
                    // before the body is checked. So it is dropped even when the body is null, in
                    // which case onLoaded is not called.
                    keyValueRepository.deleteKeyValueEntry("recipe.dailysuggestion")
                    response.body()?.let {
                        onLoaded(it)
                    }
                } else {
                    onError(response.toErrorDto())
                }
            }
        })
    }

    fun updateNutritionPlan(
            nutritionPlan: NutritionPlanV1Dto,
            nutritionPlanConfiguration: NutritionPlanConfigurationV1Dto,
            onLoaded: (NutritionPlanV1Dto) -> Unit,
            onError: (error: ErrorDto) -> Unit
    ) {
        // Only the id of the existing plan is sent. The new settings travel in the configuration,
        // and the callback gets the plan as returned by the server.
        ServiceLocator.webService.updateNutritionPlan(nutritionPlan.id, nutritionPlanConfiguration).enqueue(object : Callback<NutritionPlanV1Dto> {
            override fun onFailure(call: Call<NutritionPlanV1Dto>, e: Throwable) {
                e.printStackTrace()
                onError(e.toErrorDto())
            }

            override fun onResponse(call: Call<NutritionPlanV1Dto>, response: Response<NutritionPlanV1Dto>) {
                if (response.isSuccessful) {
                    // Same cache removal as in createNutritionPlan, and likewise done before the
                    // body is checked.
                    keyValueRepository.deleteKeyValueEntry("recipe.dailysuggestion")
                    response.body()?.let {
                        onLoaded(it)
                    }
                } else {
                    onError(response.toErrorDto())
                }
            }
        })
    }

    fun stopNutritionPlan(nutritionPlan: NutritionPlanV1Dto, onLoaded: () -> Unit, onError: (error: ErrorDto) -> Unit) {
        // A Void callback carries no body, so success is judged from the HTTP status alone.
        ServiceLocator.webService.stopNutritionPlan(nutritionPlan.id).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                t.printStackTrace()
                onError(t.toErrorDto())
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    onLoaded.invoke()
                } else {
                    onError(response.toErrorDto())
                }
            }

        })
    }

    /**
     * onError defaults to a no-op, so callers that pass only onLoaded silently ignore failures.
     */
    fun getAverageForActiveNutritionPlan(
            onLoaded: (average: Float) -> Unit,
        onError: (error: ErrorDto) -> Unit = {}
    ) {
        // Requests the active plan with the "average" argument and reads only the average field
        // from the reply.
        ServiceLocator.webService.getActiveNutritionPlan("average").enqueue(object : Callback<NutritionPlanV1Dto> {
            override fun onFailure(call: Call<NutritionPlanV1Dto>, t: Throwable) {
                t.printStackTrace()
                onError(t.toErrorDto())
            }

            override fun onResponse(call: Call<NutritionPlanV1Dto>, response: Response<NutritionPlanV1Dto>) {
                if (response.isSuccessful) {
                    val nutritionPlanV1Dto = response.body()
                    // A missing body or a null average both become 0.0f. The caller therefore
                    // cannot tell them apart from a real average of zero.
                    onLoaded(nutritionPlanV1Dto?.average ?: 0.0f)
                } else {
                    onError(response.toErrorDto())
                }
            }
        })
    }

    /**
     * Unlike the other loaders, onLoaded takes a nullable plan. A successful response without a
     * body is passed on as null rather than being dropped.
     */
    fun getActiveNutritionPlan(onLoaded: (nutritionPlan: NutritionPlanV1Dto?) -> Unit, onError: (error: ErrorDto) -> Unit) {
        ServiceLocator.webService.getActiveNutritionPlan().enqueue(object : Callback<NutritionPlanV1Dto> {
            override fun onFailure(call: Call<NutritionPlanV1Dto>, t: Throwable) {
                t.printStackTrace()
                onError(t.toErrorDto())
            }

            override fun onResponse(call: Call<NutritionPlanV1Dto>, response: Response<NutritionPlanV1Dto>) {
                if (response.isSuccessful) {
                    onLoaded(response.body())
                } else {
                    onError(response.toErrorDto())
                }
            }
        })
    }

    fun createNutritionPlanAction(plan: NutritionPlanV1Dto, action: NutritionActionV1Dto, recordTime: Long, onLoaded: (planAction: NutritionPlanActionV1Dto) -> Unit, onError: (error: ErrorDto) -> Unit) {
        // The plan and action ids are passed as separate arguments. The request DTO carries only
        // the record time given by the caller.
        ServiceLocator.webService.createNutritionPlanAction(
                        plan.id,
                        action.id,
                        NutritionPlanActionV1Dto.builder()
                                .withRecordTime(recordTime)
                                .build()
                ).enqueue(object : Callback<NutritionPlanActionV1Dto> {
                    override fun onFailure(call: Call<NutritionPlanActionV1Dto>, t: Throwable) {
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(call: Call<NutritionPlanActionV1Dto>, response: Response<NutritionPlanActionV1Dto>) {
                        if (response.isSuccessful) {
                            // The !! throws a NullPointerException inside the callback if a
                            // successful response has no body.
                            onLoaded(response.body()!!)
                        } else {
                            onError(response.toErrorDto())
                        }
                    }

                })
    }

    fun deleteNutritionPlanAction(
            planAction: NutritionPlanActionV1Dto,
            onLoaded: () -> Unit,
            onError: (error: ErrorDto) -> Unit
    ) {
        // Only the id of the plan action is sent. onLoaded receives nothing because the response
        // has no body.
        ServiceLocator.webService.deleteNutritionPlanAction(planAction.id).enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                t.printStackTrace()
                onError(t.toErrorDto())
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    onLoaded()
                } else {
                    onError(response.toErrorDto())
                }
            }

        })
    }

    fun getNutritionPlanActions(plan: NutritionPlanV1Dto, onLoaded: (actions: Page<NutritionPlanActionV1Dto>) -> Unit, onError: (error: ErrorDto) -> Unit) {
        // Actions recorded between seven days ago and today, in epoch milliseconds
        val today = LocalDate.now().atStartOfDay()
        // The window starts at midnight seven days before today's midnight.
        val fromRestrictionDate = today.minusDays(7L)
        // The end bound is tomorrow's midnight, and one millisecond is subtracted below to make
        // the range inclusive.
        val toRestrictionDate = today.plusDays(1L)

        // LocalDate.now() gives the device's local date, but the boundaries are then read as UTC.
        // For a local day 10, the range runs from day 3 00:00:00.000 UTC to day 10 23:59:59.999
        // UTC, which is eight calendar days.
        val fromRestriction = fromRestrictionDate.atZone(ZoneId.of("UTC")).toEpochSecond() * 1000L
        val toRestriction = toRestrictionDate.atZone(ZoneId.of("UTC")).toEpochSecond() * 1000L - 1L

        // Builds a filter string with "ge" and "le" bounds in epoch milliseconds, joined by ';'.
        val recordTimeQueryParam = "recordTime=ge=$fromRestriction;recordTime=le=$toRestriction"
        // The third argument is the program's action count times seven. For example, a program
        // with 3 actions gives 21.
        ServiceLocator.webService.getNutritionPlanActions(
                        plan.id,
                        recordTimeQueryParam,
                        plan.nutritionProgram.actions.size * 7L
                ).enqueue(object : Callback<Page<NutritionPlanActionV1Dto>> {
                    override fun onFailure(call: Call<Page<NutritionPlanActionV1Dto>>, t: Throwable) {
                        t.printStackTrace()
                        onError(t.toErrorDto())
                    }

                    override fun onResponse(call: Call<Page<NutritionPlanActionV1Dto>>, response: Response<Page<NutritionPlanActionV1Dto>>) {
                        if (response.isSuccessful) {
                            // The !! throws inside the callback if a successful response has no
                            // body. Otherwise the whole page object is handed on, not just its
                            // content.
                            onLoaded(response.body()!!)
                        } else {
                            onError(response.toErrorDto())
                        }
                    }

                })
    }
}
