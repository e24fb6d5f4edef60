package app.network.tip

import app.option.ItemData

/**
 * count reports the code, not a number of items.
 */
class NetworkDisconnectTip(@JvmField val code: Int): ItemData {
    override val count: Int
        get() = code

    override fun isValid(): Boolean {
        return super.isValid()
    }

    override fun getType(): String {
        return "network_disconnect_tip"
    }

}
