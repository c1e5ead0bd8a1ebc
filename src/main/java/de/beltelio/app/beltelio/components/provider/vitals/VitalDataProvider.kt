/*
 * Holds an ordered list of profile entries, fills them from asynchronous Retrofit requests and
 * tells each registered listener after an entry is updated. load() starts the fitness profile,
 * vital and fitness check requests, and loadChallengeData() starts one request per challenge id
 * whose results are appended to the same list. Most requests go through enqueue, which records
 * each pending call in one of two lists and drops new calls once the matching CancellationSignal
 * is cancelled. cancel() and cancelChallenge() abort pending calls, and reset() or
 * resetChallenge() must run before further requests can be enqueued. Height data is held apart
 * from the list, in heightVital.
 */
package de.beltelio.app.beltelio.components.provider.vitals

import android.support.v4.os.CancellationSignal

import de.beltelio.app.beltelio.R
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.components.options.ChallengeOptions
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.util.helper.FlavorHelper

import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import beltelio.rest.dto.v1.user.FitnessProfileV1Dto
import beltelio.rest.dto.v1.userchallenge.AbstractUserChallengeV1Dto
import beltelio.rest.dto.v1.userresource.CalorieCountPerDayV1Dto
import beltelio.rest.dto.v1.vital.AbstractVitalV1Dto
import beltelio.rest.dto.v1.vital.HeightVitalV1Dto

