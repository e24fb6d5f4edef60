/*
 * Binds share tiles of two kinds. One is the copy-link entry, drawn from fixed resources. The
 * other is a channel whose icon and label come from ShareChannelUtils. A tap reports the item's
 * channel and whether the tile is the copy-link entry. A tile whose sharing is disabled is drawn
 * at half opacity, but its click listener is still set.
 */
package app.reward.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.reward.model.ShareItemData
import app.share.util.ShareChannelUtils
import app.ui.binding.InviteShareBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder

class ShareAdapter(private val clickListener: ShareItemClickListener) : MultiTypeItemBinder<ShareItemData, BindingViewHolder<InviteShareBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<InviteShareBinding> {
        return BindingViewHolder(InviteShareBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<InviteShareBinding>, item: ShareItemData) {
        val shareChannel=item.shareChannel
        // The flag is checked first, so a copy-link item never shows its channel, yet it still
        // passes that channel, which may be null, to the listener.
        if(item.isCopyLink){
            holder.binding.ivShare.setImageResource(R.drawable.share_copy_link_ic)
            holder.binding.tvShareTitle.text= ResourceUtil.getString(R.string.share_copy_link)
            holder.binding.root.setOnClickListener {
                clickListener.onShareItemClick(item.shareChannel, true)
            }
        }else{
            if(shareChannel!=null){
                holder.binding.ivShare.setImageResource(ShareChannelUtils.getIconRes(shareChannel))
                holder.binding.tvShareTitle.text=ShareChannelUtils.getLabel(shareChannel)
                holder.binding.root.setOnClickListener {
                    clickListener.onShareItemClick(item.shareChannel, false)
                }
            }

        }
        // Only the alpha changes here, so clicks stay enabled and a disabled tile still reaches
        // the listener.
        if(item.shareEnable){
            holder.binding.root.alpha=1f
        }else{
            holder.binding.root.alpha=0.5f
        }
    }

    /**
     * isCopyLink is true only for the copy-link tile. For that tile the channel argument is
     * whatever the item held.
     */
    interface ShareItemClickListener{
        fun onShareItemClick(shareChannel: ShareChannel?, isCopyLink: Boolean)
    }
}
