/*
 * Builds a horizontal strip of promotional cards on the dashboard and handles what happens when a
 * card is opened or dismissed. Once the dashboard view model reports LOADED, the card list is
 * rebuilt from the promotion factories, sorted, rendered into a LinearLayout and given edge-aware
 * margins. Each card gets a PromotionWrapper carrying the shared creation timestamp, the card
 * width from the hosting activity and open/close callbacks defined here. When no card qualifies,
 * or the last one is dismissed, the item asks the controller to remove it from the dashboard.
 */
package de.beltelio.app.beltelio.ui.dashboard

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import butterknife.BindDimen
import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.ui.base.NetworkCallFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.PromotionObject
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.PromotionWrapper
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.getFitnessCheckPromotionObject
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.getMotivationalPromotionObject
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.getMultipleProgramsPromotionObject
import de.beltelio.app.beltelio.ui.dashboard.resource.promotion.getNutritionPromotionObject
import de.beltelio.app.beltelio.ui.dashboard.view.PromotionalCard
import de.beltelio.app.beltelio.ui.dashboard.viewmodel.DashboardViewModel
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity
import de.beltelio.app.beltelio.ui.nutrition.NutritionActivity
import de.beltelio.app.beltelio.ui.programs.ProgramsActivity
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoResourcePlayerActivity
import de.beltelio.app.beltelio.ui.resourcevideoplayer.VideoType
import de.beltelio.app.beltelio.util.helper.DateHelper
import de.beltelio.app.beltelio.util.network.LoadingStatus

import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto
import beltelio.rest.dto.v1.url.VideoUrlV1Dto

import java.util.Date

class PromotionsSlideFragment : NetworkCallFragment<DashboardActivity>(), DashboardItem {

    override var wrapperId: Int = 0

    @BindDimen(R.dimen.spacing_2)
    @JvmField
    var spacing2: Int = 0
    /**
     * Copied from the controller in onViewCreated. It must be set before any wrapper is built,
     * since each wrapper copies the value (0 if the controller is null).
     */
    private var cardWidth: Int = 0

    private val data = mutableListOf<PromotionObject>()
    /**
     * Captured once when the fragment instance is created, so every wrapper and the fitness check
     * show-since comparison use the same instant rather than the time of rendering.
     */
    private val currentDate = Date().time

    @BindView(R.id.layout_list)
    lateinit var layoutList: LinearLayout

    override val viewLayoutId: Int
        get() = R.layout.fragment_dashboard_promotions_slide

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the observer is registered, because createPromotionalCards can run from it
        // and the wrappers it makes copy cardWidth.
        cardWidth = controller?.cardWidth ?: 0

