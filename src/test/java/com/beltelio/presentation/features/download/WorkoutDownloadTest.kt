package com.beltelio.presentation.features.download

import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import com.beltelio.presentation.features.workout.detail.WorkoutDownloadButton
import de.beltelio.app.beltelio.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** The download button of a workout's detail asks the download service for the workout's video and shows it pending. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDownloadTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() {
            StandInAccount.pointTheAppAtTheStandIn()
        }
    }

    @Test
    fun theDetailsDownloadButtonHandsTheWorkoutToTheDownloadService() {
        StandInAccount.logInPaid("download@workouts.example")
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(
            WorkoutDetailActivity::class.java,
            Intent(app, WorkoutDetailActivity::class.java).putExtra("workoutId", 1L)
        ).setup().get()
        var button: WorkoutDownloadButton? = null
        idleUntil { find(detail.window.decorView)?.also { button = it }?.isShown == true }

        // room on the device for the workout's video
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
        button!!.performClick()
        idleUntil { button!!.findViewById<View>(R.id.pendingBar).isShown }

        var intent: Intent? = null
        idleUntil {
            generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == DashDownloadService::class.java.name }.also { intent = it } != null
        }
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, intent!!.action)
        @Suppress("DEPRECATION")
        val request = intent!!.getParcelableExtra<DownloadRequest>(DownloadService.KEY_DOWNLOAD_REQUEST)!!
        assertEquals("1", request.id)
    }

    private fun find(view: View): WorkoutDownloadButton? = when (view) {
        is WorkoutDownloadButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
