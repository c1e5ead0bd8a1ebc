/*
 * Fetches plans for the window from startDate to startDate plus dayCountFromStart days on a
 * background thread, and optionally stores them in the plan manager. The response field carries
 * the outcome from doInBackground to onPostExecute. A failed response goes to onErrorCallback. If
 * no loaded plan has schedule weeks but some plan finishes after the window end, a new task with
 * the same callbacks loads up to that finish date. Otherwise onSuccessCallback receives the list.
 */
package de.beltelio.app.beltelio.components.plan

import android.os.AsyncTask

import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.callback.SimpleTypedCallback
import de.beltelio.app.beltelio.util.helper.DateHelper

import beltelio.rest.dto.v1.plan.PlanV1Dto

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

import okhttp3.ResponseBody

import retrofit2.Response

class RefreshPlansAsyncTask private constructor(
    private val dayCountFromStart: Int,
    private val startDate: Long,
    private val overridePlans: Boolean
) :
    AsyncTask<Unit, Boolean, List<PlanV1Dto>>() {
    /**
     * Written on the worker thread and read in onPostExecute to choose the error or success path.
     */
    private var response: Response<Page<PlanV1Dto>>? = null
    /**
     * The window end in milliseconds, compared with the plans' finish dates to decide whether to
     * reload.
     */
    private var loadEndDate: Long = 0

    var onSuccessCallback: SimpleTypedCallback<List<PlanV1Dto>>? = null
    var onErrorCallback: SimpleTypedCallback<Response<Page<PlanV1Dto>>>? = null

    override fun doInBackground(vararg params: Unit): List<PlanV1Dto> {
        val endDate = DateHelper.getDatePlusDays(startDate, dayCountFromStart, true)
        loadEndDate = endDate.time

        var planList: List<PlanV1Dto> = ArrayList()
        try {
            // The Retrofit call runs synchronously here, since this already runs off the main
            // thread.
            response = ServiceLocator.webService.getLatestPlanByDate("schedule", false, startDate, loadEndDate).execute()
            if (response != null && response!!.isSuccessful) {
                val page = response!!.body()
                planList = page?.content ?: ArrayList()
                if (overridePlans) {
                    // The manager's list is replaced even when the result is empty.
                    ServiceLocator.planManager.plans = planList.toMutableList()
                }
            }
        } catch (e: IOException) {
            // An IOException becomes a synthetic 404 so that onPostExecute takes the error path
            // while planList stays empty.
            response = Response.error(404, ResponseBody.create(null, ""))
            e.printStackTrace()
        }

        return planList
    }

    override fun onPostExecute(plans: List<PlanV1Dto>) {
        if (response != null && !response!!.isSuccessful) {
            if (onErrorCallback != null) {
                onErrorCallback!!.apply(response)
            }
            // The error callback is cleared after it fires, so this task reports an error at most
            // once.
            response = null
            onErrorCallback = null
            return
        }

        var missingPlans = true
        var plansEndDate: Long = 0
        for (dto in plans) {
            // A plan counts as loaded only if it has at least one week.
            if (dto.schedule != null && dto.schedule.weeks != null && !dto.schedule.weeks.isEmpty()) {
                missingPlans = false
            }
            if (dto.scheduledFinishDate > plansEndDate) {
                plansEndDate = dto.scheduledFinishDate
            }
        }

        // No weeks in the loaded range yet: reload up to the latest scheduled finish date
        if (missingPlans && loadEndDate < plansEndDate) {
            // For example, start day 100 and latest finish day 160 give 60 days. The follow-up
            // task uses the two-argument factory, so it always overrides the manager's plans.
            val dayCountFromStartDto =
                (TimeUnit.MILLISECONDS.toDays(plansEndDate) - TimeUnit.MILLISECONDS.toDays(startDate)).toInt()
            val refreshPlansAsyncTask = newInstance(
                startDate,
                dayCountFromStartDto
            )
            refreshPlansAsyncTask.onSuccessCallback = onSuccessCallback
            refreshPlansAsyncTask.onErrorCallback = onErrorCallback
            refreshPlansAsyncTask.execute()
        } else if (onSuccessCallback != null) {
            onSuccessCallback!!.apply(plans)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(startDate: Long, dayCountFromStart: Int): RefreshPlansAsyncTask {
            // Defaults to replacing the plan manager's list.
            return newInstance(startDate, dayCountFromStart, true)
        }

        @JvmStatic
        fun newInstance(startDate: Long, dayCountFromStart: Int, overridePlans: Boolean): RefreshPlansAsyncTask {
            // The constructor takes the day count first, unlike this factory.
            return RefreshPlansAsyncTask(dayCountFromStart, startDate, overridePlans)
        }
    }
}
