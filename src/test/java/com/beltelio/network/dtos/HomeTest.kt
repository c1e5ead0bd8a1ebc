/*
 * Decodes a Home JSON with JsonConfig and checks the result. Each row's type key must pick its
 * Section subclass, including the typed items nested inside it. A type with no subclass must
 * become Unknown, keeping its type name, instead of failing the whole decode.
 */
package com.beltelio.network.dtos

import com.beltelio.network.jsonconfiguration.JsonConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeTest {

    @Test
    fun rowsDecodeByTheirType() {
        val json = """
            {"rows": [
              {"type": "greeting_row", "items": [{"title": "Good morning"}]},
              {"type": "scheduler_row", "title": "Today", "items": [{"type": "banner", "items": []}]},
              {"type": "weekly_overview_row", "items": [{"type": "motivational_text", "items": [{"title": "Keep going"}]}]},
              {"type": "something_new", "title": "?"}
            ]}
        """

        val home = JsonConfig.decodeFromString(Home.serializer(), json)

        assertEquals(
            listOf(
                Home.Section.Greeting(listOf(Home.Section.Greeting.Content("Good morning"))),
                Home.Section.Today("Today", listOf(Home.Section.Today.Item.Banners(emptyList()))),
                Home.Section.WeeklyOverview(
                    listOf(Home.Section.WeeklyOverview.Text(listOf(Home.Section.WeeklyOverview.Text.TextItem("Keep going")))),
                ),
                Home.Section.Unknown("something_new"),
            ),
            home.sections,
        )
    }
}
