package com.lanlatix.weparty.backpack

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import backpack.binding.BackpackItemBinding
import backpack.binding.GiveToCustomIdBinding
import com.lanlatix.weparty.backpack.dialog.SendPackageGoodDialog
import com.lanlatix.weparty.backpack.dialog.SendPackageItemConfirmDialog
import com.lanlatix.weparty.backpack.fragment.BackpackFragment
import com.lanlatix.weparty.module.gift.GiftModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers

/** A gift item of my backpack is sent to a user by short id (goods/batchUseMyPackage): I hold one less, they got the gift. */
@RunWith(RobolectricTestRunner::class)
class BackpackSendItemTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun sendingABackpackGiftMovesItToTheReceiver() {
        // The friend signs in first, so the argument-less sign-in below is the session in effect
        // when the app starts.
        val friend = Launcher.signIn("backpack-friend")
        // The short id is read from the server's stored profile, so the id typed later is one the
        // server itself resolves.
        val shortId = Launcher.server.state.users.getValue(friend).profile["sid"].toString()
        val uid = Launcher.signIn()
        // A count of 3 makes the row read x3; after one send it must read x2. linkId 301 is the
        // gift id that the friend's gift wall is checked for at the end.
        GiftHandlers.putPackageItem(Launcher.server, uid, mapOf("id" to 8L, "type" to 2, "linkId" to 301L, "value" to 0L, "num" to 3, "img" to ""))
        Launcher.start()
        // With no extra index the backpack opens on its first page.
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java)) as FragmentActivity
        var all: BackpackFragment? = null
        var cell: BackpackItemBinding? = null
        Launcher.waitFor {
            // Pages sit in the child managers of the activity's fragments, so these are flattened
            // before looking for the page of type 0 that has a view.
            all = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackFragment && it.type == 0 && it.view != null } as BackpackFragment?
            val list = all?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                // The row is built with createViewHolder and bindViewHolder, so the check doesn't
                // wait for the list's own layout. runCatching turns a failed bind into null while
                // data loads, and the wait keeps polling.
                runCatching { BackpackItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        org.junit.Assert.assertEquals(backpack.getString(com.lanlatix.weparty.R.string.message_send), cell!!.btnSend.text.toString())
        cell!!.btnSend.performClick()
        var send: SendPackageGoodDialog? = null
        // The send dialog is looked up in the page fragment's child manager, not the activity's.
        Launcher.waitFor { send = all!!.childFragmentManager.fragments.firstOrNull { it is SendPackageGoodDialog } as SendPackageGoodDialog?; send?.view != null }
        send!!.requireView().findViewById<EditText>(R.id.et_other_id).setText(shortId)
        send!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        var confirm: SendPackageItemConfirmDialog? = null
        // Unlike the send dialog, the confirm dialog is looked up in the activity's own fragment
        // manager.
        Launcher.waitFor { confirm = backpack.supportFragmentManager.fragments.firstOrNull { it is SendPackageItemConfirmDialog } as SendPackageItemConfirmDialog?; confirm?.view != null }
        // The confirm names the receiver by their id
        Launcher.waitFor { GiveToCustomIdBinding.bind(confirm!!.requireView()).giveToIdText.text.toString() == "ID: $shortId" }
        confirm!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        // The refreshed backpack shows two of my three; the friend's gift wall counts the one sent
        Launcher.waitFor {
            // A fresh holder is bound on each poll, so the text reflects the adapter's current
            // data after the refresh.
            val list = all!!.requireView().findViewById<RecyclerView>(R.id.rv_backpack)
            val holder = list.adapter!!.run { createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) } }
            BackpackItemBinding.bind(holder.itemView).numText.text.toString() == "x2"
        }
        // The toast is checked only after the list shows x2.
        org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowToast.showedToast("Sent"))
        // The cast fails the test if fetching the friend's gift wall returns anything other than a
        // success.
        val wall = Launcher.await { GiftModule.fetchGiftWall(friend) } as Result2.Success
        // There must be exactly one wall entry for gift 301, and its count is 1: the single item
        // sent.
        assertEquals(1, wall.data.data?.userGiftWall?.single { it.giftId == 301L }?.count)

        // A friends-only item is refused for a user who is not one of my couples: a toast, no confirm step.
        GiftHandlers.putPackageItem(Launcher.server, uid, mapOf("id" to 9L, "type" to 2, "linkId" to 301L, "value" to 0L, "num" to 1, "img" to "",
            "intimacyType" to com.lanlatix.weparty.couple.data.CoupleType.Friend.type))
        // The activity-scoped view model is the one the pages observe, so refreshing it brings in
        // the new item without reopening the backpack.
        androidx.lifecycle.ViewModelProvider(backpack)[com.lanlatix.weparty.backpack.viewmodel.BackpackViewModel::class.java].refreshPackages()
        var friendsOnly: BackpackItemBinding? = null
        Launcher.waitFor {
            val list = all!!.requireView().findViewById<RecyclerView>(R.id.rv_backpack)
            // The new item is told apart by its x1 count, since the first item now reads x2.
            friendsOnly = list.adapter!!.takeIf { it.itemCount == 2 }?.run {
                (0 until 2).map { BackpackItemBinding.bind(createViewHolder(list, getItemViewType(it)).also { h -> bindViewHolder(h, it) }.itemView) }
                    .firstOrNull { it.numText.text.toString() == "x1" }
            }
            friendsOnly != null
        }
        // The earlier dialog is kept so that the wait below matches only a newly opened send
        // dialog.
        val firstSend = send
        friendsOnly!!.btnSend.performClick()
        // Identity comparison (!==) skips the earlier instance, even if it is still in the
        // manager.
        Launcher.waitFor { send = all!!.childFragmentManager.fragments.firstOrNull { it is SendPackageGoodDialog && it !== firstSend } as SendPackageGoodDialog?; send?.view != null }
        send!!.requireView().findViewById<EditText>(R.id.et_other_id).setText(shortId)
        send!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        val refused = backpack.getString(com.lanlatix.weparty.R.string.common_input_no_intimacy_id)
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.showedToast(refused) }
        Launcher.idle()
        // Apart from the earlier confirm, no confirm dialog may exist: the refusal stops before
        // that step.
        org.junit.Assert.assertNull(backpack.supportFragmentManager.fragments.firstOrNull { it is SendPackageItemConfirmDialog && it !== confirm })
        // The send dialog is still added after the refusal, so the user can change the id.
        org.junit.Assert.assertTrue(send!!.isAdded)
    }
}
