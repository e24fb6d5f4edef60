package diff

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.theme.data.ThemeDiffItem

/**
 * Diffs the room theme list, whose items compare themselves (ThemeDiffItem).
 */
class ThemeDiffItemCallBack : DiffUtil.ItemCallback<ThemeDiffItem>() {
    override fun areItemsTheSame(oldItem: ThemeDiffItem, newItem: ThemeDiffItem): Boolean =
        oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: ThemeDiffItem, newItem: ThemeDiffItem): Boolean =
        oldItem.areContentsTheSame(newItem)
}
