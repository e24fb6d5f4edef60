/*
 * Sends a text through SessionDetailViewModel as one user and then reads it back as the other
 * user. First the view model's send result and last list item are checked; then, signed in as the
 * peer, the chat is read back from pullOneToOneSessions. The order of sign-ins matters because the
 * API calls act as whoever signed in last.
 */
package com.lanlatix.weparty.message

import app.common.data.Result2
import app.message.model.PullSessionListReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.message.datasource.remote.MessageApi
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.message.data.MessageType
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A 1:1 chat's view model (the message facade's) sends a text; the server keeps it for the other user. */
@RunWith(RobolectricTestRunner::class)
class SendTextMessageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun textReachesThePeer() {
        // signIn returns the uid; the second sign-in makes "send-text-me" the acting user when the
        // app starts.
        val peer = Launcher.signIn("send-text-peer")
        val me = Launcher.signIn("send-text-me")
        val main = Launcher.start()
        val chat = MessageModule.getMessageListViewModel(main as androidx.fragment.app.FragmentActivity) as SessionDetailViewModel
        chat.sessionId = peer
        // Observers that do nothing keep both LiveData objects active while the test reads their
        // values.
        chat.getSendResult().observeForever { }
        chat.getMessageList().observeForever { }
        chat.sendMessage("hi, are you there?", 0, MessageType.TEXT)
        Launcher.waitFor { chat.getSendResult().value != null }
        assertTrue(chat.getSendResult().value is Result2.Success)
        // last() throws if the list is still empty, so the sent message must already be listed
        // once the send result arrives.
        val shown = chat.getMessageList().value.orEmpty().last()
        assertEquals("hi, are you there?", shown.body?.content)
        assertEquals(me, shown.senderUid)

        Launcher.signIn("send-text-peer")
        val api = App.instance.networkService.getService(MessageApi::class.java)
        // With an empty request list, single() also checks that the peer has exactly one session.
        val sessions = Launcher.await { api.pullOneToOneSessions(PullSessionListReq(emptyList())) }
        val latest = (sessions as Result2.Success).data.data!!.sessionInfoList.single().latestMessageInfo!!
        assertEquals("hi, are you there?", latest.body?.content)
        assertEquals(me, latest.senderUid)
    }
}
