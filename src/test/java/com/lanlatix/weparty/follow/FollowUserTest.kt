/*
 * Checks the follow round trip through the FollowViewModel from FollowModule, as the signed-in
 * fan. Following the star must succeed, and then fetching the following list must give exactly the
 * star's uid. After an unfollow, a fresh fetch must give an empty list. The order matters, because
 * each list read depends on the follow state left by the step before it.
 */
package com.lanlatix.weparty.follow

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user follows another from the follow view model the facade hands out; the following list then holds them, and no longer after an unfollow. */
@RunWith(RobolectricTestRunner::class)
class FollowUserTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun followedUserIsInTheFollowingList() {
        val star = Launcher.signIn("follow-star")
        Launcher.signIn("follow-fan")
        // A bare ViewModelStoreOwner gives the view model a store with no UI behind it.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val viewModel = FollowModule.createFollowViewModel(owner) as FollowViewModel

        val followed = viewModel.followUser(star, FollowOpFrom.PROFILE)
        // An empty forever-observer keeps the LiveData active so its value is set.
        followed.observeForever {}
        Launcher.waitFor { followed.value != null }
        assertTrue(followed.value is Result2.Success)

        viewModel.getFollowList()
        Launcher.waitFor { viewModel.getFollowingListData().value != null }
        val following = (viewModel.getFollowingListData().value as Result2.Success).data
        // The list holds uids as strings, so the Long from signIn is converted before comparing.
        assertEquals(listOf(star.toString()), following.map { it.uid })

        val unfollowed = viewModel.unfollowUser(star, FollowOpFrom.PROFILE)
        unfollowed.observeForever {}
        Launcher.waitFor { unfollowed.value != null }
        // The old list is kept so the wait can detect the new fetch. The LiveData already holds a
        // value, so a null check would pass at once; the identity check !== waits for a new
        // object.
        val before = viewModel.getFollowingListData().value
        viewModel.getFollowList()
        Launcher.waitFor { viewModel.getFollowingListData().value !== before }
        assertEquals(emptyList<Any>(), (viewModel.getFollowingListData().value as Result2.Success).data)
    }
}
