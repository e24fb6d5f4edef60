/*
 * Binds one avatar-frame cell in a grid. It hides the static icon and plays the frame's animated
 * preview in the effect view, configured by an Intent of extras built fresh on each bind. Only
 * when the frame belongs to the signed-in user does it show a use button and a remaining-time
 * label. Tapping that button hands the frame to the supplied UseButtonClickListener.
 */
package com.lanlatix.weparty.profile.userprofile.view.frame

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.effect.EffectPlayer
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.StoreGoodType
import listener3.UseButtonClickListener
import profile.binding.AvatarFrameItemBinding
import app.profile.model.ProfileAvatarFrameItemData as AvatarFrameItemData
import app.util.resource.ResourceUtil
import activity.setInvisible

/**
 * userId chooses whose level is drawn on the effect and is passed to the player as uid;
 * fragmentManager may be null and goes to EffectPlayer unchanged.
 */
internal class AvatarFrameItemBinder(private val userId: Long, private val listener: UseButtonClickListener, private val fragmentManager: FragmentManager?) : MultiTypeItemBinder<AvatarFrameItemData, BindingViewHolder<AvatarFrameItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<AvatarFrameItemBinding>, item: AvatarFrameItemData) {
        // The static icon is hidden on every bind, because the frame is shown through the effect
        // view instead.
        holder.binding.ivIcon.setInvisible()
        val effectView = holder.binding.ivEffect
        val previewUrl = item.frame.previewUrl
        val extra = Intent().apply {
            // dynamicResourceUrl is used only when url is empty.
            putExtra("resUrl", item.frame.url.ifEmpty { item.frame.dynamicResourceUrl })
            putExtra("newdynamicResourceUrl", item.frame.newDynamicResourceUrl)
            putExtra("new_anim_type", item.frame.newAnimType)
            putExtra("goodsType", StoreGoodType.FRAME.type)
            putExtra("uid", userId)
            putExtra("validPeriod", item.frame.expireTime)
            putExtra("scaleRatio", item.frame.scaleRatio)
            // The level is looked up at bind time and drawn as a text overlay keyed avatarlv; if
            // no user info is found, the level part of the string is empty rather than the text
            // "null".
            val userInfo = ProfileModule.getUserInfo(userId)
            putExtra(
                "extraConfig", GoodsExtraConfig(
                    showUrlFirst = false,
                    effectExtraConfigs = listOf(
                        EffectExtraConfig(
                            type = EffectExtraType.TEXT.type,
                            key = "avatarlv",
                            value = ResourceUtil.getString(R.string.level_user_level, "${userInfo?.level ?: ""}"),
                            sizePx = 24,
                            color = "#FFFA9A",
                        )
                    ),
                    0,
                    0,
                    false
                )
            )
        }
        // Playback is requested on every bind with this cell's preview URL and the extras built
        // above.
        EffectPlayer.play(effectView, previewUrl, extra = extra, fragmentManager = fragmentManager, config = AnimExtraConfig(-1))
        // Frames owned by someone else are display-only: the remaining time and the use button are
        // hidden, and no click handler is attached.
        if (item.frame.uid != ProfileModule.getCurrentUid()) {
            holder.binding.tvRemainTime.visibility = View.GONE
            holder.binding.clUse.visibility = View.GONE
            return
        }
        // 使用/已使用
        if (item.frame.status == GoodUseStatus.IN_USE.status) {
            // In-use state: a highlighted background, an end-side icon placed through the
            // RTL-aware helper, and the label in the main app color.
            holder.binding.clUse.setBackgroundResource(com.lanlatix.weparty.profile.R.drawable.profile_module_using_bg)
            ViewUtils.setCompoundDrawableEndRtl(holder.binding.tvUse, com.lanlatix.weparty.profile.R.drawable.profile_using_left_ic)
            holder.binding.tvUse.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_using)
            holder.binding.tvUse.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main))
        } else {
            // Not-in-use state: a plain background and white text, with compound drawables cleared
            // so that a recycled in-use cell does not keep its icon.
            holder.binding.clUse.setBackgroundResource(com.lanlatix.weparty.profile.R.drawable.profile_module_use_bg)
            holder.binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.binding.tvUse.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_use)
            holder.binding.tvUse.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
        }
        // 显示剩余时间
        holder.binding.tvRemainTime.text = item.frame.getExpireLabel()
        // The listener receives the frame record itself; the binder keeps no state and changes
        // nothing on click.
        holder.binding.clUse.setOnClickListener {
            listener.onUseBtnClick(item.frame)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AvatarFrameItemBinding> {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val vb = AvatarFrameItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(vb)
    }
}
