/*
 * Contract for spans that report whether the text under them has changed.
 */
package app.span

import android.text.Spannable

interface StaleCheckable {

    fun isStale(spannable: Spannable): Boolean
}
