package com.lanlatix.weparty.search

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rules: the search box takes several ids split by ";" and lists every user found
 * (SearchComp.splitKeywords); a search that finds nobody replaces the list with the empty-state row
 * (refreshResults), and the users of the search before are gone.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun shortId(uid: Long) = Launcher.server.state.users.getValue(uid).profile["sid"].toString()

    @Test
    fun severalIdsFindEachUserAndNoMatchShowsTheEmptyRow() {
        val singer = shortId(Launcher.signIn("search-singer"))
        val dancer = shortId(Launcher.signIn("search-dancer"))
        Launcher.signIn("search-looker")

        Router.instance.createRequest(Launcher.app(), "/search").start()
        val page = Launcher.follow() as SearchActivity
        val search = page.binding.searchLayout
        // the empty field says what may be searched
        Launcher.waitFor { Launcher.screenText(page).lines().contains("Enter a user ID or room ID") }
        search.etSearch.setText("$singer; $dancer")
        search.btnSearch.performClick()
        Launcher.waitFor { Launcher.screenText(page).let { it.contains("search-singer") && it.contains("search-dancer") } }

        search.etSearch.setText("${singer}404")
        search.btnSearch.performClick()
        Launcher.waitFor { Launcher.screenText(page).lines().contains("No results found") }
        assertFalse(Launcher.screenText(page).contains("search-singer"))
        // the search a web page opens to add users (scene 2) asks for an ID
        Router.instance.createRequest(Launcher.app(), "/search").putInt("extra_scene", 2).start()
        val add = Launcher.follow() as SearchActivity
        Launcher.waitFor { Launcher.screenText(add).lines().contains("Enter an ID") }
    }
}
