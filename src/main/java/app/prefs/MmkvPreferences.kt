package app.prefs

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

/**
 * SharedPreferences kept in an MMKV instance.
 */
class MmkvPreferences(private val mmkv: MMKV) : SharedPreferences by mmkv {

    /** Copies every value of sp into this MMKV instance. */
    fun importFrom(sp: SharedPreferences) {
        mmkv.importFromSharedPreferences(sp)
    }
}
