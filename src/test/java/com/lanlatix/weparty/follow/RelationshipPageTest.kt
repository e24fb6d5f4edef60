package com.lanlatix.weparty.follow

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.anchor.data.FromScene
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P4: the following page (/relationship, its following tab) lists the users I follow. */
@RunWith(RobolectricTestRunner::class)
class RelationshipPageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun followingTabListsTheFollowedUser() {
        val star = Launcher.signIn("page-star")
        Launcher.signIn("page-fan")
        Launcher.await { FollowModule.followUser(star, true, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW, null) }

        Router.instance.createRequest(Launcher.app(), "/relationship").putInt("key_index", 1).start()
        val page = Launcher.follow()!!
        Launcher.waitFor { Launcher.screenText(page).contains("page-star") }
        assertTrue(page is RelationshipActivity)
    }
}
