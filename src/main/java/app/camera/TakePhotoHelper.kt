/*
 * Wraps a camera launch for a lifecycle owner. Once this is added as an observer, onCreate
 * registers the TakePhotoContract launcher with the given registry, and takePhoto then launches it
 * with a target file. Subclasses get every outcome through onResult as an activity result code.
 */
package app.camera

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.io.File

abstract class TakePhotoHelper(private val registry: ActivityResultRegistry) :
    DefaultLifecycleObserver {
    lateinit var takePhotoLauncher: ActivityResultLauncher<TakePhotoRequest>

    fun takePhoto(file: File) {
        try {
            // Launch failures, including a call before onCreate sets the launcher, are reported
            // to onResult as RESULT_CANCELED.
            takePhotoLauncher.launch(TakePhotoRequest(file))
        } catch (e: Exception) {
            onResult(Activity.RESULT_CANCELED)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The fixed key "TakePhoto" names this registration in the registry.
        takePhotoLauncher = registry.register("TakePhoto", owner, TakePhotoContract()) {
            onResult(it.resultCode)
        }
    }

    abstract fun onResult(resultCode: Int)
}
