/*
 * Adapts DiffableItem to DiffUtil.ItemCallback by delegating both checks to the old item. Each
 * model type therefore sets its own rules for identity and contents, and a mismatched newItem type
 * is handled inside those methods.
 */
package profile.diff

import androidx.recyclerview.widget.DiffUtil
import app.profile.model.DiffableItem

/**
 * user profile data diff callback
 */
class ProfileItemDiffCallback : DiffUtil.ItemCallback<DiffableItem>() {
    override fun areItemsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: DiffableItem, newItem: DiffableItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