import java.util.LinkedList

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VitalDataProvider {

    /**
     * An ArrayList, so adding the same listener twice makes it notified twice; removeCallback
     * removes only the first occurrence.
     */
    private val callbacks = ArrayList<DataSetChangeListener>()
    /**
     * Pending general calls; each is removed by the enqueue wrapper on response or failure, so the
     * size counts outstanding requests.
     */
    private val calls: MutableList<Call<*>> = LinkedList<Call<*>>()
    private val challengeCalls: MutableList<Call<*>> = LinkedList<Call<*>>()
    /**
     * Set only when cancel() finds pending calls; cleared again by load().
     */
    private var callsWereCancelled = false
    private var challengeCallsWereCancelled = false
    /**
     * Once cancelled, every later enqueue through this signal is dropped until reset() replaces
     * it.
     */
    private var cancellationSignal = CancellationSignal()
    private var cancellationSignalChallenge = CancellationSignal()
    /**
     * Nullable and replaceable through setData; lookups then see an empty list via orEmpty, and
     * challenge entries are not stored while it is null.
     */
    private var data: ArrayList<ProfileData>? = ArrayList()
    /**
     * Kept outside data, so getData(ProfileDataType.Height) returns null and hasData(Height) is
     * false even after heights load.
     */
    private var heightVital: ProfileDataPaged<HeightVitalV1Dto>? = null

    /**
     * Cleared when the first challenge entry is appended, so the challenges sub header is added at
     * most once per instance.
     */
    internal var addSubHeader = true

    /**
     * The order of these additions is the order of the list; challenge entries are appended later,
     * after BMI.
     */
    init {
        val data = this.data
        if (data != null) {
            data.clear()
            data.add(ProfileDataHeader())
            data.add(ProfileDataFitnessCheck())
            data.add(ProfileDataCalories())
            data.add(ProfileDataPaged<AbstractVitalV1Dto>(ProfileDataType.Weight))
            data.add(ProfileDataPaged<AbstractVitalV1Dto>(ProfileDataType.Waist))
            data.add(ProfileDataPaged<AbstractVitalV1Dto>(ProfileDataType.Hip))
            data.add(ProfileDataPaged<AbstractVitalV1Dto>(ProfileDataType.Thigh))
            data.add(ProfileDataBMI())
        }
    }

    fun getData(): ArrayList<ProfileData>? {
        return data
    }

    fun setData(data: ArrayList<ProfileData>?) {
        this.data = data
    }

    fun getHeightVital(): ProfileDataPaged<HeightVitalV1Dto>? {
        return heightVital
    }

    fun setHeightVital(heightVital: ProfileDataPaged<HeightVitalV1Dto>?) {
        this.heightVital = heightVital
    }

    fun removeAllCallbacks() {
        callbacks.clear()
    }

    fun removeCallback(callback: DataSetChangeListener) {
        callbacks.remove(callback)
    }

    fun addCallback(callback: DataSetChangeListener) {
        callbacks.add(callback)
    }

    private fun notifyCallbacksOnDataChanged(type: ProfileDataType, data: ProfileData) {
        for (callback in callbacks) {
            callback.onDataChanged(type, data)
        }
    }

    internal fun notifyCallbacksOnChallengeChanged(challengeId: String, data: ProfileDataChallenge) {
        for (callback in callbacks) {
            callback.onChallengeChanged(challengeId, data)
        }
    }

    /**
     * Builds a new list holding every Challenge-typed entry cast to ProfileDataChallenge, in list
     * order.
     */
    fun getChallenges(): List<ProfileDataChallenge> {
        val challenges = LinkedList<ProfileDataChallenge>()
        for (d in data.orEmpty().filter { it.type == ProfileDataType.Challenge }) {
            challenges.add(d as ProfileDataChallenge)
        }
        return challenges
    }

    fun getData(challengeId: String): ProfileData? {
        return getData(ProfileDataType.Challenge, challengeId)
    }

    fun getData(type: ProfileDataType): ProfileData? {
        return getData(type, null)
    }

    /**
     * Returns the first match: for Challenge both type and challengeId must match, for any other
     * type the id is ignored. Example: getData(Weight, "x") returns the Weight paged entry created
     * in init.
     */
    fun getData(type: ProfileDataType, challengeId: String?): ProfileData? {
        for (d in data.orEmpty()) {
            if (type == ProfileDataType.Challenge) {
                if (d.type == type) {
                    if ((d as ProfileDataChallenge).challengeId == challengeId) {
                        return d
                    }
                }
            } else {
                if (d.type == type) {
                    return d
                }
            }
        }
        return null
    }

    fun hasHeightVital(): Boolean {
        // True only when a height entry exists and its last value is non-null, so an empty height
        // response still counts as no height.
        return heightVital?.last != null
    }

    fun hasData(type: ProfileDataType): Boolean {
        return getData(type) != null
    }

    fun hasChallenge(challengeId: String): Boolean {
        return getData(ProfileDataType.Challenge, challengeId) != null
    }

    /**
     * Creates the Height entry on first use; listeners are notified even when heights is null and
     * the previous data is kept.
     */
    fun addHeights(heights: List<AbstractVitalV1Dto>?) {
        if (heightVital == null) {
            heightVital = ProfileDataPaged(ProfileDataType.Height)
        }
        val d = heightVital
        if (d != null) {
            if (heights != null) {
                d.setData(heights as MutableList<HeightVitalV1Dto>?)
            }
            notifyCallbacksOnDataChanged(ProfileDataType.Height, d)
        }
    }

    /**
     * Does not reset cancellationSignal, so after cancel() the tracked requests are silently
     * dropped unless reset() ran first.
     */
    fun load() {
        callsWereCancelled = false
        requestBaseData()
        requestVitalData()
        requestFitnessCheck()
    }

    fun loadChallengeData() {
        challengeCallsWereCancelled = false
        requestChallengeData()
    }

    /**
     * Enqueued directly rather than through enqueue, so this call is not in calls, is not aborted
     * by cancel() and does not affect dataWasLoaded().
     */
    fun requestBaseData() {
        val accountManager = ServiceLocator.accountManager
        val user = accountManager.user
        if (user != null) {
            val userId = user.id
            if (userId != null) {
                val id = userId
                val call = ServiceLocator.webService.getFitnessProfile(id)
                call.enqueue(object: Callback<FitnessProfileV1Dto> {
                    override fun onResponse(call: Call<FitnessProfileV1Dto>, response: Response<FitnessProfileV1Dto>) {
                        if (!call.isCanceled && response.isSuccessful) {
                            val data = response.body()
                            if (data != null) {
                                val bmi = data.bodyMassIndex
                                // Without a BMI in the response nothing is updated, not even the
                                // header.
                                if (bmi != null) {
                                    // Requires a Header entry in data; casting a null lookup to
                                    // the non-null type throws.
                                    val dataHeader = getData(ProfileDataType.Header) as ProfileDataHeader
                                    dataHeader.setData(data)
                                    notifyCallbacksOnDataChanged(ProfileDataType.Header, dataHeader)
                                    // Calories and BMI are only updated when storing vital data is
                                    // allowed; the header is updated either way.
                                    if (ServiceLocator.accountManager.storeVitalDataAllowed()) {
                                        //-- Calories
                                        val dataCalories = getData(ProfileDataType.Calories) as ProfileDataCalories
                                        // Skipped if either value is null; Header has already
                                        // been updated and notified.
                                        val totalCalories = data.totalCaloriesCurrentWeekOverall
                                        val goalCalories = data.goalCalories
                                        if (totalCalories != null && goalCalories != null) {
                                            dataCalories.setData(totalCalories, goalCalories)
                                            notifyCallbacksOnDataChanged(ProfileDataType.Calories, dataCalories)
                                        }
                                        //-- BMI
                                        val dataBmi = getData(ProfileDataType.BMI) as ProfileDataBMI
                                        dataBmi.setData(data)
                                        notifyCallbacksOnDataChanged(ProfileDataType.BMI, dataBmi)
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<FitnessProfileV1Dto>, t: Throwable) {
                    }
                })
            }
        }
    }

    private fun requestFitnessCheck() {
        // Skipped entirely when vital data may not be stored and in the TV build flavor.
        if (!ServiceLocator.accountManager.storeVitalDataAllowed()) {
            return
        }
        if (FlavorHelper.IS_TV) {
            return
        }
        val call = ServiceLocator.webService.getFitnessCheckLatest()
        enqueue(call, object: Callback<FitnessCheckReportV1Dto> {
            override fun onResponse(call: Call<FitnessCheckReportV1Dto>, response: Response<FitnessCheckReportV1Dto>) {
                if (!call.isCanceled && response.isSuccessful) {
                    val data = response.body()
                    if (data != null) {
                        val d = getData(ProfileDataType.FitnessCheck) as ProfileDataFitnessCheck
                        d.setData(data)
                        notifyCallbacksOnDataChanged(ProfileDataType.FitnessCheck, d)
                    }
                }
            }

            override fun onFailure(call: Call<FitnessCheckReportV1Dto>, t: Throwable) {
            }
        })
    }

    private fun requestVitalData() {
        if (!ServiceLocator.accountManager.storeVitalDataAllowed()) {
            return
        }
        val user = ServiceLocator.accountManager.user
        if (user != null) {
            val userId = user.id
            if (userId != null) {
                val id = userId
                val to = System.currentTimeMillis()
                // 180 days back: 180 × 24 × 60 × 60 × 1000 = 15,552,000,000 ms, which exceeds Int
                // range, hence the Long literals.
                val from = to - 180L * 24L * 60L * 60L * 1000L
                // Height is requested like the others but its result goes to addHeights instead of
                // the list.
                val vitals = arrayOf(ProfileDataType.Height, ProfileDataType.Weight, ProfileDataType.Waist, ProfileDataType.Hip, ProfileDataType.Thigh)
                // The calorie request takes only the start time, not the end.
                val callCalories = ServiceLocator.webService.getCaloriesPerDay(id, from)
                enqueue(callCalories, object: Callback<Page<CalorieCountPerDayV1Dto>> {
                    override fun onResponse(call: Call<Page<CalorieCountPerDayV1Dto>>, response: Response<Page<CalorieCountPerDayV1Dto>>) {
                        if (!call.isCanceled && response.isSuccessful) {
                            val page = response.body()
                            if (page != null) {
                                // Nullable cast, so a missing Calories entry skips the update
                                // instead of throwing.
                                val d = getData(ProfileDataType.Calories) as ProfileDataCalories?
                                if (d != null) {
                                    d.setData(page.content)
                                    notifyCallbacksOnDataChanged(ProfileDataType.Calories, d)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<Page<CalorieCountPerDayV1Dto>>, t: Throwable) {
                    }
                })
                for (type in vitals) {
                    // The endpoint name comes from the enum constant, e.g. Weight becomes
                    // "WeightVital", so renaming a constant changes the request.
                    val call = ServiceLocator.webService.getVitals(type.name + "Vital", from, to)
                    enqueue(call, object: Callback<Page<AbstractVitalV1Dto>> {
                        override fun onResponse(call: Call<Page<AbstractVitalV1Dto>>, response: Response<Page<AbstractVitalV1Dto>>) {
                            if (!call.isCanceled && response.isSuccessful) {
                                val page = response.body()
                                if (page != null) {
                                    when {
                                        type === ProfileDataType.Height -> addHeights(page.content)
                                        else -> {
                                            // Nullable cast; a type missing from the list is
                                            // skipped without notification.
                                            val d = getData(type) as ProfileDataPaged<AbstractVitalV1Dto>?
                                            if (d != null) {
                                                d.setData(page.content)
                                                notifyCallbacksOnDataChanged(type, d)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFailure(call: Call<Page<AbstractVitalV1Dto>>, t: Throwable) {
                        }
                    })
                }
            }
        }
    }

    private fun requestChallengeData() {
        // One tracked request per configured challenge id, all cancelled together by
        // cancelChallenge().
        val challengeIds = ChallengeOptions.getInstance().getChallengeIds()
        for (challengeId in challengeIds) {
            val call = ServiceLocator.webService.getUserChallenges(challengeId)
            enqueueChallenge(call, object: Callback<Page<AbstractUserChallengeV1Dto>> {
                override fun onResponse(call: Call<Page<AbstractUserChallengeV1Dto>>, response: Response<Page<AbstractUserChallengeV1Dto>>) {
                    if (!call.isCanceled && response.isSuccessful) {
                        val page = response.body()
                        if (page != null) {
                            // An empty page neither creates an entry nor notifies.
                            if (page.numberOfElements > 0) {
                                // An existing entry is reused, so repeated loads update it in
                                // place instead of appending duplicates.
                                var dataChallenge = getData(ProfileDataType.Challenge, challengeId) as ProfileDataChallenge?
                                if (dataChallenge == null) {
                                    dataChallenge = ProfileDataChallenge(challengeId)
                                    // The sub header is appended right before the first challenge
                                    // entry, after any entries already in the list.
                                    if (addSubHeader) {
                                        addSubHeader = false
                                        data?.add(ProfileDataSubHeader(R.string.challenges))
                                    }
                                    // When data is null the entry is not stored, yet listeners are
                                    // still notified, and the next response creates a fresh one.
                                    data?.add(dataChallenge)
                                }
                                dataChallenge!!.setData(page.content)
                                notifyCallbacksOnChallengeChanged(challengeId, dataChallenge)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<Page<AbstractUserChallengeV1Dto>>, t: Throwable) {
                }
            })
        }
    }

    private fun <T> enqueueChallenge(call: Call<T>, callback: Callback<T>) {
        enqueue(call, callback, cancellationSignalChallenge, challengeCalls)
    }

    private fun <T> enqueue(call: Call<T>, callback: Callback<T>) {
        enqueue(call, callback, cancellationSignal, calls)
    }

    /**
     * A cancelled signal returns before the call is recorded or enqueued, so the caller's callback
     * is never invoked.
     */
    private fun <T> enqueue(call: Call<T>, callback: Callback<T>, cancellationSignal: CancellationSignal, calls: MutableList<Call<*>>) {
        if (cancellationSignal.isCanceled) {
            return
        }
        calls.add(call)
        call.enqueue(object: Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Removing before forwarding means the call no longer counts as pending while the
                // callback runs.
                calls.remove(call)
                callback.onResponse(call, response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                calls.remove(call)
                callback.onFailure(call, t)
            }
        })
    }

    /**
     * The signal is cancelled first so no new challenge calls start; the flag is set only when
     * calls were actually pending.
     */
    fun cancelChallenge() {
        cancellationSignalChallenge.cancel()
        if (challengeCalls.size > 0) {
            challengeCallsWereCancelled = true
        }
        for (call in challengeCalls) {
            call.cancel()
        }
        challengeCalls.clear()
    }

    /**
     * Must be called after cancelChallenge() before loadChallengeData() can enqueue again.
     */
    fun resetChallenge() {
        cancellationSignalChallenge = CancellationSignal()
    }

    /**
     * Base data requests are not in calls and keep running.
     */
    fun cancel() {
        cancellationSignal.cancel()
        if (calls.size > 0) {
            callsWereCancelled = true
        }
        for (call in calls) {
            call.cancel()
        }
        calls.clear()
    }

    fun reset() {
        cancellationSignal = CancellationSignal()
    }

    /**
     * True also before any load, since nothing is pending. Example: a load() with vital data
     * allowed outside the TV flavor tracks 7 calls (calories, five vitals, fitness check), so this
     * stays false until all 7 answered. Pending challenge calls do not count here, only their
     * cancellation flag.
     */
    fun dataWasLoaded(): Boolean {
        return !challengeCallsWereCancelled && !callsWereCancelled && calls.size == 0
    }

    companion object {
        /**
         * Exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(): VitalDataProvider {
            return VitalDataProvider()
        }
    }

}
