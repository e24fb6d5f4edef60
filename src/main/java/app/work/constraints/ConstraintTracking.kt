/*
 * Builds a prefixed WorkManager log tag and two Boolean checks that pass Oooo000_2.OooO00o_2
 * values to the controller's OooOOOO.
 */
package app.work.constraints

import androidx.work.Logger
import androidx.work.Oooo000_2
import androidx.work.impl.utils.futures.OooO00o_2

internal val tag = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun isConnected(
    controller: OooO00o_2<Oooo000_2.OooO00o_2>,
): Boolean = controller.OooOOOO(Oooo000_2.OooO00o_2.OooO00o())

internal fun isNotRoaming(
    controller: OooO00o_2<Oooo000_2.OooO00o_2>,
): Boolean = controller.OooOOOO(Oooo000_2.OooO00o_2.OooO0O0())
