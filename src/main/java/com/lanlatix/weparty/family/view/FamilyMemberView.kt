/*
 * Fills a family member row from a UserInfo: avatar, coloured name, level, SVIP label, gender and
 * age badge, avatar frame, and the owner and admin icons. A null user hides the whole view and
 * leaves the children as they were. Each branch explicitly sets both the shown and the hidden
 * state, so a reused view does not keep the previous user's icons. Tapping the avatar opens the
 * user profile route with that user's uid.
 */
package com.lanlatix.weparty.family.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.family.databinding.FamilyMemberViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import family.resource.FamilyAssets
import level.medal.SvipUtils

class FamilyMemberView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = FamilyMemberViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindGender(userInfo: UserInfo) {
        // Any value other than FEMALE, including unknown ones, gets the male background and icon.
        when (Gender.from(userInfo.gender)) {
            Gender.FEMALE -> {
                binding.ageSexText.setBackgroundResource(R.drawable.common_sex_female_bg)
                binding.ageSexText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
            }

            else -> {
                binding.ageSexText.setBackgroundResource(R.drawable.common_sex_male_bg)
                binding.ageSexText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
            }
        }
        // A birthday of 0 or less clears the text and leaves only the gender icon. Clearing stops
        // a reused view from showing an earlier age.
        if (userInfo.birthday > 0) {
            binding.ageSexText.text = ViewUtils.getAge(userInfo.birthday).toString()
        } else {
            binding.ageSexText.text = ""
        }
    }

    fun setData(userInfo: UserInfo?){
        if(userInfo == null){
            // Returns early, so the hidden children keep their previous content until the next
            // non-null call.
            isVisible = false
            return
        }
        isVisible = true
        //头像
        binding.avatarView.setImageUrl(userInfo.url)
        //名字
        binding.nameText.setNameWithColor(userInfo)
        //等级
        binding.levelView.setLevel(userInfo.level)
        // SVIP
        val svipLevel = userInfo.sVipLevel
        SvipUtils.showSvipLabel(svipLevel, binding.svipLevelView)
        //性别
        bindGender(userInfo)
        //加载头像框
        binding.avatarFrame.showAvatarFrame(userInfo.uid)
        //点击头像，打开用户资料页
        ViewClickUtil.setOnClickWithInterval(binding.avatarView) {
            // Each setData call installs a new handler, so a tap opens the profile of the most
            // recently bound user.
            Router.createRequest(context, "/userProfile")
                .putExtra("extra_uid", userInfo.uid)
                .start()
        }
        //是否家族长
        if (userInfo.isFamilyOwner) {
            binding.ownerIcon.setVisible()
            // The family level is used as an index into ownerIcons; a missing familyInfo falls
            // back to index 0. A level outside the list, for example 99, skips setImageResource
            // and leaves whatever image the icon had before.
            val ownerLevel = userInfo.familyInfo?.familyLevel ?: 0
            FamilyAssets.ownerIcons.getOrNull(ownerLevel)?.let {
                binding.ownerIcon.setImageResource(it)
            }
        } else {
            binding.ownerIcon.setGone()
        }
        //是否家族管理员
        if(userInfo.isFamilyAdmin){
            // This check is independent of the owner check, so both icons can show at the same
            // time.
            binding.familyManagerIcon.setVisible()
        }else{
            binding.familyManagerIcon.setGone()
        }
    }
}
