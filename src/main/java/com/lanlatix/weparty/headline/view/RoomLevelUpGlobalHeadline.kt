/*
 * Shows a global headline banner when a room levels up. bindData forwards only
 * COMMON_LEVEL_CHANGE_NOTIFY broadcasts to bindLevelUp. bindLevelUp loads a remote background,
 * fills in the room's picture and name, and builds the "upgrades to" text through buildLevelText,
 * which colours and bolds the level label. Tapping the banner runs setClick, which opens the room
 * screen through the router with an EnterRoomInfo.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.room.notify.CommonLevelChangeNotify
import app.room.notify.GlobalCalveTorNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import headline.databinding.RoomLevelUpHeadlineBinding

class RoomLevelUpGlobalHeadline @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseHeadlineView(context, attrs, defStyleAttr) {
    private val binding: RoomLevelUpHeadlineBinding = RoomLevelUpHeadlineBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The background URL is resolved through ossService only when bgUrl is first read, and at most
     * once per view instance.
     */
    private val bgUrlLazy = lazy { App.instance.ossService.getFullUrl("/room_level/calveTorBannerDynamic.svga") }

    private val bgUrl: String by bgUrlLazy

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.COMMON_LEVEL_CHANGE_NOTIFY.uri) {
            bindLevelUp(notify.commonLevelChangeNotify)
        }
    }

    /**
     * The level label is built as "Lv." plus the level, and a null level goes through the string
     * template as "null". For example, level 5 gives "Lv.5", and both spans cover the 4 characters
     * where that label sits in the localised string.
     */
    fun buildLevelText(level: Int?): SpannableStringBuilder {
        val levelStr = "Lv.$level"
        val resultStr = ResourceUtil.getString(R.string.room_upgrades_to, levelStr)
        return SpannableStringBuilder(resultStr).also { builder ->
            if (resultStr.isNotEmpty()) {
                // If the localised text does not contain the label, indexOf returns -1 and the
                // text is returned with no spans.
                resultStr.indexOf(levelStr).takeIf { it >= 0 }?.let {
                    builder.setBuilderSpanSafe(ForegroundColorSpan(ResourceUtil.getColorByRes(R.color.color_FFFFE55B)), it, it + levelStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setBuilderSpanSafe(StyleSpan(Typeface.BOLD), it, it + levelStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    fun bindLevelUp(notify: CommonLevelChangeNotify?) {
        // The background is loaded before the null check, so a null notify still starts the effect
        // but binds no room data.
        binding.effectBg.loadUrl(bgUrl)
        notify ?: return
        binding.ivAvatar.setImageUrl(notify.roomInfo?.picurl)
        binding.tvRoomName.text = notify.roomInfo?.name
        binding.tvUpgrades.text = buildLevelText(notify.nextLevel)
        // The whole root is clickable here, not just a button as in the other banners.
        binding.root.setOnClickListener {
            setClick(notify)
        }
    }

    private fun setClick(notify: CommonLevelChangeNotify) {
        // Navigation needs a foreground activity to start from. Without one, the tap is dropped.
        val topActivity = AppUtil.getTopActivity() ?: return
        val roomInfo = notify.roomInfo
        // A missing roomInfo or roomId falls back to 0, which fails the positive check below.
        val roomId = roomInfo?.roomId ?: 0L
        if (roomId > 0) {
            val ownerUid = RoomModule.ownerUid
            // The router request is skipped when the room id equals RoomModule.ownerUid. When
            // ownerUid is null, navigation always proceeds.
            if (ownerUid == null || roomId != ownerUid) {
                Router.createRequest(topActivity, "/room")
                    .put("extra_enter_room_info", EnterRoomInfo(roomId,
                        JoinRoomFrom.ROOM_LEVEL_UP_HEADLINE.from))
                    .navigate()
            }
        }
    }
}
