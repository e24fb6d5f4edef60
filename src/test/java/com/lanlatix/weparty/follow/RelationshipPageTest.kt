package com.lanlatix.weparty.follow

import android.view.View
import android.widget.ImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.profile.datasource.ProfileApi
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.anchor.data.FromScene
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The following page (/relationship, its following tab) lists the users I follow: a special
 * follow with its mark, a VIP's name in the VIP colour, under the top bar and the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class RelationshipPageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun followingTabListsTheFollowedUser() {
        val star = Launcher.signIn("page-star")
        Launcher.server.state.users[star]!!.profile["vipLevel"] = 5
        Launcher.signIn("page-fan")
        Launcher.await { FollowModule.followUser(star, true, FollowOpFrom.PROFILE, FromScene.INITIATIVE_FOLLOW, null) }
        Launcher.await { App.instance.networkService.get(ProfileApi::class.java).buildRelationShip(UserRelationShipReq(2, star)) }

        Router.instance.createRequest(Launcher.app(), "/relationship").putInt("key_index", 1).start()
        val page = Launcher.follow()!!
        Launcher.waitFor { Launcher.screenText(page).contains("page-star") }
        assertTrue(page is RelationshipActivity)
        page.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        // the top bar spans the top and the tabs sit below it
        val bar = page.findViewById<View>(R.id.top_bar)
        val tabs = page.findViewById<View>(R.id.common_tab_layout)
        assertTrue(bar.width > 0 && bar.height > 0 && tabs.width > 0 && tabs.height > 0 && tabs.top >= bar.bottom)
        // with the page's title
        assertTrue((bar as com.lanlatix.weparty.commonui.widget.CommonTopBar).binding.title.text.toString() == "Relationships")
        // the tabs read Fans and Following
        assertTrue(Launcher.screenText(page).lines().containsAll(listOf("Fans", "Following")))
        val mark = page.findViewById<ImageView>(R.id.iv_special_attention)
        assertTrue(mark.visibility == View.VISIBLE && mark.drawable != null)
        assertTrue(page.findViewById<UserNameTextView>(R.id.tv_name).paint.shader != null)
    }
}
