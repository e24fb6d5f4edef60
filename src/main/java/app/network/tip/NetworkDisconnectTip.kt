/*
 * ItemData for a network disconnect tip. count returns the given code, type is a fixed string, and
 * isValid defers to the interface default.
 */
package app.network.tip

import app.option.ItemData

class NetworkDisconnectTip(@JvmField val code: Int): ItemData {
    override val count: Int
        get() = code

    override val isValid: Boolean
        get() = super.isValid

    override val type: String
        get() = "network_disconnect_tip"
}
