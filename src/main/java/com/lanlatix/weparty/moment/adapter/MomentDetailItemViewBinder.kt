/*
 * Binds a moment detail row. It inflates the row binding, and on each bind it loads the
 * avatar-frame and background decorations asynchronously. It also wires link handling in the
 * content and sends both the like button and a double-click on the content to one like handler. A
 * weak map from each holder to its latest item lets a decoration result that arrives late be
 * dropped once a recycled holder shows another item.
 */
package com.lanlatix.weparty.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.effect.anim.AnimExtraConfig
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.MomentBgDecor
import com.lanlatix.weparty.moment.data.TopicDetailInfo
import com.lanlatix.weparty.util.handleLink
import app.moment.databinding.MomentDetailItemBinding
import app.common.data.Result2
import java.util.WeakHashMap

class MomentDetailItemViewBinder: MultiTypeItemBinder<TopicDetailInfo, BindingViewHolder<MomentDetailItemBinding>>() {

    /**
     * Weak keys let holders be collected without any removal here. Each bind overwrites the
     * holder's entry, so the decoration callbacks can compare by identity.
     */
    private val boundItems = WeakHashMap<BindingViewHolder<MomentDetailItemBinding>, TopicDetailInfo>()

    private fun updateLikeState(
        item: TopicDetailInfo,
        isLiked: Boolean,
        holder: BindingViewHolder<MomentDetailItemBinding>
    ) {
        throw NullPointerException()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MomentDetailItemBinding> {
        // attachToParent is false because the list adds the item view itself.
        val binding = MomentDetailItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MomentDetailItemBinding>, item: TopicDetailInfo) {
        boundItems[holder] = item
        // With no lifecycle owner, no decoration is loaded, so this bind shows no frame or
        // background.
        val lifecycleOwner = holder.binding.root.context.checkedGetAncestorLifecycleOwner()
        if (lifecycleOwner != null) {
            getDecorationAsync(item.topicInfo.avatarFrameInfo).observe(lifecycleOwner) { result ->
                when (result) {
                    is Result2.Success -> {
                        val decor = result.data
                        // This identity check skips a stale frame when the holder was rebound to
                        // another item before this result arrived.
                        if (decor is AvatarFrameDecor && boundItems[holder] === item) {
                            holder.binding.userInfo.binding.ivAvatar.setAvatarFrame(decor)
                        }
                    }
                    is Result2.Failure -> {}
                }
            }
            getDecorationAsync(item.momentBgInfo).observe(lifecycleOwner) { result ->
                when (result) {
                    is Result2.Success -> {
                        val decor = result.data
                        if (decor is MomentBgDecor && boundItems[holder] === item) {
                            // The same identity check guards this branch. The config is set before
                            // detectAnimViewTypeOf receives the URL.
                            holder.binding.wavBg.config = AnimExtraConfig(loop = -1, autoPlay = true)
                            holder.binding.wavBg.detectAnimViewTypeOf(decor.url)
                        }
                    }
                    is Result2.Failure -> {}
                }
            }
        }
        holder.binding.momentContent.apply {
            setMoreClickListener { link ->
                handleLink(holder.itemView.context, link)
            }
        }
        holder.binding.momentLike.apply {
            // The like state comes from the item's moment info and seeds the state processor
            // before the listener is attached.
            val likeState = item.momentInfo.stringToLike()
            setStateProcessor(ThumbsUpLikeStateProcessor(likeState))
            setListener {
                updateLikeState(item, it, holder)
            }
        }
        // A double-click on the content uses the same handler, item and holder as the like button.
        holder.binding.momentContent.setDoubleClickLikeListener {
            updateLikeState(item, it, holder)
        }
    }
}
