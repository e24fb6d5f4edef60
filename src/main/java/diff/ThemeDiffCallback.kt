package diff

import androidx.recyclerview.widget.DiffUtil
import com.lanlatix.weparty.module.couple.data.AddThemeItem
import com.lanlatix.weparty.module.couple.data.ThemeInfo
import com.lanlatix.weparty.module.couple.data.ThemeItem

/**
 * Diffs the love house theme panel: the add tile is one item, a theme is the same item by its id
 * and changes with its fields (its status when another theme is put in use).
 */
class ThemeDiffCallback : DiffUtil.ItemCallback<ThemeItem>() {
    override fun areItemsTheSame(oldItem: ThemeItem, newItem: ThemeItem): Boolean = when {
        oldItem is AddThemeItem -> newItem is AddThemeItem
        oldItem is ThemeInfo && newItem is ThemeInfo -> oldItem.themeId == newItem.themeId
        else -> false
    }

    override fun areContentsTheSame(oldItem: ThemeItem, newItem: ThemeItem): Boolean =
        oldItem !is ThemeInfo || oldItem == newItem
}
