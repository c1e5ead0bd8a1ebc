package com.beltelio.presentation.features.program.list

import com.beltelio.presentation.app.StandInAccount
import com.beltelio.presentation.app.clickText
import com.beltelio.presentation.app.idleUntil
import com.beltelio.presentation.app.shownTexts
import com.beltelio.presentation.app.swipeUpUntil
import com.beltelio.presentation.features.lists.FILTER_CHIP_TAG
import com.google.android.material.tabs.TabLayout
import de.beltelio.app.beltelio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The program list, opened from a row of the Fitness tab's programs: a goal chosen in its filters narrows it; a search lists the programs that match it, from the Fitness tab or from the list's own search bar. */
@RunWith(RobolectricTestRunner::class)
class ProgramListFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun standIn() = StandInAccount.pointTheAppAtTheStandIn()
    }

    @Test
    fun aGoalFilterNarrowsTheList() {
        val navigation = StandInAccount.openTab("programs@test.example", R.id.fragmentFitness)
        // The tabs are waited for first; getTabAt on a null TabLayout would throw.
        idleUntil { navigation.findViewById<TabLayout>(R.id.tabs) != null }
        navigation.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        idleUntil { "Gain muscles" in navigation.shownTexts() }
        navigation.clickText("Gain muscles")
        idleUntil { "Programs number 8" in navigation.shownTexts() }

        navigation.clickText(FILTER_CHIP_TAG)
        idleUntil { "Body and mind" in navigation.shownTexts() }
        navigation.clickText("Body and mind")
        // The filter's confirm button carries the number of matching programs, 2 here, which the
        // list's count must then repeat.
        idleUntil { "SEE PROGRAMS 2" in navigation.shownTexts() }
        navigation.clickText("SEE PROGRAMS 2")

        idleUntil { "Programs number 2" in navigation.shownTexts() && "Body and mind • Weeks numbered 3" in navigation.shownTexts() }
        // The second matching program starts below the window, so the list is swiped until its row
        // shows.
        navigation.swipeUpUntil { "Body and mind • Weeks numbered 4" in navigation.shownTexts() }
        // Every "•" row must start with the chosen goal, so no program of another goal is left in
        // the list.
        assertTrue(navigation.shownTexts().filter { "•" in it }.all { it.startsWith("Body and mind • ") })
    }

    @Test
    fun aPopularSearchOfTheProgramsListsTheMatchingProgram() {
        val navigation = StandInAccount.openTab("programsearch@test.example", R.id.fragmentFitness)
        idleUntil { navigation.findViewById<TabLayout>(R.id.tabs) != null }
        navigation.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        val search = navigation.getString(R.string.search_screen_title)
        idleUntil { search in navigation.shownTexts() }

        navigation.clickText(search)
        idleUntil { navigation.getString(R.string.popular_searches) in navigation.shownTexts() }
        navigation.clickText("Strong Legs")

        idleUntil { "Programs number 1" in navigation.shownTexts() }
        // Exactly one program row is shown, the single match for the popular search.
        assertEquals(listOf("Gain muscles • Weeks numbered 6"), navigation.shownTexts().filter { "•" in it })
    }

    @Test
    fun aSearchFromTheListsSearchBarNarrowsTheList() {
        val navigation = StandInAccount.openTab("programlistsearch@test.example", R.id.fragmentFitness)
        idleUntil { navigation.findViewById<TabLayout>(R.id.tabs) != null }
        navigation.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        idleUntil { "Gain muscles" in navigation.shownTexts() }
        navigation.clickText("Gain muscles")
        idleUntil { "Programs number 8" in navigation.shownTexts() }

        // The same search, started from the goal list's own bar after its 8 programs have loaded.
        navigation.clickText(navigation.getString(R.string.search_screen_title))
        idleUntil { navigation.getString(R.string.popular_searches) in navigation.shownTexts() }
        navigation.clickText("Strong Legs")

        idleUntil { "Programs number 1" in navigation.shownTexts() && "Gain muscles • Weeks numbered 6" in navigation.shownTexts() }
        // The goal list's other rows are gone: only the search's match remains.
        assertEquals(listOf("Gain muscles • Weeks numbered 6"), navigation.shownTexts().filter { "•" in it })
    }
}
