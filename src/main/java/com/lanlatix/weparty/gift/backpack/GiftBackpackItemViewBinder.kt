/*
 * Shows each backpack entry in a multi-type RecyclerView list and reports taps to a
 * BackpackItemListener. bindItem keeps the entry's UserPackageInfo in the holder so the click
 * handler can pass it on. A tap plays a short shrink-and-restore pulse on the icon, marks the row
 * selected and notifies the listener. On every bind, the highlight comes from the item's
 * isSelected flag. Unselected rows also have their pulse cancelled, because holders are recycled
 * between items.
 */
package com.lanlatix.weparty.gift.backpack

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.common.data.lazyUnsynchronized as fastLazy
import app.gift.binding.BackpackItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.gift.data.GiftBackpackItemData
import com.lanlatix.weparty.module.backpack.PackageItemType
import com.lanlatix.weparty.module.backpack.UserPackageInfo
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import gift.ui.BackpackItemListener

class GiftBackpackItemViewBinder(
    private val listener: BackpackItemListener
) : MultiTypeItemBinder<GiftBackpackItemData, GiftBackpackItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: GiftBackpackItemData) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = BackpackItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: BackpackItemBinding) : BindingViewHolder<BackpackItemBinding>(binding) {

        /**
         * Built on first use without synchronization, either on the first tap or on the first bind
         * of an unselected item.
         */
        private val giftIconAnimator by fastLazy { GiftIconAnimator(binding.icon) }

        /**
         * Null until the first bind, so a click before any bind does nothing.
         */
        private var packageInfo: UserPackageInfo? = null

        init {
            binding.root.setOnClickListener { onClick(it) }
        }

        private fun onClick(view: View) {
            val userPackageInfo = packageInfo
            if (userPackageInfo != null) {
                select(userPackageInfo)
            }
        }

        private fun select(packageInfo: UserPackageInfo) {
            // The highlight appears at once, and the next bind replaces it with the item's own
            // isSelected value.
            giftIconAnimator.start()
            binding.root.isSelected = true
            listener.onBackpackItemSelected(packageInfo)
        }

        fun bindItem(backpackItem: GiftBackpackItemData) {
            val packageInfo = backpackItem.userPackageInfo
            this.packageInfo = packageInfo
            // Themes show in themeIcon and hide icon, and every other type does the reverse, so a
            // recycled holder never shows both views.
            when(StoreGoodType.fromGoodsType(packageInfo.goodsType)) {
                StoreGoodType.THEME -> {
                    binding.icon.setGone()
                    binding.themeIcon.setVisible()
                    binding.themeIcon.setImageUrl(packageInfo.img)
                }
                else -> {
                    binding.icon.setVisible()
                    binding.themeIcon.setGone()
                    binding.icon.setImageUrl(packageInfo.img)
                }
            }
            // For example, a num of 3 shows "x3".
            binding.count.text = "x" + packageInfo.num
            // Couple rings get no validity label; for other items, EXP and GIFT types hide it and
            // every other type shows a day count.
            if (StoreGoodType.fromGoodsType(packageInfo.goodsType) == StoreGoodType.RING
                && GoodIntimacyType.fromIntimacyType(packageInfo.intimacyType) == GoodIntimacyType.Couple
            ) {
                binding.validDay.setGone()
            } else {
                when (PackageItemType.fromType(packageInfo.type)) {
                    PackageItemType.EXP, PackageItemType.GIFT -> binding.validDay.setGone()
                    else -> {
                        binding.validDay.setVisible()
                        // value is multiplied by 1000 before DateUtils2.toDays, so 86400 is passed
                        // as 86,400,000.
                        binding.validDay.text =
                            ResourceUtil.getString(R.string.commonui_days, DateUtils2.toDays(packageInfo.value * 1000L))
                    }
                }
            }
            if (backpackItem.isSelected) {
                binding.root.isSelected = true
            } else {
                // A recycled holder may still be mid-pulse or scaled from its previous item, so
                // the scale is restored to 1.
                giftIconAnimator.reset()
                binding.root.isSelected = false
            }
        }
    }

    // Short scale pulse played on the gift icon when an item is picked.
    private class GiftIconAnimator(private val view: View) {

        private val animator: AnimatorSet = AnimatorSet()

        init {
            val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f)
            val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f)
            // Both axes run together so the icon shrinks evenly to 80% and back.
            animator.play(scaleXAnim)?.with(scaleYAnim)
            // The 200 ms covers the whole 1 → 0.8 → 1 sequence, not each step.
            animator.duration = 200
        }

        fun reset() {
            animator.cancel()
            view.scaleX = 1.0f
            view.scaleY = 1.0f
        }

        fun start() {
            // A second tap during the pulse neither restarts it nor stacks another one.
            if (animator.isRunning) {
                return
            }
            animator.start()
        }
    }
}
