/*
 * Shows a horizontal list of the user's paused programs and lets a premium user resume one. In
 * onCreate, a ProgramProviderFilter is built from the paused plans and starts loading. Its
 * listeners append each result to the shared data list, or ask the controller to remove the card
 * on failure or an empty result. onViewCreated connects the same data list to an adapter. A click
 * resumes the program's plan and then reloads the dashboard.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindDimen
import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.configurator.PlanActionManager
import de.beltelio.app.beltelio.components.configurator.action.PlanActionResume
import de.beltelio.app.beltelio.components.provider.program.ProgramProviderFilter
import de.beltelio.app.beltelio.components.provider.program.datasources.SingleProgramPaidDataSource
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.billing.BillingActivity
import de.beltelio.app.beltelio.ui.dashboard.adapter.PausedProgramsAdapter
import de.beltelio.app.beltelio.util.callback.SimpleCallback

import beltelio.rest.dto.v1.program.ProgramV1Dto

class TrainingPausedFragment : NetworkCallFragment<DashboardActivity>(), DashboardItem {

    @BindView(R.id.program_list)
    lateinit var listProgramList: RecyclerView
    @JvmField @BindDimen(R.dimen.spacing_2)
    var spacing2 = 0

    private var adapter: PausedProgramsAdapter? = null
    private var provider: ProgramProviderFilter? = null
    /**
     * The single list shared by the provider listener, the adapter and the item decoration; it is
     * only ever appended to, never replaced.
     */
    private var data: MutableList<ProgramV1Dto> = mutableListOf()
    override var wrapperId: Int = 0



    override fun isExpanded() = true

    override fun isCollapsible() = false

    override fun isFragment() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no current plan, the controller is asked to drop this card, but the rest of
        // onCreate still runs.
        if (ServiceLocator.planManager.plan == null) {
            controller?.removeCard(this)
        }

        // The provider is created once per fragment instance and reused if onCreate runs again.
        if (provider == null) {
            provider = createProvider()
        }
        // Listeners must be attached before loading starts so the first result is not missed.
        // addListeners clears any earlier listeners first, so callbacks are not registered twice.
        addListeners()
        // Loading can finish before the view exists; the adapter may then still be null, hence the
        // safe call in the listener.
        provider?.apply { loadNext(2) }
    }

    private fun addListeners() {
        provider?.apply {
            clearAllListeners()

            addOnNewDataListener { _, newData ->
                displayContent()
                // Results accumulate, so each batch is added after the earlier ones;
                // notifyDataSetChanged then redraws the whole list.
                data.addAll(newData)
                adapter?.notifyDataSetChanged()
            }
            // Of all the provider outcomes, only an unauthorized response keeps the card; it
            // triggers a re-login prompt instead.
            addOnUnauthorizedListener { controller?.askForReLogin() }
            addOnFailureListener { controller?.removeCard(this@TrainingPausedFragment) }
            addOnEmptyResultListener { controller?.removeCard(this@TrainingPausedFragment) }
            addOnServerFailureListener { controller?.removeCard(this@TrainingPausedFragment) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val llm = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        listProgramList.layoutManager = llm
        // The decoration receives the live data list, so it sees items added later.
        listProgramList.addItemDecoration((parentFragment as DashboardFragment).getItemDecoration(data))
        // The adapter is reused when the view is recreated, so it keeps its binding to the same
        // data list.
        if (adapter == null) {
            adapter = createAdapter()
        }
        listProgramList.setHasFixedSize(true)
        listProgramList.adapter = adapter
    }

    // create provider to load a filtered program list of users paused plans
    private fun createProvider(): ProgramProviderFilter = ProgramProviderFilter(
            ServiceLocator.planManager.getPausedPlans().map {
                // One data source per paused plan, keyed by that plan's programId; with no paused
                // plans the filter gets an empty source list.
                SingleProgramPaidDataSource(it.programId)
            }
    )

    /**
     * The click maps a position back into data. A stale or out-of-range position is ignored
     * through getOrNull.
     */
    private fun createAdapter() = PausedProgramsAdapter(controller?.cardWidth ?: 0, data).also { adapter ->
        adapter.clickListener = { position, _ ->
            data.getOrNull(position)?.let(this::continueProgram)
        }
    }

    private fun continueProgram(program: ProgramV1Dto) {
        // only premium users can resume a program
        if (!ServiceLocator.accountManager.isPremium()) {
            // Non-premium users are sent to the billing flow and nothing is resumed.
            BillingActivity.unableToProceed(controller)
            return
        }

        // If no plan exists for the program's id, the click does nothing.
        ServiceLocator.planManager.getPlanByProgramId(program.id)?.let { plan ->
            val action = PlanActionResume
                    .builder(networkController, this)
                    .withOnPlanResumed(object : SimpleCallback {
                        override fun apply() {
                            // The dashboard is reloaded only after the resume succeeds, so the
                            // resumed plan can move out of this card.
                            controller?.reloadDashboard()
                        }
                    })
                    .build()

            PlanActionManager.newInstance(plan)
                    .execute(action)
        }
    }

    override fun clearGlide() = true

    override val viewLayoutId: Int
        get() = R.layout.fragment_dashboard_training_paused

    companion object {
        @JvmStatic
        fun newInstance(): DashboardItem = TrainingPausedFragment().apply { arguments = Bundle() }
    }

}
