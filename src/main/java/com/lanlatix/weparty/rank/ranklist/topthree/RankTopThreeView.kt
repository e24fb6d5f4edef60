/*
 * Fills three fixed podium slots of a ranking screen from the head of a ranking list, and opens a
 * room or a profile when an avatar is tapped. setConfig stores the currency icon choice, the flag
 * switch and the ranking type. bindItem reads these at bind time, so setConfig has to run before
 * bindRankList for them to apply. bindRankList splits the list into three nullable entries and
 * hands each one to bindItem together with that slot's views. show reveals the root and reapplies
 * placeholder avatars for the current ranking type.
 */
package com.lanlatix.weparty.rank.ranklist.topthree

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import androidx.core.content.res.ResourcesCompat as DrawableResources
import activity.dp
import activity.setGone as gone
import activity.setVisible as visible

import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView
import com.lanlatix.weparty.module.level.view.UserLevelView
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.ranklist.view.RankLiveMark
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import level.medal.getVipMedalRes
import rank.RankUiUtils
import app.rank.binding.RankTopThreeBinding

class RankTopThreeView(
    private val fragment: Fragment,
    private val binding: RankTopThreeBinding
) {
    /**
     * Chooses a diamond icon over a coin icon beside each score.
     */
    private var isDiamond: Boolean = false

    private var showCountryFlag: Boolean = false

    /**
     * Only read by updateDefaultImage to pick the placeholder avatar, and 1 until setConfig
     * changes it.
     */
    private var rankType: Int = 1

    /**
     * Only stores values and rebinds nothing, so bound slots keep their old icon and flag state
     * until bindRankList runs again.
     */
    fun setConfig(
        isDiamond: Boolean,
        showCountryFlag: Boolean,
        rankType: Int
    ) {
        this.isDiamond = isDiamond
        this.showCountryFlag = showCountryFlag
        this.rankType = rankType
    }

    fun bindRankList(rankList: List<RankListItemData>) {
        // A list shorter than three leaves the trailing slots null, and bindItem clears those
        // slots; entries past the third are ignored. For example, with a list of two entries, slot
        // 3 gets null.
        val rankFirst = if (rankList.size > 0) rankList[0] else null
        val rankSecond = if (rankList.size > 1) rankList[1] else null
        val rankThird = if (rankList.size > 2) rankList[2] else null
        bindItem(
            rankFirst,
            binding.avatar1,
            binding.nickname1,
            binding.value1,
            binding.nationalFlag1,
            binding.liveMark1,
            binding.avatarBorder1,
            binding.userLevel1,
            binding.svipLevel1,
            binding.vipTag1
        )
        bindItem(
            rankSecond,
            binding.avatar2,
            binding.nickname2,
            binding.value2,
            binding.nationalFlag2,
            binding.liveMark2,
            binding.avatarBg2,
            binding.userLevel2,
            binding.svipLevel2,
            binding.vipTag2
        )
        bindItem(
            rankThird,
            binding.avatar3,
            binding.nickname3,
            binding.value3,
            binding.nationalFlag3,
            binding.liveMark3,
            binding.avatarBg3,
            binding.userLevel3,
            binding.svipLevel3,
            binding.vipTag3
        )
    }

    /**
     * Uses the current rankType, so a call made before setConfig picks the placeholder for type 1.
     */
    fun updateDefaultImage() {
        val defaultImage = RankUiUtils.getAvatarHolderRes(rankType)
        binding.run {
            avatar1.setDefaultImageResId(defaultImage)
            avatar2.setDefaultImageResId(defaultImage)
            avatar3.setDefaultImageResId(defaultImage)
        }
    }

    fun show() {
        binding.root.visibility = View.VISIBLE
        updateDefaultImage()
    }

    fun hide() {
        binding.root.visibility = View.GONE
    }

    /**
     * Binds one slot, and the caller passes the views of slot 1, 2 or 3. A null entry resets the
     * slot; otherwise the score, currency icon, flag, name, badges, live mark and tap target are
     * all set from the entry.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun bindItem(
        data: RankListItemData?,
        avatar: NetworkImageView,
        nickname: UserNameTextView,
        value: TextView,
        nationalFlag: NetworkImageView,
        liveMark: RankLiveMark,
        avatarEffectView: WeAnimView,
        userLevelView: UserLevelView,
        userSvipView: UserSvipLevelView,
        userVipView: AppCompatImageView,
    ) {
        // Only ranks 1 to 3 have an avatar background effect
        val effectPath = when (data?.userRank) {
            1 -> "rank_avatar_bg_1.mp4"
            2 -> "rank_avatar_bg_2.tcmp4"
            3 -> "rank_avatar_bg_3.tcmp4"
            else -> null
        }
        // The effect follows the entry's userRank rather than the slot position. A null entry or a
        // rank outside 1 to 3 passes null here.
        avatarEffectView.loadAssetPath(effectPath)
        // INVISIBLE keeps the space of the score and flag in the layout. The level badges and the
        // live mark are left as the previous bind set them.
        if (data == null) {
            nickname.setName("")
            avatar.setImageUrl(null)
            avatar.setOnClickListener(null)
            value.visibility = View.INVISIBLE
            nationalFlag.visibility = View.INVISIBLE
            return
        }

        // Restored because an earlier bind with a null entry may have made the score invisible.
        value.visibility = View.VISIBLE
        if (!showCountryFlag) {
            nationalFlag.visibility = View.GONE
        } else {
            nationalFlag.visibility = View.VISIBLE
            nationalFlag.setImageUrl(data.countryFlag)
        }
        nationalFlag.setImageUrl(data.countryFlag)

        val drawable = if (isDiamond) {
            DrawableResources.getDrawable(fragment.resources, R.drawable.rank_diamond_ic, null)
        } else {
            DrawableResources.getDrawable(fragment.resources, com.lanlatix.weparty.R.drawable.common_coin_24_ic, null)
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are fixed here to an
        // 18 dp square; if the resource is missing, no icon is shown.
        drawable?.setBounds(0, 0, 18.dp, 18.dp)
        value.setCompoundDrawables(null, null, drawable, null)
        value.text = data.rankScore.toString()

        // When userInfo is null, the avatar and name are cleared; the badges keep whatever was
        // bound to this slot before.
        avatar.setImageUrl(data.userInfo?.url)
        nickname.setDisplayNameWithColor(data.userInfo)
        data.userInfo?.let {
            // Entries flagged as invisible on the board hide all three badges instead of showing
            // levels.
            if (!it.invisibleRankBoardUser) {
                userLevelView.visible()
                userSvipView.visible()
                userVipView.visible()
                userLevelView.showLevel(it.level)
                userSvipView.setLevel(it.sVipLevel)
                userVipView.setImageResource(getVipMedalRes(it.vipLevel))
            } else {
                userLevelView.gone()
                userSvipView.gone()
                userVipView.gone()
            }
        }

        liveMark.visibility = if (data.roomId == null) View.GONE else View.VISIBLE

        // Opens the room when the user is in one, otherwise the user's profile
        avatar.setOnClickListener {
            // Reads the entry captured when this slot was last bound. requireActivity throws if
            // the fragment is no longer attached when the tap arrives.
            val roomId = data.roomId
            if (roomId != null) {
                Router.instance.createRequest(fragment.requireActivity(), "/room")
                    .withParcelable("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.RANK_LIST.from))
                    .navigate()
            } else {
                Router.instance.createRequest(fragment.requireActivity(), "/userProfile")
                    .withLong("extra_uid", data.uid)
                    .navigate()
            }
        }
    }
}
