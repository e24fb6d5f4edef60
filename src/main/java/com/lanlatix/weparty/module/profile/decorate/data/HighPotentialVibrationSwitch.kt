/*
 * Maps the vibration switch states to int codes: CLOSE is 0 and OPEN is 1.
 */
package com.lanlatix.weparty.module.profile.decorate.data

enum class HighPotentialVibrationSwitch(val switch: Int) {
    CLOSE(0),
    OPEN(1)
}
