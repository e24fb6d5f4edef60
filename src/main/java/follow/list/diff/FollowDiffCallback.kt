/*
 * Tells list diffing whether two relation rows refer to the same entry and whether their contents
 * changed.
 */
package follow.list.diff

import androidx.recyclerview.widget.DiffUtil
import app.follow.FansItemData
import app.follow.FollowItemData
import app.follow.RelationItem
import app.follow.areItemsEqual
import app.follow.areUsersEqual

class FollowDiffCallback(@JvmField val fansMode: Boolean) : DiffUtil.ItemCallback<RelationItem>() {
    /**
     * When fansMode is true, only FollowItemData pairs can match, via areItemsEqual; otherwise
     * only FansItemData pairs can, via areUsersEqual. Mixed or other row types always count as
     * different items.
     */
    override fun areItemsTheSame(oldItem: RelationItem, newItem: RelationItem): Boolean {
        return if (fansMode) {
            val old = oldItem as? FollowItemData
            val new = newItem as? FollowItemData
            if (old != null && new != null) {
                old.areItemsEqual(new)
            } else false
        } else {
            val old = oldItem as? FansItemData
            val new = newItem as? FansItemData
            if (old != null && new != null) {
                old.areUsersEqual(new)
            } else false
        }
    }

    override fun areContentsTheSame(oldItem: RelationItem, newItem: RelationItem): Boolean {
        return oldItem == newItem
    }

}
