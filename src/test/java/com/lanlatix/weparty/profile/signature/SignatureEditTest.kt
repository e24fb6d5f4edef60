package com.lanlatix.weparty.profile.signature

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.profile.decorate.data.SignatureDecor
import com.lanlatix.weparty.profile.R
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.OssHandlers

/**
 * A user with a wealth level opens the signature editor from their row on the user level ranking, signs on the
 * pad and saves; the drawing is uploaded to the object storage and becomes their signature config (104).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SignatureEditTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun drawnSignatureIsSaved() {
        val me = Launcher.signIn("signature-user")
        Launcher.server.state.user(me).profile.apply { put("level", 5L); put("wealthLevel", 1L) }
        Router.instance.createRequest(Launcher.app(), "/userLevelRank").start()
        val rank = Launcher.follow()!!
        val edit = rank.findViewById<View>(com.lanlatix.weparty.rank.R.id.iv_my_signature_edit)
        Launcher.waitFor { edit.isShown && edit.width > 0 }
        edit.performClick()
        val editor = Launcher.follow() as SignatureEditActivity
        Launcher.waitFor { editor.findViewById<android.widget.TextView>(R.id.tv_times_desc).text.isNotEmpty() }
        // the page's title
        assertTrue(Launcher.screenText(editor).lines().contains("Signature"))
        assertTrue(Launcher.screenText(editor).lines().contains("Save"))
        // the page's background, its close and clear buttons show the profile module's pictures
        for (id in listOf(R.id.iv_bg, R.id.btn_close, R.id.btn_clear)) assertTrue(editor.findViewById<android.widget.ImageView>(id).drawable != null)
        // the page is offset below the status bar only, not inset at its sides
        val root = editor.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue("${root.paddingLeft} ${root.paddingTop} ${root.paddingRight}", root.paddingTop > 0 && root.paddingLeft == 0 && root.paddingRight == 0)
        val pad = editor.findViewById<View>(R.id.signature_pad)
        // Robolectric draws no frame: the pad makes its canvas on its first draw, as a shown screen does.
        pad.draw(Canvas(Bitmap.createBitmap(pad.width, pad.height, Bitmap.Config.ARGB_8888)))
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_MOVE to 160f, MotionEvent.ACTION_UP to 240f)
            .forEachIndexed { i, (action, x) -> pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30L, action, x, 40f + i * 10, 0)) }
        editor.findViewById<View>(R.id.btn_save).performClick()
        Launcher.waitFor { editor.isFinishing }

        val saved = Launcher.await { ProfileModule.fetchDecorMap(setOf(me), DecorType.USER_CONFIG_SIGNATURE, true) }
        val url = ((saved as Result2.Success).data[me] as SignatureDecor).url
        assertTrue("no object stored for $url", OssHandlers.store(Launcher.server.state).objects.containsKey(url))
    }
}
