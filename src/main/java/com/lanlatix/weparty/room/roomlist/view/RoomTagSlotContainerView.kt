/*
 * Fills six fixed slot containers in a room-list item from one WPRoomInfo, and each bind step
 * shows its slot or sets it GONE. bindRoomInfo is the only entry point: it stores the compact flag
 * first, then runs one step per slot. Each slot holds one child whose type is checked before
 * reuse. A recycled item keeps its child when the kind matches and rebuilds it otherwise. A
 * resource id of 0 means no icon, and the slot is then hidden.
 */
package com.lanlatix.weparty.room.roomlist.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import activity.dp
import app.playcenter.getPlayCenterIcon
import app.room.binding.RoomFamilyTagBinding
import app.room.binding.RoomListTagsBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.LuckyGameType
import com.lanlatix.weparty.module.game.data.getCalneNorType
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.rank.data.MarkItem
import com.lanlatix.weparty.module.rank.view.MarkProfileView
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.data.WPRoomInfo
import com.facebook.drawee.drawable.ScalingUtils

/**
 * 标签槽容器视图，处理房间标签的显示逻辑
 *
 * 支持6个标签槽位，对应不同类型的标签显示：
 * - 槽位0: 用户标记信息
 * - 槽位1: 火箭图标
 * - 槽位2: 摇钱树图标
 * - 槽位3: PK或转盘图标
 * - 槽位4: 房间排名图标或新房间标签
 * - 槽位5: 游戏模式图标
 */
class RoomTagSlotContainerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * 视图绑定
     */
    private val binding = RoomListTagsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 槽位视图数组，用于管理6个标签槽位
     */
    private val tagSlots = arrayOf(
        binding.slot1, binding.slot2, binding.slot3, binding.slot4, binding.slot5, binding.slot6
    )

    /**
     * 紧凑模式标志
     */
    var compactMode = false

    /**
     * These values index into tagSlots, so each must stay within 0..5 and match the slot1..slot6
     * order of that array.
     */
    companion object {
        /**
         * 槽位索引常量
         */

        /** 用户标记槽位索引 */
        private const val SLOT_TAG = 0

        /** 火箭图标槽位索引 */
        private const val SLOT_ROCKET = 1

        /** 摇钱树槽位索引 */
        private const val SLOT_MONEY_TREE = 2

        /** PK/转盘图标槽位索引 */
        private const val SLOT_PK = 3

        /** 排名(等级)图标槽位索引 */
        private const val SLOT_BADGE = 4

        /** 游戏模式图标槽位索引 */
        private const val SLOT_GAME_ICON = 5
    }

    /**
     * 绑定房间信息到标签槽位
     * @param roomInfo WPRoomInfo 房间信息对象
     * @param compact 是否使用紧凑模式，默认为false
     */
    fun bindRoomInfo(roomInfo: WPRoomInfo, compact: Boolean = false) {
        // This must run before bindBadge and bindGameIcon, which both read compactMode; otherwise
        // the flag from the previous bind would decide this one.
        compactMode = compact
        bindTagInfo(roomInfo)
        bindRocketIcon(roomInfo)
        bindRalraLia(roomInfo)
        bindPkIcon(roomInfo)
        bindBadge(roomInfo)
        bindGameIcon(roomInfo)
    }

    /**
     * 绑定摇钱树图标
     * @param info 房间信息
     */
    private fun bindRalraLia(info: WPRoomInfo) {
        val url = info.ralraLiaIconUrl
        if (url.isNotEmpty()) {
            getImageSlot(SLOT_MONEY_TREE).setImageUrl(url)
            showSlot(SLOT_MONEY_TREE)
        } else {
            hideSlot(SLOT_MONEY_TREE)
        }
    }

    /**
     * 绑定PK或转盘图标
     * @param info 房间信息
     */
    private fun bindPkIcon(info: WPRoomInfo) {
        // pkIcon wins when both flags are true, so at most one icon shows. 0 works as the no-icon
        // marker because Android never assigns 0 as a resource id.
        val resId = when {
            info.pkIcon -> R.drawable.room_list_pk_ic
            info.playingSolnoTo -> R.drawable.room_list_roulette_ic
            else -> 0
        }
        if (resId != 0) {
            getImageSlot(SLOT_PK).setActualImageResource(resId)
            showSlot(SLOT_PK)
        } else {
            hideSlot(SLOT_PK)
        }
    }

    /**
     * 绑定徽章图标
     * @param info 房间信息
     */
    private fun bindBadge(info: WPRoomInfo) {
        // The branches are checked in order and the first match wins: a new room shows a text
        // label, compact mode shows the family tag, then a non-empty talriLixIconUrl, then the
        // room level medal. For example, a room that is not new and not compact, has no URL and
        // has roomLevel 3 gets the medal URL from the level 3 config.
        when {
            info.isNewRoom -> {
                val slot = tagSlots[SLOT_BADGE]
                // The label is rebuilt only when the current child is not already a text view, so
                // rebinding a recycled item for another new room reuses it.
                if (slot.getChildAt(0) !is AppCompatTextView) {
                    slot.removeAllViews()
                    val tv = AppCompatTextView(context).apply {
                        setBackgroundResource(R.drawable.room_list_item_new_bg)
                        setTextColor(Color.WHITE)
                        textSize = 11f
                        text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_new)
                        gravity = Gravity.CENTER
                        setPadding(4.dp, 1.dp, 4.dp, 1.dp)
                        includeFontPadding = false
                    }
                    slot.addView(tv)
                }
                showSlot(SLOT_BADGE)
            }

            compactMode -> {
                val slot = tagSlots[SLOT_BADGE]
                // The slot may hold a child of another type from an earlier bind, and such a child
                // is swapped for a freshly inflated family tag layout.
                if (slot.getChildAt(0) !is ConstraintLayout) {
                    slot.removeAllViews()
                    val layout = RoomFamilyTagBinding.inflate(LayoutInflater.from(context)).root
                    slot.addView(layout)
                }
                showSlot(SLOT_BADGE)
            }

            info.talriLixIconUrl.isNotEmpty() -> {
                getImageSlot(SLOT_BADGE).setImageUrl(info.talriLixIconUrl)
                showSlot(SLOT_BADGE)
            }

            info.roomLevel > 0 -> {
                // When no config exists for the level, null is passed as the URL and the slot is
                // still made visible.
                val config = LevelModule.getRoomLevelConfig(info.roomLevel.toInt())
                getImageSlot(SLOT_BADGE).setImageUrl(config?.roomMedalLevelUrl)
                showSlot(SLOT_BADGE)
            }

            else -> {
                hideSlot(SLOT_BADGE)
            }
        }
    }

    /**
     * 绑定游戏图标
     * @param info 房间信息
     */
    private fun bindGameIcon(info: WPRoomInfo) {
        // Compact items never show a game icon, whatever game data the room has.
        if (compactMode) {
            hideSlot(SLOT_GAME_ICON)
            return
        }
        // Lucky game rooms take priority. A null anywhere in the chain from luckyGameType to the
        // play-center icon gives 0 and hides the slot.
        val resId = if (info.gameMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId && info.luckyGameInfo != null){
            val playCenterType = info.luckyGameInfo?.luckyGameType?.toInt()
                ?.let { LuckyGameType.fromValue(it) }?.getCalneNorType()
            playCenterType?.getPlayCenterIcon() ?: 0
        } else if (info.roomGameInfo != null) {
            val roomGameInfo = info.roomGameInfo
            // A game value that Game.fromValue cannot match yields null and so no icon. The Ludo
            // team variant gets its own drawable.
            when (Game.fromValue(roomGameInfo?.game)) {
                Game.LUDO -> {
                    if (LudoGameType.fromValue(roomGameInfo?.gameType) == LudoGameType.TEAM) {
                        R.drawable.room_list_game_ludo_team_ic
                    } else {
                        R.drawable.room_list_game_ludo_ic
                    }
                }
                Game.UNO -> R.drawable.room_list_game_uno_ic
                Game.RALSATRA -> R.drawable.room_list_game_ralsatra_ic
                null -> 0
            }
        } else {
            // With no game data, only the wedding and video modes have an icon.
            getModeIconRes(info.gameMode)
        }
        if (resId != 0) {
            getImageSlot(SLOT_GAME_ICON).setActualImageResource(resId)
            showSlot(SLOT_GAME_ICON)
        } else {
            hideSlot(SLOT_GAME_ICON)
        }
    }

    /**
     * 显示指定槽位
     * @param index 槽位索引
     */
    private fun showSlot(index: Int) {
        tagSlots[index].visibility = View.VISIBLE
    }

    /**
     * 隐藏指定槽位
     * @param index 槽位索引
     */
    private fun hideSlot(index: Int) {
        // GONE rather than INVISIBLE, so hidden slots take no space in the row.
        tagSlots[index].visibility = View.GONE
    }

    /**
     * 获取指定槽位的NetworkImageView
     * @param index 槽位索引
     * @return NetworkImageView 图片视图
     */
    private fun getImageSlot(index: Int): NetworkImageView {
        // Any child that is not a NetworkImageView, such as the new-room label or the family tag
        // in the badge slot, is removed. It is replaced by a 24dp square image scaled with
        // FIT_CENTER, so callers can always load into the returned view.
        val slot = tagSlots[index]
        var child = slot.getChildAt(0)
        if (child !is NetworkImageView) {
            slot.removeAllViews()
            child = NetworkImageView(context)
            child.layoutParams = ConstraintLayout.LayoutParams(24.dp, 24.dp)
            child.hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
            slot.addView(child)
        }
        return child
    }

    /**
     * 绑定标签信息到槽位0
     * @param info 房间信息
     */
    private fun bindTagInfo(info: WPRoomInfo) {
        // A null tagInfo hides the slot. Otherwise its fields are copied into a single MarkItem
        // and passed as a one-element list.
        val tagInfo = info.tagInfo
        if (tagInfo != null) {
            val slot = tagSlots[SLOT_TAG]
            // An existing MarkProfileView is reused, and a new one is created only when the child
            // is missing or of another type.
            var markProfileView = slot.getChildAt(0)
            if (markProfileView !is MarkProfileView) {
                slot.removeAllViews()
                markProfileView = MarkProfileView(context)
                slot.addView(markProfileView)
            }
            markProfileView.setMarks(
                mutableListOf(
                    MarkItem(
                        tagInfo.time,
                        tagInfo.type,
                        tagInfo.rank,
                        tagInfo.bgResourceUrl,
                        tagInfo.placeResourceUrl
                    )
                )
            )
            showSlot(SLOT_TAG)
        } else {
            hideSlot(SLOT_TAG)
        }
    }

    /**
     * 根据房间模式获取图标资源ID
     * @param mode 房间麦位模式
     * @return Int 图标资源ID
     */
    private fun getModeIconRes(mode: Int): Int {
        // Unknown mode ids fall to else and give 0, which the caller treats as hidden.
        return when (RoomMicMode.findModeById(mode)) {
            RoomMicMode.ROOM_MIC_WEDDING_ROOM -> R.drawable.room_wedding_room_ic
            RoomMicMode.ROOM_MIC_VIDEO_ROOM -> R.drawable.room_video_room_ic
            else -> 0
        }
    }

    /**
     * 绑定火箭图标
     * @param info 房间信息
     */
    private fun bindRocketIcon(info: WPRoomInfo) {
        if (info.rocketUrl.isNotEmpty()) {
            getImageSlot(SLOT_ROCKET).setImageUrl(info.rocketUrl)
            showSlot(SLOT_ROCKET)
        } else {
            hideSlot(SLOT_ROCKET)
        }
    }
}
