/*
 * Loads the active nutrition plan and its recorded actions through the repository, groups the
 * actions by local day under integer yyyyMMdd keys, and publishes points, average and notification
 * text as LiveData for a screen that steps through up to seven days. Data flows
 * getActiveNutritionPlan, then setNutritionPlanValue (which builds the day list), then
 * getNutritionPlanActions, createGroupsByDate and calcPointsForCurrentDate. Creating or deleting
 * an action edits the in-memory groups, then checkRewardsAndNotify adds or removes a bonus action
 * for the selected day and reloads the average, whose zone check emits any staged message. The
 * dates list, currentIndex and the grouped map are shared by all of these, and the plan and action
 * list are mirrored into ServiceLocator.nutritionPlanManager.
 */
package de.beltelio.app.beltelio.ui.nutrition.entry.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.beltelio.presentation.app.App
import de.beltelio.app.beltelio.R
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.viewmodel.NetworkLoadingViewModel
import de.beltelio.app.beltelio.ui.nutrition.entry.NutritionZone
import de.beltelio.app.beltelio.ui.nutrition.entry.getTitleStringRes
import de.beltelio.app.beltelio.ui.nutrition.entry.getZone
import de.beltelio.app.beltelio.ui.nutrition.repository.NutritionProgramRepository
import de.beltelio.app.beltelio.util.network.LoadingStatus

import beltelio.rest.dto.common.NutritionActionType
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanActionV1Dto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import beltelio.rest.dto.v1.nutritionprogram.NutritionActionV1Dto

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Every LiveData write here uses value, which LiveData accepts only on the main thread, so the
 * repository callbacks are expected to arrive there.
 */
