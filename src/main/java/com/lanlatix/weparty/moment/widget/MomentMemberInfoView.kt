/*
 * Fills a user header row from a TopicUserInfo: VIP and SVIP medals, the official badge, the
 * coloured name, the age and gender badge, and an avatar that opens the user's profile. bindInfo
 * is the only entry point, and a null info hides the row. Each call sets the views directly
 * through the inflated binding.
 */
package com.lanlatix.weparty.moment.widget

import activity.setGone
import activity.setInvisible
import activity.setVisible
import activity.setVisibleIf
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.moment.databinding.MomentMemberInfoBinding
import app.moment.text.ReplyTextUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.moment.data.MomentUserIsOffical
import com.lanlatix.weparty.moment.data.TopicUserInfo
import com.lanlatix.weparty.moment.util.isCurrentUser
import level.medal.bindVipMedal

class MomentMemberInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout and public, so callers can reach the child views.
     */
    val binding = MomentMemberInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindInfo(info: TopicUserInfo?, isOffical:Int) {
            if (info == null) {
                binding.root.setGone()
            } else {
                binding.root.setVisible()

                val vipLevel = info.vipLevel
                bindVipMedal(vipLevel, binding.vipLevelView)

                // SVIP load
                val medalUrl = LevelModule.getLevelInfo(info.sVipLevel)?.medalDynamicUrl ?: ""
                if (medalUrl.isNotEmpty()) {
                    binding.svipMedalView.setVisible()
                    binding.svipMedalView.loadUrl(medalUrl)
                } else {
                    binding.svipMedalView.setGone()
                }

                binding.officialView.setVisibleIf(isOffical == MomentUserIsOffical.MOMENT_IS_OFFICAL.value)

                binding.nameView.setNameWithColor(UserInfo.create(info.uid, info.url).apply {
                    name = ReplyTextUtils.buildTruncatedLabel(info.name, 10)
                    this.vipLevel = info.vipLevel
                    this.sVipLevel = info.sVipLevel
                })

                // The follow view is only ever hidden here. For any other user, its visibility
                // stays as it was before this call.
                if (isCurrentUser(info.uid)) {
                    binding.followView.setInvisible()
                }

                // A birthday of zero or less leaves the age text empty, but the gender background
                // and icon below are still applied.
                if (info.birthday > 0) {
                    binding.ageSexView.text = ViewUtils.getAge(info.birthday).toString()
                } else {
                    binding.ageSexView.text = ""
                }

                // Any gender value other than FEMALE, unknown ones included, gets the male
                // styling.
                val isFemale = info.gender == Gender.FEMALE.gender
                if (isFemale) {
                    binding.ageSexView.setBackgroundResource(R.drawable.common_sex_female_bg)
                    binding.ageSexView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.common_female_ic,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.ageSexView.setBackgroundResource(R.drawable.common_sex_male_bg)
                    binding.ageSexView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.common_male_ic,
                        0,
                        0,
                        0
                    )
                }

                binding.avatarView.setImageUrl(info.url)

                // Each bind replaces the listener, so a tap opens the profile of the most recently
                // bound user.
                binding.avatarView.setOnClickListener {
                    openUserProfile(info, it)
                }
            }
    }

    private fun openUserProfile(info: TopicUserInfo, it: View?) {
        Router.createRequest(context, "/userProfile")
            .putExtra("extra_uid", info.uid)
            .start()
    }

}
