package com.lanlatix.weparty.moment

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.moment.usermoment.pub.MomentPublishActivity
import com.lanlatix.weparty.moment.usermoment.pub.MomentPublishCommentTypeActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MO2: on the publish page, the comment setting opens its page, whose forbid row (a laid-out row) and send hand the choice back. */
@RunWith(RobolectricTestRunner::class)
class MomentCommentTypeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun forbiddingCommentsShowsOnThePublishPage() {
        Launcher.signIn("moment-comment-type")
        Router.instance.createRequest(Launcher.app(), "/moment/push").start()
        val pub = Launcher.follow() as MomentPublishActivity
        pub.findViewById<View>(R.id.cl_pub_comment_state).performClick()
        Launcher.idle()
        val ask = shadowOf(pub).nextStartedActivityForResult
        val type = Launcher.start(ask.intent) as MomentPublishCommentTypeActivity
        val forbid = type.findViewById<View>(R.id.cl_comment_forbid)
        Launcher.waitFor { forbid.width > 0 && forbid.height > 0 }
        forbid.performClick()
        type.findViewById<View>(R.id.tv_send).performClick()
        assertTrue(type.isFinishing)
        shadowOf(pub).receiveResult(ask.intent, shadowOf(type).resultCode, shadowOf(type).resultIntent)
        val forbidden = pub.getString(R.string.moment_topic_pub_comment_forbid)
        Launcher.waitFor { Launcher.screenText(pub).lines().contains(forbidden) }
    }
}
