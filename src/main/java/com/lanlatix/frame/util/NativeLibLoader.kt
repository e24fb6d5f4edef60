package com.lanlatix.frame.util

import java.io.File

object NativeLibLoader {

    fun loadLibrary(lib: String?) {
        // Only UnsatisfiedLinkError is handled; other errors propagate.
        try {
            System.loadLibrary(lib)
        } catch (e: UnsatisfiedLinkError) {
            // Fall back to the other native loader
            reportLoadFailure(lib)
        }
    }

    /**
     * Loads the library file straight from the app's native library folder; throws
     * UnsatisfiedLinkError when it is not there either.
     */
    private fun reportLoadFailure(name: String?) {
        val dir = AppUtil.getContext().applicationInfo.nativeLibraryDir
        System.load(File(dir, System.mapLibraryName(name)).absolutePath)
    }
}
