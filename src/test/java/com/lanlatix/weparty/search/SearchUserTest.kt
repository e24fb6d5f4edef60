package com.lanlatix.weparty.search

import com.lanlatix.frame.router.Router
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** H4: the search screen (/search, through the search route table) finds a user by their short id. */
@RunWith(RobolectricTestRunner::class)
class SearchUserTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun searchingAShortIdShowsTheUser() {
        val star = Launcher.signIn("search-star")
        val shortId = Launcher.server.state.users.getValue(star).profile["sid"].toString()
        Launcher.signIn("search-fan")

        Router.instance.createRequest(Launcher.app(), "/search").start()
        val page = Launcher.follow() as SearchActivity
        page.binding.searchLayout.etSearch.setText(shortId)
        page.binding.searchLayout.btnSearch.performClick()
        Launcher.waitFor { Launcher.screenText(page).contains("search-star") }
    }
}
