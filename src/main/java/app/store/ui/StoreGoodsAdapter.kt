/*
 * Shows store goods rows in a multi-type list. onCreateViewHolder inflates the row binding.
 * onBindViewHolder fills the holder from the item's goods info and wires four buttons to the
 * StoreGoodsActionListener. bindGoodsInfo branches on goods type: a theme shows a static image and
 * an expand button, while other types play an animation sized for cars or for other goods, with a
 * preview button. The bind then sets price colours, the struck-through original price, the
 * remaining time, and either the send button or the exclusive label.
 */
package app.store.ui

import activity.setGone
import activity.setVisible
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.effect.anim.AnimExtraConfig
import app.store.binding.GoodItemBinding
import app.store.item.StoreListItemData
import com.lanlatix.weparty.effect.EffectPlayer.Companion.play
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.store.data.GoodIntimacyType
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.util.bindRemainingDays
import store.callback.StoreGoodsActionListener

class StoreGoodsAdapter(private val itemListener: StoreGoodsActionListener) : MultiTypeItemBinder<StoreListItemData, StoreGoodsAdapter.GoodsViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GoodsViewHolder {
        val goodItemBinding = GoodItemBinding.inflate(inflater, parent, false)
        return GoodsViewHolder(goodItemBinding)
    }

    /**
     * Listeners are set again on every bind, so a recycled holder always acts on its current item
     * and not on the one it showed before.
     */
    override fun onBindViewHolder(holder: GoodsViewHolder, item: StoreListItemData) {
        holder.bindGoodsInfo(item.goodsInfo)
        holder.binding.apply {
            btnPreview.setOnClickListener { onPreviewButtonClick(item, it) }
            btnExpand.setOnClickListener { onExpandButtonClick(item, it) }
            btnBuy.setOnClickListener { onBuyButtonClick(item, it) }
            btnSend.setOnClickListener { onSendButtonClick(item, it) }
        }
    }

    private fun onPreviewButtonClick(item: StoreListItemData, view: View) {
        itemListener.onPreviewClick(item.goodsInfo)
    }

    /**
     * This calls onPreviewClick, just like the preview button. Themes show expand in place of
     * preview, so both buttons lead to the same callback.
     */
    private fun onExpandButtonClick(item: StoreListItemData, view: View) {
        itemListener.onPreviewClick(item.goodsInfo)
    }

    private fun onSendButtonClick(item: StoreListItemData, view: View) {
        itemListener.onSendClick(item.goodsInfo)
    }

    private fun onBuyButtonClick(item: StoreListItemData, view: View) {
        itemListener.onBuyClick(item.goodsInfo)
    }

    inner class GoodsViewHolder(binding: GoodItemBinding) : BindingViewHolder<GoodItemBinding>(binding) {

        /**
         * Both branches below set the visibility of both images and both buttons, because a holder
         * can be recycled from a row of a different goods type.
         */
        fun bindGoodsInfo(goods: StoreGoodsInfo) {
            // An unrecognised type hides the row before returning, so the holder shows none of its
            // previous state.
            val goodsType = StoreGoodType.fromType(goods.goodsType) ?: run {
                binding.root.setGone()
                return
            }
            binding.root.setVisible()
            if (goodsType == StoreGoodType.THEME) {
                binding.ivEffect.setGone()
                binding.ivTheme.setVisible()
                binding.btnPreview.setGone()
                binding.btnExpand.setVisible()
                binding.ivTheme.setForceStaticImage(true) // 主题预览图是静态
                binding.ivTheme.setImageUrl(goods.previewUrl)
            } else {
                binding.ivEffect.apply {
                    // A car gets a 120dp square with a 24dp top margin; other non-theme goods get
                    // 110dp with 28dp. Assigning layoutParams back applies the new size.
                    if (goodsType == StoreGoodType.CAR) {
                        val param = layoutParams as ConstraintLayout.LayoutParams
                        param.width = DensityUtil.dp2px(120f)
                        param.height = DensityUtil.dp2px(120f)
                        param.topMargin = DensityUtil.dp2px(24f)
                        layoutParams = param
                    } else {
                        val param = layoutParams as ConstraintLayout.LayoutParams
                        param.width = DensityUtil.dp2px(110f)
                        param.height = DensityUtil.dp2px(110f)
                        param.topMargin = DensityUtil.dp2px(28f)
                        layoutParams = param
                    }
                }
                binding.ivEffect.setVisible()
                binding.ivTheme.setGone()
                binding.btnPreview.setVisible()
                binding.btnExpand.setGone()
                // Cars get the test-drive label; every other non-theme type gets the test-wear
                // label.
                binding.btnPreview.text = when(goodsType) {
                    StoreGoodType.CAR -> ResourceUtil.getString(R.string.store_test_drive)
                    else -> ResourceUtil.getString(R.string.store_test_wear)
                }

                // resUrl is used only when extraConfig is non-null and showUrlFirst is true; a
                // null config falls back to previewUrl.
                val url = if (goods.extraConfig?.showUrlFirst == true) goods.resUrl else goods.previewUrl
                binding.ivEffect.play(url, config = AnimExtraConfig(loop = -1, mute = true))
            }

            binding.tvPrice.text = goods.goldCoins.toString()
            // Only a positive originalGoldCoins shows the original price. For example, 0 hides it
            // and colours the price by type only, white for themes and dark grey otherwise.
            if (goods.originalGoldCoins > 0) { // 原价
                if (goodsType == StoreGoodType.THEME) {
                    binding.tvPrice.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                    binding.tvOriginPrice.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_80FFFFFF))
                } else {
                    binding.tvPrice.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFF8000))
                    binding.tvOriginPrice.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFAAAAAA))
                }
                binding.tvOriginPrice.setVisible()
                // OR-ing adds the strike-through flag and keeps the paint's existing flags.
                binding.tvOriginPrice.paint.run {
                    flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                binding.tvOriginPrice.text = goods.originalGoldCoins.toString()
            } else {
                if (goodsType == StoreGoodType.THEME) {
                    binding.tvPrice.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                } else {
                    binding.tvPrice.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_222222))
                }
                binding.tvOriginPrice.setGone()
            }
            binding.tvPrice.text = goods.goldCoins.toString()
            // validPeriod is widened to Long before the multiplication. A value of 3000000
            // therefore gives 3000000000 and does not overflow Int.
            bindRemainingDays(goodsType, binding.tvRemainTime, goods.validPeriod.toLong() * 1000)

            // Only the Couple type shows the exclusive label and hides send; any other result of
            // fromType shows the send button.
            val intimacyType = GoodIntimacyType.fromType(goods.intimacyType)
            if (intimacyType == GoodIntimacyType.Couple) {
                binding.exclusiveLabel.setVisible()
                binding.btnSend.setGone()
            } else {
                binding.exclusiveLabel.setGone()
                binding.btnSend.setVisible()
            }
        }
    }
}
