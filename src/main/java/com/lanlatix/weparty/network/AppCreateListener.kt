/*
 * Declares a callback that receives the Application once it has been created.
 */
package com.lanlatix.weparty.network

import android.app.Application

interface AppCreateListener {
    fun onAppCreated(application: Application)
}
