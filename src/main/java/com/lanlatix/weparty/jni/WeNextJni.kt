/*
 * Loads the wenext-jni native library once, then exposes its two public-key getters.
 */
package com.lanlatix.weparty.jni

import com.lanlatix.frame.util.NativeLibLoader

object WeNextJni {
    init {
        NativeLibLoader.loadLibrary("wenext-jni")
    }

    external fun debugPublicKey(): String?

    external fun releasePublicKey(): String?
}
