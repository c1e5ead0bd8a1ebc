/*
 * Hosts a swipeable pager of nutrition cards, one page per entry in the activity's nutritionData,
 * with a circle indicator, a toolbar used for up navigation, and a button that starts nutrition
 * onboarding. The constructor sets shared-element and fade transitions on Lollipop and later.
 * onCreate observes the view model's nutritionPlan, so the start button shows only while no plan
 * is present, and then requests the active plan. onViewCreated builds the adapter, opens at the
 * activity's cardTabPosition and tracks every selected page. While resumed, the fragment is
 * registered as a custom back action that drops shared-element transitions once the user has
 * swiped away from the opening card.
 */
package de.beltelio.app.beltelio.ui.nutrition

import android.arch.lifecycle.Observer
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.transition.ArcMotion
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.TransitionSet
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button

import butterknife.BindView
import butterknife.OnClick

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.components.CircleViewIndicator
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseFragment
import de.beltelio.app.beltelio.ui.base.CustomBackAction
import de.beltelio.app.beltelio.ui.base.extension.obtainViewModel
import de.beltelio.app.beltelio.ui.nutrition.viewmodel.NutritionViewModel

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

class NutritionSwipeTabFragment : BaseFragment<NutritionActivity>(), CustomBackAction {

    @BindView(R.id.indicator) lateinit var indicator: CircleViewIndicator
    @BindView(R.id.pager) lateinit var pager: ViewPager
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.btn_start_nutrition) lateinit var btnStartNutrition: Button

    private lateinit var nutritionViewModel: NutritionViewModel

    /**
     * Page fragments cached by position; getItem fills it lazily and reuses entries.
     */
    val fragments: SparseArray<Fragment> = SparseArray()

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // set up shared element transition
            val nutritionFadeTransition = NutritionFadeTransition(LinearInterpolator())
            // The custom fade is combined with bounds, clip and transform changes, and the whole
            // set moves along an arc path.
            val transitionSet = TransitionSet()
                    .addTransition(nutritionFadeTransition)
                    .addTransition(ChangeBounds())
                    .addTransition(ChangeClipBounds())
                    .addTransition(ChangeTransform())
            transitionSet.pathMotion = ArcMotion()
            sharedElementEnterTransition = transitionSet
            enterTransition = Fade().setDuration(NutritionActivity.FADE_DURATION.toLong())
            exitTransition = Fade().setDuration(NutritionActivity.FADE_DURATION.toLong())
        } else {
            // Below Lollipop, every transition is cleared.
            sharedElementEnterTransition = null
            enterTransition = null
            exitTransition = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang requires the fragment to be attached to a NutritionActivity by the time
        // onCreate runs.
        nutritionViewModel = controller!!.obtainViewModel(NutritionViewModel::class.java)
        // LiveData delivers only once this fragment is started, which comes after onViewCreated,
        // so the bound button already exists when the observer fires.
        nutritionViewModel.nutritionPlan.observe(this, Observer<NutritionPlanV1Dto?> {
            btnStartNutrition.visibility = if (it == null) View.VISIBLE else View.GONE
        })

        // This only triggers the load; the result arrives through the observer above.
        nutritionViewModel.getActiveNutritionPlan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controller?.let {
            val position = it.cardTabPosition

            // Without this call, onOptionsItemSelected would not receive the home item.
            setHasOptionsMenu(true)
            controller?.setSupportActionBar(toolbar)
            controller?.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowTitleEnabled(false)
            }

            val adapter = createFragmentPagerAdapter()
            pager.adapter = adapter
            // The current item is set after the adapter, so the pager opens on the card that was
            // tapped.
            pager.currentItem = position
            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageSelected(position: Int) {
                    trackNutritionDataByPosition(position)
                }
            })
            // The listener is added after the current item is set, so the first page is tracked
            // explicitly here.
            trackNutritionDataByPosition(position)
            indicator.setViewPager(pager)
        }
    }

    private fun trackNutritionDataByPosition(position: Int) {
        // getOrNull makes out-of-range positions or missing data track nothing.
        controller?.nutritionData?.getOrNull(position)?.let {
            ServiceLocator.tracking.trackNutritionInfoCardDetail(it.trackEventName)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item!!.itemId) {
            android.R.id.home -> {
                // Home goes through the activity's back handling, the same path as the back key.
                controller?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override val viewLayoutId: Int
        get() = R.layout.fragment_nutrition_swipe_tab

    override fun onResume() {
        super.onResume()
        // Registration is paired with removal in onPause, so the action is active only while
        // resumed.
        controller?.addCustomOnBackPressAction(this)
    }

    override fun onPause() {
        controller?.removeCustomOnBackPressAction(this)
        super.onPause()
    }

    override fun onCustomBackAction(): Boolean {
        val currentTabPosition = pager.currentItem
        // we don't animate shared transitions while switching through tabs
        if (controller == null || currentTabPosition != controller!!.cardTabPosition) {
            sharedElementEnterTransition = null
            sharedElementReturnTransition = null
        }
        return false
    }

    private fun createFragmentPagerAdapter(): FragmentPagerAdapter {
        // The data is read once, when the adapter is created; the page count follows its size, and
        // is 0 when it is null.
        val nutritionsData = controller?.nutritionData
        val fragmentPagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                if (fragments.get(position) == null) {
                    nutritionsData?.let {
                        // VT_PLATE_RULES entries get NutritionPlateRulesFragment; every other type
                        // gets NutritionSwipeFragment.
                        if (it[position].viewType == NutritionData.VT_PLATE_RULES) {
                            fragments.put(position, NutritionPlateRulesFragment.newInstance(it[position]))
                        } else {
                            fragments.put(position, NutritionSwipeFragment.newInstance(it[position]))
                        }
                    }
                }
                return fragments.get(position)
            }

            override fun getCount(): Int {
                return nutritionsData?.size ?: 0
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // Every page has an empty title.
                return ""
            }
        }
        return fragmentPagerAdapter
    }

    @OnClick(R.id.btn_start_nutrition)
    fun onStartNutritionClicked() {
        // Onboarding is started by the activity.
        controller?.startNutritionOnboarding()
    }
}
