package com.lanlatix.frame.googleservice

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Connection to the advertising id service: awaitBinder blocks (off the main thread) until the
 * service is connected, at most timeout ms.
 */
class GpsServiceConnection(private val timeout: Long) : ServiceConnection {

    private val binders = LinkedBlockingQueue<IBinder>(1)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) binders.offer(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    fun awaitBinder(): IBinder {
        return binders.poll(timeout, TimeUnit.MILLISECONDS) ?: throw TimeoutException("advertising id service not connected")
    }
}
