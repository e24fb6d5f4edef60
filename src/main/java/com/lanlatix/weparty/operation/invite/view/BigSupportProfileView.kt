/*
 * A ConstraintLayout that inflates the invite profile card into itself and fills it from a
 * UserInfo, an optional fans count and an optional medal list. At construction the optional
 * avatar_size attribute sets one size for both the avatar and its frame. setProfileInfo is the
 * public entry and runs three private setters in turn. Each setter shows or hides its own views.
 * The avatar-frame methods work apart from the profile data: they choose the frame, then show it
 * and resume playback or hide it and pause playback.
 */
package com.lanlatix.weparty.operation.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.InviteUserProfileBinding
import activity.intToInt
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.R
import app.util.resource.ResourceUtil
import level.medal.SvipUtils
import medal.view.MedalDisplayConfig

/**
 *  @desc 大R邀请引导用户资料
 */
class BigSupportProfileView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs){

  /**
   * Attaching to this layout during inflation makes the child views part of this view. The
   * property is initialised before the init block below, so binding exists when applyAvatarSize
   * runs.
   */
  val binding = InviteUserProfileBinding.inflate(LayoutInflater.from(context),this)

  init {
    applyAvatarSize(context,attrs)
  }

  private fun applyAvatarSize(context: Context, attrs: AttributeSet?){
    // In a layout-editor preview the XML sizes are kept and no attributes are read.
    if (isInEditMode) {
      return
    }
    attrs?.let {
      val typeArray = context.obtainStyledAttributes(it, com.lanlatix.weparty.operation.R.styleable.BigSupportProfileView)
      // Falls back to 76.intToInt() when avatar_size is missing. The same value goes to both
      // avatar and frame, so the frame stays lined up with the avatar.
      val avatarSize = typeArray.getDimensionPixelSize(com.lanlatix.weparty.operation.R.styleable.BigSupportProfileView_avatar_size,76.intToInt())
      // The cast expects ConstraintLayout params, which holds because the children sit in this
      // layout. Assigning the params back makes the new size take effect.
      binding.ivAvatar.layoutParams = (binding.ivAvatar.layoutParams as LayoutParams).apply {
        width = avatarSize
        height = avatarSize
      }
      binding.avatarFrame.layoutParams = (binding.avatarFrame.layoutParams as LayoutParams).apply {
        width = avatarSize
        height = avatarSize
      }
      // The typed array is recycled only after both sizes are applied.
      typeArray.recycle()
    }
  }

  private fun setFansNum(fansNum: Int?) {
    if (fansNum != null) {
      binding.tvFans.visibility = VISIBLE
      binding.tvFans.text = ResourceUtil.getString(R.string.profile_fans_num, fansNum)
    } else {
      binding.tvFans.visibility = GONE
    }
  }

  private fun setMedals(medals: List<MedalDisplayConfig>?) {
    // An empty list hides the medal row just as null does.
    if (medals != null && medals.isNotEmpty()) {
      binding.medalProfileView.visible()
      binding.medalProfileView.setMedals(medals)
    } else {
      binding.medalProfileView.gone()
    }
  }

  private fun setUserInfo(userInfo: UserInfo?) {
    if (userInfo == null) return
    // Background choice: personal cover if it is not blank, otherwise the avatar url, otherwise
    // null to clear the image.
    if (userInfo.personalCover.isNullOrBlank()) {
      if (userInfo.url.isNotBlank()) {
        binding.ivBg.setImageUrl(userInfo.url)
      } else {
        binding.ivBg.setImageUrl(null)
      }
    } else {
      binding.ivBg.setImageUrl(userInfo.personalCover)
    }
    binding.ivAvatar.setImageUrl(userInfo.url)
    binding.tvName.setNameWithColor(userInfo)

    binding.tvId.visible()
    // The !! depends on hasGoodId() returning true only when goodIdInfo is set. Only the start
    // padding differs between the branches: 18 here and 5 below. The other paddings are read back
    // from the view.
    if (userInfo.hasGoodId()) {
      binding.ivGoodId.visible()
      binding.tvId.text = userInfo.goodIdInfo!!.goodId.toString()
      binding.tvId.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFFF4B00))
      binding.tvId.setBackgroundResource(R.drawable.label_good_id_bg)
      binding.tvId.setPaddingRelative(18.intToInt(), binding.tvId.paddingTop, binding.tvId.paddingEnd, binding.tvId.paddingBottom)
    } else {
      binding.ivGoodId.gone()
      binding.tvId.setTextColor(ResourceUtil.getColorByRes(R.color.white))
      binding.tvId.setBackgroundResource(R.drawable.profile_sid_bg)
      binding.tvId.text = ResourceUtil.getString(R.string.profile_short_id, userInfo.shortId)
      binding.tvId.setPaddingRelative(5.intToInt(), binding.tvId.paddingTop, binding.tvId.paddingEnd, binding.tvId.paddingBottom)
    }
    //性别
    binding.tvAgeSex.visible()
    // Every gender value except female, including unknown ones, gets the male style.
    if (userInfo.gender == Gender.FEMALE.gender) {
      binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_female_bg)
      binding.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_female_ic, 0, 0, 0)
    } else {
      binding.tvAgeSex.setBackgroundResource(R.drawable.common_sex_male_bg)
      binding.tvAgeSex.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.common_male_ic, 0, 0, 0)
    }
    // A birthday of zero or less gives no age. The text is then cleared.
    val age = if (userInfo.birthday > 0L) ViewUtils.getAge(userInfo.birthday) else null
    if (age != null) {
      binding.tvAgeSex.text = age.toString()
    } else {
      binding.tvAgeSex.text = ""
    }
    //官方
    if (userInfo.isOfficial()) {
      binding.vOfficial.visible()
    } else {
      binding.vOfficial.gone()
    }
    //等级
    binding.levelView.setLevel(userInfo.level)
    //svip
    SvipUtils.showSvipLabel(userInfo.sVipLevel, binding.vSVipLevel)
    //商家标签
    if (userInfo.currencySeller) {
      binding.merchantLabel.visible()
    } else {
      binding.merchantLabel.gone()
    }
    //家族标签
    binding.familyLogoView.setFamilyInfo(userInfo.familyInfo)
  }

  fun hideAvatarFrame(){
    binding.avatarFrame.gone()
    // Playback is paused while hidden, and showAvatarFrame resumes it.
    binding.avatarFrame.pausePlay()
  }

  fun showAvatarFrame(){
    binding.avatarFrame.visible()
    binding.avatarFrame.resumePlay()
  }

  fun setAvatarFrame(frameId: Long){
    binding.avatarFrame.showAvatarFrame(frameId)
  }

  /**
   * When userInfo is null, the user fields keep their earlier content. Fans and medals default to
   * null, so a call with only userInfo hides both of those views.
   */
  fun setProfileInfo(
    userInfo: UserInfo?,
    fansNum: Int? = null,
    medals: List<MedalDisplayConfig>? = null
  ) {
    setUserInfo(userInfo)
    setFansNum(fansNum)
    setMedals(medals)
  }
}
