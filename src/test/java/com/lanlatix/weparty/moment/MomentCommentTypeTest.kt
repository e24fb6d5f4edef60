package com.lanlatix.weparty.moment

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.moment.usermoment.pub.MomentPublishActivity
import com.lanlatix.weparty.moment.usermoment.pub.MomentPublishCommentTypeActivity
import com.lanlatix.weparty.module.profile.data.UserRole
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The publish page lays out its send button and visibility row; for an official user its comment
 * setting opens its page, whose forbid row (a laid-out row) and send hand the choice back.
 */
@RunWith(RobolectricTestRunner::class)
class MomentCommentTypeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun forbiddingCommentsShowsOnThePublishPage() {
        // an official user, to whom the page offers the comment setting (moment/check_v)
        val uid = Launcher.signIn("moment-comment-type")
        Launcher.server.state.users[uid]!!.profile["role"] = UserRole.OFFICIAL.role
        Router.instance.createRequest(Launcher.app(), "/moment/push").start()
        val pub = Launcher.follow() as MomentPublishActivity
        val commentRow = pub.findViewById<View>(R.id.cl_pub_comment_state)
        Launcher.waitFor { commentRow.isShown && commentRow.height > 0 }
        // the send button and the visibility row are laid out with their words
        assertTrue(pub.findViewById<View>(R.id.tv_send).width > 0 && pub.findViewById<View>(R.id.cl_pub_visible_rang).height > 0)
        assertTrue(Launcher.screenText(pub).lines().containsAll(listOf("Public", "Allow comments")))
        assertEquals("Share something…", pub.findViewById<android.widget.EditText>(R.id.et_content).hint.toString())
        commentRow.performClick()
        Launcher.idle()
        val ask = shadowOf(pub).nextStartedActivityForResult
        val type = Launcher.start(ask.intent) as MomentPublishCommentTypeActivity
        val forbid = type.findViewById<View>(R.id.cl_comment_forbid)
        Launcher.waitFor { forbid.width > 0 && forbid.height > 0 }
        val typeCancel = type.findViewById<android.widget.ImageView>(R.id.iv_cancel)
        assertTrue(typeCancel.drawable != null && typeCancel.isShown && typeCancel.width > 0)
        assertTrue(Launcher.screenText(type).lines().containsAll(listOf("Done", "Allow comments", "No comments")))
        forbid.performClick()
        // the chosen row shows its mark
        assertTrue(type.findViewById<android.widget.ImageView>(R.id.iv_selec_2).let { it.isShown && it.drawable != null })
        type.findViewById<View>(R.id.tv_send).performClick()
        assertTrue(type.isFinishing)
        shadowOf(pub).receiveResult(ask.intent, shadowOf(type).resultCode, shadowOf(type).resultIntent)
        val forbidden = "No comments"
        Launcher.waitFor { Launcher.screenText(pub).lines().contains(forbidden) }
        // the visibility page's cancel button shows its picture and closes the page
        pub.findViewById<View>(R.id.cl_pub_visible_rang).performClick()
        Launcher.idle()
        val range = Launcher.start(shadowOf(pub).nextStartedActivityForResult.intent)
        val rangeCancel = range.findViewById<android.widget.ImageView>(R.id.iv_cancel)
        Launcher.waitFor { rangeCancel.drawable != null && rangeCancel.isShown && rangeCancel.width > 0 }
        assertTrue(range.findViewById<android.widget.ImageView>(R.id.iv_selec_1).let { it.isShown && it.drawable != null })
        assertTrue(Launcher.screenText(range).lines().containsAll(listOf("Everyone can see it", "Only friends can see it", "Done")))
        rangeCancel.performClick()
        assertTrue(range.isFinishing)
    }
}
