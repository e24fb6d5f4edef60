/*
 * Fills a ranking row, found by view ids in the given root, with one member's score, avatar, name
 * and member level. Click handlers are set once in init and read item and listener when tapped. So
 * setListener can be called after construction, and bind can be called again for new data.
 */
package com.lanlatix.weparty.rank.roommember.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.lanlatix.weparty.commonui.imageview.AvatarView
import com.lanlatix.weparty.module.level.roomlevel.view.RoomMemberLevelLabelView
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.constant.TimeTabIndex
import solmedor.callback.SolmeDorMemberCallback

class RankMemberItemViewHolder(
    root: View,
    private val timeTabIndex: TimeTabIndex
) {

    private var listener: SolmeDorMemberCallback? = null

    private val avatar: AvatarView = root.findViewById(R.id.iv_avatar)

    private val nickname: UserNameTextView = root.findViewById(R.id.tv_nickname)

    private val expLayout: ViewGroup = root.findViewById(R.id.layout_exp)

    private val expText: AppCompatTextView = root.findViewById(R.id.tv_exp)

    val memberLevel: RoomMemberLevelLabelView = root.findViewById(R.id.v_member_level)

    private val giftView: ImageView = root.findViewById(R.id.iv_gift)

    var item: RankListItemData? = null

    init {
        // The score block is shown for every tab except TOTAL, and this is decided once here.
        expLayout.isVisible = timeTabIndex != TimeTabIndex.TOTAL
        avatar.setOnClickListener {
            item?.uid?.let { listener?.goUserProfile(it) }
        }
        giftView.setOnClickListener {
            item?.uid?.let { listener?.onGiftClicked(it) }
        }
    }

    fun bind(data: RankListItemData?) {
        item = data
        val score = data?.rankScore ?: 0L
        // Null data clears the score text; otherwise the score is shown even when it is 0.
        if (data == null) {
            expText.text = ""
        } else {
            expText.text = score.toString()
        }
        bindUser(data?.userInfo)
    }

    /**
     * Public so a caller can refresh only the user part. A null user shows the default avatar and
     * clears the name and level, and the level info is null while no listener is set.
     */
    fun bindUser(info: UserInfo?) {
        if (info == null) {
            avatar.setActualImageResource(com.lanlatix.weparty.R.drawable.common_default_avatar_ic)
            nickname.setName("")
            memberLevel.setRoomMemberInfo(null)
            return
        }
        avatar.setImageUrl(info.url)
        nickname.setDisplayNameWithColor(info)
        memberLevel.setRoomMemberInfo(listener?.getUserRoomMemberInfo(info.uid))
    }

    fun setListener(listener: SolmeDorMemberCallback): RankMemberItemViewHolder {
        this.listener = listener
        return this
    }
}
