/*
 * Checks that following a user who has blacklisted the follower fails. The test adds the fan to
 * the star's blacklist on the test server. It then calls followUser as the fan through the view
 * model that FollowModule hands out and observes the result until it is set. The result must be a
 * Failure holding FollowBeBlack, and the server must record no follow.
 */
package com.lanlatix.weparty.follow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowBeBlack
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import java.util.concurrent.ConcurrentHashMap
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A follow of a user who has blocked the follower is refused with the app's own "blocked you" error (FOLLOW_BE_BLACK -> FollowBeBlack). */
@RunWith(RobolectricTestRunner::class)
class FollowBlockedTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun followOfAUserWhoBlockedYouIsRefused() {
        val star = Launcher.signIn("blocking-star")
        val fan = Launcher.signIn("blocked-fan")
        // getOrPut creates the star's set on first use. newKeySet gives a concurrent set, so the
        // server can read it while the test writes.
        Launcher.server.state.blacklists.getOrPut(star) { ConcurrentHashMap.newKeySet() }.add(fan)
        // A bare ViewModelStoreOwner gives the view model a store with no activity or fragment
        // behind it.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val viewModel = FollowModule.createFollowViewModel(owner) as FollowViewModel

        val followed = viewModel.followUser(star, FollowOpFrom.PROFILE)
        // An empty forever-observer keeps the LiveData active so its value gets set; it is never
        // removed.
        followed.observeForever {}
        Launcher.waitFor { followed.value != null }
        assertTrue((followed.value as Result2.Failure).error is FollowBeBlack)
        // The fan's follows default to empty, so a missing entry also passes.
        assertFalse(Launcher.server.state.follows[fan].orEmpty().contains(star))
    }
}
