package com.lanlatix.weparty.eldevia

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.eldevia.activity.AuditionActivity
import com.lanlatix.weparty.eldevia.activity.ContributionsActivity
import com.lanlatix.weparty.storage.file.FilePath
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.standin.MicGrabHandlers
import server.standin.OssHandlers
import java.io.File
import java.time.Duration

/**
 * Audition: the contributions page lists the server's songs and Sing opens /eldevia/audition
 * with the song; the singer records the first two lines (a take under 10 s is refused), then the
 * last two (stopped by the 30 s cap), and the audition panel shows the four lines with each take's
 * length; submitted with the terms ticked, both takes are uploaded to the object storage and the
 * song's recording (their URLs and lengths) reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class AuditionRecordTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun recordBothTakesThenAudition() {
        val me = Launcher.signIn()
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(12_800, 0) }
        MicGrabHandlers.putSong(Launcher.server, mapOf("songId" to 7L, "songName" to "Moon / Song", "author" to "Singer",
            "lyric" to listOf("one", "two", "three", "four")))
        shadowOf(Launcher.app()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the Me tab's contributions page lists the library's songs; Sing opens the audition
        Router.createRequest(Launcher.start(), "/eldevia/contributions").start()
        // the launcher's own start of the home screen may come before or after the page
        val contributions = Launcher.start(started(ContributionsActivity::class.java.name)) as ContributionsActivity
        Launcher.waitFor { Launcher.screenText(contributions).contains("Moon / Song") }
        contributions.findViewById<View>(R.id.tv_sing).performClick()
        Launcher.idle()
        val audition = Launcher.start(started(AuditionActivity::class.java.name)) as AuditionActivity
        assertEquals(7L, audition.record?.songId)
        // the page's top background has its picture, shown with a size
        val topBg = audition.findViewById<ImageView>(R.id.iv_top_bg)
        assertNotNull(topBg.drawable)
        Launcher.waitFor { topBg.isShown && topBg.width > 0 && topBg.height > 0 }
        val record = audition.findViewById<View>(R.id.iv_click_record)
        val recordText = audition.findViewById<TextView>(R.id.tv_click_record)
        val topLyric = audition.findViewById<TextView>(R.id.tv_top_lyric)
        // Frames held: otherwise Robolectric runs the progress bar's animation frames at once,
        // moving the clock on by many seconds within one short wait.
        ShadowChoreographer.setPaused(true)
        fun waitSeconds(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

        assertEquals("one\ntwo", topLyric.text.toString())
        record.performClick()
        assertEquals("Click to stop", recordText.text.toString())
        waitSeconds(5)
        record.performClick()
        assertEquals("Click to start", recordText.text.toString())
        assertEquals("Record at least 10 seconds", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("one\ntwo", topLyric.text.toString())

        record.performClick()
        waitSeconds(11)
        record.performClick()
        assertEquals("Click to start", recordText.text.toString())
        assertEquals("three\nfour", topLyric.text.toString())
        assertTrue(Launcher.screenText(audition).contains("Record the third and fourth sentences"))

        record.performClick()
        waitSeconds(31)
        Launcher.idle()
        assertEquals(View.VISIBLE, audition.findViewById<View>(R.id.group_record_audition).visibility)
        assertEquals("one\ntwo\nthree\nfour", audition.findViewById<TextView>(R.id.tv_lyric).text.toString())
        val first = audition.findViewById<View>(R.id.lrc_1).findViewById<TextView>(R.id.tv_audio_time)
        assertEquals("12s", first.text.toString())
        assertTrue(Launcher.screenText(audition).contains("Contributions"))
        // each take under its heading, and the terms sentence names both links in their places
        assertTrue(Launcher.screenText(audition).let { "First recording" in it && "Second recording" in it })
        assertEquals("By submitting your demos you agree to the Terms of Service and the Singer Terms", audition.findViewById<TextView>(R.id.tv_agree).text.toString())

        // Submit (terms ticked): both takes go to the object storage, then the song's recording to the server.
        ShadowChoreographer.setPaused(false)
        // Robolectric's recorder writes nothing: the two take files get the bytes a microphone would.
        val takes = File(FilePath.getRecordDir()).listFiles { f -> f.name.endsWith(".m4a") }!!
        assertEquals(2, takes.size)
        takes.forEach { it.writeBytes(ByteArray(4096) { i -> i.toByte() }) }
        audition.findViewById<CompoundButton>(R.id.cb_choice).isChecked = true
        audition.findViewById<View>(R.id.btn_submit).performClick()
        Launcher.waitFor { MicGrabHandlers.uploads(Launcher.server, me).isNotEmpty() }
        val upload = MicGrabHandlers.uploads(Launcher.server, me).single()
        assertEquals(7L, (upload["songId"] as Number).toLong())
        val objects = OssHandlers.store(Launcher.server.state).objects
        for (part in listOf("partOneUrl", "partTwoUrl")) {
            val url = Uri.parse(upload[part] as String)
            assertTrue("$part $url not stored", objects.containsKey("${url.host!!.substringBefore('.')}/${url.path!!.removePrefix("/")}"))
        }
    }

    /** The app's next start of the activity [name], passing over others (the home screen). */
    private fun started(name: String): Intent {
        var intent: Intent? = null
        Launcher.waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == name) intent = next
            }
            intent != null
        }
        return intent!!
    }
}
