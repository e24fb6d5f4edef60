/*
 * Fills the "more info" profile row from the user's info in three parts: location, intro and
 * family. The visibility of each part is set again on every bind, because holders are reused
 * across users. The family card merges the family's own data with a frame taken from the rank info
 * for its level. That frame draws the truncated family name as a text effect, while the card
 * itself keeps the full name.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activity.setGone
import activity.setVisible
import app.profile.model.ProfileMoreInfoData
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.CharSequenceUtil
import app.util.click.setClickListener as set2ClickListener
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.view.FamilyInfoViewData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraConfig
import com.lanlatix.weparty.module.profile.decorate.data.EffectExtraType
import com.lanlatix.weparty.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.weparty.profile.country.manager.countryManager
import profile.binding.MoreInfoBinding

class ProfileMoreInfoViewBinder : MultiTypeItemBinder<ProfileMoreInfoData, BindingViewHolder<MoreInfoBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MoreInfoBinding> {
        return BindingViewHolder(MoreInfoBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MoreInfoBinding>, item: ProfileMoreInfoData) {
        // The intro is hidden when the profile text is null or empty. Location needs both country
        // and flag to be non-empty, so a country with no flag hides all three location views.
        val introEmpty = item.userInfo.profile.isNullOrEmpty()
        val addressEmpty = item.userInfo.country.isNullOrEmpty() || item.userInfo.flag.isNullOrEmpty()
        with(item.userInfo) {
             if (!addressEmpty) {
                 holder.binding.ivLocation.visibility = View.VISIBLE
                 holder.binding.tvNation.visibility = View.VISIBLE
                 holder.binding.ivNationFlag.visibility = View.VISIBLE
                 // The non-null assertion depends on addressEmpty having already checked that
                 // country is non-empty.
                 holder.binding.tvNation.text = countryManager.getCountryName(country!!)
                 holder.binding.ivNationFlag.setImageUrl(flag)
             } else {
                 holder.binding.ivLocation.visibility = View.GONE
                 holder.binding.tvNation.visibility = View.GONE
                 holder.binding.ivNationFlag.visibility = View.GONE
             }

            if (!introEmpty) {
                holder.binding.ivIntro.visibility = View.VISIBLE
                holder.binding.tvIntro.visibility = View.VISIBLE
                 holder.binding.tvIntro.text = profile
            } else {
                holder.binding.ivIntro.visibility = View.GONE
                holder.binding.tvIntro.visibility = View.GONE
             }

            // 家族
            if (familyInfo == null) {
                // With no family, the join guide appears only on the viewer's own profile, where
                // uid equals ProfileModule.currentUid. Its button routes to "/family/home". Other
                // users' profiles show neither the guide nor the card.
                if (uid == ProfileModule.currentUid) {
                    holder.binding.emptyGuide.root.setVisible()
                    holder.binding.emptyGuide.btnJoin.set2ClickListener {
                        Router.createRequest(
                            holder.binding.root.context,
                            "/family/home"
                        ).start()
                    }
                } else {
                    holder.binding.emptyGuide.root.setGone()
                }
                holder.binding.familyInfoView.setGone()
            } else {
                holder.binding.emptyGuide.root.setGone()
                holder.binding.familyInfoView.setVisible()

                familyInfo?.let { familyInfo ->
                    // 家族头像框
                    val familyRankInfo = FamilyModule.getFamilyRankInfo(familyInfo.familyLevel)
                    // If there is no rank info for this level, or it has no extraConfig,
                    // avatarEntrance is null. The card then gets a null extraConfig and no frame.
                    val avatarEntrance = familyRankInfo?.extraConfig
                    val extraConfig = avatarEntrance?.extraConfig
                    // Only the first configured effect is used; any further effects in the list
                    // are ignored.
                    val originEffectConfig = extraConfig?.effectExtraConfigs?.firstOrNull()
                    val effectConfig: EffectExtraConfig
                    // 家族名称最多10
                    if (originEffectConfig != null) {
                        // copy keeps the configured type, key, size and color, and replaces only
                        // the drawn text with the truncated name.
                        effectConfig = originEffectConfig.copy(
                            value = CharSequenceUtil.truncate(familyInfo.name, 10),
                        )
                    } else {
                        // With no configured effect, a default text effect is used: opaque white
                        // (#FFFFFFFF as ARGB) at 48 px.
                        effectConfig = EffectExtraConfig(
                            type = EffectExtraType.TEXT.type,
                            key = "text",
                            value = CharSequenceUtil.truncate(familyInfo.name, 10),
                            sizePx = 48,
                            color = "#FFFFFFFF",
                        )
                    }
                    // name carries the full name; only the text drawn on the frame is
                    // truncated.
                    val data = FamilyInfoViewData(
                        familyId = familyInfo.familyId,
                        uid = familyInfo.uid,
                        coverUrl = familyInfo.coverUrl,
                        name = familyInfo.name,
                        memberNum = familyInfo.memberNum,
                        memberNumLimit = familyInfo.memberLimit,
                        tag = familyInfo.tag,
                        familyLevel = familyInfo.familyLevel,
                        lastSeasonRanking = familyInfo.lastSeasonRanking,
                        extraConfig = avatarEntrance?.let {
                            // The frame is built from the rank entry's url and scaleRatio, with
                            // the single text effect as its only effect config.
                            AvatarFrame(
                                it.url,
                                it.scaleRatio,
                                GoodsExtraConfig(false, listOf(effectConfig), 0, 0, null),
                                null,
                                0
                            )
                        }
                    )
                    // The family view gets a freshly built data object on every bind, so no value
                    // carries over from a previous family.
                    holder.binding.familyInfoView.setData(data)
                }
            }
        }
    }
}
