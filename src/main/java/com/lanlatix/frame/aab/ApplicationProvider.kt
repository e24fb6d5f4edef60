package com.lanlatix.frame.aab

import android.app.Application

/**
 * Exposes the Application instance.
 */
interface ApplicationProvider {
    val application: Application
}
