/*
 * Loads active plans into a LiveData of load status and keeps each program's weekday selection,
 * edited through the listener callbacks, in a mutable map. The apply button's visibility is
 * recomputed whenever either the plans or the selections change, by comparing each plan's training
 * days with its selection. The map is changed in place and then reassigned so LiveData observers
 * are notified.
 */
package com.beltelio.presentation.features.plansettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.models.Plan
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.state.LoadStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import java.time.DayOfWeek

class TrainingSettingsViewModelImpl(
    dispatcher: CoroutineDispatcher,
    planRepository: PlanRepository
) : TrainingSettingsViewModel() {

    /**
     * Insertion-ordered map from program id to chosen weekdays; starts empty.
     */
    private val currentDaySelections = MutableLiveData<MutableMap<Long, List<DayOfWeek>>>(LinkedHashMap())

    /**
     * Emits Loading first, then a Result for each list from the repository; the flow runs on the
     * given dispatcher and only while observed.
     */
    override val planState = planRepository.getActive()
        .map<List<Plan>, LoadStatus<List<Plan>>> { plans ->
            LoadStatus.Result(plans)
        }
        .catchNetworkErrors()
        .onStart { emit(LoadStatus.Loading) }
        .flowOn(dispatcher)
        .asLiveData(viewModelScope.coroutineContext)

    // True when any plan has a non-empty selection that differs from its current training days.
    private fun hasDaySelectionChanged(): Boolean {
        val selection = currentDaySelections.value ?: return false
        val plans = planState.value ?: return false

        // Example: a plan training MON, WED with selection WED, MON sorts to equal lists and
        // counts as unchanged; a selection of MON alone counts as changed and shows the button.
        return plans.convertResult { activePlans ->
            activePlans
                .map { it.program.id to it.trainingDays }
                .map { (id, oldTrainingDays) -> oldTrainingDays.sorted() to selection[id.value]?.sorted() }
                .map { (oldTrainingDays, newTrainingDays) ->
                    oldTrainingDays == newTrainingDays || newTrainingDays.isNullOrEmpty()
                }
        }
        .let { status ->
            if (status is LoadStatus.Result) status.data.contains(false)
            else false
        }
    }

    override val applyButtonIsVisible = MediatorLiveData<Boolean>().apply {
        addSource(currentDaySelections, { value = this@TrainingSettingsViewModelImpl.hasDaySelectionChanged() })
        addSource(planState, { value = this@TrainingSettingsViewModelImpl.hasDaySelectionChanged() })
    }

    private fun <K, V> MutableLiveData<MutableMap<K, V>>.remove(key: K) {
        // Reassigning the same map triggers observers.
        this.value = this.value?.apply { remove(key) }
    }

    private operator fun <K, V> MutableLiveData<MutableMap<K, V>>.set(key: K, value: V) {
        this.value = this.value?.apply { put(key, value) }
    }

    override fun changeDays(programId: Long, daysOfWeek: List<DayOfWeek>) {
        currentDaySelections[programId] = daysOfWeek
    }

    override fun removeProgram(programId: Long) {
        currentDaySelections.remove(programId)
    }
}
