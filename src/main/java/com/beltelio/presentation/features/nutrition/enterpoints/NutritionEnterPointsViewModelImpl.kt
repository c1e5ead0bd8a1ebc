/*
 * Drives a day-by-day screen for recording nutrition plan actions: it keeps up to DAYS_TO_SHOW day
 * keys, loads the plan's recorded actions once and exposes the selected day's actions with point
 * totals and pending notifications. getActiveNutritionPlan combines the active plan flow, the
 * locally held action list and the page index. While the list is still null it prepares the dates
 * and starts the load; after that, each emission becomes a Result passed to handleResult. Creating
 * or deleting an action edits the held list instead of reloading it, which re-runs the combine.
 * handleResult compares each new Result with the previous one on the same page to find the single
 * added or removed action, then adds or removes the matching bonus action.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Nutrition
import com.beltelio.common.usecases.nutrition.CreateNutritionPlanActionUseCase
import com.beltelio.common.usecases.nutrition.DeleteNutritionPlanActionUseCase
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.common.usecases.nutrition.GetNutritionPlanActionsUseCase
import com.beltelio.common.usecases.nutrition.RefreshNutritionPlanAverageUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.legacy.toLocalDate
import com.beltelio.logger.Logger
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.nutrition.NutritionZone
import com.beltelio.presentation.features.nutrition.getZone
import com.beltelio.presentation.features.tracking.Tracking
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.toLocalDateTime

/**
 * Create and delete calls are wrapped in runCatching; failures other than NoInternetConnection are
 * logged and not rethrown.
 */
class NutritionEnterPointsViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getActiveNutritionPlanUseCase: GetActiveNutritionPlanUseCase,
    private val getNutritionPlanActionsUseCase: GetNutritionPlanActionsUseCase,
    private val createNutritionPlanActionUseCase: CreateNutritionPlanActionUseCase,
    private val deleteNutritionPlanActionUseCase: DeleteNutritionPlanActionUseCase,
    private val refreshNutritionPlanAverageUseCase: RefreshNutritionPlanAverageUseCase,
    private var tracking: Tracking,
) : NutritionEnterPointsViewModel() {

    /**
     * Zone of the plan average at the last check. It is first set in the loading branch of
     * getActiveNutritionPlan, which always runs before any Result reaches handleResult, so the
     * lateinit read there is initialized.
     */
    private lateinit var previousZone: NutritionZone
    /**
     * Message waiting to be published. It is set by createBaseNotification or the bonus path, then
     * emitted and cleared on the next buildAndTriggerNotification pass.
     */
    private var notificationString: String? = null
    /**
     * Day keys as yyyyMMdd Ints, newest first: index 0 is today and each higher index is one day
     * earlier.
     */
    private val dates = arrayListOf<Int>()
    /**
     * Null means the actions have not loaded yet. getActiveNutritionPlan uses that null to run its
     * setup branch, and create or delete updates leave it null because they use safe calls.
     */
    private var planActionsStateFlow = MutableStateFlow<List<Nutrition.Plan.Action>?>(null)
    /**
     * Index into dates of the page being shown; 0 is today.
     */
    private var pageIndexStateFlow = MutableStateFlow(0)
    /**
     * Guards createReward against starting a second bonus request while one is running.
     */
    private var bonusLoadingStatus = NutritionEnterPointsLegacyState.IDLE
    override val stateFlow = MutableStateFlow<NutritionEnterPointsState>(NutritionEnterPointsState.Idle)
    /**
     * An empty string means nothing to show; cleanNotifier resets to it and
     * buildAndTriggerNotification never publishes an empty message.
     */
    override val nutritionNotifier = MutableStateFlow("")
    override val totalPointsCurrentDate = MutableStateFlow(0)
    /**
     * Sum of points of the selected day's entries whose actionId belongs to the program, computed
     * in handleResult.
     */
    override val pointsCurrentDate = MutableStateFlow(0)

    /**
     * Collection starts at construction; the onStart emission sets stateFlow to Loading.
     */
    init {
        getActiveNutritionPlan()
    }

    /**
     * Clears both the pending text and the published value, so the UI sees an empty value after
     * consuming a message.
     */
    override fun cleanNotifier() {
        notificationString = null
        nutritionNotifier.value = ""
    }

    override fun createNutritionPlanAction(planId: Long, action: Nutrition.Action) {
        viewModelScope.launch(dispatcher) {
            runCatching {
                // recordTime is midnight of the selected page's day, so an action entered on an
                // earlier page is stored for that day and not for now.
                createNutritionPlanActionUseCase(
                    nutritionPlanId = planId,
                    nutritionActionId = action.id,
                    recordTime = currentDateInMillis,
                )
            }.onSuccess { newAction ->
                tracking.nutritionAddPoints(action.title)
                // Appends locally instead of reloading. The new list re-runs the combine, and
                // handleResult then finds this entry as the one change and checks rewards. While
                // the list is still null, the append does nothing.
                planActionsStateFlow.update { actions ->
                    actions?.plus(newAction)
                }
                // Only stores the text. It is emitted by a later buildAndTriggerNotification pass
                // and may be replaced by a bonus or zone message first.
                createBaseNotification(action)
            }.onFailure { error ->
                if (error !is NoInternetConnection) {
                    Logger.e(error, "Error creating NutritionPlanAction planId: $planId actionId: ${action.id}")
                }
            }
        }
    }

    override fun deleteNutritionPlanAction(planAction: Nutrition.Plan.Action) {
        viewModelScope.launch(dispatcher) {
            runCatching {
                // On success, minus removes the first element equal to planAction, so the next
                // Result lets handleResult treat it as the removed entry.
                deleteNutritionPlanActionUseCase(nutritionPlanActionId = planAction.id)
            }.onSuccess { _ ->
                planActionsStateFlow.update { actions ->
                    actions?.minus(planAction)
                }
            }.onFailure { error ->
                if (error !is NoInternetConnection) {
                    Logger.e(error, "Error deleting NutritionPlanAction Id: ${planAction.id}")
                }
            }
        }
    }

    /**
     * Publishes a zone message when the average moves to a higher zone, otherwise any pending
     * action message. Example: previous BASIC and a higher new zone gives the basic-to-green text;
     * any other lower previous zone gives the green-to-clear text. Moving down or staying adds no
     * zone text.
     */
    private fun buildAndTriggerNotification(average: Float) {
        val currentZone = average.getZone()
        if (currentZone.ordinal > previousZone.ordinal) {
            notificationString = App.context.run {
                if (previousZone == NutritionZone.BASIC) {
                    getString(com.beltelio.shared.R.string.nutrition_notification_zone_basic_to_green)
                } else {
                    getString(com.beltelio.shared.R.string.nutrition_notification_zone_green_to_clear)
                }
            }
        }
        // A zone message overrides the pending action text; null or empty text publishes nothing.
        notificationString.takeUnless {
            it.isNullOrEmpty()
        }?.apply {
            nutritionNotifier.value = this
        }

        // Cleared after every pass so each message is published once. previousZone is updated even
        // when nothing was shown, so a drop in zone lowers the baseline.
        notificationString = null
        previousZone = average.getZone()
    }

    /**
     * Checks whether the changed entry completes or breaks a full set of its type on the selected
     * day and adds or removes that type's bonus to match. Each path refreshes the average,
     * directly or via createReward or deleteReward on success, except an actionId missing from the
     * program, which returns at once.
     */
    private fun checkRewardsAndNotify(
        planAction: Nutrition.Plan.Action,
        nutritionPlan: Nutrition.Plan,
        pagePlanActions: List<Nutrition.Plan.Action>,
    ) {
        val action = nutritionPlan.program.actions.find { it.id == planAction.actionId }
            ?: return
        getRewardForType(
            nutritionPlan = nutritionPlan,
            actionType = action.type,
        )?.apply {
            // Ids of all program actions of the same type. Example: with three MEAL actions, three
            // matching entries on the page count as complete.
            val mainActionIds = nutritionPlan.program.actions
                .filter { it.type == action.type }
                .map { it.id }
            val actionsOnPage = pagePlanActions.filter { it.actionId in mainActionIds }
            // Compares entry counts, not distinct ids, so two entries for one action count as two.
            val hasAllActions = actionsOnPage.size == mainActionIds.size
            when {
                hasAllActions -> {
                    // id is the reward's id, because apply makes the reward the receiver.
                    val hasBonus = pagePlanActions.any { it.actionId == id }
                    if (hasBonus.not()) {
                        // Overwrites the base text from createNutritionPlanAction with the text
                        // that also carries the bonus points.
                        notificationString = getNotificationStringForActionWithBonus(
                            action = action,
                            reward = this,
                        )
                        createReward(
                            planId = nutritionPlan.id,
                            action = this,
                        )
                    } else {
                        getAverageForActiveNutritionPlan()
                    }
                }

                else -> {
                    // Set broken: removes a bonus already recorded on this day, otherwise just
                    // refreshes the average.
                    pagePlanActions.find { it.actionId == id }?.apply {
                        deleteReward(planAction = this)
                    } ?: getAverageForActiveNutritionPlan()
                }
            }
        } ?: getAverageForActiveNutritionPlan()
    }

    /**
     * The plural form is chosen by the action's points, and the same value then fills the first
     * format argument, followed by the title.
     */
    private fun createBaseNotification(action: Nutrition.Action) {
        notificationString = App.context.resources.getQuantityString(
            com.beltelio.shared.R.plurals.nutrition_notification_action,
            action.points,
            action.points,
            action.title,
        )
    }

    /**
     * Rebuilds dates from today back toward the plan start. Example: a plan started two local days
     * ago gives daysUntil 2, plus 1 for today, so three keys; one started ten days ago gives 11,
     * capped at 7.
     */
    private fun createDateList(nutritionPlan: Nutrition.Plan) {
        dates.clear()
        // Despite its name, this starts at now and steps back one day per key.
        var startDate = Clock.System.now()
        val planCreationDate = nutritionPlan.startTime.toInstant()
        val dateDiff = minOf(
            planCreationDate.toLocalDate(TimeZone.currentSystemDefault())
                .daysUntil(startDate.toLocalDate(TimeZone.currentSystemDefault())) + 1,
            DAYS_TO_SHOW,
        )
        // A count of zero or less adds no keys.
        repeat(dateDiff) {
            dates.add(startDate.toDateKey())
            startDate = startDate.minus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
        }
    }

    private fun createReward(planId: Long, action: Nutrition.Action) {
        // Ignores calls while a bonus request is in flight, so repeated Results cannot request the
        // bonus twice at once. The status becomes LOADED when the request ends, whether it
        // succeeded or not.
        if (bonusLoadingStatus == NutritionEnterPointsLegacyState.LOADING) return
        bonusLoadingStatus = NutritionEnterPointsLegacyState.LOADING
        viewModelScope.launch(dispatcher) {
            runCatching {
                createNutritionPlanActionUseCase(
                    nutritionPlanId = planId,
                    nutritionActionId = action.id,
                    recordTime = currentDateInMillis,
                )
            }.onSuccess { newAction ->
                tracking.nutritionAddPoints(action.title)
                planActionsStateFlow.update { actions ->
                    actions?.plus(newAction)
                }
                // Appending the bonus re-runs the combine, but bonus entries are excluded from the
                // change check, so no new reward check follows; the average is refreshed here
                // instead.
                getAverageForActiveNutritionPlan()
            }.onFailure { error ->
                if (error !is NoInternetConnection) {
                    Logger.e(error, "Error creating NutritionPlanAction planId: $planId actionId: ${action.id}")
                }
            }
            bonusLoadingStatus = NutritionEnterPointsLegacyState.LOADED
        }
    }

    /**
     * On success, the shrunken list re-runs the combine and the average is refreshed.
     */
    private fun deleteReward(planAction: Nutrition.Plan.Action) {
        viewModelScope.launch(dispatcher) {
            runCatching {
                deleteNutritionPlanActionUseCase(nutritionPlanActionId = planAction.id)
            }.onSuccess { _ ->
                planActionsStateFlow.update { actions ->
                    actions?.minus(planAction)
                }
                getAverageForActiveNutritionPlan()
            }.onFailure { error ->
                if (error !is NoInternetConnection) {
                    Logger.e(error, "Error deleting NutritionPlanAction Id: ${planAction.id}")
                }
            }
        }
    }

    private fun findChangedPlanActionAndCheckRewards(
        newResult: NutritionEnterPointsState.Result,
        oldResult: NutritionEnterPointsState.Result,
    ) {
        // Only checking at the same day that rewards comes from ddd and meals
        if (oldResult.pageIndex == newResult.pageIndex) {
            // Bonus entries are left out so that adding or removing a bonus does not itself
            // trigger another reward check.
            val actionIdsWithRewards = newResult.nutritionPlan.program.actions
                .filter { it.type != Nutrition.Action.Type.BONUS }
                .map { it.id }
            // Grouping the two lists joined and keeping groups of size one leaves the entry
            // present in only one Result. Example: old [a, b] and new [a, b, c] leave c; old [a,
            // b, c] and new [a, b] also leave c. Only the first such entry is checked.
            val planActions = oldResult.pagePlanActions + newResult.pagePlanActions
            planActions
                .filter { planAction -> planAction.actionId in actionIdsWithRewards }
                .groupBy { it }
                .filter { (_, value) -> value.size == 1 }
                .keys
                .firstOrNull()
                ?.apply {
                    checkRewardsAndNotify(
                        planAction = this,
                        nutritionPlan = newResult.nutritionPlan,
                        pagePlanActions = newResult.pagePlanActions,
                    )
                }
        }
    }

    private fun getActiveNutritionPlan() {
        viewModelScope.launch(dispatcher) {
            // A new plan, a changed action list or a page switch each recompute the state;
            // filterNotNull skips emissions until a plan exists.
            combine(
                getActiveNutritionPlanUseCase().filterNotNull(),
                planActionsStateFlow,
                pageIndexStateFlow,
            ) { nutritionPlan, nutritionPlanActions, pageIndex ->
                val state = nutritionPlanActions?.let { actions: List<Nutrition.Plan.Action> ->
                    val pagePlanActions = actions.filter {
                        // An entry belongs to the page when its recordTime falls on the same local
                        // day key as dates[pageIndex].
                        val date = it.recordTime.toInstant().toDateKey()
                        date == dates[pageIndex]
                    }
                    NutritionEnterPointsState.Result(
                        nutritionPlan = nutritionPlan,
                        pagePlanActions = pagePlanActions,
                        pageIndex = pageIndex,
                    )
                } ?: run {
                    // Setup while actions are null: record the starting zone, build the day keys
                    // and start the load, whose result fills planActionsStateFlow and re-runs this
                    // block. This repeats on each plan emission until the load succeeds.
                    previousZone = nutritionPlan.average.value.getZone()
                    createDateList(nutritionPlan)
                    getNutritionPlanActions(nutritionPlan)
                    NutritionEnterPointsState.Loading
                }
                state
            }.onStart {
                emit(NutritionEnterPointsState.Loading)
            }.catch {
                emit(NutritionEnterPointsState.Error)
            }.collect { state ->
                when (state) {
                    is NutritionEnterPointsState.Result -> handleResult(state)
                    else -> stateFlow.value = state
                }
            }
        }
    }

    /**
     * Its return value is not used here; handleResult only sees averages carried by the plan flow.
     */
    private fun getAverageForActiveNutritionPlan() {
        viewModelScope.launch(dispatcher) {
            refreshNutritionPlanAverageUseCase()
        }
    }

    private fun getCurrentDate(): Int {
        return dates[pageIndexStateFlow.value]
    }

    /**
     * Turns the selected page's date key back into the epoch millis of that day's midnight in the
     * system time zone.
     */
    override val currentDateInMillis: Long get() {
        // Uses the same pattern as toDateKey, so the eight-digit key parses back to the day it was
        // built from.
        val dateFormatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMATTER_PATTERN)
        val currentDate = getCurrentDate().toString()
        return LocalDate.parse(currentDate, dateFormatter)
            .toKotlinLocalDate()
            .atStartOfDayIn(TimeZone.currentSystemDefault())
            .toEpochMilliseconds()
    }

    private fun getNotificationStringForActionWithBonus(action: Nutrition.Action, reward: Nutrition.Action): String {
        return App.context.resources.getQuantityString(
            com.beltelio.shared.R.plurals.nutrition_notification_action_bonus,
            action.points,
            action.points,
            action.title,
            reward.points,
        )
    }

    private fun getNutritionPlanActions(nutritionPlan: Nutrition.Plan) {
        viewModelScope.launch(dispatcher) {
            runCatching {
                // actionsSize is the number of program actions and daysToLoad is DAYS_TO_SHOW.
                getNutritionPlanActionsUseCase(
                    nutritionPlanId = nutritionPlan.id,
                    actionsSize = nutritionPlan.program.actions.size,
                    daysToLoad = DAYS_TO_SHOW,
                )
            }.onSuccess { actions ->
                planActionsStateFlow.value = actions
            }.onFailure { error ->
                if (error !is NoInternetConnection) {
                    Logger.e(error, "Error loading NutritionPlanActions planId: ${nutritionPlan.id}")
                }
                // Set directly, because this coroutine runs outside the combine's catch.
                stateFlow.value = NutritionEnterPointsState.Error
            }
        }
    }

    /**
     * Bonus actions are matched by fixed ids per type. Other types, or a program without that
     * bonus, give null.
     */
    private fun getRewardForType(nutritionPlan: Nutrition.Plan, actionType: Nutrition.Action.Type): Nutrition.Action? {
        val rewards = nutritionPlan.program.actions.filter { it.type == Nutrition.Action.Type.BONUS }
        return when (actionType) {
            Nutrition.Action.Type.DDD -> rewards.find { it.id == ACTION_TYPE_DDD_ID }
            Nutrition.Action.Type.MEAL -> rewards.find { it.id == ACTION_TYPE_MEAL_ID }
            else -> null
        }
    }

    /**
     * Order matters: the zone check runs first, then the previous Result still held in stateFlow
     * is compared with the new one. Only after that is stateFlow replaced; replacing it first
     * would leave nothing to compare.
     */
    private fun handleResult(result: NutritionEnterPointsState.Result) {
        // The total is the program's points, the same on every page.
        totalPointsCurrentDate.value = result.nutritionPlan.program.points
        buildAndTriggerNotification(result.nutritionPlan.average.value)

        val actionIds = result.nutritionPlan.program.actions.map { it.id }
        pointsCurrentDate.value = result.pagePlanActions
            .filter { it.actionId in actionIds }
            .sumOf { it.points }

        (stateFlow.value as? NutritionEnterPointsState.Result)?.run {
            findChangedPlanActionAndCheckRewards(
                newResult = result,
                oldResult = this,
            )
        }
        stateFlow.value = result
    }

    override fun isThereNextDate(): Boolean {
        // Next means toward today; index 0 is today, so it has no later day.
        return pageIndexStateFlow.value > 0
    }

    override fun isTherePrevDate(): Boolean {
        // Previous means an older day, up to the last key built by createDateList.
        return pageIndexStateFlow.value < dates.lastIndex
    }

    override fun moveToNextDate() {
        if (isThereNextDate()) {
            tracking.nutritionEntryPointsNavigate()
            pageIndexStateFlow.value = pageIndexStateFlow.value - 1
        }
    }

    override fun moveToPrevDate() {
        if (isTherePrevDate()) {
            tracking.nutritionEntryPointsNavigate()
            pageIndexStateFlow.value = pageIndexStateFlow.value + 1
        }
    }

    /**
     * Plan start times and record times are epoch milliseconds.
     */
    private fun Long.toInstant() = Instant.fromEpochMilliseconds(this)

    /**
     * Formats in the system time zone, so all instants within one local calendar day share a key.
     */
    private fun Instant.toDateKey(): Int {
        val dateFormatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMATTER_PATTERN)
        return toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime().format(dateFormatter).toInt()
    }

    private companion object {
        @Deprecated(
            message = "This key is not good, it should use the POI ID, but that is not supported by the API",
        )
        /**
         * Id of the program action used as the bonus for DDD actions in getRewardForType.
         */
        const val ACTION_TYPE_DDD_ID = 9L

        @Deprecated(
            message = "This key is not good, it should use the POI ID, but that is not supported by the API",
        )
        /**
         * Id of the program action used as the bonus for MEAL actions in getRewardForType.
         */
        const val ACTION_TYPE_MEAL_ID = 10L

        @Deprecated(
            message = "The API should send the dates in the appropiate format",
        )
        /**
         * Used both to build day keys and to parse them back in currentDateInMillis.
         */
        const val DATE_TIME_FORMATTER_PATTERN = "yyyyMMdd"

        @Deprecated(
            message = "The plan should be completed before being shown to the UI",
        )
        /**
         * Caps both the number of day pages and the days requested from the actions use case.
         */
        const val DAYS_TO_SHOW = 7
    }
}
