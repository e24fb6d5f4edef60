package com.lanlatix.weparty.operation

import android.system.Os
import android.system.StructStatVfs
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.operation.dialog.ActivityFullScreenDialog
import com.lanlatix.weparty.room.findDeep
import databinding.DialogFullScreenActivityBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import server.standin.OssHandlers

/**
 * The operators' flash-screen push (URI_ACTIVITY_GLOBAL_NOTIFY carrying URI_ACTIVITY_FLASH_SCREEN_NOTIFY):
 * the app downloads its animation from the storage address the push names, then shows the full-screen
 * activity dialog (/operation/activity_full_screen) over the home; its close mark closes it.
 * Robolectric's Os.statvfs answers null, which the file cache's first save reads as the disk's size:
 * StatVfs answers it from the file system, as Android does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ActivityFlashScreenTest.StatVfs::class])
class ActivityFlashScreenTest {
    @Implements(Os::class)
    class StatVfs {
        companion object {
            @JvmStatic
            @Implementation
            fun statvfs(path: String): StructStatVfs = File(path).run {
                StructStatVfs(4096, 4096, totalSpace / 4096, freeSpace / 4096, usableSpace / 4096, 0, 0, 0, 0, 0, 255)
            }
        }
    }

    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun flashScreenPushShowsTheActivityOverTheHome() {
        val uid = Launcher.signIn("flash-screen-user")
        // The operators' animation (one still frame) in their public bucket.
        val svga = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use {
                it.putNextEntry(ZipEntry("movie.spec"))
                it.write("""{"movie":{"viewBox":{"width":10,"height":10},"fps":20,"frames":1}}""".toByteArray())
            }
        }.toByteArray()
        OssHandlers.putObject(Launcher.server, "operation-res", "flash/summer.svga", svga, "application/octet-stream")
        Launcher.start()
        val home = Launcher.follow() as FragmentActivity
        val info = mapOf("showSubjects" to listOf(mapOf("id" to uid, "name" to "Top fan", "url" to "", "avatarTag" to "avatar", "nameTag" to "name")),
            "notifyDyUrl" to "https://operation-res.oss-accelerate.aliyuncs.com/flash/summer.svga")
        Launcher.waitFor { Launcher.server.push(uid, "URI_ACTIVITY_GLOBAL_NOTIFY", mapOf("broadcastUri" to "URI_ACTIVITY_FLASH_SCREEN_NOTIFY",
            "activityNotifyInfo" to info, "seqid" to 1L)) }
        var dialog: ActivityFullScreenDialog? = null
        Launcher.waitFor { dialog = home.supportFragmentManager.findDeep(ActivityFullScreenDialog::class.java); dialog?.dialog?.isShowing == true }
        val close = DialogFullScreenActivityBinding.bind(dialog!!.requireView()).btnClose
        assertTrue("the close mark has a size", close.width > 0 && close.height > 0)
        close.performClick()
        Launcher.waitFor { !dialog!!.isAdded }
    }
}
