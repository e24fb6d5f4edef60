/*
 * Maps an EldeViaResultLevel to the drawable resource id shown for that result, one icon for each
 * level from C up to SSS_PLUS.
 */
package app.eldevia.ui

import com.lanlatix.weparty.eldevia.R
import com.lanlatix.weparty.eldevia.data.EldeViaResultLevel

object EldeViaResultIcons {
    @JvmStatic
    fun getResultIcon(level: EldeViaResultLevel?): Int {
        // A null level, or any level not listed here, reaches the else branch and gets the fail
        // icon.
        return when (level) {
            EldeViaResultLevel.C -> R.drawable.mic_grab_result_c
            EldeViaResultLevel.B -> R.drawable.mic_grab_result_b
            EldeViaResultLevel.A -> R.drawable.mic_grab_result_a
            EldeViaResultLevel.S -> R.drawable.mic_grab_result_s
            EldeViaResultLevel.SS -> R.drawable.mic_grab_result_ss
            EldeViaResultLevel.SSS -> R.drawable.mic_grab_result_sss
            EldeViaResultLevel.SSS_PLUS -> R.drawable.mic_grab_result_sss_plus
            else -> R.drawable.mic_grab_result_fail
        }
    }
}
