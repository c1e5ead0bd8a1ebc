/*
 * Shows the nutrition cards in a swipeable pager under a toolbar whose subtitle names the active
 * program. onCreate gets the view model through the host controller, and onViewCreated observes
 * its plan. Each plan stores itself and runs refreshUI, which redraws the menu and subtitle and
 * builds a new adapter for the pager and indicator. Every page selection and every rebuild reports
 * the card at that position to tracking.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.annotation.TargetApi
import android.arch.lifecycle.Observer
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.transition.Fade
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.CircleViewIndicator
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.nutrition.entry.getTitleStringRes
import de.beltelio.app.beltelio.ui.nutrition.viewmodel.NutritionViewModel

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

class NutritionCardTabFragment : BaseFragment<NutritionActivity>() {

    @BindView(R.id.pager)
    lateinit var pager: ViewPager

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.indicator)
    lateinit var indicator: CircleViewIndicator

    @BindView(R.id.txt_subtitle)
    lateinit var txtSubtitle: TextView

    private lateinit var nutritionViewModel: NutritionViewModel
    private lateinit var adapter: FragmentStatePagerAdapter
    private var nutritionPlan: NutritionPlanV1Dto? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            // unused
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // unused
        }

        override fun onPageSelected(position: Int) {
            trackNutritionDataByPosition(position)
        }
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_nutrition_card_tab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no controller is attached when the fragment is created.
        nutritionViewModel = controller!!.obtainViewModel(NutritionViewModel::class.java)

        // The return value is ignored; the plan reaches this fragment through the nutritionPlan
        // observer set up in onViewCreated.
        nutritionViewModel.getActiveNutritionPlan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every plan change, including null, and rebuilds the subtitle, menu and pager
        // each time. Observing again for each new view delivers the current plan to it.
        nutritionViewModel.nutritionPlan.removeObservers(this)
        nutritionViewModel.nutritionPlan.observe(this, Observer { nutritionPlan ->
            this@NutritionCardTabFragment.nutritionPlan = nutritionPlan
            refreshUI()
        })

        setHasOptionsMenu(true)

        // The title is hidden because txtSubtitle carries the text; the up arrow arrives as
        // android.R.id.home in onOptionsItemSelected.
        controller?.setSupportActionBar(toolbar)
        controller?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, because choosing settings clears them, so the fade comes back
        // when this fragment returns.
        addTransitions()
    }

    private fun trackNutritionDataByPosition(position: Int) {
        val nutritionDataCards = controller?.cardsNutritionData
        // getOrNull means an out-of-range position or a null list tracks nothing instead of
        // throwing.
        val nutritionData = nutritionDataCards?.getOrNull(position)
        if (nutritionData != null) {
            ServiceLocator.tracking.trackNutritionInfoCard(nutritionData.trackEventName)
        }
    }

    private fun refreshUI() {
        // Makes onCreateOptionsMenu run again, so the settings menu follows whether a plan is now
        // present.
        controller?.invalidateOptionsMenu()

        // Show active nutrition program
        val nutritionPlan = nutritionPlan
        if (nutritionPlan != null) {
            val targetName = getString(nutritionPlan.nutritionProgram.getTitleStringRes())
            txtSubtitle.text = getString(R.string.nutrition_card_target, targetName)
        } else {
            txtSubtitle.setText(R.string.nutrition_card_subtitle)
        }

        // A fresh adapter each time, so fragments cached for the previous plan are not reused.
        adapter = createFragmentPagerAdapter(nutritionPlan)
        pager.adapter = adapter
        // The same listener object is removed first, so repeated refreshes leave exactly one
        // registration.
        pager.removeOnPageChangeListener(pageChangeListener)
        pager.addOnPageChangeListener(pageChangeListener)
        indicator.setViewPager(pager)
        // The listener is attached after the adapter is set, so this call is what reports the page
        // shown now.
        trackNutritionDataByPosition(pager.currentItem)
    }

    @TargetApi(21)
    private fun addTransitions() {
        // Fade exists only from API 21; older devices clear the transitions instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            enterTransition = Fade().setDuration(NutritionActivity.FADE_DURATION.toLong())
            exitTransition = Fade().setDuration(NutritionActivity.FADE_DURATION.toLong())
        } else {
            removeTransitions()
        }
    }

    private fun removeTransitions() {
        enterTransition = null
        exitTransition = null
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                controller?.onBackPressed()
                return true
            }
            R.id.menu_training_settings -> {
                // Cleared so this fragment leaves for settings without the fade; onResume sets it
                // again.
                removeTransitions()
                controller?.showSettingsFragment()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (nutritionPlan != null) {
            inflater.inflate(R.menu.menu_training, menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun createFragmentPagerAdapter(nutritionPlan: NutritionPlanV1Dto?): FragmentStatePagerAdapter {
        // Must run first: it fills controller.cardsNutritionData from the plan, which the adapter
        // below and the tracking both read.
        controller?.prepareNutritionDataWithStartOrActiveCard(nutritionPlan)
        return NutritionCardTabAdapter(childFragmentManager, controller?.cardsNutritionData)
    }
}
