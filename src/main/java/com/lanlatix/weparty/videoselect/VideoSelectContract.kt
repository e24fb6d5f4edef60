/*
 * Selects one video and returns it as a VideoSelectResult. On Android 13 and later it uses the
 * system picker; on earlier versions it opens VideoSelectActivity. The caller's source tag comes
 * back with the result: it is kept in lastSource for the picker and sent as the key_source extra
 * to the in-app screen.
 */
package com.lanlatix.weparty.videoselect

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.util.AppUtil
import util.UriUtil

class VideoSelectContract : ActivityResultContract<VideoSelectRequest, VideoSelectResult>() {
    /**
     * Set in createIntent and read back in parseResult on the same instance, so each new picker
     * launch overwrites the previous tag.
     */
    var lastSource: String = ""

    override fun createIntent(context: Context, input: VideoSelectRequest): Intent {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                lastSource = input.source
                type = "video/*"
            }
        } else {
            Intent(context, VideoSelectActivity::class.java).apply {
                putExtra(
                    "key_source", input.source
                )
            }
        }
        return intent
    }

    /**
     * Path and uri are both null unless resultCode is RESULT_OK; on the picker branch they also
     * need the returned data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): VideoSelectResult {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val uri = intent?.data
            val path = if (resultCode == Activity.RESULT_OK && uri != null) {
                // Resolves the picked content URI through the app-wide context's content resolver,
                // not the launching context.
                UriUtil.getFileUriByName(AppUtil.getContext().contentResolver, uri)
            } else {
                null
            }
            val returnUri = if (resultCode == Activity.RESULT_OK && uri != null) {
                uri.toString()
            } else {
                null
            }
            VideoSelectResult(lastSource, resultCode, path, returnUri)
        } else {
            val source = intent?.getStringExtra("key_source") ?: ""
            val path = intent?.getStringExtra("key_video_path")
            val uri = intent?.getStringExtra("key_video_uri")
            VideoSelectResult(
                source,
                resultCode,
                if (resultCode == Activity.RESULT_OK) path else null,
                if (resultCode == Activity.RESULT_OK) uri else null
            )
        }
    }
}
