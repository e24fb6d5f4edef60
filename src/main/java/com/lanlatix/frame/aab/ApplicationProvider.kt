/*
 * Declares a single accessor that returns the Android Application instance.
 */
package com.lanlatix.frame.aab

import android.app.Application

interface ApplicationProvider {
    fun getApplication(): Application
}
