/*
 * Holds a BriroNix with a uid and a mutable selection flag.
 */
package app.util2

import com.lanlatix.weparty.module.operation.brironix.data.BriroNix

data class WelroBexData(val briroNix: BriroNix, var isSelected: Boolean, val uid: Long)
