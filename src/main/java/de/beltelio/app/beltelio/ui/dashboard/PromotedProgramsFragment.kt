/*
 * Shows a horizontal list of recommended paid programs as a dashboard card. On creation it fetches
 * the most recently finished plan and builds a ProgramProviderFilter from it. The filter's sources
 * are the plan's first follow-up program, if any, and then recommendations for a goal and level.
 * Programs already finished or used as the follow-up are excluded, and male accounts also exclude
 * a fixed set. Loaded programs are appended to one shared list that the adapter and the item
 * decoration both read. The fetched plan and the provider are kept in fields, so a repeated
 * onCreate reuses them instead of fetching again.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindDimen
import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import de.beltelio.app.beltelio.com.service.BeltelioServiceParamsFactory
import com.beltelio.data.entities.Page
import de.beltelio.app.beltelio.components.Goal
import de.beltelio.app.beltelio.components.provider.DataSource
import de.beltelio.app.beltelio.components.provider.LoadDirectionEnum
import de.beltelio.app.beltelio.components.provider.program.ProgramEnum
import de.beltelio.app.beltelio.components.provider.program.ProgramProviderFilter
import de.beltelio.app.beltelio.components.provider.program.RecommendedProgramConfiguration
import de.beltelio.app.beltelio.components.provider.program.datasources.RecommendedPaidProgramDataSource
import de.beltelio.app.beltelio.components.provider.program.datasources.SingleProgramPaidDataSource
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter
import de.beltelio.app.beltelio.ui.dashboard.adapter.PromotedProgramsAdapter
import de.beltelio.app.beltelio.ui.programs.ProgramDetailActivity
import de.beltelio.app.beltelio.ui.programs.ProgramsActivity
import de.beltelio.app.beltelio.util.callback.data.loaded.OnNewData
import de.beltelio.app.beltelio.util.callback.data.loaded.OnUnauthorized

import beltelio.rest.dto.common.Gender
import beltelio.rest.dto.v1.plan.PlanV1Dto
import beltelio.rest.dto.v1.program.ProgramV1Dto

import retrofit2.Call

class PromotedProgramsFragment : NetworkCallFragment<DashboardActivity>(), DashboardItem {

    override var wrapperId: Int = 0

    @BindDimen(R.dimen.spacing_2)
    @JvmField
    var spacing2: Int = 0

    @BindView(R.id.program_list)
    lateinit var listProgramList: RecyclerView

    /**
     * The same list instance goes to the adapter and the item decoration, so it must be changed in
     * place and never reassigned.
     */
    private var data: MutableList<ProgramV1Dto> = ArrayList()
    private var adapter: ListAdapter<*>? = null
    private var provider: ProgramProviderFilter? = null
    /**
     * Cached result of loadLastProgram; it stays null before the response and when the user has no
     * finished plan.
     */
    private var lastFinishedPlan: PlanV1Dto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared first because the provider listener appends to this list rather than replacing
        // it.
        data.clear()
        if (adapter == null) {
            adapter = createAdapter()
        }
        // A cached plan skips the network request.
        if (lastFinishedPlan != null) {
            prepareToRender(lastFinishedPlan)
        } else {
            loadLastProgram()
        }
    }

    /**
     * Load last finished
     */
    private fun loadLastProgram() {
        sendRequest(object : BeltelioCallBuilder<Page<PlanV1Dto>>() {
            override fun buildCall(): Call<Page<PlanV1Dto>> {
                return ServiceLocator.webService
                        .getPlans(BeltelioServiceParamsFactory.getPlansOptions("finishedOn", "desc", 0, 1))
            }

            override fun onResponseSuccess(responseBody: Page<PlanV1Dto>?) {
                super.onResponseSuccess(responseBody)
                if (responseBody != null) {
                    // getOrNull gives null on an empty page, so a user with no finished plan falls
                    // back to the account defaults in createProvider.
                    lastFinishedPlan = responseBody.content.getOrNull(0)
                    prepareToRender(lastFinishedPlan)
                } else {
                    // A null body removes the card from the dashboard.
                    controller?.removeCard(this@PromotedProgramsFragment)
                }
            }
        })
    }

    private fun prepareToRender(lastFinishedPlan: PlanV1Dto?) {
        // The provider is built only once, so its configuration stays tied to the first plan
        // passed in.
        if (provider == null) {
            provider = createProvider(lastFinishedPlan)
        }
        // Listeners are re-registered on every call; clearing them first keeps loaded data from
        // being appended twice.
        addListeners()
        // The loaded programs arrive asynchronously through the OnNewData listener registered
        // above.
        provider?.loadNext(2)
    }

    private fun addListeners() {
        provider?.let { programProviderFilter ->
            programProviderFilter.clearAllListeners()
            programProviderFilter.addOnNewDataListener(object : OnNewData<ProgramV1Dto> {
                override fun onNewData(loadDirection: LoadDirectionEnum, newData: List<ProgramV1Dto>) {
                    data.addAll(newData)
                    adapter?.notifyDataSetChanged()
                }
            })
            programProviderFilter.addOnUnauthorizedListener(object : OnUnauthorized {
                override fun onUnauthorized() {
                    // An unauthorized response asks the host activity to prompt for a new login.
                    controller?.askForReLogin()
                }
            })
        }
    }

    @OnClick(R.id.program_list_all)
    fun onShowAllClick() {
        startActivity(ProgramsActivity.newIntent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listProgramList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        listProgramList.itemAnimator = DefaultItemAnimator()
        // The cast requires the parent fragment to be a DashboardFragment, otherwise it throws;
        // the decoration receives the same data list.
        listProgramList.addItemDecoration((parentFragment as DashboardFragment).getItemDecoration(data))
        listProgramList.setHasFixedSize(true)
        // The adapter already exists here because onCreate creates it before the view is created.
        listProgramList.adapter = adapter
    }

    /**
     * If has previous finished, get program from next plan list
     * If has not get user defaults
     */
    private fun createProvider(lastFinishedPlan: PlanV1Dto?): ProgramProviderFilter {
        var followupProgramId: Long? = null

        // Account goal and level are the defaults; a finished plan overrides both.
        var goal = ServiceLocator.accountManager.getGoal()
        var intensity = ServiceLocator.accountManager.getLevel()
        if (lastFinishedPlan != null) {
            // Only the first follow-up id is used; a null or empty list leaves no follow-up.
            followupProgramId = if (lastFinishedPlan.followupProgramIds != null && !lastFinishedPlan.followupProgramIds.isEmpty()) {
                lastFinishedPlan.followupProgramIds[0]
            } else {
                null
            }
            goal = Goal.getGoalById(lastFinishedPlan.goal.id)
            intensity = lastFinishedPlan.level
        }

        // For example, a plan with programId 5 and followupProgramIds [12, 7] gives the follow-up
        // 12 and the exclusions [5, 12].
        val excluders = ArrayList<Long?>()
        if (lastFinishedPlan != null) {
            excluders.add(lastFinishedPlan.programId)
        }
        if (followupProgramId != null) {
            excluders.add(followupProgramId)
        }

        // Male accounts also exclude these six programs from the recommendations.
        if (ServiceLocator.accountManager.getGender() == Gender.MALE) {
            excluders.add(ProgramEnum.BBBB.getProgramId())
            excluders.add(ProgramEnum.BBBBD.getProgramId())
            excluders.add(ProgramEnum.HELLO_BABYBAUCH.getProgramId())
            excluders.add(ProgramEnum.HELLO_BABYBAUCH_2.getProgramId())
            excluders.add(ProgramEnum.BIKINI_BODY.getProgramId())
            excluders.add(ProgramEnum.POWERLEGGS.getProgramId())
        }

        // Intensity and goal id are passed as strings, and express programs are turned off.
        val configuration = RecommendedProgramConfiguration
                .builder()
                .withExpress(false)
                .withIntensity(intensity.toString())
                .withTarget(goal.dto.id.toString())
                .withExclude(excluders)
                .build()

        val dataSources = ArrayList<DataSource<ProgramV1Dto, Void>>()
        // The follow-up source, when present, is placed ahead of the recommended source in the
        // list.
        if (followupProgramId != null) {
            dataSources.add(SingleProgramPaidDataSource(followupProgramId))
        }
        dataSources.add(RecommendedPaidProgramDataSource(configuration))

        return ProgramProviderFilter(dataSources)
    }

    private fun createAdapter(): ListAdapter<*> {
        // Items are sized with the controller's card width, or 0 when no controller is attached.
        val adapter = PromotedProgramsAdapter(
                controller?.cardWidth ?: 0, data)
        // A position outside the list is ignored. The activity starts the detail screen, so the
        // REQUEST_PLAN_CHANGE result goes to the activity's onActivityResult, not this fragment's.
        adapter.clickListener = { position, _ ->
            val program: ProgramV1Dto? = data.getOrNull(position)
            program?.let { activity?.startActivityForResult(ProgramDetailActivity.newIntent(it.id), IntentCode.REQUEST_PLAN_CHANGE) }
        }
        return adapter
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_dashboard_promoted_programs

    override fun isFragment(): Boolean {
        return true
    }

    override fun isExpanded(): Boolean {
        return true
    }

    override fun isCollapsible(): Boolean {
        return false
    }

    override fun clearGlide(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun newInstance(): DashboardItem {
            // No arguments are put into the bundle.
            val args = Bundle()
            val fragment = PromotedProgramsFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
