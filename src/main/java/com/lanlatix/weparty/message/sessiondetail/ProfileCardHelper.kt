/*
 * Binds a user row card (UserItemBinding) from optional profile info, room id and level, and maps
 * a level to server image URLs. levelBgUrl and avatarFrameUrl split levels into bands of ten
 * starting at 100. They return an empty string below 100, and the 170–179 asset for 170 and above.
 * bindLevel treats an empty URL as the sign to hide the level background, badge and frame.
 * bindProfile fills the card, calls bindLevel, toggles the room indicator, and sets two click
 * listeners: the avatar mask opens the room and the row opens the user profile. Each branch sets
 * every view it touches in both states, so a reused binding shows no stale values.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import android.view.ViewGroup
import activity.intToInt as dpToPx
import activity.findBaseActivity
import activity.setGone as gone
import activity.setInvisible as invisible
import activity.setVisible as visible
import app.util.resource.ResourceUtil.getColorByRes
import app.util.resource.ResourceUtil.getString
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import level.medal.SvipUtils
import message.binding.UserItemBinding

/**
 * Example: level 125 falls in 120 until 130 and yields the 120_129 background through
 * ossService().toUrl. Level 99 or any negative value yields "". Level 500 falls to else and yields
 * the 170_179 background.
 */
fun levelBgUrl(level: Int): String {
    return when (level) {
        in Int.MIN_VALUE until 100 -> {
            ""
        }
        in 100 until 110 -> {
            ossService().toUrl("/big_img/user_level/profile_level_up_bg_100_109.png")
        }
        in 110 until 120 -> {
            ossService().toUrl("/big_img/user_level/profile_level_up_bg_110_119.png")
        }
        in 120 until 130 -> {
            ossService().toUrl("/big_img/user_level/profile_level_up_bg_120_129.png")
        }
        in 130 until 140 -> {
            ossService().toUrl("/big_img/user_level/profile_level_up_bg_130_139.png")
        }
        in 140 until 150 -> {
            ossService().toUrl("/big_img/user_level/profile_level_up_bg_140_149.png")
        }
        in 150 until 160 -> {
            ossService().toUrl("/big_img/user_level/profile_level_up_bg_150_159.png")
        }
        in 160 until 170 -> {
            ossService().toUrl("/big_img/user_level/profile_level_up_bg_160_169.png")
        }
        else -> {
            ossService().toUrl("/big_img/user_level/profile_level_up_bg_170_179.png")
        }
    }
}

/**
 * Uses the same bands as levelBgUrl, so any level of 100 or more gets both a background and a
 * frame, and any lower level gets neither.
 */
fun avatarFrameUrl(level: Int): String {
    return when (level) {
        in Int.MIN_VALUE until 100 -> {
            ""
        }
        in 100 until 110 -> {
            ossService().toUrl("/big_img/user_level/profile_avatar_frame_100_109.svga")
        }
        in 110 until 120 -> {
            ossService().toUrl("/big_img/user_level/profile_avatar_frame_110_119.svga")
        }
        in 120 until 130 -> {
            ossService().toUrl("/big_img/user_level/profile_avatar_frame_120_129.svga")
        }
        in 130 until 140 -> {
            ossService().toUrl("/big_img/user_level/profile_avatar_frame_130_139.svga")
        }
        in 140 until 150 -> {
            ossService().toUrl("/big_img/user_level/profile_avatar_frame_140_149.svga")
        }
        in 150 until 160 -> {
            ossService().toUrl("/big_img/user_level/profile_avatar_frame_150_159.svga")
        }
        in 160 until 170 -> {
            ossService().toUrl("/big_img/user_level/profile_avatar_frame_160_169.svga")
        }
        else -> {
            ossService().toUrl("/big_img/user_level/profile_avatar_frame_170_179.svga")
        }
    }
}

/**
 * 个人卡片Helper
 */
