/*
 * Fills a stats popup. It draws a maximally blurred background from the parent popup's images,
 * sets the popup title, and passes each plan from the plan manager to the ProgramStatsView at the
 * same index.
 */
package de.beltelio.app.beltelio.ui.programs

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import butterknife.BindViews

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.ui.dashboard.PopupLoaderFragment
import de.beltelio.app.beltelio.util.background.BlurRadius
import de.beltelio.app.beltelio.util.helper.createStatsBackground
import de.beltelio.app.beltelio.util.helper.BackgroundInterface

class ProgramStatsFragment : BaseFragment<BaseMobileActivity>(), BackgroundInterface {

    override val viewLayoutId: Int
        get() = R.layout.fragment_program_stats

    /**
     * The plan at index 0 goes to the first view and the plan at index 1 to the second; a third
     * plan would index past this two-element list.
     */
    @BindViews(R.id.layout_program_1, R.id.layout_program_2)
    lateinit var layoutPrograms: @JvmSuppressWildcards List<ProgramStatsView>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        createStatsBackground()

        parent?.setPopupTitle(getString(R.string.program_stats_title))

        ServiceLocator.planManager.plans?.forEachIndexed { index, planDto ->
            layoutPrograms[index].showPlan(planDto)
        }
    }

    /**
     * Null when there is no parent fragment; a parent of another type makes the cast throw.
     */
    private val parent: PopupLoaderFragment? get() = parentFragment as PopupLoaderFragment?

    override fun getBackgroundImage() = parent?.imgBackground

    override fun getGradientImage() = parent?.imgGradient

    /**
     * No overlay is drawn, only the background and gradient images.
     */
    override fun getOverlayImage(): ImageView? = null

    override fun blurRadius() = BlurRadius.MAX

}
