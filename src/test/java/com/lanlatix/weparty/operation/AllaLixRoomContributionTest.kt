/*
 * Runs one scenario under Robolectric against the in-process server that Launcher holds. Two users
 * sign in in turn, the sender is funded and a gift is listed, and the gift is then sent through
 * the gift view model before the rocket page opens. The test polls the board API rather than the
 * UI, so the room tab has data when it first loads. It then walks the room row, the contribution
 * dialog, the own row and the fuel sheet in that order, waiting at each step because lists and
 * dialogs fill asynchronously.
 */
package com.lanlatix.weparty.operation

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.allalix.api.AllaLixApi
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.operation.allalix.AllaLixActivity
import com.lanlatix.weparty.operation.allalix.dialog.RoomContributionDialogFragment
import com.lanlatix.weparty.operation.allalix.dialog.UserContributionDialogFragment
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * Gifts sent in a room rank the room on the rocket page's room board; the row's contributor
 * avatars open the room's contribution dialog, which lists the sender, and its own row opens the
 * sender's fuel sheet.
 */
@RunWith(RobolectricTestRunner::class)
class AllaLixRoomContributionTest {
    /**
     * JUnit runs this after each test, whether it passed or failed, so Launcher.stop is reached
     * even when an assertion throws.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aRoomRowOpensItsContributors() {
        // The owner signs in first and creates the room, so the room is that user's; signing in as
        // the sender afterwards switches the session before the room is entered.
        val owner = Launcher.signIn("rocket-room-owner")
        val roomId = createRoom("Rocket room")
        val sender = Launcher.signIn("rocket-room-sender")
        // The 100 covers the three Roses sent below at a price of 10 each, 30 in total.
        WalletHandlers.putBalance(Launcher.server, sender, 0L, 100L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 41L, "name" to "Rose", "price" to 10, "version" to 1L))
        val room = enterRoom(roomId)
        // An anonymous owner with its own new ViewModelStore scopes the gift view model outside
        // any activity; the cast fails the test if observeGiftState returns another type.
        val gifts = GiftModule.observeGiftState(object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }) as GiftViewModel
        // The live data pairs a page type with its items, so the wait checks the first element is
        // NORMAL before the list is read.
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        // single() throws unless exactly one item is listed, which must be the Rose put above;
        // each item is unwrapped from SelectableGiftItem to its gift info.
        val rose = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single()
        // Three Roses to the owner; at 10 coins each and one point per coin, this is the 30 points
        // the fuel sheet must show.
        gifts.sendGift(setOf(owner), rose, 3, 0, null)
        // the room tab reads the board as it opens: wait until the server has counted the gifts
        val api = App.instance.networkService.create(AllaLixApi::class.java)
        // Polls the sender's board until the request succeeds with a non-empty list; a failure or
        // any non-Success result counts as empty, and the wait goes on.
        Launcher.waitFor { !(Launcher.await { api.getTalriLixBoard(sender) } as? Result2.Success)?.data?.data?.list.isNullOrEmpty() }

        // The route's started intents are drained until the one for AllaLixActivity appears,
        // passing over any others, and that intent is then started by hand.
        Router.createRequest(room, "/operation/allaLix").start()
        var intent: Intent? = null
        Launcher.waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == AllaLixActivity::class.java.name) intent = next
            }
            intent != null
        }
        val page = Launcher.start(intent!!) as AllaLixActivity
        // Switches the board to the room ranking before its rows are read.
        page.findViewById<View>(R.id.iv_room_tab_bg).performClick()
        var avatars: View? = null
        Launcher.waitFor {
            // The first ranking row's avatar strip; it stays null until the list and its first
            // child exist, so it is looked up again on every poll.
            avatars = page.findViewById<RecyclerView?>(R.id.rv_ranking)?.getChildAt(0)?.findViewById(R.id.ll_rank_avatar)
            avatars?.isShown == true
        }
        avatars!!.performClick()
        var dialog: RoomContributionDialogFragment? = null
        // The sender's profile name as the server state holds it is the text the dialog must list.
        val name = Launcher.server.state.user(sender).profile["name"].toString()
        Launcher.waitFor {
            dialog = page.supportFragmentManager.findDeep(RoomContributionDialogFragment::class.java)
            // Returning false keeps the wait going while the dialog or its view does not exist
            // yet.
            texts(dialog?.view ?: return@waitFor false).contains(name)
        }
        assertEquals("Rocket room", dialog!!.requireView().findViewById<TextView>(R.id.tv_room_name).text.toString())
        // the dialog's close button and the own row's points arrow show their pictures
        val ownRow = dialog!!.requireView().findViewById<View>(R.id.v_own_contribution)
        // drawn needs a visible, laid-out view with a drawable, so an image that never loaded
        // fails here.
        assertTrue(drawn(dialog!!.requireView().findViewById(R.id.iv_close)))
        assertTrue(drawn(ownRow.findViewById(R.id.iv_contribution_arrow)))
        // the sender's own row in the dialog opens the fuel sheet: the gifts sent, 30 points
        ownRow.findViewById<View>(R.id.ll_contribution).performClick()
        fun fuel() = page.supportFragmentManager.findDeep(UserContributionDialogFragment::class.java)?.view
        // A single task row in the points list shows the sheet has loaded its data.
        Launcher.waitFor { fuel()?.findViewById<RecyclerView>(R.id.rv_points_task)?.adapter?.itemCount == 1 }
        assertEquals("30", fuel()!!.findViewById<TextView>(R.id.tv_points).text.toString())
        // the sheet's title and its task row read words with the row's numbers
        Launcher.waitFor { fuel()!!.findViewById<RecyclerView>(R.id.rv_points_task).getChildAt(0) != null }
        assertEquals(listOf("Room fuel points", "Gifts sent in the room: 1 coins = 1 points"), listOf(fuel()!!.findViewById<TextView>(R.id.tv_title).text.toString(),
            fuel()!!.findViewById<RecyclerView>(R.id.rv_points_task).getChildAt(0).findViewById<TextView>(R.id.tv_task).text.toString()))
        // the fuel sheet's close button shows and closes it
        val close = fuel()!!.findViewById<ImageView>(R.id.iv_close)
        assertTrue(drawn(close))
        close.performClick()
        // fuel() gives null once the sheet's fragment is gone or has no view, which confirms the
        // close.
        Launcher.waitFor { fuel() == null }
    }

    /**
     * True only when the view is shown, both sizes are above zero and a drawable is set; any one
     * failing gives false.
     */
    private fun drawn(view: ImageView) = view.isShown && view.width > 0 && view.height > 0 && view.drawable != null

    /**
     * Depth-first in child order; views that are neither TextView nor ViewGroup add nothing, and
     * TextView subclasses such as buttons count as text.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
