/*
 * Binds a profile card message. The avatar, name, gender badge, level, SVIP label and tags come
 * from the content's user info, and the level background and avatar frame are chosen from the
 * user's level. The null branch resets or hides each view the user-info branch sets, so recycled
 * holders keep no stale data. A room entry over the avatar appears only when the content has a
 * room id; tapping it opens the room, while tapping the card opens the user's profile. Both clicks
 * go through the router and need a base activity reached from the row's view.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.dp
import activity.findBaseActivity
import activity.setGone as gone
import activity.setInvisible as invisible
import activity.setVisible as visible
import androidx.core.view.updateLayoutParams
import app.message.model.ProfileMessageContent
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import level.medal.SvipUtils
import message.binding.ItemMessageProfileBinding

class UserCardViewBinder : MultiTypeItemBinder<ProfileMessageContent, BindingViewHolder<ItemMessageProfileBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMessageProfileBinding>,
        item: ProfileMessageContent
    ) {
        item.userInfo?.let { userInfo->
            holder.binding.avatarIcon.setImageUrl(userInfo.url)
            holder.binding.nameView.setDisplayNameWithColor(userInfo)
            // Shown here because the null branch hides it and holders are reused.
            holder.binding.sexText.visible()
            if (userInfo.highPotential) holder.binding.highPotentialIcon.visible() else holder.binding.highPotentialIcon.gone()
            // Any gender value other than the female one, including unknown ones, gets the male
            // background and icon.
            if (userInfo.gender == Gender.FEMALE.gender){
                holder.binding.sexText.setBackgroundResource(R.drawable.common_sex_female_bg)
                // The icon goes on the start side, so it moves with right-to-left layouts; the
                // three zeros mean no drawable at top, end and bottom.
                holder.binding.sexText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.common_female_ic,
                    0,0,0
                )
            }else{
                holder.binding.sexText.setBackgroundResource(R.drawable.common_sex_male_bg)
                holder.binding.sexText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.common_male_ic,
                    0,0,0
                )
            }
            holder.binding.levelView.showLevel(userInfo.level)
            val svipLevel = userInfo.sVipLevel
            SvipUtils.showSvipLabel(svipLevel,holder.binding.svipLevelView)

            if (userInfo.showNewTag){
                holder.binding.newText.visibility = View.VISIBLE
            }else{
                holder.binding.newText.visibility = View.GONE
            }
            if (userInfo.currencySeller){
                holder.binding.merchantText.visibility = View.VISIBLE
            }else{
                holder.binding.merchantText.visibility = View.GONE
            }
            bindLevelAndFrame(userInfo,holder.binding)
        }
            ?: kotlin.run {
                holder.binding.avatarIcon.setImageUrl(null)
                holder.binding.nameView.setName(null)
                holder.binding.sexText.gone()
                holder.binding.levelView.showLevel(0)
                SvipUtils.showSvipLabel(0,holder.binding.svipLevelView)
                holder.binding.newText.gone()
                holder.binding.highPotentialIcon.gone()
                holder.binding.merchantText.gone()
                bindLevelAndFrame(null,holder.binding)
            }

        // 有房间号时显示进房入口
        if(item.roomId == null ){
            holder.binding.avatarMask.visibility = View.GONE
            holder.binding.roomWave.visibility = View.GONE
        }else{
            holder.binding.avatarMask.visibility = View.VISIBLE
            holder.binding.roomWave.visibility = View.VISIBLE
        }
        // Listeners are set on every bind so they capture the current item; the mask's listener is
        // set even when the mask is gone, and a gone view takes no taps.
        holder.binding.avatarMask.setOnClickListener {
            onEnterRoomClick(holder, item)
        }

        holder.binding.root.setOnClickListener {
            onProfileClick(holder, item)
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemMessageProfileBinding> {
        return BindingViewHolder(ItemMessageProfileBinding.inflate(inflater, parent, false))
    }


    /**
     * homeText keeps its selected state only while the row is attached to the window, and gets it
     * back each time it is reattached.
     */
    override fun onViewAttachedToWindow(holder: BindingViewHolder<ItemMessageProfileBinding>) {
        super.onViewAttachedToWindow(holder)
        holder.binding.homeText.isSelected = true
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ItemMessageProfileBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.binding.homeText.isSelected = false
    }

    companion object {
        /**
         * If no base activity is found from the root view, the tap does nothing; otherwise the
         * profile route gets the content's uid as a long extra.
         */
        private fun onProfileClick(holder: BindingViewHolder<ItemMessageProfileBinding>, model: ProfileMessageContent) {
            holder.binding.root.findBaseActivity()?.let {
                Router.createRequest(it, "/userProfile")
                    .withLong("extra_uid", model.uid)
                    .start()
            }
        }

        /**
         * Reached only through the avatar mask, which bind makes visible only when roomId is
         * non-null; the room id and the profile entry source are packed into an EnterRoomInfo
         * parcelable.
         */
        private fun onEnterRoomClick(holder: BindingViewHolder<ItemMessageProfileBinding>, model: ProfileMessageContent) {
            holder.binding.root.findBaseActivity()?.let {
                Router.createRequest(it, "/room")
                    .withParcelable("extra_enter_room_info", EnterRoomInfo(model.roomId!!, JoinRoomFrom.PROFILE.from))
                    .start()
            }
        }
    }

    /**
     * Null user info counts as level 0. An empty background URL gives dark name text and hides the
     * level badge; otherwise the name turns white over the level background and the formatted
     * level string is shown.
     */
    fun bindLevelAndFrame(userInfo: UserInfo?,binding: ItemMessageProfileBinding){
        val bgUrl = levelBgUrl(userInfo?.level ?: 0)
        if (bgUrl.isEmpty()){
            binding.nameView.setTextColor(ResourceUtil.getColorByRes(R.color.color_222222))
            binding.levelBackground.gone()
            binding.levelText.gone()
        } else {
            binding.nameView.setTextColor(ResourceUtil.getColorByRes(R.color.white))
            binding.levelBackground.visible()
            binding.levelBackground.setImageUrl(bgUrl)
            binding.levelText.visible()
            binding.levelText.text = ResourceUtil.getString(R.string.level_user_level,userInfo?.level.toString())
        }
        val frameUrl = avatarFrameUrl(userInfo?.level ?: 0)
        // Without a frame the frame view is made invisible, so it still takes its space, and the
        // name sits 12dp from the start; with a frame the name moves to 24dp.
        if (frameUrl.isEmpty()) {
            binding.avatarFrame.invisible()
            binding.nameView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 12.dp
            }
        } else {
            binding.avatarFrame.visible()
            binding.nameView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 24.dp
            }
            // The frame decor carries the frame URL and one text effect with the formatted level
            // at 24px under the key avatarlv, with showUrlFirst set to false.
            binding.avatarFrame.applyDecorData(AvatarFrameDecor(
                    frameUrl,
                    1f,
                    GoodsExtraConfig(
                        showUrlFirst = false,
                        effectExtraConfigs = listOf(
                            EffectExtraConfig(
                                type = EffectExtraType.TEXT.type,
                                key = "avatarlv",
                                value = ResourceUtil.getString(R.string.level_user_level, userInfo?.level.toString()),
                                sizePx = 24,
                                color = "#FFFA9A",
                            )
                        ),
                        0,
                        0,
                        false,
                        "",
                        null
                    )
                ))
        }
    }
}
