/*
 * Binds the first three entries of a rank list into three avatar slots of a TopThreeAvatarBinding.
 * bindRankList takes positions 0 to 2 and passes each to bindItem. A missing position arrives as
 * null and clears its slot. Call setDisplayOptions first, because bindItem reads the stored
 * showFlag for every slot. Tapping a filled avatar enters that user's room when a roomId is
 * present, and otherwise opens that user's profile.
 */
package com.lanlatix.weparty.rank.ranklist.topthree

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.rank.binding.TopThreeAvatarBinding
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.rankdialog.view.GameLevelLabelView
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom

class TopThreeListDelegate(private val fragment: Fragment, private val binding: TopThreeAvatarBinding) {
    private var useDiamond: Boolean = false
    /**
     * Read by bindItem for every slot. It defaults to false, so flags stay hidden until
     * setDisplayOptions is called.
     */
    private var showFlag: Boolean = false

    fun show() {
        binding.root.isVisible = true
    }

    fun hide() {
        binding.root.isVisible = false
    }

    fun bindRankList(list: List<RankListItemData>) {
        // getOrNull tolerates short lists. With two entries, data3 is null and the third slot is
        // cleared.
        val data1 = list.getOrNull(0)
        val data2 = list.getOrNull(1)
        val data3 = list.getOrNull(2)

        // Only the first slot passes an animation view (avatarBorder1). The other two use the null
        // default and skip the animation block.
        bindItem(data1, binding.avatar1, binding.tvNickname1, binding.nationalFlag1, binding.gameIc1, binding.avatarBorder1)

        bindItem(data2, binding.avatar2, binding.tvNickname2, binding.nationalFlag2, binding.gameIc2)
        bindItem(data3, binding.avatar3, binding.tvNickname3, binding.nationalFlag3, binding.gameIc3)
    }

    fun setDisplayOptions(
        useDiamond: Boolean,
        showFlag: Boolean,
        tabIndex: Int
    ) {
        this.useDiamond = useDiamond
        this.showFlag = showFlag
    }

    /**
     * A non-null roomId takes priority, and the return stops the profile navigation.
     * requireActivity throws if the fragment is not attached when the click fires.
     */
    private fun navigateToRoomOrProfile(data: RankListItemData, v: View) {
        val roomId = data.roomId
        if (roomId != null) {
            Router.create(fragment.requireActivity(), "/room")
                .withExtra(
                    "extra_enter_room_info", EnterRoomInfo(
                        roomId.toLong(),
                        JoinRoomFrom.RANK_LIST.from
                    )
                )
                .navigate()
            return
        }
        Router.create(fragment.requireActivity(), "/userProfile")
            .withParam("extra_uid", data.uid)
            .navigate()
    }

    /**
     * @param data 排行榜数据
     * @param avatar 头像View
     * @param nickname 昵称TextView
     * @param nationalFlag 国旗ImageView
     * @param gameLevel 游戏等级标签View
     * @param animView 动画View
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun bindItem(
        data: RankListItemData?,
        avatar: NetworkImageView,
        nickname: UserNameTextView,
        nationalFlag: NetworkImageView,
        gameLevel: GameLevelLabelView,
        animView: WeAnimView? = null
    ) {
        // 动画处理
        animView?.let {
            // The asset is chosen by the item's userRank, not by the slot position. A rank outside
            // 1 to 3, or a null item, passes a null path to loadAssetPath.
            val filePath = when (data?.userRank) {
                1 -> "rank_avatar_bg_1.mp4"
                2 -> "rank_avatar_bg_2.tcmp4"
                3 -> "rank_avatar_bg_3.tcmp4"
                else -> null
            }
            it.loadAssetPath(filePath)
        }

        // For an empty slot, name, avatar and click listener are cleared and the flag becomes
        // invisible but keeps its space. The game level keeps whatever was bound before.
        if (data == null) {
            nickname.setName("")
            avatar.setImageUrl(null)
            avatar.setOnClickListener(null)

            nationalFlag.isInvisible = true

            return
        }

        // 国旗显示逻辑
        if (showFlag) {
            // The flag is made visible only when showFlag is true and the user's flag is
            // non-empty. Otherwise it is set gone, unlike the empty-slot case, which keeps its
            // space.
            if (data.userInfo?.flag.isNullOrEmpty().not()) {
                nationalFlag.isVisible = true
                nationalFlag.setImageUrl(data.userInfo?.flag)
            } else {
                nationalFlag.isVisible = false
            }
        } else {
            nationalFlag.isVisible = false
        }

        nickname.setDisplayNameWithColor(data.userInfo)
        // A null or empty avatar url falls back to the app's default avatar drawable instead of a
        // network load.
        if (data.userInfo?.url.isNullOrEmpty().not()) {
            avatar.setImageUrl(data.userInfo?.url)
        } else {
            avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
        }
        // The listener captures this item, and binding the slot again replaces it.
        avatar.setOnClickListener { v ->
            navigateToRoomOrProfile(data, v)
        }

        // 游戏等级显示逻辑
        if (data.level == 0) {
            gameLevel.isVisible = false
        } else {
            gameLevel.isVisible = true
            gameLevel.setLevel(data.level, data.starNum)
        }

    }
}
