package com.lanlatix.weparty.message

import androidx.fragment.app.FragmentActivity
import app.common.data.Result2
import app.message.model.MessageItem
import com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.message.data.MessageType
import java.util.concurrent.ConcurrentHashMap
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A 1:1 message the server refuses (the peer has blocked the sender): the chat keeps the text as
 * the sender's failed message and shows the server's reason after it (SessionDetailViewModel's
 * failed-send branch), and the send reports the failure.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRefusedTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun refusedTextStaysAsFailedWithTheServersReason() {
        val peer = Launcher.signIn("refusing-peer")
        val me = Launcher.signIn("refused-sender")
        Launcher.server.state.blacklists.getOrPut(peer) { ConcurrentHashMap.newKeySet() }.add(me)
        val chat = MessageModule.getMessageListViewModel(Launcher.start() as FragmentActivity) as SessionDetailViewModel
        chat.sessionId = peer
        chat.getSendResult().observeForever { }
        chat.getMessageList().observeForever { }

        chat.sendMessage("still there?", 0, MessageType.TEXT)
        Launcher.waitFor { chat.getSendResult().value != null }
        assertTrue(chat.getSendResult().value is Result2.Failure)
        Launcher.waitFor { chat.getMessageList().value.orEmpty().size >= 2 }
        val (sent, reason) = chat.getMessageList().value!!.takeLast(2)
        assertEquals("still there?", sent.body?.content)
        assertEquals(me, sent.senderUid)
        assertEquals(2, sent.sendStatus)
        assertEquals(100, reason.body?.type2)
        assertEquals("the user has blocked you", reason.body?.content)
        // a tip after the messages a refusal returns (oldest first) is timed after the newest one
        assertEquals(2001L, chat.nextMessageTime(listOf(MessageItem.createAt("", 1000L), MessageItem.createAt("", 2000L))))
    }
}