        val dashboardViewModel = controller!!.obtainViewModel(DashboardViewModel::class.java)
        observeLoadingStatus(dashboardViewModel)
        // Cards are built only on LOADED; any other status leaves the strip untouched.
        dashboardViewModel.loadingStatus.observe(this, Observer {
            if (it == LoadingStatus.LOADED) {
                createPromotionalCards()
            }
        })
        dashboardViewModel.getActiveNutritionPlan()
        dashboardViewModel.getFitnessCheckProgram()
    }

    private fun createPromotionalCards() {
        // Cleared each time so repeated LOADED events do not pile up duplicates. The add order
        // below does not decide display order; the sort in finalRender does.
        data.clear()
        addMotivational()
        addMultiplePrograms()
        addFitnessCheck()
        addNutrition()
        finalRender()
    }

    private fun finalRender() {
        // Guard against rendering twice: once views exist, later LOADED events rebuild data but
        // leave the shown cards as they are.
        if (layoutList.childCount != 0) {
            return
        }
        // No card qualified, so the whole dashboard item is removed rather than shown empty.
        if (data.isEmpty()) {
            controller?.removeCard(this)
            return
        }

        // Ascending by showDate, with ties broken by defaultOrder. For example, cards (showDate
        // 100, order 4), (100, 2) and (50, 9) display in the order 9, 2, 4.
        data.sortWith(compareBy({ it.showDate }, { it.defaultOrder }))

        data.forEach {
            println("Card ${it.defaultOrder} - Show date ${DateHelper.fullFormatter.format(Date(it.showDate))}")
            val view = it.renderView(context)
            // renderView may return null; such cards are skipped and get no view in the strip.
            if (view != null) {
                layoutList.addView(view)
            }
        }
        adjustMargins()
    }

    private fun adjustMargins() {
        if (layoutList.childCount <= 0) {
            return
        }
        val spacingMedium: Int = spacing2
        val marginDashboard: Int = controller?.marginDashboard ?: 0

        // Outer edges get the dashboard margin and inner gaps get spacing2. With three cards:
        // first (dashboard, spacing2), middle (spacing2, spacing2), last (spacing2, dashboard).
        // With one card, both sides use the dashboard margin.
        var llp = layoutList.getChildAt(0).layoutParams as LinearLayout.LayoutParams
        llp.marginStart = marginDashboard
        llp.marginEnd = if (layoutList.childCount == 1) marginDashboard else spacingMedium
        layoutList.getChildAt(0).layoutParams = llp
        if (layoutList.childCount > 1) {
            llp = layoutList.getChildAt(layoutList.childCount - 1).layoutParams as LinearLayout.LayoutParams
            llp.marginStart = spacingMedium
            llp.marginEnd = marginDashboard
            layoutList.getChildAt(layoutList.childCount - 1).layoutParams = llp
            // Runs over all children but changes only the inner ones, leaving the first and last
            // as set above.
            for (i in 0 until layoutList.childCount) {
                if (i > 0 && i < layoutList.childCount - 1) {
                    llp = layoutList.getChildAt(i).layoutParams as LinearLayout.LayoutParams
                    llp.marginStart = spacingMedium
                    llp.marginEnd = spacingMedium
                    layoutList.getChildAt(i).layoutParams = llp
                }
            }
        }
    }

    /**
     * Each open factory returns a fresh lambda that ignores its PromotionObject argument and only
     * starts the target screen.
     */
    private fun openProgramList(): (PromotionObject) -> Unit = {
        startActivity(ProgramsActivity.newIntent())
    }

    private fun openNutritionInfo(): (PromotionObject) -> Unit = {
        startActivity(NutritionActivity.newIntent())
    }

    /**
     * Started for a result so onActivityResult can dismiss the fitness check card once the check
     * is finished.
     */
    private fun openFitnessCheck(): (PromotionObject) -> Unit = {
        startActivityForResult(FitnessCheckActivity.newIntent(), REQUEST_FITNESS_CHECK_PROMO)
    }

    /**
     * A getter, so each access creates a new lambda. It matches by id against the PromotionObject
     * stored in each PromotionalCard view and removes only the first match.
     */
    private val closeCardAction: (PromotionObject) -> Unit
        get() = {

            val count = layoutList.childCount
            var i = 0
            while (i < count) {
                val v = layoutList.getChildAt(i)
                val p = (v as PromotionalCard).promotionObject
                if (p != null && p.id == it.id) {
                    layoutList.removeViewAt(i)
                    break
                }
                i++
            }

            if (layoutList.childCount == 0) {
                // Dismissing the last card removes the whole strip. Otherwise margins are
                // recomputed, because the first or last child may have changed.
                controller?.removeCard(this)
            } else {
                adjustMargins()
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the finished-result code from this request dismisses the card; a cancelled check
        // leaves it visible. A PromotionObject holding just the id is enough, since
        // closeCardAction compares ids alone.
        if (requestCode == REQUEST_FITNESS_CHECK_PROMO && resultCode == IntentCode.RESULT_FITNESS_CHECK_FINISHED) {
            // 3 is the id of the fitness check card
            closeCardAction.invoke(
                    PromotionObject.builder().withId(3L).build()
            )
        }
    }

    /**
     * Before playing, stores in user settings a show-until time for card 1 taken from
     * DateHelper.getTodayPlusDays(1, true). It then starts the player with three quality variants,
     * each built from one base address plus a VideoType id.
     */
    private fun openMotivationalVideo(): (PromotionObject) -> Unit = {
        val time = DateHelper.getTodayPlusDays(1, true).time
        // 1 is the id of the motivational card
        ServiceLocator.userSettings.addPromotionalCardShowUntil(1, time)

        val urls = arrayListOf<VideoUrlV1Dto>()
        urls.add(
                VideoUrlV1Dto.builder()
                        .withId(VideoType.SD_480.id)
                        .withWithMusicUrl("http://media.example/motivational/dieses-training-ist-dein-moment-dein-leben" + VideoType.SD_480.id)
                        .build()
        )
        urls.add(
                VideoUrlV1Dto.builder()
                        .withId(VideoType.HD.id)
                        .withWithMusicUrl("http://media.example/motivational/dieses-training-ist-dein-moment-dein-leben" + VideoType.HD.id)
                        .build()
        )

        urls.add(
                VideoUrlV1Dto.builder()
                        .withId(VideoType.SD_360.id)
                        .withWithMusicUrl("http://media.example/motivational/dieses-training-ist-dein-moment-dein-leben" + VideoType.SD_360.id)
                        .build()
        )

        startActivity(VideoResourcePlayerActivity.newIntent(urls))
    }

    /**
     * Every wrapper shares currentDate, cardWidth and the same close behaviour; only the open
     * action differs per card.
     */
    private fun getPromotionWrapper(openCardAction: (PromotionObject) -> Unit): PromotionWrapper {
        return PromotionWrapper(currentDate, cardWidth, closeCardAction, openCardAction)
    }

    private fun addMotivational() {
        // The factories may return null when a card should not appear, in which case nothing is
        // added.
        getMotivationalPromotionObject(getPromotionWrapper(openMotivationalVideo()))?.let {
            data.add(it)
        }
    }

    private fun addNutrition() {
        getNutritionPromotionObject(getPromotionWrapper(openNutritionInfo()))?.let {
            data.add(it)
        }
    }

    private fun addMultiplePrograms() {
        getMultipleProgramsPromotionObject(getPromotionWrapper(openProgramList()))?.let {
            data.add(it)
        }
    }

    private fun addFitnessCheck() {
        // 3 is the id of the fitness check card
        val time = ServiceLocator.userSettings.getPromotionalCardShowSince(3)
        // Skipped while the stored show-since time for card 3 is later than currentDate.
        if (currentDate < time) return

        // Reads the program from the account manager.
        val showCard = showFitnessCheckCard(ServiceLocator.accountManager.fitnessCheckProgram)
        if (showCard) {
            getFitnessCheckPromotionObject(getPromotionWrapper(openFitnessCheck()))?.let {
                data.add(it)
            }
        }
    }

    /**
     * Returns false without a program and true when no check has been done yet. Otherwise it
     * returns true only once the current time is past the latest check's date plus 30 days; a
     * check dated the 1st shows the card again after the 31st. This compares against a fresh Date,
     * not currentDate.
     */
    private fun showFitnessCheckCard(fitnessCheckProgramDto: FitnessCheckProgramV1Dto?): Boolean {
        if (fitnessCheckProgramDto != null) {
            val latest = fitnessCheckProgramDto.latest
            return if (latest == null) {
                true
            } else {
                val cancelDate = Date(latest.date).time
                val nextFitnessCheckDate = DateHelper.getDatePlusDays(cancelDate, 30, true)
                Date().after(nextFitnessCheckDate)
            }
        }
        return false
    }

    /**
     * Fixed flags for the dashboard: this item is always expanded, never collapsible, and is
     * hosted as a fragment.
     */
    override fun isExpanded(): Boolean = true
    override fun isCollapsible(): Boolean = false
    override fun isFragment(): Boolean = true
    override fun clearGlide(): Boolean = true

    companion object {
        private const val REQUEST_FITNESS_CHECK_PROMO: Int = 1006
        @JvmStatic
        fun newInstance(): DashboardItem {
            // Created with an empty argument bundle; no arguments are read by this fragment.
            val args = Bundle()
            val fragment = PromotionsSlideFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
