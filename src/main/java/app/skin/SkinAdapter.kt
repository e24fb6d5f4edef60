/*
 * Binds skin goods to list rows, each with a remaining-time label, a cover image and a use badge,
 * and forwards row taps to the listener. The adapter creates one holder per row and hands it the
 * skin info. The holder keeps that info so its single click handler acts on whatever skin the row
 * currently shows.
 */
package app.skin

import android.view.LayoutInflater
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.skin.binding.SkinItemBinding
import listener.SkinUseListener as OnSkinClickListener
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.module.store.data.GoodUseStatus as SkinUseStatus
import com.lanlatix.weparty.skin.SkinListItemData
import com.lanlatix.weparty.skin.manager.skinManager

class SkinAdapter(private val listener: OnSkinClickListener) : MultiTypeItemBinder<SkinListItemData, SkinAdapter.SkinViewHolder>() {
    override fun onBindViewHolder(holder: SkinViewHolder, item: SkinListItemData) {
        holder.bind(item.skinInfo)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SkinViewHolder {
        val binding = SkinItemBinding.inflate(inflater, parent, false)
        return SkinViewHolder(binding)
    }

    inner class SkinViewHolder(binding: SkinItemBinding) :
        BindingViewHolder<SkinItemBinding>(binding) {

        /**
         * This is null until the first bind, so a tap before then does nothing.
         */
        private var skinInfo: SkinGoodInfo? = null

        /**
         * The handler is installed once per holder and reads skinInfo at tap time.
         */
        init {
            binding.root.setOnClickListener {
                skinInfo?.also {
                    listener.onUseClick(it)
                }
            }
        }

        fun bind(skinInfo: SkinGoodInfo) {
            this.skinInfo = skinInfo

            // The default skin gets grey default text and no time icon. Any other skin gets a
            // white day count with the icon.
            if (skinManager.isDefaultSkin(skinInfo.goodsId)) {
                binding.remainTimeIcon.setGone()
                binding.remainTimeText.setTextColor(getColorByRes(R.color.color_777777))
                binding.remainTimeText.text = getString(com.lanlatix.weparty.skin.R.string.skin_default)
            } else {
                binding.remainTimeIcon.setVisible()
                binding.remainTimeText.setTextColor(getColorByRes(R.color.white))
                // expireTime is multiplied by 1000 before the day conversion, so a value of 86400
                // reaches DateUtils2.toDays as 86400000.
                val remainTime = skinInfo.expireTime * 1000L
                binding.remainTimeText.text = getString(R.string.commonui_days, DateUtils2.toDays(remainTime))
            }

            // This test is separate from the default-skin check above. Only a goodsId of -1 gets
            // the bundled cover; every other id loads the url.
            if (skinInfo.goodsId == -1L) {
                binding.coverImage.setDefaultImageResId(com.lanlatix.weparty.skin.R.drawable.default_skin_cover_ic)
            } else {
                binding.coverImage.setImageUrl(skinInfo.url)
            }
            when (skinInfo.status) {
                SkinUseStatus.UN_UNS.status -> {
                    binding.useLayout.setVisible()
                    binding.useLayout.setBackgroundResource(com.lanlatix.weparty.skin.R.drawable.skin_use_bg)
                    binding.useText.text = getString(com.lanlatix.weparty.skin.R.string.skin_use)
                    binding.useIcon.setGone()
                }
                SkinUseStatus.IN_USE.status -> {
                    binding.useLayout.setVisible()
                    binding.useLayout.setBackgroundResource(com.lanlatix.weparty.skin.R.drawable.skin_using_bg)
                    binding.useText.text = getString(com.lanlatix.weparty.skin.R.string.skin_using)
                    binding.useIcon.setVisible()
                }
                else -> {
                    binding.useLayout.setGone()
                }
            }

        }
    }
}
