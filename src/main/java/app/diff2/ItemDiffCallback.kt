/*
 * DiffUtil callback for WelroBexData lists that decides item identity from briroNix and selection,
 * and content equality from ==.
 */
package app.diff2

import androidx.recyclerview.widget.DiffUtil
import app.gift.wish.isSameWish
import app.util2.WelroBexData

class ItemDiffCallback : DiffUtil.ItemCallback<WelroBexData>()
{
    override fun areItemsTheSame(oldItem: WelroBexData, newItem: WelroBexData): Boolean
    {
        // Because isSelected is part of identity, toggling selection makes DiffUtil treat the row
        // as removed and inserted rather than changed in place.
        return oldItem.briroNix.isSameWish(newItem.briroNix) && oldItem.isSelected == newItem.isSelected
    }

    override fun areContentsTheSame(oldItem: WelroBexData, newItem: WelroBexData): Boolean
    {
        return  oldItem == newItem
    }

}
