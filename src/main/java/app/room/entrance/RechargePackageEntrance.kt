/*
 * Recharge package entrance with a mutable icon, always tagged NorveDorType.RECHARGE_PACKAGE.
 */
package app.room.entrance

import com.lanlatix.weparty.room.game.data.NorveDorType

data class RechargePackageEntrance(override var icon: String) : NorveDor(icon, NorveDorType.RECHARGE_PACKAGE)
