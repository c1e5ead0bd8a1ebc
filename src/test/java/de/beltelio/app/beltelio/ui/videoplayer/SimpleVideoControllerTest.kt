package de.beltelio.app.beltelio.ui.videoplayer

import android.view.SurfaceView
import de.beltelio.app.beltelio.components.video.VideoObserver
import de.beltelio.app.beltelio.ui.resourcevideoplayer.PreviewVideo
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older background video's controller, given a video without a URL, reports the failed setup to its caller. */
@RunWith(RobolectricTestRunner::class)
class SimpleVideoControllerTest {

    @Test
    fun aVideoWithoutUrlFailsItsSetup() {
        VideoObserver.video = PreviewVideo(emptyList())
        val controller = SimpleVideoController(SurfaceView(RuntimeEnvironment.getApplication()), null, VideoObserver, false)
        assertThrows(IllegalStateException::class.java) { controller.initialize() }
    }
}
