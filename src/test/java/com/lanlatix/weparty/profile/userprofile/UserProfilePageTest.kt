package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.view.View
import app.common.data.Result2
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/**
 * P1: another user's profile page shows who they are (their name) and, in its profile section, a good given to them;
 * the visitor follows them from the page's bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfilePageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun profileShowsTheUsersName() {
        val star = Launcher.signIn("profile-star")
        val visitor = Launcher.signIn("profile-visitor")
        StoreHandlers.putStoreGood(Launcher.server, 0L, mapOf("id" to 81L, "goodsType" to 1L, "goldCoins" to 777L))
        WalletHandlers.putBalance(Launcher.server, visitor, 0L, 1000L)
        val given = StoreViewModel().giftGood(81L, star)
        Launcher.waitFor { given.value is Result2.Success }

        val page = Launcher.start(Intent(Launcher.app(), UserProfileActivity::class.java).putExtra("extra_uid", star))
        // the received goods row (goods/getGiftGoods) shows the good's coin value and count
        Launcher.waitFor { Launcher.screenText(page).let { it.contains("profile-star") && it.contains("777") && it.contains("x1") } }

        // the bottom bar's follow button (it lay 0x0 at the page's top) follows the user
        val follow = page.findViewById<View>(R.id.followBtn)
        assertTrue("follow ${follow.width}x${follow.height}", follow.isShown && follow.width >= 40 && follow.height >= 20)
        follow.performClick()
        Launcher.waitFor { Launcher.server.state.follows[visitor]?.contains(star) == true }
    }
}
