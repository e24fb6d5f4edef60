/*
 * Contract for content that supplies its own text and styles a range of a spannable.
 */
package app.span

import android.text.Spannable

interface SpannableContent {

    fun applySpan(spannable: Spannable, start: Int, end: Int)

    fun getDisplayText(): CharSequence
}
