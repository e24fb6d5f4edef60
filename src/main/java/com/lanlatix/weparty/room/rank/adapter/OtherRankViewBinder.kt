/*
 * Binds one RankInfo row to an OtherTalriLixBinding layout, filling the rank number, avatar, name,
 * coins, level, SVIP label, official badge and family logo from its user. Medals arrive later
 * through UserProfileCallbacks.getMedalList. The row stores the user's uid in the medal view's tag
 * before that request, and the callback checks the tag so a recycled row never shows another
 * user's medals. Tapping the avatar opens the "/userProfile" route with the uid.
 */
package com.lanlatix.weparty.room.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.findBaseActivity
import activity.setGone as gone
import activity.setVisible as visible
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.member.listener.UserProfileCallbacks
import app.room.binding.OtherTalriLixBinding
import level.medal.SvipUtils
import talrilix.RankInfo

class OtherRankViewBinder(
    private val medalListener: UserProfileCallbacks,
) : MultiTypeItemBinder<RankInfo, BindingViewHolder<OtherTalriLixBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<OtherTalriLixBinding> {
        return BindingViewHolder(OtherTalriLixBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<OtherTalriLixBinding>, item: RankInfo) {
        val mUserInfo = item.userInfo
        with(holder.binding) {
            // Rank and coins are shown as plain numbers through string templates, so 12 becomes
            // "12".
            rankNumTv.text = "${item.rank}"
            avatarIv.setImageUrl(mUserInfo.url)
            nameTv.setNameWithColor(mUserInfo)
            coinsTv.text = "${item.coins}"
            avatarIv.setOnClickListener {
                openUserProfile(mUserInfo, it)
            }
            // 等级
            levelView.setLevel(mUserInfo.level)
            // 超级vip标签
            SvipUtils.showSvipLabel(mUserInfo.sVipLevel, vSvipLevel)
            // 官方标签
            ivOfficial.visibility = if (mUserInfo.isOfficial()) View.VISIBLE else View.GONE
            // 家族标签
            familyLogoView.setFamilyInfo(mUserInfo.familyInfo)
            // 个人资料勋章展示
            vMedalProfile.tag = mUserInfo.uid
            // The medal view starts hidden on every bind, so a recycled row does not keep the
            // previous user's medals while this user's list is still loading.
            vMedalProfile.gone()
            medalListener.getMedalList(mUserInfo) { medalList ->
                // The row may have been rebound to another user before the medals arrived.
                if (vMedalProfile.tag != mUserInfo.uid) return@getMedalList
                if (!medalList.isNullOrEmpty()) {
                    vMedalProfile.visible()
                    // Passes the range 0 to 3 to safeSubList, so no more than three medals are
                    // requested for display.
                    val showMedal = medalList.safeSubList(0, 3)
                    vMedalProfile.setMedals(showMedal)
                } else {
                    vMedalProfile.gone()
                }
            }
        }
    }

    /**
     * When findBaseActivity finds no activity, the tap does nothing; no uid check is made here.
     */
    private fun openUserProfile(userInfo: UserInfo, view: View) {
        view.findBaseActivity()?.let {
            Router.instance.build(it, "/userProfile")
                .putExtra("extra_uid", userInfo.uid)
                .navigate()
        }
    }
}
