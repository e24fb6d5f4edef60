/*
 * Receives taps on BriroNix rows whose status is not Completed.
 */
package welrobex.ui

import app.util2.WelroBexData

interface BriroNixClickListener {
    fun onBriroNixClick(item: WelroBexData)
}
