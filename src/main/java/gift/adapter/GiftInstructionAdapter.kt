/*
 * Binds GiftInstruction items into list rows built from GiftItemInstructionBinding. Each row shows
 * the item's icon and description, both chosen for the current language tag.
 */
package gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.GiftItemInstructionBinding
import app.session.LocaleManagerHolder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.gift.data.GiftInstruction

class GiftInstructionAdapter : MultiTypeItemBinder<GiftInstruction, BindingViewHolder<GiftItemInstructionBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<GiftItemInstructionBinding> {
        // The inflate call passes false for attaching because the list attaches the row itself.
        return BindingViewHolder(
            GiftItemInstructionBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftItemInstructionBinding>, item: GiftInstruction
    ) {
        val icon: NetworkImageView = holder.binding.icon
        // The icon and the description each read the tag separately. If LocaleManagerHolder has no
        // instance, the tag passed is null.
        icon.setImageUrl(item.getIconBy(LocaleManagerHolder.getInstance()?.getLanguageTag()))
        holder.binding.desc.text = item.getDescBy(LocaleManagerHolder.getInstance()?.getLanguageTag())
    }
}
