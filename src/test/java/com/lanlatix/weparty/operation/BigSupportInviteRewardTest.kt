/*
 * Makes the inviter a big supporter with 2 packages of 100, creates a room and asks the API for an
 * invite link. The invitee then signs in and opens the link, and every intent it starts is
 * launched in turn, skipping permission requests, until a RoomActivity appears. In that room the
 * test waits for the reward dialog and checks its inviter, its texts and the layout of its reward
 * cell. It then claims and confirms the toast and a coin balance of 100.
 */
package com.lanlatix.weparty.operation

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.data.Result2
import app.reward.model.BigSupportInviteLinkReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.operation.invite.BigSupportInviteRewardDialog
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import com.lanlatix.weparty.operation.invite.BigRichInviteApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.standin.NewGuestHandlers

/**
 * A big supporter's invitation link (/operation/bigSupportInvite/reward): the invitee opens it, the
 * room opens with the inviter's reward dialog, and Get takes the package's coins.
 */
@RunWith(RobolectricTestRunner::class)
class BigSupportInviteRewardTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first list of every TextView's text under the view.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun inviteeOpensTheLinkAndTakesTheReward() {
        val inviter = Launcher.signIn("big-support-inviter")
        // Each package pays 100 of resource type 0 with id 1, the 100 coins the last assertion
        // expects.
        NewGuestHandlers.putBigSupporter(Launcher.server, inviter, 2, listOf(mapOf("rewardResourceType" to 0, "rewardResourceId" to 1, "rewardNum" to 100)))
        val roomId = createRoom("Big supporter's room")
        val api = App.instance.networkService.create(BigRichInviteApi::class.java)
        // The request carries the inviter, the room and the share texts; the cast fails the test
        // on any non-Success result.
        val link = (Launcher.await { api.getBigRichInviteUrl(BigSupportInviteLinkReq(inviter, roomId, null, null, "Join", "Come", "")) }
            as Result2.Success).data.data!!.url

        Launcher.signIn("big-support-invitee")
        Launcher.open(link)
        var room: Activity? = null
        Launcher.waitFor {
            while (room == null) {
                val next = Launcher.nextStarted() ?: break
                // Permission request intents are skipped, not started.
                if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
                // Each other intent is started in turn, so the chain of screens the link opens can
                // run until the room appears.
                val opened = Launcher.start(next)
                if (opened is RoomActivity) room = opened
            }
            room != null
        }
        var dialog: BigSupportInviteRewardDialog? = null
        Launcher.waitFor {
            dialog = (room as RoomActivity).supportFragmentManager.findDeep(BigSupportInviteRewardDialog::class.java)
            dialog?.dialog?.isShowing == true
        }
        assertEquals(inviter, dialog!!.inviterUid)
        // The inviter's name, as the stand-in names a user after the login's token.
        Launcher.waitFor { texts(dialog!!.dialog!!.window!!.decorView).contains("big-support-inviter") }
        assertTrue(texts(dialog!!.dialog!!.window!!.decorView).contains("Invited you to the party! Claim your gift package:"))
        // the reward's count sits under its picture
        val rewards = dialog!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_rewards)
        // Waits for exactly one reward cell that has been laid out, because its top and bottom are
        // set only by layout.
        Launcher.waitFor { rewards.childCount == 1 && rewards.getChildAt(0).isLaidOut }
        // The count's top at or below the picture's bottom means the count sits beneath the
        // picture, not over it.
        assertTrue(rewards.getChildAt(0).findViewById<View>(R.id.tv_count).top >= rewards.getChildAt(0).findViewById<View>(R.id.iv_reward).bottom)
        Launcher.tapText(dialog!!.dialog!!.window!!.decorView, "Claim")
        // The dialog counts as closed whether it was torn down, leaving null, or only hidden.
        Launcher.waitFor { dialog!!.dialog == null || dialog!!.dialog?.isShowing != true }
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(room!!.getString(com.lanlatix.weparty.R.string.commonui_take_reward_success), ShadowToast.getTextOfLatestToast())
        // A newly queried coin balance of exactly 100 shows the one package was paid, on top of
        // the toast.
        assertEquals(Result2.Success(100L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
