/*
 * Builds the camera-capture intent for a TakePhotoRequest and reduces the camera's reply to a
 * TakePhotoResult holding only the result code, so callers read the photo from the output URI they
 * supplied.
 */
package app.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.activity.result.contract.ActivityResultContract

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil

class TakePhotoContract : ActivityResultContract<TakePhotoRequest, TakePhotoResult>() {
    override fun createIntent(context: Context, input: TakePhotoRequest): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT, if ("mounted" == Environment.getExternalStorageState()) {
                FileUriUtil.getUriForFile(AppUtil.getContext(), input.file)
            } else {
                Uri.parse("content://eu.janmuller.android.simplecropimage.example/")
            }
        )
        intent.putExtra("return-data", true)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): TakePhotoResult {
        // The returned intent is ignored; only resultCode reaches callers.
        return TakePhotoResult(resultCode)
    }
}
