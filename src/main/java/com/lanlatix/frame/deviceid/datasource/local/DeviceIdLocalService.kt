/*
 * Keeps two device-id strings in the private "pref_dev_id" shared preferences, each read and
 * written through a delegated property under its own key.
 */
package com.lanlatix.frame.deviceid.datasource.local

import android.content.Context
import com.lanlatix.frame.storage.sp.SpStorage
import com.lanlatix.frame.util.AppUtil

object DeviceIdLocalService : SpStorage({
    AppUtil.appContext.getSharedPreferences("pref_dev_id", Context.MODE_PRIVATE)
}) {
    // 本地保存的device id值
    var devId: String by SpProperty("key_dev_id", "")
    var newDeviceId: String by SpProperty("key_dev_id_new", "")
}
