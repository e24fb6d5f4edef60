/*
 * Fixed coin and number option lists, exposed to Java as static fields through @JvmField.
 */
package redpacket

object RedPacketPresets {
    @JvmField
    val coinOptions = arrayListOf(
        1000,
        10000,
        100000,
        300000
    )

    @JvmField
    val numOptions = arrayListOf(5, 10, 30, 50)
}
