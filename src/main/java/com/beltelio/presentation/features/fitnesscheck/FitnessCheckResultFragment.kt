/*
 * Shows the fitness check report for a finished check, posting the result to the server first if
 * no report is held yet. onViewCreated calls showReport, which closes the activity when there is
 * no result, draws a report already held by the controller, or otherwise calls saveResult.
 * saveResult posts the result, stores the returned report on the controller and then refreshes the
 * UI, so a later showReport draws that report instead of posting again. The next button sets
 * result 7001 and finishes the activity.
 */
package com.beltelio.presentation.features.fitnesscheck

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.support.v7.app.ActionBar
import com.beltelio.presentation.common.extensions.color
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.com.network.BeltelioCallBuilder
import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.fitness_check.BaseFitnessCheckResultFragment
import de.beltelio.app.beltelio.ui.fitness_check.FitnessCheckActivity
import beltelio.rest.dto.v1.fitnesscheck.report.FitnessCheckReportV1Dto

class FitnessCheckResultFragment : BaseFitnessCheckResultFragment<FitnessCheckActivity>() {

    override fun getDarkPreviousBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes instead of creating a new one.
        retainInstance = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showReport()
        this.view?.findViewById<Button>(R.id.btnNext)!!.setOnClickListener { onStartButtonClick() }
    }

    override fun configureToolbar(supportActionBar: ActionBar?) {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun getTextColor(): Int  = requireContext().color(R.color.white)

    override fun getIconColor(): Int = requireContext().color(R.color.white)

    override fun getLineColor(): Int =  requireContext().color(R.color.fitness_check_baseline_dark_color)

    override fun getBaseLineColor(): Int  = requireContext().color(R.color.fitness_check_baseline_dark_color)

    private fun onStartButtonClick() {
        controller?.apply {
            // Reports 7001 to the caller of the activity and closes it; nothing happens when no
            // controller is attached.
            setResult(7001)
            finish()
        }
    }

    override fun getShowLastDate() = false

    override fun getLabelButton(): Int = R.string.title_profile

    private fun showReport() {
        val controller = controller as? FitnessCheckActivity
        // Without a result there is nothing to report, so the activity is closed and the method
        // returns before anything is drawn.
        val report: FitnessCheckReportV1Dto? = if(controller?.fitnessCheckResult == null){
            activity?.finish()
            return
        }else controller.fitnessCheckReport

        // A report already on the controller is drawn directly; only when none exists is the
        // result posted.
        if (report != null) {
            refreshUI(report)
        } else {
            saveResult()
        }
    }

    private fun saveResult() {
        val controller = controller as? FitnessCheckActivity
        val fitnessCheckResult = controller?.fitnessCheckResult ?: return

        sendRequest(object : BeltelioCallBuilder<FitnessCheckReportV1Dto?>() {
            override fun buildCall() = ServiceLocator.webService.postFitnessCheck(fitnessCheckResult)!!

            override fun onResponseSuccess(responseBody: FitnessCheckReportV1Dto?) {
                // The response can arrive after the fragment has been detached; then the report is
                // neither stored nor drawn.
                if (isAdded) {
                    // Storing the report on the controller lets a recreated view draw it without
                    // posting the same result a second time.
                    this@FitnessCheckResultFragment.controller?.apply { fitnessCheckReport = responseBody }
                    refreshUI(responseBody)
                    super.onResponseSuccess(responseBody)
                }
            }
        })
    }
}
