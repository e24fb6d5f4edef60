package com.lanlatix.weparty.imageselect.clip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.lanlatix.weparty.R
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The picker's crop screen opens on a picked image and saves the crop to the output path. */
@RunWith(RobolectricTestRunner::class)
class ClipImageTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun cropIsSavedToTheOutputPath() {
        Launcher.signIn("clip-image-user")
        val source = File(Launcher.app().cacheDir, "clip_source.png")
        source.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val output = File(Launcher.app().cacheDir, "clip_output.png")
        // Robolectric's content resolver writes a file URI only to a stream it is given
        shadowOf(Launcher.app().contentResolver).registerOutputStream(Uri.fromFile(output), FileOutputStream(output))
        val clip = Launcher.start(Intent(Launcher.app(), ClipImageActivity::class.java)
            .putExtra("image_path", source.path).putExtra("output_image_path", output.path)
            .putExtra("horizontal_padding", 20).putExtra("width_height_ratio", 1.0))
        // the clip box is set on the view's first frame (Robolectric draws none by itself)
        val view = clip.findViewById<View>(R.id.clip_image_view)
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        clip.findViewById<View>(R.id.clip_image_save).performClick()
        Launcher.waitFor { clip.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(clip).resultCode)
        assertNotNull(BitmapFactory.decodeFile(output.path))
    }
}