class NutritionPlanEntryPointsViewModel(application: Application,
                                        private val repository: NutritionProgramRepository) : AndroidViewModel(application), NetworkLoadingViewModel {
    companion object {
        /**
         * Formatting a day with this pattern and parsing it to Int gives an eight-digit key in
         * which later days compare larger.
         */
        const val DATE_TIME_FORMATTER_PATTERN = "yyyyMMdd"
    }

    override var loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
    var actionLoadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
    var nutritionPlan: MutableLiveData<NutritionPlanV1Dto> = MutableLiveData()
    /**
     * Keys are day keys from getFormattedKey; deletePlanAction removes entries from these lists in
     * place without setting the LiveData again.
     */
    var nutritionPlanActions: MutableLiveData<MutableMap<Int, MutableList<NutritionPlanActionV1Dto>>> = MutableLiveData()
    /**
     * Index into dates: 0 is today and each higher index is one day earlier.
     */
    var currentIndex: MutableLiveData<Int> = MutableLiveData()
    /**
     * One-shot message for the UI; cleanNotifier resets it to null once shown.
     */
    var nutritionNotifier: MutableLiveData<String?> = MutableLiveData()
    var totalPointsCurrentDate: MutableLiveData<Int> = MutableLiveData()
    var pointsCurrentDate: MutableLiveData<Int> = MutableLiveData()
    var average: MutableLiveData<Float> = MutableLiveData()

    /**
     * Day keys, newest first, filled only by createDateList.
     */
    private val dates: MutableList<Int> = mutableListOf()
    /**
     * Staged message text, set by createBaseNotification or the bonus text and published only when
     * buildAndTriggerNotification runs after an average reload.
     */
    private var notificationString: String? = null
    /**
     * Zone of the last known average, compared against the next one to detect a rise.
     */
    private var previousZone = NutritionZone.BASIC
    /**
     * Plain field that keeps createReward from starting a second bonus request while one is
     * pending.
     */
    private var bonusLoadingStatus = LoadingStatus.IDLE

    /**
     * Starting at IDLE gives observers a non-null value, and the create and delete guards compare
     * against LOADING.
     */
    init {
        actionLoadingStatus.value = LoadingStatus.IDLE
        loadingStatus.value = LoadingStatus.IDLE
    }

    // region small helper methods
    private fun createDateList() {
        dates.clear()
        // today and up to six previous days, back to the plan start
        var date = LocalDate.now()
        val loadedPlan = nutritionPlan.value
        val recordTime = if (loadedPlan != null) {
            loadedPlan.startTime
        } else {
            null
        }
        // Trace: plan started 3 days ago gives 3, so the loop adds 4 keys from today back to the
        // start; started 20 days ago gives min(20, 6) = 6, so 7 keys; no plan gives 0, so only
        // today.
        val weekDuration = if (loadedPlan != null && recordTime != null) {
            val startRecordTimeDateTime = Instant.ofEpochMilli(recordTime)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
            val today = date
            val weekDays = ChronoUnit.DAYS.between(startRecordTimeDateTime, today).toInt()
            Math.min(weekDays, 6)
        } else {
            0
        }

        for (offset in 0..weekDuration) {
            dates.add(getFormattedKey(date))
            date = date.minusDays(1)
        }
        // Rebuilding the list always jumps the selection back to today.
        currentIndex.value = 0
    }

    private fun getAverageForActiveNutritionPlan() {
        // The callback publishes the new average and then runs the zone check that may emit a
        // message.
        repository.getAverageForActiveNutritionPlan(
                onLoaded = {
                    average.value = it
                    buildAndTriggerNotification(it)
                })
    }

    private fun buildAndTriggerNotification(average: Float) {
        // Wraps the average in a throwaway DTO so the getZone extension can classify it.
        val plan = NutritionPlanV1Dto.builder().withAverage(average).build()
        val newZone = plan.getZone()

        // Only a rise by ordinal produces zone text: leaving BASIC picks the basic-to-green
        // string, any other starting zone the green-to-clear one; a drop leaves any staged action
        // text untouched.
        if (newZone.ordinal > previousZone.ordinal) {
            notificationString = if (previousZone == NutritionZone.BASIC){
                App.context.getString(R.string.nutrition_notification_zone_basic_to_green)
            } else {
                App.context.getString(R.string.nutrition_notification_zone_green_to_clear)
            }
        }

        // Zone text replaces the staged action text when the zone rose; otherwise the action or
        // bonus text staged earlier is sent, then cleared so it is not sent twice.
        if (!TextUtils.isEmpty(notificationString)) {
            nutritionNotifier.value = notificationString
            notificationString = null
        }

        // Updated on every reload, so a later rise is measured from the latest zone.
        previousZone = newZone
    }

    // doesn't call a load
    fun isTherePrevDate(): Boolean {
        // Previous means older, which is a higher index; currentIndex must already be set by
        // createDateList.
        val index: Int = currentIndex.value!!
        return index < dates.lastIndex
    }

    // doesn't call a load
    fun isThereNextDate(): Boolean {
        val index: Int = currentIndex.value!!
        return index > 0
    }

    /**
     * Only changes the selection and recomputes points from the cached groups; nothing is fetched.
     */
    fun moveToPrevDate() {
        if (isTherePrevDate()) {
            currentIndex.value = currentIndex.value!! + 1
            calcPointsForCurrentDate()
        }
    }

    fun moveToNextDate() {
        if (isThereNextDate()) {
            currentIndex.value = currentIndex.value!! - 1
            calcPointsForCurrentDate()
        }
    }

    private fun getCurrentDate(): Int = dates[currentIndex.value!!]

    private fun getFormattedKey(date: LocalDate): Int = date.format(DateTimeFormatter.ofPattern(DATE_TIME_FORMATTER_PATTERN)).toInt()
    // endregion

    // region nutrition plan methods
    fun getActiveNutritionPlan() {
        // A plan already held survives in this ViewModel, so it is reused without a request.
        if (nutritionPlan.value == null) {
            loadingStatus.value = LoadingStatus.LOADING
            repository.getActiveNutritionPlan(onLoaded = handleOnNutritionPlanLoaded(), onError = {
                if (it.code == 404) {
                    ServiceLocator.nutritionPlanManager.nutritionPlan = null
                    nutritionPlan.value = null
                    loadingStatus.value = LoadingStatus.LOADED
                } else {
                    loadingStatus.value = LoadingStatus.ERROR
                }
            })
        } else {
            // Reapplying the cached plan rebuilds the day list, so the selection is reset to
            // today.
            setNutritionPlanValue(nutritionPlan.value)
            getNutritionPlanActions()
        }
    }

    /**
     * Returned as a lambda so the repository can call it once the plan arrives.
     */
    private fun handleOnNutritionPlanLoaded(): ((NutritionPlanV1Dto?) -> Unit) = {
        setNutritionPlanValue(it)
        getNutritionPlanActions()
    }

    private fun setNutritionPlanValue(plan: NutritionPlanV1Dto?) {
        ServiceLocator.nutritionPlanManager.nutritionPlan = plan
        nutritionPlan.value = plan
        createDateList()
        // Total comes from the program's points, 0 when the plan or program is absent.
        totalPointsCurrentDate.value = plan?.nutritionProgram?.points ?: 0
        loadingStatus.value = LoadingStatus.LOADED
        average.value = plan?.average ?: 0.00F
        // Baseline zone from the loaded average, so the first reload notifies only on a rise since
        // loading.
        previousZone = plan?.getZone() ?: NutritionZone.BASIC
    }

    private fun getNutritionPlanActions() {
        // Without a plan there is nothing to request actions for.
        val currentNutritionPlan: NutritionPlanV1Dto = nutritionPlan.value ?: return

        if (nutritionPlanActions.value == null) {
            loadingStatus.value = LoadingStatus.LOADING
            repository.getNutritionPlanActions(currentNutritionPlan, onLoaded = handleOnNutritionPlanActionsLoaded(), onError = {
                loadingStatus.value = LoadingStatus.ERROR
            })
        } else {
            // Assigning each value to itself re-emits it, so a reattached UI redraws from the
            // cached groups.
            currentIndex.value = currentIndex.value
            nutritionPlanActions.value = nutritionPlanActions.value
            calcPointsForCurrentDate()
        }
    }

    private fun handleOnNutritionPlanActionsLoaded(): ((Page<NutritionPlanActionV1Dto>) -> Unit)  = {
        setNutritionPlanActionsValue(it.content)
    }

    private fun setNutritionPlanActionsValue(list: List<NutritionPlanActionV1Dto>) {
        // Copied to a new mutable list before being stored in the manager.
        ServiceLocator.nutritionPlanManager.nutritionPlanActions = list.toMutableList()
        createGroupsByDate(list)
        calcPointsForCurrentDate()
        loadingStatus.value = LoadingStatus.LOADED
    }

    private fun createGroupsByDate(content: List<NutritionPlanActionV1Dto>) {
        val map : MutableMap<Int, MutableList<NutritionPlanActionV1Dto>> = mutableMapOf()
        content.forEach { action ->
            val d: LocalDate = Instant.ofEpochMilli(action.recordTime).atZone(ZoneId.systemDefault()).toLocalDate()
            val key = getFormattedKey(d)
            if(!map.containsKey(key)) {
                map[key] = mutableListOf()
            }
            map[key]?.add(action)
        }
        nutritionPlanActions.value = map
    }

    private fun addToGroupByDate(nutritionPlanAction: NutritionPlanActionV1Dto) {
        val map = nutritionPlanActions.value
        val d: LocalDate = Instant.ofEpochMilli(nutritionPlanAction.recordTime).atZone(ZoneId.systemDefault()).toLocalDate()
        val key = getFormattedKey(d)

        // If the groups were never loaded the map is null, and every step here including the set
        // becomes a no-op.
        if(!(map?.containsKey(key) == true)) {
            map?.set(key, mutableListOf())
        }
        map?.get(key)?.add(nutritionPlanAction)
        // Setting the same map instance again notifies observers of the in-place change.
        nutritionPlanActions.value = map
    }

    /**
     * Turns the selected day key back into local midnight of that day in epoch milliseconds; with
     * index 2 this is two days ago at 00:00.
     */
    fun getCurrentDateInMillis(): Long {
        val formatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMATTER_PATTERN)
        return LocalDate.parse(getCurrentDate().toString(), formatter)
                .atStartOfDay(ZoneId.systemDefault())
                .toEpochSecond() * 1000
    }

    /**
     * New actions are recorded on the selected day, not the current time; the status check blocks
     * a second create while one is pending.
     */
    fun createNutritionPlanAction(action: NutritionActionV1Dto) {
        val currentNutritionPlan: NutritionPlanV1Dto = ServiceLocator.nutritionPlanManager.nutritionPlan ?: return
        if (actionLoadingStatus.value != LoadingStatus.LOADING) {
            actionLoadingStatus.value = LoadingStatus.LOADING
            // Order matters: the new action is grouped first so checkRewardsAndNotify sees it in
            // the day's list, and the base text is staged before the bonus check can overwrite it.
            repository.createNutritionPlanAction(currentNutritionPlan, action, getCurrentDateInMillis(),
                    onLoaded = {
                        ServiceLocator.tracking.trackNutritionPointEntryItemChangedToSelected(action.title)
                        actionLoadingStatus.value = LoadingStatus.LOADED
                        addToGroupByDate(it)
                        createBaseNotification(action)
                        checkRewardsAndNotify(it)
                        calcPointsForCurrentDate()
                    }, onError = {
                actionLoadingStatus.value = LoadingStatus.LOADED
            })
        }
    }

    private fun createBaseNotification(action: NutritionActionV1Dto) {
        // A title resource of 0 means there is no text, so nothing is staged.
        if (action.getTitleStringRes() != 0) {
            val res = App.context.resources
            // points serves both as the plural quantity and as the first format argument, with the
            // title as the second.
            notificationString = res.getQuantityString(R.plurals.nutrition_notification_action, action.points, action.points, res.getString(action.getTitleStringRes()))
        }
    }

    fun deleteNutritionPlanAction(planAction: NutritionPlanActionV1Dto) {
        if (actionLoadingStatus.value != LoadingStatus.LOADING) {
            actionLoadingStatus.value = LoadingStatus.LOADING
            // The title is looked up before the request for tracking and falls back to an empty
            // string when the action is not in the program.
            val actionName = nutritionPlan.value?.getNutritionProgram()?.getActions()?.find {
                it.id == planAction.getActionId()
            }?.getTitle() ?: ""
            // The removal happens locally before the reward check, so the day no longer counts as
            // complete.
            repository.deleteNutritionPlanAction(planAction, onLoaded = {
                ServiceLocator.tracking.trackNutritionPointEntryItemChangedToUnselected(actionName)
                deletePlanAction(planAction)
                calcPointsForCurrentDate()
                actionLoadingStatus.value = LoadingStatus.LOADED
                checkRewardsAndNotify(planAction)
            }, onError = {
                actionLoadingStatus.value = LoadingStatus.LOADED
            })
        }
    }

    private fun createReward(action: NutritionActionV1Dto) {
        val currentNutritionPlan: NutritionPlanV1Dto = ServiceLocator.nutritionPlanManager.nutritionPlan ?: return
        if (bonusLoadingStatus != LoadingStatus.LOADING) {
            bonusLoadingStatus = LoadingStatus.LOADING
            // The bonus is recorded on the selected day like a normal action; on success the
            // average reload publishes any staged bonus text.
            repository.createNutritionPlanAction(currentNutritionPlan, action, getCurrentDateInMillis(),
                    onLoaded = {
                        addToGroupByDate(it)
                        calcPointsForCurrentDate()
                        getAverageForActiveNutritionPlan()
                        bonusLoadingStatus = LoadingStatus.LOADED
                    }, onError = {
                bonusLoadingStatus = LoadingStatus.LOADED
            })
        }
    }

    private fun deleteReward(planAction: NutritionPlanActionV1Dto) {
        // Errors are ignored, and unlike createReward there is no pending-request guard.
        repository.deleteNutritionPlanAction(planAction, onLoaded = {
            deletePlanAction(planAction)
            calcPointsForCurrentDate()
            getAverageForActiveNutritionPlan()
        }, onError = {
        })
    }

    private fun deletePlanAction(planAction: NutritionPlanActionV1Dto) {
        // Removes the action from whichever day list holds it, matched by equals; only
        // pointsCurrentDate is refreshed afterwards.
        nutritionPlanActions.value?.values?.forEach { list ->
            if (list.contains(planAction)) list.remove(planAction)
        }
    }

    /**
     * For an action whose type has a reward: if the selected day holds every program action of
     * that type and no bonus yet, the bonus text is staged and the bonus created; if the set is
     * incomplete but a bonus exists, it is deleted. With 3 MEAL actions, recording the third gives
     * 3 == 3 and adds the bonus.
     */
    private fun checkRewardsAndNotify(nutritionPlanAction: NutritionPlanActionV1Dto) {
        val currentNutritionPlanAction = nutritionPlan.value?.nutritionProgram?.actions?.find {
            it.id == nutritionPlanAction.actionId
        }
        if (currentNutritionPlanAction != null) {
            val action = currentNutritionPlanAction.type
            val rewardForType = getRewardForType(action)
            rewardForType?.let {
                val actionIds: List<Long> = nutritionPlan.value?.nutritionProgram?.actions
                        ?.filter { it.type == currentNutritionPlanAction.type }
                        ?.map { it.id } ?: emptyList()
                val actionsFromCurrentDate = getActionsFromCurrentDate()
                val hasAllActions = actionsFromCurrentDate.filter { actionIds.contains(it.actionId) }.size == actionIds.size
                if (hasAllActions) {
                    val checkedReward = actionsFromCurrentDate.find { it.actionId == rewardForType.id }
                    if (checkedReward == null) {
                        if (currentNutritionPlanAction.getTitleStringRes() != 0) {
                            notificationString = getNotificationStringForActionWithBonus(currentNutritionPlanAction, rewardForType)
                        }
                        createReward(rewardForType)
                    } else {
                        getAverageForActiveNutritionPlan()
                    }
                } else {
                    val notCheckedReward = actionsFromCurrentDate.find { it.actionId == rewardForType.id }
                    if (notCheckedReward != null) {
                        deleteReward(notCheckedReward)
                    } else {
                        getAverageForActiveNutritionPlan()
                    }
                }
            } ?: getAverageForActiveNutritionPlan()
        } else {
            // An action id missing from the program triggers no average reload, so no message is
            // emitted.
            return
        }
    }

    private fun getNotificationStringForActionWithBonus(action: NutritionActionV1Dto, reward: NutritionActionV1Dto): String {
        val res = App.context.resources
        return res.getQuantityString(R.plurals.nutrition_notification_action_bonus,
                action.points,
                action.points,
                res.getString(action.getTitleStringRes()),
                reward.points)
    }

    /**
     * Each reward is the BONUS action with a fixed id; null for other types or when the program
     * has no such bonus.
     */
    private fun getRewardForType(type: NutritionActionType): NutritionActionV1Dto? {
        val bonuses = nutritionPlan.value?.nutritionProgram?.actions?.filter { it.type == NutritionActionType.BONUS }
        return when (type) {
            NutritionActionType.DDD -> bonuses?.find { it.id == 9L }
            NutritionActionType.MEAL -> bonuses?.find { it.id == 10L }
            else -> null
        }
    }

    /**
     * day is a key in the yyyyMMdd Int form.
     */
    fun inGroup(nutritionAction: NutritionActionV1Dto, day: Int): Boolean {
        val fromGroup = nutritionPlanActions.value?.get(day)?.find { it.actionId == nutritionAction.id }
        return fromGroup != null
    }

    fun fromGroup(nutritionAction: NutritionActionV1Dto, day: Int): NutritionPlanActionV1Dto? {
        return nutritionPlanActions.value?.get(day)?.find { it.actionId == nutritionAction.id }
    }

    fun getActionsFromCurrentDate():  List<NutritionPlanActionV1Dto> {
        // Falls back to index 0 when no index is set, and to an empty list when the day has no
        // group.
        return nutritionPlanActions.value?.get(dates[currentIndex.value ?: 0]) ?: mutableListOf()
    }

    private fun calcPointsForCurrentDate() {
        // Only actions whose id belongs to the plan's program add points; with no program actions
        // ids is null and the sum is 0.
        val ids = nutritionPlan.value?.nutritionProgram?.actions?.map{it.id}
        pointsCurrentDate.value =  getActionsFromCurrentDate()
                .filter { ids?.contains(it.actionId) ?: return@filter false }
                .sumBy { it.points }
    }

    /**
     * Clears the staged text as well, so the same message is not published again.
     */
    fun cleanNotifier() {
        notificationString = null
        nutritionNotifier.value = notificationString
    }

    fun getPointsCurrentDateValue(): Int {
        return pointsCurrentDate.value ?: 0
    }
}
// endregion
