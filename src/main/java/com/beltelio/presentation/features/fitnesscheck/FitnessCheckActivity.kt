/*
 * Runs a fitness check flow that goes through a program's steps in ascending step order, showing
 * one fragment at a time in the container without a back stack. The shown fragments share the
 * activity's state: the program, the result being built, sortedSteps keyed by step order and
 * currentStepKey. moveToNextStep advances the key and shows the result screen once no higher order
 * remains. The back key steps one screen backwards within a step, and the state is written to the
 * saved instance bundle and read back on recreation.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.b_2
import com.beltelio.presentation.common.hideSoftKeyboard
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.base.CustomBackAction
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.configureAndRefreshAppBar
import com.beltelio.presentation.common.extensions.setHomeAsCloseWhite
import com.beltelio.presentation.common.extensions.showFragmentInContainer
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.user.AccountManager
import com.beltelio.presentation.features.base.BaseMobileActivity
import de.beltelio.app.beltelio.R
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckProgramV1Dto
import beltelio.rest.dto.v1.fitnesscheck.configuration.FitnessCheckStepV1Dto
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto
import beltelio.rest.dto.v1.fitnesscheck.result.FitnessCheckResultV1Dto
import java.util.TreeMap

class FitnessCheckActivity : BaseMobileActivity(), CustomBackAction {

    companion object {
        /**
         * Bundle keys for the state that survives activity recreation; onSaveInstanceState writes
         * them and restoreInstance reads them.
         */
        const val BUNDLE_FITNESS_CHECK_PROGRAM = "BUNDLE_FITNESS_CHECK_PROGRAM"
        const val BUNDLE_CURRENT_STEP_KEY = "BUNDLE_CURRENT_STEP_KEY"
        const val BUNDLE_SORTED_STEPS = "BUNDLE_SORTED_STEPS"
        const val BUNDLE_FITNESS_CHECK_RESULT = "BUNDLE_FITNESS_CHECK_RESULT"
        const val BUNDLE_FITNESS_CHECK_REPORT = "BUNDLE_FITNESS_CHECK_REPORT"

        fun newIntent(): Intent = BaseActivity.newIntent(FitnessCheckActivity::class.java)
    }

    /**
     * Replacing the program starts a fresh result with no step results and rebuilds sortedSteps
     * keyed by step order, so steps sharing an order keep only the last one. With no steps, the
     * map is empty and there is no current step.
     */
    var fitnessCheckProgram: FitnessCheckProgramV1Dto? = null
        set(value) {
            field = value
            value?.let {
                fitnessCheckResult = FitnessCheckResultV1Dto.builder()
                    .withFitnessCheckProgramId(value.id)
                    .withStepResults(mutableListOf())
                    .build()
                sortedSteps = TreeMap<Int, FitnessCheckStepV1Dto>()
                if (!fitnessCheckProgram?.steps.isNullOrEmpty()) {
                    value.steps.forEach { step ->
                        sortedSteps[step.order] = step
                    }
                }
                // Starts at the lowest order, e.g. orders 3, 1, 2 give key 1.
                currentStepKey = sortedSteps.firstEntry()?.key
            }
        }
    /**
     * Replaced by the program setter whenever a non-null program is set, so any step results
     * gathered before that are dropped.
     */
    var fitnessCheckResult: FitnessCheckResultV1Dto? = null
    var fitnessCheckReport: FitnessCheckReportV1Dto? = null
    var sortedSteps: TreeMap<Int, FitnessCheckStepV1Dto> = TreeMap<Int, FitnessCheckStepV1Dto>()
    var currentStepKey: Int? = null
    /**
     * Throws if currentStepKey is null or not a key of sortedSteps, so callers must only use it
     * while a step is active.
     */
    val currentStep: FitnessCheckStepV1Dto get() = sortedSteps[currentStepKey!!]!!
    /**
     * Steps in ascending order, as TreeMap values iterate by key.
     */
    val steps: List<FitnessCheckStepV1Dto>
        get() {
            return sortedSteps.values.toList()
        }

    /**
     * Replaces the current screen with no back stack entry, so back cannot return to the last
     * step.
     */
    private fun moveToResult() {
        val fragment = FitnessCheckResultFragment()
        showFragmentInContainer(fragment, addToBackStack = false).let { configureAndRefreshAppBar(it) }
    }

    /**
     * The program must be restored first, because its setter rebuilds the result, sortedSteps and
     * currentStepKey; the saved values read next then replace those rebuilt ones. A missing step
     * key reads as 0.
     */
    private fun restoreInstance(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            fitnessCheckProgram = getSerializable(BUNDLE_FITNESS_CHECK_PROGRAM) as? FitnessCheckProgramV1Dto
            sortedSteps = TreeMap(getSerializable(BUNDLE_SORTED_STEPS) as? MutableMap<Int, FitnessCheckStepV1Dto>)
            fitnessCheckResult = getSerializable(BUNDLE_FITNESS_CHECK_RESULT) as? FitnessCheckResultV1Dto
            currentStepKey = getInt(BUNDLE_CURRENT_STEP_KEY, 0)
            fitnessCheckReport = getSerializable(BUNDLE_FITNESS_CHECK_REPORT) as? FitnessCheckReportV1Dto
        }
    }

    /**
     * The background image gets a SRC_ATOP colour filter, so the filter colour is drawn over the
     * image's pixels and keeps its shape.
     */
    private fun setBackgroundAndToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.t(false)
        supportActionBar?.s(true)
        setHomeAsCloseWhite()
        val background = R.id.background
        findViewById<ImageView>(background).setColorFilter(
            PorterDuffColorFilter(
                this.color(R.color.image_filter_70),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        Glide.with(this)
            .load(R.drawable.fitness_check_background)
            .into(findViewById<ImageView>(background))
    }

    override fun finish() {
        super.finish()
        b_2.f(this)
    }

    /**
     * Like the other move methods, this replaces the fragment without a back stack entry, so going
     * back is handled in onCustomBackAction.
     */
    fun moveToCount() {
        val fragment: BaseChildFragment = FitnessCheckStepCountFragment().apply {
            title = currentStep.title
        }
        showFragmentInContainer(fragment, addToBackStack = false).let { configureAndRefreshAppBar(it) }
    }

    fun moveToDetailScreen() {
        val fragment: BaseChildFragment = FitnessCheckStepDetailFragment().apply {
            title = currentStep.title
        }
        showFragmentInContainer(fragment, addToBackStack = false).let { configureAndRefreshAppBar(it) }
    }

    fun moveToInput() {
        val fragment: BaseChildFragment = FitnessCheckStepInputFragment.inputFactory(currentStep)
        showFragmentInContainer(fragment, addToBackStack = false).let { configureAndRefreshAppBar(it) }
    }

    /**
     * Gets the next larger order, e.g. keys 1, 2, 5 with current 2 give 5; from 5 the key becomes
     * null and the result screen follows.
     */
    fun moveToNextStep() {
        // get the next map entry bigger than currentStepKey
        currentStepKey = sortedSteps.higherKey(currentStepKey!!)
        if (currentStepKey != null) {
            moveToSteps()
        } else moveToResult()
    }

    /**
     * With no current step there is nothing to list, so the activity closes.
     */
    fun moveToSteps() {
        if (currentStepKey != null) {
            showFragmentInContainer(FitnessCheckStepListFragment(), addToBackStack = false)
                .let { configureAndRefreshAppBar(it) }
        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen stays on for the whole check, and the volume keys control the music stream.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fitness_check)
        volumeControlStream = AudioManager.STREAM_MUSIC
        setBackgroundAndToolbar()
        restoreInstance(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was showing.
        if (savedInstanceState == null)
            showFragmentInContainer(FitnessCheckStartFragment(), addToBackStack = false)
                .let { configureAndRefreshAppBar(it) }
    }

    override fun onCustomBackAction(): Boolean {
        currentFocus?.let {
            it.hideSoftKeyboard()
        }
        // Only when n0() returns 0 does this branch map the fragment in the container to its
        // previous screen: count goes to detail, input goes to count, start closes the activity.
        // It returns true for any other fragment too, so back is consumed and nothing happens.
        if (supportFragmentManager.n0() == 0) {
            // step back to the previous screen of the current step
            val fragment = supportFragmentManager.i0(R.id.fragment_container)
            when (fragment) {
                is FitnessCheckStepCountFragment -> moveToDetailScreen()
                is FitnessCheckStepInputFragment -> moveToCount()
                is FitnessCheckStartFragment -> finish()
            }
            return true
        }
        return false
    }

    /**
     * A report exists only once the check has produced one, and only then is the account's fitness
     * check state refreshed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (fitnessCheckReport != null) {
            AccountManager.refreshFitnessCheck(null)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Result code 6002 is set only when the result holds as many step results as the program
        // has steps.
        android.R.id.home -> {
            fitnessCheckProgram?.let { program ->
                fitnessCheckResult?.let { result ->
                    if (program.steps.size == result.stepResults.size) {
                        setResult(6002)
                    }
                }
            }
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The back action is registered only while resumed, so it is removed in onPause before super
     * and added in onResume before super.
     */
    override fun onPause() {
        removeCustomOnBackPressAction(this)
        super.onPause()
    }

    override fun onResume() {
        addCustomOnBackPressAction(this)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putSerializable(BUNDLE_FITNESS_CHECK_REPORT, fitnessCheckReport)
            putSerializable(BUNDLE_FITNESS_CHECK_PROGRAM, fitnessCheckProgram)
            putSerializable(BUNDLE_SORTED_STEPS, sortedSteps)
            putSerializable(BUNDLE_FITNESS_CHECK_RESULT, fitnessCheckResult)
            // A null key is not written, so restoreInstance reads it back as 0.
            currentStepKey?.let {
                putInt(BUNDLE_CURRENT_STEP_KEY, it)
            }
        }
    }
}
