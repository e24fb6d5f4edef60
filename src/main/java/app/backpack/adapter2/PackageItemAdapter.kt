/*
 * Binds one BetInfoItem into a tile showing its image, its count and, for most package types, its
 * remaining days. The shadow flag and the optional NorvoVoUpdateCallback are fixed at
 * construction. Tapping a tile calls onUpdate only when a callback was given. NorvoVoAdapter uses
 * it with the shadow on and no callback.
 */
package app.backpack.adapter2

import activity.setInvisible as invisible
import activity.setVisible as visible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.norvovo.databinding.NorvoVoBetInfoItemBinding
import app.pk.items.BetInfoItem
import app.util.resource.string
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.backpack.PackageItemType

class PackageItemAdapter(
    private val showShadow: Boolean,
    private val listener: NorvoVoUpdateCallback? = null
) : MultiTypeItemBinder<BetInfoItem, BindingViewHolder<NorvoVoBetInfoItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<NorvoVoBetInfoItemBinding> {
        return BindingViewHolder(
            NorvoVoBetInfoItemBinding::inflate.invoke(inflater, parent, false)
        )
    }

    override fun onBind(holder: BindingViewHolder<NorvoVoBetInfoItemBinding>, item: BetInfoItem) {
        // The listener is set on every bind, so with a null callback the tap is a no-op rather
        // than a leftover handler.
        holder.binding.root.setOnClickListener { listener?.onUpdate() }
        if (showShadow) holder.binding.ivShadow.visible() else holder.binding.ivShadow.invisible()
        // EXP and GIFT hide the remaining-time label; every other result of fromValue shows a day
        // count.
        when (PackageItemType.fromValue(item.info.packageType)) {
            PackageItemType.EXP, PackageItemType.GIFT -> {
                holder.binding.tvRemainTime.invisible()
            }
            else -> {
                holder.binding.tvRemainTime.visible()
                // packageValue is multiplied by 1000 before toDays, so it is read as seconds and
                // passed on as milliseconds (e.g. 86400 becomes 86400000). The L suffix makes the
                // product a Long, so an Int value cannot overflow here.
                holder.binding.tvRemainTime.text = R.string.commonui_days.string(
                    DateUtils2.toDays((item.info.packageValue * 1000L))
                )
            }
        }
        holder.binding.ivImg.setImageUrl(item.info.imgUrl)
        holder.binding.count.text = R.string.common_count.string(item.info.num)
    }
}
