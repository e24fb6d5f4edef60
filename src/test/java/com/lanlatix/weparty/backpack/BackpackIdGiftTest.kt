/*
 * Tests the custom id gift in both directions, receiving first and then sending, between a friend
 * account and `me`. The friend signs in first and keeps their token and short id, then `me` signs
 * in last and runs the app. friendCall reaches the server directly with the friend's token, both
 * to trigger the gift the app must receive and to read back the gift the app sends. Each account
 * gets one custom id package item on the server before the backpack opens. Each later step waits
 * on a dialog appearing in the right fragment manager, or on server state, before it taps.
 */
package com.lanlatix.weparty.backpack

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import backpack.binding.BackpackItemBinding
import backpack.binding.CustomIdReceiveBinding
import backpack.binding.GiveToCustomIdBinding
import backpack.binding.GiveToUserBinding
import com.google.gson.JsonParser
import com.lanlatix.weparty.backpack.dialog.CustomIdOperationDialog
import com.lanlatix.weparty.backpack.dialog.ReceiveCustomIdDialog
import com.lanlatix.weparty.backpack.dialog.SendPackageItemConfirmDialog
import com.lanlatix.weparty.backpack.fragment.BackpackFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.store.manager.storeManager
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers

/**
 * A friend sends me a custom id from their backpack; the receive dialog shows it and, accepted, the
 * id is mine. I send my own custom id item to the friend by short id, which then waits for the friend.
 */
@RunWith(RobolectricTestRunner::class)
class BackpackIdGiftTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun customIdsSentAndReceived() {
        val friend = Launcher.signIn("custom-id-friend")
        // `last` takes the most recent token issued to the friend's uid, and it throws if none
        // exists. The token is read before `me` signs in.
        val friendToken = Launcher.server.state.tokens.values.last { it.uid() == friend }.token()
        val friendSid = Launcher.server.state.users.getValue(friend).profile["sid"].toString()
        val me = Launcher.signIn()
        // The value is seven times 86,400 (the seconds in a day), which gives 604,800. Ids 31 and
        // 32 give each account its own item, and the friend's call sends id 31.
        val item = { id: Long -> mapOf("id" to id, "type" to PackageItemType.CUSTOM_ID.type, "linkId" to 0L, "value" to 7L * 86_400, "num" to 1, "img" to "") }
        GiftHandlers.putPackageItem(Launcher.server, friend, item(31L))
        GiftHandlers.putPackageItem(Launcher.server, me, item(32L))
        Launcher.start()
        val backpack = Launcher.start(Intent(Launcher.app(), BackpackActivity::class.java)) as FragmentActivity
        var all: BackpackFragment? = null
        var cell: BackpackItemBinding? = null
        // Polls until the all-items page (type 0) has a view holding exactly one row, the id item
        // `me` owns.
        Launcher.waitFor {
            all = backpack.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .firstOrNull { it is BackpackFragment && it.type == 0 && it.view != null } as BackpackFragment?
            val list = all?.view?.findViewById<RecyclerView>(R.id.rv_backpack)
            cell = list?.adapter?.takeIf { it.itemCount == 1 }?.run {
                // Creates and binds a fresh view holder for position 0 instead of reading an
                // on-screen row. runCatching turns a failure during binding into null, so the wait
                // simply tries again.
                runCatching { BackpackItemBinding.bind(createViewHolder(list, getItemViewType(0)).also { bindViewHolder(it, 0) }.itemView) }.getOrNull()
            }
            cell != null
        }
        // The friend sends 7777 as the backpack's send confirm does (goods/useMyPackage with a receiver).
        friendCall(friendToken, "goods/useMyPackage", """{"id":31,"receiverUid":$me,"linkId":0,"type":4,"uid":$friend,"location":"7777"}""")
        var receive: ReceiveCustomIdDialog? = null
        // The receive dialog is looked up in the activity's fragment manager, and the wait ends
        // once its view exists.
        Launcher.waitFor { receive = backpack.supportFragmentManager.fragments.firstOrNull { it is ReceiveCustomIdDialog } as ReceiveCustomIdDialog?; receive?.view != null }
        val shown = CustomIdReceiveBinding.bind(receive!!.requireView())
        assertEquals("7777", shown.tvCustomizedId.text.toString())
        // the dialog is titled and names the sender
        assertEquals(backpack.getString(com.lanlatix.weparty.R.string.backpack_custom_id), shown.tvCustomIdTitle.text.toString())
        // The sender line reads the friend's name followed by their uid in brackets.
        assertEquals("custom-id-friend ($friend) sent you a custom ID", shown.tvSender.text.toString())
        shown.receiveButton.performClick()
        var sure: CommonDialog? = null
        // The confirmation is a child of the receive dialog, so it is searched there and not in
        // the activity.
        Launcher.waitFor { sure = receive!!.childFragmentManager.fragments.firstOrNull { it is CommonDialog } as CommonDialog?; sure?.dialog?.isShowing == true }
        Launcher.tapText(sure!!.dialog!!.window!!.decorView, backpack.getString(com.lanlatix.weparty.R.string.commonui_confirm))
        // The as? cast turns a failed lookup into null, so the detail is fetched again until the
        // received id 7777 is mine.
        Launcher.waitFor { (Launcher.await { storeManager.getGoodDetail(me) } as? Result2.Success)?.data?.data?.goodIdInfo?.goodId == 7777L }
        // My own custom id item, sent to the friend as 8888.
        cell!!.btnSend.performClick()
        var op: CustomIdOperationDialog? = null
        // This dialog belongs to the all-items fragment's child manager, unlike the receive
        // dialog, which belongs to the activity's manager.
        Launcher.waitFor { op = all!!.childFragmentManager.fragments.firstOrNull { it is CustomIdOperationDialog } as CustomIdOperationDialog?; op?.view != null }
        // The receiver is given by the friend's short id, not their uid, and 8888 is the id being
        // sent.
        GiveToUserBinding.bind(op!!.requireView()).run { etOtherId.setText(friendSid); etGiveId.setText("8888"); tvConfirm.performClick() }
        var confirm: SendPackageItemConfirmDialog? = null
        Launcher.waitFor { confirm = backpack.supportFragmentManager.fragments.firstOrNull { it is SendPackageItemConfirmDialog } as SendPackageItemConfirmDialog?; confirm?.view != null }
        GiveToCustomIdBinding.bind(confirm!!.requireView()).run {
            // the id sent shows under its title, beside the ID mark
            assertEquals(backpack.getString(com.lanlatix.weparty.R.string.backpack_custom_id), customIdTitle.text.toString())
            assertEquals(true, customIdIcon.drawable != null)
            confirmButton.performClick()
        }
        // The send counts as finished once the confirm dialog has been removed.
        Launcher.waitFor { !confirm!!.isAdded }
        // A null body makes friendCall build a GET. The friend's pending gift is then read from
        // the answer's data object.
        val waiting = friendCall(friendToken, "goods/getGiftGoodId", null).getAsJsonObject("data")
        assertEquals(8888L, waiting.get("goodId").asLong)
        assertEquals(me, waiting.get("sender").asLong)
    }

    /**
     * Adds the token header and posts the body as JSON only when one is given. The call runs
     * synchronously on a new OkHttpClient, and `use` closes the response. The `!!` and the object
     * cast throw on an empty or non-object answer.
     */
    private fun friendCall(token: String, path: String, body: String?) = Request.Builder().url(Launcher.server.httpUrl() + path).header("token", token)
        .apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }.build()
        .let { OkHttpClient().newCall(it).execute().use { answer -> JsonParser.parseString(answer.body!!.string()).asJsonObject } }
}
