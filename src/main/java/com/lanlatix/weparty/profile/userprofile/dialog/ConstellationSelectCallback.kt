/*
 * Single-method functional interface, so a lambda can receive the constellation confirmed in the
 * picker.
 */
package com.lanlatix.weparty.profile.userprofile.dialog

import com.lanlatix.weparty.profile.data.Constellation

fun interface ConstellationSelectCallback {

    fun onConstellationSelected(constellation: Constellation)
}
