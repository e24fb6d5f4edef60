/*
 * Binds a backpack entry that has a selection count. onBindViewHolder passes the holder's
 * layoutPosition to bind, and bind fills the texts, the cover and the selection controls from the
 * item. Clicks change no state here; the adapter forwards them with the item and that position to
 * the listener it was given.
 */
package app.backpack.adapter

import activity.setGone
import activity.setVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.backpack.item.BackpackSelectItem
import app.util.resource.ResourceUtil
import backpack.binding.BackpackSelectItemBinding
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.store.data.StoreGoodType

class BackpackSelectAdapter(
    private val listener: BackpackSelectListener
) : MultiTypeItemBinder<BackpackSelectItem, BackpackSelectAdapter.BackpackSelectViewHolder>() {

    /**
     * onSelectClick fires only while selectNum is zero or below; onDeleteClick and onAddClick fire
     * only once it is positive.
     */
    interface BackpackSelectListener {
        fun onSelectClick(itemData: BackpackSelectItem, position: Int)
        fun onDeleteClick(itemData: BackpackSelectItem, position: Int)
        fun onAddClick(itemData: BackpackSelectItem, position: Int)
    }

    /**
     * Declared inner so the click handlers can reach the adapter's listener.
     */
    inner class BackpackSelectViewHolder(binding: BackpackSelectItemBinding) : BindingViewHolder<BackpackSelectItemBinding>(binding) {

        fun bind(item: BackpackSelectItem, position: Int) {
            item.packageInfo.let { packageInfo ->
                val type = PackageItemType.fromValue(packageInfo.type)
                // EXP and GIFT show no remaining time. Every other type multiplies
                // packageInfo.value by 1000 before calling DateUtils2.toDays, so a value of 86400
                // is passed as 86400000.
                if (type == PackageItemType.EXP || type == PackageItemType.GIFT) {
                    binding.remainTimeText.setGone()
                } else {
                    binding.remainTimeText.setVisible()
                    val day = DateUtils2.toDays(packageInfo.value * 1000L)
                    binding.remainTimeText.text = ResourceUtil.getString(R.string.commonui_days, day)
                }
                binding.numText.text = ResourceUtil.getString(R.string.common_count, packageInfo.num.toString())

                // Both branches set the visibility of both cover views, because a recycled holder
                // would otherwise keep the state from its previous item.
                val goodsType = StoreGoodType.fromValue(packageInfo.goodsType)
                if (goodsType == StoreGoodType.THEME) {
                    binding.coverImage.setGone()
                    binding.themeCoverImage.setVisible()
                    binding.themeCoverImage.setImageUrl(packageInfo.img)
                } else {
                    binding.coverImage.setVisible()
                    binding.themeCoverImage.setGone()
                    binding.coverImage.setImageUrl(packageInfo.img)
                }
                // 点击
                if (item.selectNum <= 0) {
                    binding.addButton.setVisible()
                    binding.deleteIcon.setGone()
                    binding.selectNumText.setGone()
                    binding.addIcon.setGone()
                    binding.addButton.setOnClickListener {
                        listener.onSelectClick(item, position)
                    }
                } else {
                    binding.selectNumText.text = item.selectNum.toString()
                    binding.addButton.setGone()
                    binding.deleteIcon.setVisible()
                    binding.selectNumText.setVisible()
                    binding.addIcon.setVisible()
                    // Adding is disabled once the count reaches num: with num 3, a selectNum of 3
                    // gives false and a selectNum of 2 gives true.
                    binding.addIcon.isEnabled = item.selectNum < item.packageInfo.num

                    binding.deleteIcon.setOnClickListener {
                        listener.onDeleteClick(item, position)
                    }

                    binding.addIcon.setOnClickListener {
                        listener.onAddClick(item, position)
                    }
                }
            }
        }

    }

    override fun onBindViewHolder(holder: BackpackSelectViewHolder, item: BackpackSelectItem) {
        // Click lambdas capture the position as it was read at this bind.
        holder.bind(item, holder.layoutPosition)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BackpackSelectViewHolder {
        val binding = BackpackSelectItemBinding.inflate(inflater, parent, false)
        return BackpackSelectViewHolder(binding)
    }

}
