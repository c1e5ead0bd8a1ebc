/*
 * Builds a Leanback screen of program card rows, one row per goal, with the user's current goal
 * first and the other goals after it in a fixed order. Each goal row pages its cards through a
 * DataAdapter backed by a ProgramTvProvider. After the goal rows, two single-program requests run
 * one after the other, and only when the second ends is a personalized row appended, if it holds
 * any program. Clicks open a detail screen, or switch to the home menu for a running or paused
 * program. onDestroy cancels each goal row's loading and the last started request.
 */
package com.beltelio.presentation.features.program

import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter

import com.beltelio.common.models.Program
import com.beltelio.common.models.Role
import com.beltelio.common.models.containsAny
import com.beltelio.data.entities.Goal
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.DataAdapter
import com.beltelio.presentation.common.VerticallyCenteredListRowPresenter
import com.beltelio.presentation.features.base.BaseRowsSupportFragment
import com.beltelio.presentation.features.base.MenuTvActivity
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R

import beltelio.rest.dto.v1.program.ProgramV1Dto

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgramTvFragment : BaseRowsSupportFragment<MenuTvActivity>() {
    private val tracking = App.instance.injection.tracking(this)

    /**
     * Root adapter, null until onActivityCreated; every entry added to it is a ListRow.
     */
    private var rows: ArrayObjectAdapter? = null
    private var lastRowId: Long = 0
    /**
     * Holds whichever of the two chained requests was started last, so onDestroy cancels the one
     * that may still be pending.
     */
    private var personalizedProgramCall: Call<ProgramV1Dto>? = null

    companion object {
        /**
         * Goal rows use the goal ordinal as id, so this id tells the personalized row apart in
         * onDestroy; its adapter is a plain ArrayObjectAdapter, not a DataAdapter.
         */
        private const val PERSONALIZED_PROGRAM_ROW = 2132L
    }

    private fun addPersonalizedProgramsRow() {
        // Starts empty and is not shown yet; createPersonalizedRow adds it as a row only after
        // both requests have finished.
        val personalizedGoalsAdapter = ArrayObjectAdapter(ProgramCardPresenter())
        loadFavoritesProgram(personalizedGoalsAdapter)
    }

    private fun addRow(goal: Goal) {
        ProgramFilter().goals.add(goal.dto)
        val programTvProvider = ProgramTvProvider(goal.dto)
        val adapter = DataAdapter(programTvProvider, ProgramCardPresenter())
        adapter.setEndlessScrollingThreshold(3)
        // Row and header both take the goal's ordinal as id, which is the value lastRowId receives
        // when a card in this row is selected.
        rows?.add(ListRow(goal.ordinal.toLong(), HeaderItem(goal.ordinal.toLong(), getString(goal.textId)), adapter))
        adapter.loadNext()
    }

    private fun addRowIfNot(currentGoal: Goal, goal: Goal) {
        // Skips the goal already placed first by onActivityCreated, so it never gets a second row.
        if (goal == currentGoal) {
            return
        }
        addRow(goal)
    }

    private fun createPersonalizedRow(personalizedProgramsAdapter: ArrayObjectAdapter) {
        // If neither request produced a program, no empty row is shown.
        if (personalizedProgramsAdapter.size() > 0) {
            rows?.add(
                ListRow(
                    PERSONALIZED_PROGRAM_ROW,
                    HeaderItem(getString(R.string.personalized_program)),
                    personalizedProgramsAdapter
                )
            )
        }
    }

    private fun loadFavoritesProgram(personalizedProgramsAdapter: ArrayObjectAdapter) {
        personalizedProgramCall = App.instance.injection.restService.getProgram(Program.Id.MyFavorites.value)
        personalizedProgramCall?.enqueue(object : Callback<ProgramV1Dto> {
            override fun onFailure(call: Call<ProgramV1Dto>, t: Throwable) {
                // After the fragment is detached, the chain stops here, so neither rows nor
                // getString is touched.
                if (!isAdded) {
                    return
                }
                // A failed first request still moves on to the second one, so one failure does not
                // drop the personalized row.
                loadGoalsProgram(personalizedProgramsAdapter)
            }

            override fun onResponse(call: Call<ProgramV1Dto>, response: Response<ProgramV1Dto>) {
                if (!isAdded) {
                    return
                }
                if (response.isSuccessful) {
                    personalizedProgramsAdapter.add(response.body())
                }
                loadGoalsProgram(personalizedProgramsAdapter)
            }
        })
    }

    private fun loadGoalsProgram(personalizedProgramsAdapter: ArrayObjectAdapter) {
        // Replaces the first call, which has already finished by the time this runs.
        personalizedProgramCall = App.instance.injection.restService.getProgram(Program.Id.OpenTraining.value)
        personalizedProgramCall?.enqueue(object : Callback<ProgramV1Dto> {
            override fun onFailure(call: Call<ProgramV1Dto>, t: Throwable) {
                if (!isAdded) {
                    return
                }
                createPersonalizedRow(personalizedProgramsAdapter)
            }

            override fun onResponse(call: Call<ProgramV1Dto>, response: Response<ProgramV1Dto>) {
                if (!isAdded) {
                    return
                }
                if (response.isSuccessful) {
                    personalizedProgramsAdapter.add(response.body())
                }
                // Ends the chain; the row lands after all goal rows because it is added last.
                createPersonalizedRow(personalizedProgramsAdapter)
            }
        })
    }

    private fun setupEventListeners() {
        setOnItemViewSelectedListener(ItemViewSelectedListener())
        setOnItemViewClickedListener(ItemViewClickedListener())
    }

    inner class ItemViewClickedListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Clicks do nothing while controller is null.
            if (controller == null) return
            if (item is ProgramV1Dto) {
                val programTvDetailActivityIntent: Intent?
                if (!item.running && !item.paused) {
                    // With no user or no roles, the click returns here without tracking or opening
                    // anything.
                    val userRoleList: List<Role> =
                        App.instance.injection.accountManager.user?.roles?.map {
                            Role(it)
                        } ?: return
                    val itemRoleList: List<Role> = item.roles.map {
                        Role(it.name)
                    }
                    // The last argument is the containsAny result of the program's roles against
                    // the user's roles.
                    tracking.programCardOpen(
                        TrackingPosition.UNKNOWN,
                        item.title,
                        item.id.toLong(),
                        itemRoleList.containsAny(userRoleList)
                    )
                    programTvDetailActivityIntent = ProgramTvDetailActivity.newIntent(item)
                    startActivity(programTvDetailActivityIntent)
                } else {
                    // A running or paused program goes to the home menu instead of its detail
                    // screen.
                    tracking.programOpenMyTraining()
                    controller?.selectHomeMenuItem()
                }
            }
        }
    }

    inner class ItemViewSelectedListener : OnItemViewSelectedListener {
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // A null row leaves the previous id in place.
            if (row != null) {
                lastRowId = row.id
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Add order sets the on-screen order: current goal, the remaining goals in this fixed
        // sequence, then the personalized row once its requests complete.
        rows = ArrayObjectAdapter(VerticallyCenteredListRowPresenter())
        val currentGoal = App.instance.injection.accountManager.goal
        addRow(currentGoal)
        addRowIfNot(currentGoal, Goal.LOSE_WEIGHT)
        addRowIfNot(currentGoal, Goal.TIGHTEN_UP)
        addRowIfNot(currentGoal, Goal.GAIN_MUSCLES)
        addRowIfNot(currentGoal, Goal.BODY_MIND)
        addPersonalizedProgramsRow()
        // Shown after the goal rows are added; the personalized row is added to the same adapter
        // later, asynchronously.
        adapter = rows
        setupEventListeners()
    }

    override fun changeBackground() {
        controller?.let { activity ->
            activity.backgroundModel.bindDrawable(
                LayerDrawable(
                    arrayOf(
                        ContextCompat.getDrawable(
                            activity, de.beltelio.app.beltelio.R.drawable.bg_generic_blurred
                        )!!,
                        ContextCompat.getDrawable(
                            activity, de.beltelio.app.beltelio.R.drawable.overlay_lose_weight
                        )!!,
                    )
                )
            )
        }
    }

    override fun onDestroy() {
        rows?.let {
            // Casts rely on every row being a ListRow and every non-personalized row holding a
            // DataAdapter.
            for (i in 0 until it.size()) {
                val listRow = it.get(i) as ListRow
                if (listRow.id != PERSONALIZED_PROGRAM_ROW) {
                    val programsAdapter = (rows!!.get(i) as ListRow).adapter as DataAdapter<*, *>
                    programsAdapter.cancel()
                }
            }
        }
        // Only the most recently started request is cancelled; the first one has ended before the
        // second begins.
        personalizedProgramCall?.cancel()
        super.onDestroy()
    }

}
