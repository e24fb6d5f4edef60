/*
 * Click callback for a quick text item; the default body does nothing, so overriding it is
 * optional.
 */
package quicktext

import app.zalvovo.bridge.QuickText

interface QuickTextListener {

    fun onQuickTextClick(quickText: QuickText) {
    }
}
