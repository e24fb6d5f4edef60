/*
 * Tells DiffUtil two quick texts are the same row when ids match, and unchanged only when equals
 * holds, so edits rebind in place.
 */
package chat.quicktext

import androidx.recyclerview.widget.DiffUtil
import app.zalvovo.bridge.QuickText

class QuickTextDiffCallback : DiffUtil.ItemCallback<QuickText>() {

    override fun areItemsTheSame(
        oldItem: QuickText,
        newItem: QuickText
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: QuickText,
        newItem: QuickText
    ): Boolean {
        return oldItem == newItem
    }
}
