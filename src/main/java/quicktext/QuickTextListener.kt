package quicktext

import quicktext.data.QuickText

interface QuickTextListener {

    /**
     * Empty default body, so implementers may ignore quick text clicks.
     */
    fun onQuickTextClick(quickText: QuickText) {
    }
}
