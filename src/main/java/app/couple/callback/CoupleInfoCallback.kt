/*
 * Declared as a fun interface, so a Kotlin lambda can receive each CoupleTypeData update.
 */
package app.couple.callback

import com.lanlatix.weparty.couple.data.CoupleTypeData

fun interface CoupleInfoCallback {
    fun onCoupleInfoUpdate(couple: CoupleTypeData)
}
