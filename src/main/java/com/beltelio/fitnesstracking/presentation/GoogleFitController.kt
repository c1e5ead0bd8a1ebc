/*
 * Connects the app to Google Fit step counts and reports each outcome through
 * FitnessTrackingViewModel. requestFitnessTrackingPermissions first checks that the Google Fit app
 * is installed and shows an install dialog if it is not. Otherwise it either asks for read access
 * or goes straight to onPermissionsGranted. The outcome of the permission screen comes back
 * through handleFitnessTrackingResult, which shows a dialog on refusal and, on success, stores the
 * permission, starts the fetch and runs the registered callback. fetchFitnessTrackingData reads a
 * seven-day window in daily buckets asynchronously, then publishes per-day counts or an Error
 * status to the view model.
 */
package com.beltelio.fitnesstracking.presentation

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.result.DataReadResponse
import com.beltelio.core.extensions.getEpochSeconds
import com.beltelio.core.extensions.today
import com.beltelio.core.extensions.toLocalDateTime
import com.beltelio.fitnesstracking.data.FitnessTrackingStatus
import com.beltelio.fitnesstracking.domain.FitnessTrackingViewModel
import com.beltelio.fitnesstracking.googlefit.R
import com.beltelio.logger.Logger
import java.util.concurrent.TimeUnit
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus

