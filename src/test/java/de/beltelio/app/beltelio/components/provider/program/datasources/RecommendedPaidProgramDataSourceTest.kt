package de.beltelio.app.beltelio.components.provider.program.datasources

import android.os.Parcel
import de.beltelio.app.beltelio.components.provider.program.RecommendedProgramConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older dashboard's recommended program source, parcelled and restored (as when its screen is recreated), keeps the recommendation that it asks for. */
@RunWith(RobolectricTestRunner::class)
class RecommendedPaidProgramDataSourceTest {

    @Test
    fun aRestoredSourceKeepsItsRecommendation() {
        val source = RecommendedPaidProgramDataSource(
            RecommendedProgramConfiguration.builder()
                .withTarget("15").withIntensity("2").withExpress(true).withExclude(listOf(3L, 7L)).build()
        )
        val parcel = Parcel.obtain()
        source.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = RecommendedPaidProgramDataSource.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // the older RestService builds no call for a DTO here (its converter reads JSON objects only), so the test reads
        // the configuration that the request is built from
        val config = RecommendedPaidProgramDataSource::class.java.getDeclaredField("config")
            .apply { isAccessible = true }.get(restored) as RecommendedProgramConfiguration
        assertEquals("15", config.target)
        assertEquals("2", config.intensity)
        assertEquals(true, config.isExpress)
        assertEquals(listOf(3L, 7L), config.exclude)
    }
}
