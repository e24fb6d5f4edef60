package com.lanlatix.weparty.module.norvovo.data

/**
 * A betting PK's outcome, as the pkResult int of PKInfoData and NorvoVoNotify carries it: the
 * owner won, the challenger (other) won, or a draw. 0 is no result yet.
 */
object NorvoVoResult {
    const val OWNER = 1
    const val OTHER = 2
    const val DRAW = 3
}
