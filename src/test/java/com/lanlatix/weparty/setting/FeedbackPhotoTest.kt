/*
 * Runs the feedback page from picking a photo to the sent report. The add cell starts a picker for
 * a result, and the test answers it with a red 200×400 PNG written to the cache folder. The test
 * then checks the photo list, the preview intent and the feedback the server receives. That
 * feedback must name the user and carry one https image address. The host's first label plus the
 * path gives the key of a stored object, which must hold the picked file's bytes for the same
 * user.
 */
package com.lanlatix.weparty.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.image.data.ImageItem
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.OssHandlers
import java.io.File

/** A photo picked on the feedback page is uploaded to the storage and sent with the feedback. */
@RunWith(RobolectricTestRunner::class)
class FeedbackPhotoTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun pickedPhotoIsUploadedAndSentWithTheFeedback() {
        val uid = Launcher.signIn("feedback-photo-user")
        Router.createRequest(Launcher.app(), "/feedback").navigate()
        val screen = Launcher.follow() ?: error("/feedback opened nothing")
        screen.findViewById<View>(R.id.cl_add).performClick()
        // The add cell must start an activity for a result; its intent is used below to return the
        // result.
        val pick = shadowOf(screen).nextStartedActivityForResult ?: error("the add cell opened no picker")
        val picked = File(screen.cacheDir, "feedback_shot.png")
        picked.outputStream().use { Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result carries both the file path and the file URI, under the extra names passed
        // here.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("select_image_path", picked.path).putExtra("select_image_uri", Uri.fromFile(picked).toString()))
        val photos = screen.findViewById<RecyclerView>(R.id.photo_rv)
        // Two items after the pick: the photo and the add cell.
        Launcher.waitFor { photos.adapter?.itemCount == 2 }
        // Tapping the photo previews it alone: the add cell is no picture.
        Launcher.waitFor { photos.findViewHolderForAdapterPosition(1) != null }
        photos.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()
        var preview: Intent? = null
        // Takes started intents until one has the image list extra; other starts are passed over.
        Launcher.waitFor { preview = generateSequence { Launcher.nextStarted() }.firstOrNull { it.hasExtra("key_image_list") }; preview != null }
        val shown = (preview!!.getSerializableExtra("key_image_list") as List<*>).map { (it as ImageItem).url }
        // One entry with a non-empty url, at index 0; -1 is only the default returned when the
        // extra is missing.
        assertTrue("$shown", shown.size == 1 && shown[0].isNotEmpty() && preview!!.getIntExtra("key_current_index", -1) == 0)

        screen.findViewById<View>(R.id.tv_app_error).performClick()
        screen.findViewById<EditText>(R.id.et_problem_desc).setText("The gift panel closes by itself")
        screen.findViewById<EditText>(R.id.et_contact).setText("me@example.org")
        screen.findViewById<View>(R.id.btn_complete).performClick()

        // Waits for any feedback; single below then fails if more than one arrived.
        Launcher.waitFor { Launcher.server.state.feedbacks.isNotEmpty() }
        val sent = Launcher.server.state.feedbacks.single()
        assertEquals(uid, sent["uid"])
        // The picture's address in the storage: https://<bucket>.<endpoint>/<key>, kept under "bucket/key".
        val images = Regex("https://[^\"]+").findAll(sent["imageList"] as String).map { Uri.parse(it.value) }.toList()
        assertEquals(1, images.size)
        // For host bucket.endpoint and path /a.png the key is bucket/a.png.
        val key = images[0].host!!.substringBefore('.') + images[0].path
        val stored = OssHandlers.store(Launcher.server.state).objects[key]
        // The stored object must belong to the sender and hold exactly the picked file's bytes.
        assertTrue("no object stored under $key", stored != null && stored.uid() == uid && stored.bytes().contentEquals(picked.readBytes()))
    }
}
