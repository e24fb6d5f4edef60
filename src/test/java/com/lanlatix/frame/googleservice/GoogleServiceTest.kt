/*
 * Writes a referrer URL and an install time into GooglePref, runs requestGpReferrer through a
 * helper that drives the main looper, and checks the parsed fields. utm_source, utm_campaign,
 * utm_content and gclid map to source, campaign, referrer and gclid. installBeginTime comes from
 * the stored install time.
 */
package com.lanlatix.frame.googleservice

import android.app.Application
import android.os.Looper
import com.lanlatix.frame.util.AppUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import referrer.ReferrerDetails2

/** The install referrer the attribution reports send, parsed from the stored referrer URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleServiceTest {

    private fun GoogleService.referrer(): ReferrerDetails2? {
        // Unconfined starts the request on the test thread at once; idling the main looper then
        // runs whatever it posted there, before await collects the result.
        val result = CoroutineScope(Dispatchers.Unconfined).async { requestGpReferrer() }
        shadowOf(Looper.getMainLooper()).idle()
        return runBlocking { result.await() }
    }

    @Test
    fun storedReferrerIsParsedWithDefaultsForMissingFields() {
        AppUtil.attachApplication(RuntimeEnvironment.getApplication())
        val service = GoogleServiceFactory.create(object : DimensionUtils {
            override fun onEnterApp() {}
        })

        // utm_content is expected still percent-encoded: enc%3D1 comes back as written, not
        // decoded.
        GooglePref.gpReferrerUrl = "utm_source=facebook&utm_campaign=spring&utm_content=enc%3D1&gclid=g-1"
        GooglePref.appInstallTime = 1700L
        val details = service.referrer()!!
        assertEquals(listOf("facebook", "spring", "enc%3D1", "g-1"), listOf(details.source, details.campaign, details.referrer, details.gclid))
        assertEquals(1700L, details.installBeginTime)

        GooglePref.gpReferrerUrl = "utm_campaign=x"
        val defaults = service.referrer()!!
        // With only utm_campaign stored, source falls back to "gp", and referrer and gclid fall
        // back to empty strings.
        assertEquals(listOf("gp", "x", "", ""), listOf(defaults.source, defaults.campaign, defaults.referrer, defaults.gclid))
    }
}
