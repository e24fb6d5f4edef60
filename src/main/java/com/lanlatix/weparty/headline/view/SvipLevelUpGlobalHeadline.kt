package com.lanlatix.weparty.headline.view

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import app.gift.headline.HeadlineAssets
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.SvipChangeGlobalNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.setBuilderSpanSafe
import app.util.click.setClickListener
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.room.data.JoinRoomFrom
import headline.databinding.SvipLevelUpGlobalHeadlineBinding

/**
 * SVIP升级宣告全局头条视图
 *
 * @param context The Context the view is running in, through which it can
 *        access the current theme, resources, etc.
 * @param attributeSet The attributes of the XML tag that is inflating the view.
 * @param defStyle An attribute in the current theme that contains a reference
 *        to a style resource that supplies default values for the view.
 */
internal class SvipLevelUpGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseHeadlineView(context, attributeSet, defStyle) {

    private val binding = SvipLevelUpGlobalHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.SVIP_GLOBAL_NOTIFY.uri) {
            updateUI(notify.svipChangeGlobalNotify)
        }
    }

    private fun updateUI(data: SvipChangeGlobalNotify?) {
        data ?: return
        val currentLevel = data.currentLevel

        // A missing config for the level counts as not global, which selects the default headline
        // asset.
        val isGlobalLevel = LevelModule.getLevelInfo(currentLevel)?.globalNotify ?: false
        val sVipDefaultSvgaUrl = LevelModule.getLevelInfo(currentLevel)?.globalNotifyUrl ?: ""

        // 检查当前SVIP等级配置是否支持全局通知，如果支持则使用对应的URL，否则使用默认的
        val svgaUrl = if (isGlobalLevel && sVipDefaultSvgaUrl.isNotEmpty()) {
            // A null or empty new URL falls back to the default URL; any other value is used as it
            // is.
            val sVipNewUrl = LevelModule.getLevelInfo(currentLevel)?.globalNotifyNewUrl
            if (sVipNewUrl.isNullOrEmpty()) sVipDefaultSvgaUrl else sVipNewUrl
        } else {
            HeadlineAssets.headlineSvgaUrl
        }
        binding.effectBg.loadUrl(svgaUrl)

        // 设置头像
        data.info?.url?.let {
            binding.ivAvatar.setImageUrl(it)
        }
        // Missing info falls back to uid 0 and the name fallback for the display name lookup.
        val userName = UserNameTextView.getDisplayName(data.info?.uid ?: 0L, data.info?.name ?: "")
        val tips = ResourceUtil.getString(
            R.string.headline_svip_level_up_tips,
            userName,
            currentLevel
        )
        val spannable = SpannableStringBuilder(tips).apply {
            // The name is coloured only when it is found in the formatted tips; otherwise no span
            // is added.
            if (userName.isNotEmpty()) {
                val startIndex = tips.indexOf(userName)
                if (startIndex >= 0) {
                    val endIndex = startIndex + userName.length
                    setBuilderSpanSafe(
                        ForegroundColorSpan(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFE500)),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        binding.tvContent.text = spannable
        // 点解去往数据中指定的房间
        binding.root.setClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(
                RoomNotifyType.SVIP_GLOBAL_NOTIFY,
                Bundle().apply {
                    // Room id, entry source and uid are passed to the listener as bundle extras
                    // under these keys.
                    putLong("extra_room_id", data.roomId)
                    putString("extra_enter_room_from", JoinRoomFrom.SVIP_LEVEL_UP_HEADLINE.from)
                    putLong("extra_uid", data.uid)
                }
            )
        }
    }
}
