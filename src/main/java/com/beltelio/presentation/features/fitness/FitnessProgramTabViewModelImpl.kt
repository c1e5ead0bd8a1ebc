/*
 * Builds the fitness program tab's screen state by combining the program rows with the
 * no-active-plan banner visibility flag and turning each pair into an ordered list of sections.
 * `reload` cancels any earlier collection and starts a new one in the view model scope. It
 * publishes Loading, then a Result for every combined emission, or Error if the flow throws.
 * `hideNoActivePlanBanner` only writes the visibility flag, and the new value reaches the screen
 * through the combined flow, which rebuilds the sections.
 */
package com.beltelio.presentation.features.fitness

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.FitnessProgramsRow
import com.beltelio.common.models.Plan
import com.beltelio.common.models.Sorting
import com.beltelio.common.usecases.program.GetActivePlanBannerVisibilityUseCase
import com.beltelio.common.usecases.program.GetFitnessProgramsUseCase
import com.beltelio.common.usecases.program.SetActivePlanBannerVisibilityUseCase
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.data.entities.Text
import com.beltelio.presentation.entities.ProgramSection
import de.beltelio.app.beltelio.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FitnessProgramTabViewModelImpl(
    private val getFitnessPrograms: GetFitnessProgramsUseCase,
    private val getActivePlanBannerVisibility: GetActivePlanBannerVisibilityUseCase,
    private val setActivePlanBannerVisibility: SetActivePlanBannerVisibilityUseCase,
    private val dispatcher: CoroutineDispatcher,
) : FitnessProgramTabViewModel() {

    private var job: Job? = null

    override val stateFlow = MutableStateFlow<FitnessProgramScreenState>(
        FitnessProgramScreenState.Idle
    )

    /**
     * `stateFlow` and `job` are declared above this block, so both are initialized before `reload`
     * writes to them during construction.
     */
    init {
        reload()
    }

    /**
     * Section order is search/filter, then plan lists or the no-active banner, then program rows,
     * then the explore banner. For example, if no plan row keeps a running or paused plan and
     * `showBanner` is false, the list goes straight from search/filter to the program rows.
     */
    private fun asSections(programsRows: List<FitnessProgramsRow>, showBanner: Boolean): List<ProgramSection> {
        val planRows = programsRows
            .filterIsInstance<FitnessProgramsRow.PlanRow>()
            .mapNotNull { plansRow(it, Text(R.string.your_current_programs)) }
        val programRows = programsRows
            .filterIsInstance<FitnessProgramsRow.ProgramRow>()
            .map { programsRow(it) }

        val sections = mutableListOf<ProgramSection>()

        sections.add(ProgramSection.SearchAndFilter(isFilterEnabled = false))

        // The no-active banner is offered only when every plan row was dropped by `plansRow`.
        if (planRows.isNotEmpty()) {
            sections.addAll(planRows)
        } else if (showBanner) {
            sections.add(noActiveProgramsBanner())
        }

        sections.addAll(programRows)
        sections.add(exploreBanner(Sorting.default))

        return sections
    }

    private fun managePlanBanner() = ProgramSection.Banner(
        id = ProgramSection.Banner.Id.ManagePlan,
        title = Text(com.beltelio.shared.R.string.program_manage_banner),
        background = R.drawable.active_program_banner,
        aspectRatio = AspectRatios.Standard
    )

    private fun noActiveProgramsBanner(): ProgramSection.Banner {
        return ProgramSection.Banner(
            id = ProgramSection.Banner.Id.NoActivePlan,
            title = Text(com.beltelio.shared.R.string.program_no_active_banner_header),
            background = R.drawable.active_program_banner,
            description = Text(com.beltelio.shared.R.string.program_no_active_banner_content)
        )
    }

    // Only running or paused plans are shown; rows without such plans are dropped.
    private fun plansRow(row: FitnessProgramsRow.PlanRow, title: Text): ProgramSection? {
        val plans = row.items
            .filter { it.status in arrayOf(Plan.Status.RUNNING, Plan.Status.PAUSED) }
            .map { it.toPresentation(row.id) }
            .takeIf { it.isNotEmpty() } ?: return null
        // The manage-plan banner always ends a plan list that has at least one plan.
        val plansAndBanner = plans + managePlanBanner()
        return ProgramSection.List(row.id, title, plansAndBanner)
    }

    private fun Plan.toPresentation(trackId: String) = ProgramSection.PlanItem(
        id = program.id,
        title = program.title,
        total = totalWorkouts,
        completed = completedWorkouts,
        color = program.goal.color,
        trackId = trackId,
        isEnabled = true,
    )

    override fun hideNoActivePlanBanner() {
        // This only updates the stored flag; the view shows the change once
        // `getActivePlanBannerVisibility` emits the new value into the combined flow.
        viewModelScope.launch(dispatcher) {
            setActivePlanBannerVisibility(false)
        }
    }

    override fun reload() {
        // Cancelling first keeps two collections from writing to `stateFlow` at once.
        job?.cancel()

        // `combine` emits only after both sources have emitted at least once, then again whenever
        // either one emits.
        val coldFlow = combine(getFitnessPrograms(), getActivePlanBannerVisibility()) { programsRows, showBanner ->
            asSections(programsRows, showBanner)
        }
            .onStart {
                // This runs on every `reload`, so earlier results are replaced by Loading until
                // new data arrives.
                stateFlow.value = FitnessProgramScreenState.Loading
            }
            .onEach {
                stateFlow.value = FitnessProgramScreenState.Result(it)
            }
            .catch {
                // After Error the flow completes, and the state stays Error until `reload` is
                // called again.
                stateFlow.value = FitnessProgramScreenState.Error
            }
            .flowOn(dispatcher)

        // Collection ends when `viewModelScope` is cancelled or when the next `reload` cancels
        // this job.
        job = coldFlow.launchIn(viewModelScope)
    }
}