fun UserItemBinding.bindProfile(
    info: UserInfo?,
    roomId: Long?,
    level: Int?
) {
    // A null info takes the else branch, which clears the name and avatar and hides each label, so
    // a reused card shows nothing from the previous user.
    if (info != null) {
        avatarIc.setImageUrl(info.url)
        name.text = info.name
        sex.visible()
        if (info.highPotential) ivHighPotential.visible() else ivHighPotential.gone()
        // Any gender value other than FEMALE's, including unknown values, gets the male background
        // and icon.
        if (info.gender == Gender.FEMALE.gender) {
            sex.setBackgroundResource(R.drawable.common_sex_female_bg)
            sex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
        } else {
            sex.setBackgroundResource(R.drawable.common_sex_male_bg)
            sex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
        }
        // A null level is shown as 0 here; bindLevel maps it to 0 the same way for its URL
        // lookups.
        levelView.showLevel(level ?: 0)
        SvipUtils.showSvipLabel(info.sVipLevel, vSvipLevel)
        if (info.showNewTag) {
            tvNew.visibility = View.VISIBLE
        } else {
            tvNew.visibility = View.GONE
        }
        if (info.currencySeller) {
            tvMerchant.visibility = View.VISIBLE
        } else {
            tvMerchant.visibility = View.GONE
        }
        bindLevel(level,this)
    } else {
        avatarIc.setImageUrl(null)
        name.text = null
        sex.gone()
        levelView.showLevel(0)
        SvipUtils.showSvipLabel(0, vSvipLevel)
        tvNew.gone()
        ivHighPotential.gone()
        tvMerchant.gone()
        bindLevel(null,this)
    }
    // Only the presence of a roomId shows the avatar mask and wave; its value is used only when
    // the mask is tapped.
    if (roomId == null) {
        avatarMask.visibility = View.GONE
        roomWave.visibility = View.GONE
    } else {
        avatarMask.visibility = View.VISIBLE
        roomWave.visibility = View.VISIBLE
    }
    // The listener is installed even when roomId is null; in that case the mask has just been set
    // GONE.
    avatarMask.setOnClickListener {
        onRoomClick(roomId, root)
    }
    // info may be null here, in which case onProfileClick puts a null uid into the request.
    root.setOnClickListener {
        onProfileClick(info, root)
    }
}

/**
 * Uses the level's background URL to choose the name colour (dark with no background, white over
 * one) and to show or hide the level badge. Then it uses the frame URL to choose the name margin
 * (12dp without a frame, 24dp with one) and to show or hide the frame.
 */
fun bindLevel(level:Int?,binding: UserItemBinding){
    // A null level becomes 0, which is below 100, so it yields "" and takes the hide branch.
    val levelBgUrl = levelBgUrl(level ?: 0)
    if (levelBgUrl.isEmpty()) {
        binding.name.setTextColor(getColorByRes(R.color.color_222222))
        binding. ivLevelBg.gone()
        binding. tvLevel.gone()
    } else {
        binding.name.setTextColor(getColorByRes(R.color.white))
        binding. ivLevelBg.visible()
        binding. ivLevelBg.setImageUrl(levelBgUrl)
        binding. tvLevel.visible()
        // This branch is reached only when the URL is non-empty, so level is non-null and at least
        // 100, and the badge never shows "null".
        binding. tvLevel.text = getString(R.string.level_user_level, "${level}")
    }
    val avatarFrameUrl =  avatarFrameUrl(level ?: 0)
    if (avatarFrameUrl.isEmpty()) {
        binding. avatarFrame.invisible()
        // The cast requires the name view's parent to supply margin layout params; the same cast
        // is repeated in the frame branch.
        binding. name.layoutParams = (binding.name.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = 12.dpToPx()
        }
    } else {
        binding. name.layoutParams = (binding.name.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = 24.dpToPx()
        }
        binding. avatarFrame.visible()
        // The frame decoration draws the same level string as a text effect under the key
        // "avatarlv" at 24px, in addition to the frame image from avatarFrameUrl.
        binding. avatarFrame.applyDecorData(
                AvatarFrameDecor(
                        url = avatarFrameUrl,
                        ratio = 1f,
                        extraConfig = GoodsExtraConfig(
                                false,
                                listOf(
                                        EffectExtraConfig(
                                                type = EffectExtraType.TEXT.type,
                                                key = "avatarlv",
                                                value = getString(R.string.level_user_level, "${level}"),
                                                sizePx = 24,
                                                color = "#FFFA9A"
                                        )
                                ),
                                0,
                                0,
                                false,
                                "",
                                null
                        )
                )
        )
    }
}

/**
 * Navigates only if the view resolves to a base activity; otherwise the tap is ignored. The room
 * request carries the PROFILE join origin.
 */
private fun onRoomClick(roomId:Long?,view:View){
    view.findBaseActivity()?.let {
        Router.instance.createRequest(it, "/room")
                .put("extra_enter_room_info", EnterRoomInfo(roomId!!, JoinRoomFrom.PROFILE.from))
                .navigate()
    }
}

/**
 * Uses the same base-activity lookup as onRoomClick and opens "/userProfile" with info's uid under
 * "extra_uid".
 */
private fun onProfileClick(info:UserInfo?,view:View){
    view.findBaseActivity()?.let {
        Router.instance.createRequest(it, "/userProfile")
                .put("extra_uid", info?.uid)
                .navigate()
    }
}
