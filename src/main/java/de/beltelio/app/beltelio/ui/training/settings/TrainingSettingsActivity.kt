/*
 * Hosts the training settings screen: it shows a TrainingSettingsFragment under a collapsing app
 * bar with a blurred background, and fades its title as the bar collapses. The fragment reports
 * the loaded plans back through configureToolbarAndBackground, which either builds the background
 * or closes the screen with an error toast. A successful plan change, reported through
 * onActivityResult, marks the result as RESULT_PLAN_CHANGED so the launching screen can tell that
 * it should refresh.
 */
package de.beltelio.app.beltelio.ui.training.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.BaseActivity
import de.beltelio.app.beltelio.ui.base.BaseMobileActivity
import de.beltelio.app.beltelio.ui.base.IntentCode
import de.beltelio.app.beltelio.util.background.BlurRadius
import de.beltelio.app.beltelio.util.helper.BackgroundInterface
import de.beltelio.app.beltelio.util.helper.createBackground

import beltelio.rest.dto.v1.plan.PlanV1Dto

import kotlin.jvm.JvmStatic

class TrainingSettingsActivity : BaseMobileActivity(), BackgroundInterface {

    @BindView(R.id.img_gradient)
    lateinit var imgGradient: ImageView

    @BindView(R.id.img_goal_gradient)
    lateinit var imgOverlayGoalGradient: ImageView

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    @BindView(R.id.appbar)
    lateinit var appbar: AppBarLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.collapsing_toolbar)
    lateinit var collapsingToolbar: CollapsingToolbarLayout

    @BindView(R.id.img_background)
    lateinit var imgBackground: ImageView

    override fun getBackgroundImage(): ImageView = imgBackground

    override fun getGradientImage(): ImageView = imgGradient

    override fun getOverlayImage(): ImageView = imgOverlayGoalGradient

    override fun blurRadius(): BlurRadius {
        return BlurRadius.MAX
    }

    /**
     * Plans already cached in planManager configure the background immediately; otherwise the
     * fragment does it after loading them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_settings)

        setSupportActionBar(toolbar)

        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.title = ""

        if (ServiceLocator.planManager.hasAnyPlan()) {
            configureToolbarAndBackground(ServiceLocator.planManager.plans)
        }

        // The !! requires getSavedFragment to return a fragment; a null there throws here.
        showFragment(getSavedFragment(savedInstanceState, TrainingSettingsFragment::class.java)!!, false)

        // Skips the fade listener when these lateinit views were never assigned, avoiding
        // UninitializedPropertyAccessException.
        if (::collapsingToolbar.isInitialized && ::appbar.isInitialized) {
            collapsingToolbar.title = ""
            appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                // Cached on the first callback only; -1 marks it as not read yet.
                internal var scrollRange = -1

                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    val alpha: Float

                    // Alpha is 1 when fully expanded and fades to 0 as the app bar collapses.
                    if (verticalOffset <= 0 && scrollRange > 0) {
                        // Example: scrollRange 300 and offset -150 give (300 - 150) / 300 = 0.5;
                        // offset -300 gives 0.
                        alpha = (scrollRange + verticalOffset).toFloat() / scrollRange
                    } else {
                        alpha = 0f
                    }

                    onAppbarOffsetChanged(alpha, verticalOffset, scrollRange)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IntentCode.REQUEST_PLAN_CHANGE && resultCode == Activity.RESULT_OK) {
            refreshNeeded()
        }
    }

    /**
     * Only alpha is used; offset and scrollRange are passed but ignored.
     */
    private fun onAppbarOffsetChanged(alpha: Float, offset: Int, scrollRange: Int) {
        if (::txtTitle.isInitialized) {
            txtTitle.alpha = alpha
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveCurrentFragment(outState)
    }

    /**
     * Null or empty plans leave nothing to configure, so the screen is closed with an error
     * instead.
     */
    fun configureToolbarAndBackground(plans: List<PlanV1Dto>?) {
        if ((plans?.size ?: 0) > 0) {
            createBackground()
        } else {
            closeSettings()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow simply finishes this activity rather than navigating to a parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun closeSettings() {
        Toast.makeText(this, R.string.error_an_error_occured, Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Only sets the result code; the screen stays open, and the caller receives the code once it
     * finishes.
     */
    fun refreshNeeded() {
        setResult(IntentCode.RESULT_PLAN_CHANGED)
    }

    companion object {

        @JvmStatic
        fun newIntent(): Intent {
            return BaseActivity.newIntent(TrainingSettingsActivity::class.java)
        }
    }
}
