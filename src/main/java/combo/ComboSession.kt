package combo

import com.lanlatix.weparty.module.gift.data.SendGiftParam

/**
 * One combo series of a combo gift: the param of its first send, and the param each further tap
 * of the combo button sends again (same combo id, one combo step more).
 */
class ComboSession {

    /** The param the next combo tap sends; null when no series runs. */
    var pendingParam: SendGiftParam? = null
        private set

    fun isActive(): Boolean = pendingParam != null

    fun start(param: SendGiftParam) {
        pendingParam = param
    }

    fun addCombo() {
        pendingParam = pendingParam?.let { it.copy(combo = it.combo + 1) }
    }

    fun reset() {
        pendingParam = null
    }
}
