package app.camera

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
            // Launch failures are swallowed, including a call before onCreate sets the launcher.
            // No onResult follows them.
            takePhotoLauncher.launch(TakePhotoRequest(file))
        } catch (e: Exception) {
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with an owner must happen before it reaches STARTED, which is why this runs
        // in onCreate.
        takePhotoLauncher = registry.register("TakePhoto", owner, TakePhotoContract()) {
            onResult(it.resultCode)
        }
    }

    abstract fun onResult(resultCode: Int)
}
