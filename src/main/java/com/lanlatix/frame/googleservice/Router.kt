/*
 * Calls the advertising id service through its raw binder, with both parcels recycled even when
 * the transaction throws.
 */
package com.lanlatix.frame.googleservice

import android.os.IBinder
import android.os.Parcel

/**
 * Reads the advertising id service's binder (its interface's calls 1 = getId, 2 = isLimitAdTrackingEnabled).
 */
class Router(private val binder: IBinder) {

    fun getId(): String? = transact(1) { it.readString() }

    /**
     * The flag goes out as an int, 1 or 0, and a nonzero reply int reads as true.
     */
    fun isLimitAdTracking(paramBoolean: Boolean): Boolean = transact(2, { it.writeInt(if (paramBoolean) 1 else 0) }) { it.readInt() != 0 }

    private fun <R> transact(code: Int, write: (Parcel) -> Unit = {}, read: (Parcel) -> R): R {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            // The interface token comes first, as an AIDL service checks it before reading
            // arguments.
            data.writeInterfaceToken(DESCRIPTOR)
            write(data)
            binder.transact(code, data, reply, 0)
            // An exception the service reported is rethrown here, before read sees the reply.
            reply.readException()
            return read(reply)
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    private companion object {
        const val DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"
    }
}
