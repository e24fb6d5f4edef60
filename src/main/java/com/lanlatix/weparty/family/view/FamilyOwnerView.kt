/*
 * Fills the family owner card from a FamilyInfo and a UserInfo, and hides the view when either is
 * null. It shows the avatar, name, id, SVIP label, gender and age, country and flag, and a medal
 * row, plus an owner icon picked by familyInfo.familyLevel. The medal list and its click listener
 * are handed straight to binding.medalView. Each optional part sets both its shown and hidden
 * state on every call, so reused views do not carry stale state.
 */
package com.lanlatix.weparty.family.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.family.databinding.FamilyOwnerViewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.family.data.FamilyInfo
import com.lanlatix.weparty.module.medal.view.MedalProfileView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import family.resource.FamilyAssets
import level.medal.SvipUtils
import medal.view.MedalDisplayConfig

class FamilyOwnerView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = FamilyOwnerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only FEMALE gets female styling; every other value falls to the male branch, and a
     * non-positive birthday clears the age text.
     */
    private fun bindGender(userInfo: UserInfo) {
        when (Gender.from(userInfo.gender)) {
            Gender.FEMALE -> {
                binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_female_bg)
                binding.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
            }

            else -> {
                binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_male_bg)
                binding.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
            }
        }
        if (userInfo.birthday > 0) {
            binding.tvAgeSex.text = ViewUtils.getAge(userInfo.birthday).toString()
        } else {
            binding.tvAgeSex.text = ""
        }
    }

    // 国家与国旗
    fun bindCountry(userInfo: UserInfo) {
        val countryName = userInfo.country
        val countryFlag = userInfo.flag
        // Both the country and the flag must be non-empty. If either is missing, the name, flag
        // and divider are all hidden together.
        if (!countryName.isNullOrEmpty() && !countryFlag.isNullOrEmpty()) {
            binding.tvNation.isVisible = true
            binding.ivNationFlag.isVisible = true
            // The stored country value goes through ProfileModule.getCountryName to produce the
            // text shown.
            binding.tvNation.text = ProfileModule.getCountryName(countryName)
            binding.ivNationFlag.setImageUrl(countryFlag)
            binding.divider.setVisible()
        } else {
            binding.tvNation.isVisible = false
            binding.ivNationFlag.isVisible = false
            binding.divider.setGone()
        }
    }

    fun setData(familyInfo: FamilyInfo?, userInfo: UserInfo?, medalList: List<MedalDisplayConfig>, medalClickListener: MedalProfileView.MedalItemClickListener) {
        // Both objects are needed; the early return leaves the children's earlier content in
        // place, just hidden.
        if (familyInfo == null || userInfo == null) {
            isVisible = false
            return
        }
        isVisible = true
        //头像
        binding.avatarView.setImageUrl(userInfo.url)
        //名字
        binding.tvName.setNameWithColor(userInfo)
        //id
        binding.tvId.setUserInfo(userInfo)
        //svip
        SvipUtils.showSvipLabel(userInfo.sVipLevel, binding.vSVipLevel)
        //性别
        bindGender(userInfo)
        //国家和国旗
        bindCountry(userInfo)
        //勋章
        if (medalList.isEmpty()){
            // An empty list hides the medal area. A non-empty list replaces its contents and its
            // click listener on every call.
            binding.medalView.setGone()
        }else{
            binding.medalView.setVisible()
            binding.medalView.setMedals(medalList)
            binding.medalView.setOnItemClickListener(medalClickListener)
        }

        // The level here comes from the familyInfo argument, not from userInfo. A level outside
        // ownerIcons leaves the previous image unchanged.
        FamilyAssets.ownerIcons.getOrNull(familyInfo.familyLevel)?.let {
            binding.tvOwner.setImageResource(it)
        }
        //加载头像框
        binding.avatarFrame.showAvatarFrame(userInfo.uid)
        //点击头像，打开用户资料页
        ViewClickUtil.setOnClickWithInterval(binding.avatarLayout) {
            // The whole avatarLayout is the tap target, and the uid comes from the userInfo bound
            // in this call.
            Router.createRequest(context, "/userProfile")
                .putExtra("extra_uid", userInfo.uid)
                .start()
        }
    }
}
