package com.lanlatix.weparty.store

import app.store.binding.GiveToDialogBinding
import app.store.binding.GiveToGoodBinding
import com.lanlatix.weparty.store.StoreEntry.findDeep
import com.lanlatix.weparty.store.dialog.SendStoreGoodDialog
import com.lanlatix.weparty.store.dialog.SendStoreItemConfirmDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers

/** A car on sale is sent to the user whose short id is typed in; it becomes theirs, not mine. */
@RunWith(RobolectricTestRunner::class)
class StoreSendTest {
    /**
     * Runs after every test, including failed ones, so the next test does not start with this
     * one's launcher still running.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun sendingACarGivesItToTheUserWithThatId() {
        // The receiver signs in first, so the later sign-in of the buyer is the one that opens the
        // store and sends.
        val friend = Launcher.signIn("store-friend")
        // The receiver is addressed by the sid in its server-side profile, not by its uid;
        // toString is needed because profile values are untyped.
        val friendSid = Launcher.server.state.users.getValue(friend).profile["sid"].toString()
        val uid = Launcher.signIn("store-buyer")
        // openWithGood returns three values, destructured here: the store activity, the page that
        // handles sends, and the good's cell.
        val (store, page, cell) = StoreEntry.openWithGood(uid, StoreEntry.CAR)
        // the cell's send button says what it does
        assertEquals(store.getString(com.lanlatix.weparty.R.string.message_send), cell.btnSend.text.toString())
        cell.btnSend.performClick()
        var ask: SendStoreGoodDialog? = null
        // ask is reassigned on every poll; the wait ends only once the dialog's view exists,
        // because requireView on the next line would throw before that.
        Launcher.waitFor { ask = store.supportFragmentManager.findDeep { it is SendStoreGoodDialog } as SendStoreGoodDialog?; ask?.view != null }
        val askView = GiveToGoodBinding.bind(ask!!.requireView())
        // its title asks for the receiver's id, as the backpack's send dialog does
        assertEquals(store.getString(com.lanlatix.weparty.R.string.backpack_enter_send_custom_id), askView.customIdTitle.text.toString())
        askView.otherIdText.setText(friendSid)
        // Both steps' buttons say what they do.
        assertEquals(listOf("Cancel", "Confirm"), listOf(askView.cancelButton.text.toString(), askView.confirmButton.text.toString()))
        askView.confirmButton.performClick()
        var confirm: SendStoreItemConfirmDialog? = null
        Launcher.waitFor { confirm = store.supportFragmentManager.findDeep { it is SendStoreItemConfirmDialog } as SendStoreItemConfirmDialog?; confirm?.view != null }
        val confirmView = GiveToDialogBinding.bind(confirm!!.requireView())
        assertEquals(listOf("Cancel", "Confirm"), listOf(confirmView.cancelButton.text.toString(), confirmView.confirmButton.text.toString()))
        confirmView.confirmButton.performClick()
        // The send reaches the server asynchronously, so ownership is polled rather than read
        // once.
        Launcher.waitFor { StoreHandlers.ownedGoods(Launcher.server, friend).isNotEmpty() }
        // The receiver ends up with exactly one good, goodsId 501; the value is read as Number
        // because decoded JSON numbers can be Int or Long.
        assertEquals(listOf(501L), StoreHandlers.ownedGoods(Launcher.server, friend).map { (it["goodsId"] as Number).toLong() })
        // The sender owns nothing afterwards, so the car was given away rather than bought for the
        // sender.
        assertEquals(emptyList<Any>(), StoreHandlers.ownedGoods(Launcher.server, uid))
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Sent" }

        // A friends-only good is refused for a user who is not one of my couples: a toast, no confirm step.
        page.onSendClick(ask!!.goodInfo!!.copy(intimacyType = com.lanlatix.weparty.couple.data.CoupleType.Friend.type))
        var friendsOnly: SendStoreGoodDialog? = null
        // The !== ask check skips the first, still-attached dialog, so only the newly opened one
        // matches.
        Launcher.waitFor { friendsOnly = store.supportFragmentManager.findDeep { it is SendStoreGoodDialog && it !== ask } as SendStoreGoodDialog?; friendsOnly?.view != null }
        GiveToGoodBinding.bind(friendsOnly!!.requireView()).otherIdText.setText(friendSid)
        GiveToGoodBinding.bind(friendsOnly!!.requireView()).confirmButton.performClick()
        val refused = store.getString(com.lanlatix.weparty.R.string.common_input_no_intimacy_id)
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.showedToast(refused) }
        // Lets queued work run, so a confirm dialog that was going to open would exist before its
        // absence is asserted.
        Launcher.idle()
        // The !== confirm check ignores the first flow's confirm dialog; any other confirm dialog
        // would mean the refusal did not stop the flow.
        org.junit.Assert.assertNull(store.supportFragmentManager.findDeep { it is SendStoreItemConfirmDialog && it !== confirm })
        // The id dialog stays open after the refusal toast.
        org.junit.Assert.assertTrue(friendsOnly!!.isAdded)
    }
}
