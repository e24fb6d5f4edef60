package com.lanlatix.weparty.message

import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.message.common.giftnotice.GiftNoticeMessageActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.MessageHandlers

/**
 * The gift notice page (/gift_notice_message) lists the gift notices the server holds for the
 * user, with the sender and the count, shows its rule button, and marks the shown notices read on
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
class GiftNoticeMessageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftNoticesShowTheSenderAndAreMarkedRead() {
        val me = Launcher.signIn("gift-notice-receiver")
        val sender = """{"userId":4242,"shortId":777,"nickname":"Generous Gifter","goodNum":3}"""
        MessageHandlers.commonMessage(Launcher.server, me, 1, "Gift", sender, "")

        Router.instance.createRequest(Launcher.app(), "/gift_notice_message").start()
        val page = Launcher.follow()!!
        assertTrue("$page", page is GiftNoticeMessageActivity)
        Launcher.waitFor { Launcher.screenText(page).contains("Generous Gifter") }
        assertTrue(Launcher.screenText(page).contains("x3"))
        // the row reads who sent the user what ('Give you')
        assertTrue(Launcher.screenText(page).lines().contains("sent you"))
        // The rule button is the top bar's right icon; without art it stays gone.
        val rule = page.findViewById<CommonTopBar>(R.id.top_bar).rightView
        assertTrue("rule button not shown", rule.isShown && rule.width > 0)
        val stored = MessageHandlers.im(Launcher.server.state).commonMessages[me]!!.single().data
        Launcher.waitFor { stored["status"] == 1 }
    }
}