class GoogleFitController(
    val activity: Activity,
    val fitnessTrackingViewModel: FitnessTrackingViewModel,
    private val alertDialogBuilder: AlertDialog.Builder,
) : FitnessTrackingController(activity, fitnessTrackingViewModel, alertDialogBuilder) {
    /**
     * Runs after a grant, once the read has been started; it does nothing until
     * setOnPermissionGrantedCallback replaces it.
     */
    private var permissionGrantedCallback: () -> Unit = {}

    companion object {
        /**
         * Request code passed to the permission screen; handleFitnessTrackingResult ignores
         * results that carry any other code.
         */
        const val REQUEST_GOOGLE_FIT_PERMISSION = 9000
        private const val AMOUNT_OF_DAYS_TO_FETCH = 7
        private const val GOOGLE_FIT_PACKAGE_NAME = "com.google.android.apps.fitness"
        /**
         * Read-only access to aggregated step count deltas; these same options drive every
         * permission check and request in this class.
         */
        val fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .build()

        /**
         * Returns an account for these options even when no user has signed in, so permission
         * checks can run before any sign-in.
         */
        fun getGoogleAccount(activity: Activity): GoogleSignInAccount = GoogleSignIn.getAccountForExtension(activity, fitnessOptions)
    }

    /*
    * Verifies if GoogleFit is Installed or not on the device
    *
    * */
    private fun isGoogleFitAvailable(): Boolean {
        // getPackageInfo throws when the package is absent, so reaching true means it is
        // installed; any throwable counts as not installed.
        return try {
            activity.packageManager.getPackageInfo(GOOGLE_FIT_PACKAGE_NAME, 0)
            true
        } catch (exception: Throwable) {
            false
        }
    }

    /*
    * Opens GoogleFit, or its Play Store page if it is not installed
    *
    * */
    private fun navigateToGoogleFit() {
        val packageManager = activity.packageManager
        // This is null when the app is not installed or has no launcher entry, which sends the
        // user to the store instead.
        val intent = packageManager.getLaunchIntentForPackage(GOOGLE_FIT_PACKAGE_NAME)
        if (intent != null) {
            activity.startActivity(intent)
        } else {
            try {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$GOOGLE_FIT_PACKAGE_NAME"))
                )
            } catch (e: Throwable) {
                // Reached when no app handles the store scheme; it falls back to the web store
                // page, and a failure here is not caught.
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$GOOGLE_FIT_PACKAGE_NAME")
                    )
                )
            }
        }
    }

    private fun navigateToSettings() {
        activity.startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    /*
    * Failure Callback
    *
    * @param exception The exception that caused the failure
    *
    * */
    private fun onFailure(exception: Exception) {
        Logger.e(exception, "GoogleFitController")
        // A failed history read is logged and then ends in the Error status.
        fitnessTrackingViewModel.setFitnessTrackingStatus(FitnessTrackingStatus.Error)
    }

    private fun onPermissionsFailed() {
        // Records the refusal before asking the user to enable access in settings; the dialog's
        // only button just dismisses it.
        fitnessTrackingViewModel.setPermission(false)
        alertDialogBuilder.setTitle(R.string.activate_in_settings_title)
            .setMessage(R.string.activate_in_settings_body)
            .setPositiveButton(R.string.activate_in_settings_cta_positive) { _, _ -> }
            .create().show()
    }

    /*
    * Stores the granted permission, fetches the data and notifies the callback
    *
    * */
    private fun onPermissionsGranted() {
        // The permission is stored first and then the read is started; the callback runs as soon
        // as the asynchronous read is launched, before its result arrives.
        fitnessTrackingViewModel.setPermission(true)
        fetchFitnessTrackingData()
        permissionGrantedCallback.invoke()
    }

    override fun requestFitnessTrackingPermissions() {
        if (!isGoogleFitAvailable()) {
            requestGoogleFitInstall()
            return
        }
        val account = getGoogleAccount(activity)
        // Without access, the system permission screen opens and its outcome arrives later through
        // handleFitnessTrackingResult; with access, data is fetched at once.
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            GoogleSignIn.requestPermissions(
                activity,
                REQUEST_GOOGLE_FIT_PERMISSION,
                getGoogleAccount(activity),
                fitnessOptions
            )
        } else {
            onPermissionsGranted()
        }
    }

    override fun refreshPermissionDataStore() {
        // Brings the stored permission flag in line with the current state, so access removed
        // outside the app is picked up.
        val hasPermission = GoogleSignIn.hasPermissions(
            getGoogleAccount(activity),
            fitnessOptions
        )
        fitnessTrackingViewModel.refreshPermissionDataStore(hasPermission)
    }

    override fun fetchFitnessTrackingData() {
        val account = getGoogleAccount(activity)
        // Checks again because this can be called directly, not only after a grant; without access
        // it reports NoPermissions and skips the read.
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            fitnessTrackingViewModel.setFitnessTrackingStatus(FitnessTrackingStatus.NoPermissions)
            return
        }
        val historyClient = Fitness.getHistoryClient(
            activity,
            account
        )
        val today = LocalDate.today(TimeZone.currentSystemDefault())
        // For today D, startDate is D+1 and endDate is D+1−7 = D−6, so the range from endDate to
        // startDate spans the seven days D−6 through D, both converted in the system time zone.
        val startDate = today.plus(1, DateTimeUnit.DAY)
        val endDate = startDate.minus(AMOUNT_OF_DAYS_TO_FETCH, DateTimeUnit.DAY)
        val startTime = endDate.toLocalDateTime().getEpochSeconds(TimeZone.currentSystemDefault())
        val endTime = startDate.toLocalDateTime().getEpochSeconds(TimeZone.currentSystemDefault())
        val readRequest = DataReadRequest.Builder()
            .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
            .bucketByTime(1, TimeUnit.DAYS)
            .setTimeRange(startTime, endTime, TimeUnit.SECONDS)
            .enableServerQueries()
            .build()
        val readTask = historyClient.readData(readRequest)
        // The result arrives asynchronously at onSuccess or onFailure.
        readTask.addOnSuccessListener { onSuccess(it) }.addOnFailureListener { onFailure(it) }
    }

    override fun handleFitnessTrackingResult(requestCode: Int, resultCode: Int) {
        // Results with other request codes are left alone, and any result other than OK, including
        // cancellation, counts as refusal.
        if (requestCode == REQUEST_GOOGLE_FIT_PERMISSION) {
            if (resultCode == RESULT_OK) {
                onPermissionsGranted()
            } else {
                onPermissionsFailed()
            }
        }
    }

    /*
    * Success callback for Reading data
    *
    * @param dataReadResponse The data read response
    *
    * */
    fun onSuccess(dataReadResponse: DataReadResponse) {
        // Flattens every bucket, data set, data point and field value into one list of ints, and a
        // value that cannot be read as an int becomes 0. A day with no data points adds no entry,
        // so the list can hold fewer than seven values. reversed puts the last bucket first, which
        // is the most recent day when the buckets are in time order.
        val stepCount = dataReadResponse.buckets
            .flatMap { bucket -> bucket.dataSets }
            .flatMap { dataSet -> dataSet.dataPoints }
            .flatMap { dataPoint -> dataPoint.dataType.fields.map { dataPoint.getValue(it) } }
            .map { value -> kotlin.runCatching { value.asInt() }.getOrDefault(0) }
            .reversed()
        fitnessTrackingViewModel.setFitnessTrackingStatus(FitnessTrackingStatus.Data(stepCount))
    }

    /*
    * Requests GoogleFit Installation
    *
    * */
    private fun requestGoogleFitInstall() {
        // The positive button opens Google Fit or its store page; the negative button only
        // dismisses the dialog.
        alertDialogBuilder
            .setTitle(R.string.require_google_fit_title)
            .setMessage(R.string.require_google_fit_body)
            .setPositiveButton(R.string.require_google_fit_cta_positive) { _, _ ->
                navigateToGoogleFit()
            }
            .setNegativeButton(R.string.require_google_fit_cta_negative) { _, _ -> }
            .create().show()
    }

    override fun revokeFitnessTrackingPermissions() {
        // Nothing is revoked here; the dialog only offers to open the system settings, where the
        // user removes access.
        alertDialogBuilder
            .setTitle(R.string.remove_permissions_in_google_fit_title)
            .setMessage(R.string.remove_permissions_in_google_fit_body)
            .setPositiveButton(R.string.remove_permissions_in_google_fit_cta_positive) { _, _ -> navigateToSettings() }
            .setNegativeButton(R.string.remove_permissions_in_google_fit_cta_negative) { _, _ -> }
            .create().show()
    }

    override fun setOnPermissionGrantedCallback(block: () -> Unit) {
        // Replaces any earlier callback, so only the latest one runs.
        permissionGrantedCallback = block
    }
}
