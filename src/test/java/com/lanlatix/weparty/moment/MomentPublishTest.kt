/*
 * Publishes two moments with text and one empty moment as the signed-in author, then signs in as a
 * second user and reads the author's moment summary from MomentModule, which should reflect only
 * the two accepted ones.
 */
package com.lanlatix.weparty.moment

import app.common.data.Result2
import com.lanlatix.weparty.module.moment.MomentModule
import com.lanlatix.weparty.moment.viewmodel.MomentPublishViewModel
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Moments published from the publish page's view model show on the author's profile (the moment facade); an empty one is refused. */
@RunWith(RobolectricTestRunner::class)
class MomentPublishTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Observing forever keeps the LiveData active, and the helper returns once any result arrives,
     * so a Failure is handed back instead of timing out.
     */
    private fun publish(text: String): Result2<Any>? {
        val published = MomentPublishViewModel().pubMoment(text, emptyList(), 0, 0)
        published.observeForever { }
        Launcher.waitFor { published.value != null }
        return published.value
    }

    @Test
    fun publishedMomentsShowOnTheProfile() {
        val author = Launcher.signIn("moment-author")
        Launcher.app()
        assertTrue(publish("first moment") is Result2.Success)
        assertTrue(publish("second moment") is Result2.Success)
        assertTrue(publish("") is Result2.Failure)

        Launcher.signIn("moment-reader")
        val moments = Launcher.await { MomentModule.fetchMomentDetail(author) } as Result2.Success
        // The count is two, not three, because the refused empty moment is not counted, and the
        // text shown is the newest.
        assertEquals(2, moments.data.data?.count)
        assertEquals("second moment", moments.data.data?.text)
    }
}
