/*
 * Renders a global headline banner for a backpack-item send. bindData ignores any notify whose
 * broadcastUri is not the SendBackPack type and passes the goodsSendNotify on to bindHeadline.
 * bindHeadline fills in the sender, the effect background, the receiver text, the item image and
 * the total count, all looked up in the notify's user-info map. It also sets the go-button
 * listener, which passes the room id to headlineOpListener.
 */
package com.lanlatix.weparty.headline.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import activity.applyVerticalGradient
import activity.setGone
import activity.setVisible
import app.level.config.SVipConfig
import app.room.notify.GlobalCalveTorNotify
import app.room.notify.GoodsSendNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.ellipsize as cut
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.SVIPLevel
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.room.data.JoinRoomFrom
import headline.databinding.SendBackpackHeadlineBinding

@SuppressLint("SetTextI18n")
class SendBackPackGlobalHeadLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached at construction, so every child view used in init and bindHeadline
     * exists before any bind.
     */
    private val binding = SendBackpackHeadlineBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * The multiplier sign and the count share one two-stop vertical gradient, top color at 0f and
     * bottom at 1f, applied once rather than on each bind.
     */
    init {

        // 设置渐变色
        binding.tvX.applyVerticalGradient(
            colors = listOf(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFBD9),
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDFA8)
            ),
            positions = listOf(0f, 1f)
        )

        // 设置渐变色
        binding.tvGiftCount.applyVerticalGradient(
            colors = listOf(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFBD9),
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFDFA8)
            ),
            positions = listOf(0f, 1f)
        )

    }

    @SuppressLint("SetTextI18n")
    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri != RoomNotifyType.SendBackPack.uri) return
        bindHeadline(notify.goodsSendNotify)
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeadline(goods: GoodsSendNotify?) {
        // A null payload, like a mismatched broadcastUri, leaves the previously bound content and
        // click listener in place.
        goods ?: return
        val userInfoMap = goods.notifyUserInfo
        // 送礼者信息
        val senderInfo = userInfoMap[goods.sender]
        binding.ivSenderAvatar.setImageUrl(senderInfo?.url)
        binding.tvSenderName.setDisplayNameWithColor(senderInfo)

        // 是否svip特效
        val svipLevel = senderInfo?.sVipLevel ?: 0

        // 判断是否为svip
        var svip: SVipConfig? = LevelModule.getLevelInfo(svipLevel)
        val supportSendGiftFrame = svip?.globalSendGiftFrame ?: false
        // Both conditions must hold. A level FIVE sender whose config has globalSendGiftFrame
        // false gets the plain default animation, as does a sender missing from the map, whose
        // level falls back to 0.
        if (svipLevel >= SVIPLevel.FIVE.level && supportSendGiftFrame) {
            val url = svip?.globalSendGiftFrameDynamicUrl

            // Only the older dynamic url is checked here; when it is set, the new url is loaded
            // instead unless it is null or empty.
            if (url.isNullOrEmpty()) {
                // 使用默认的
                binding.effectBg.loadAssetPath("headline_send_gift_global_svip.tcmp4")
            } else {
                binding.effectBg.loadAssetPath(svip?.globalSendGiftFrameDynamicNewUrl?.takeIf { it.isNotEmpty() } ?: url)
            }

        } else {
            // 使用默认的
            binding.effectBg.loadAssetPath("headline_send_gift_global_new.tcmp4")
        }

        // 接收者信息
        if (goods.receivers.size > 1) {
            // With several receivers only the first two are named, each passed through cut(8), and
            // the total count follows as a number. For three receivers the string gets two names
            // and 3. A receiver missing from the map gives uid 0 and an empty name.
            val firstName = UserNameTextView.getDisplayName(
                userInfoMap[goods.receivers[0]]?.uid ?: 0,
                userInfoMap[goods.receivers[0]]?.name ?: ""
            ).cut(8)

            val secondName = UserNameTextView.getDisplayName(
                userInfoMap[goods.receivers[1]]?.uid ?: 0,
                userInfoMap[goods.receivers[1]]?.name ?: ""
            ).cut(8)
            val text =
                ResourceUtil.getString(
                    R.string.headline_send_gift_multi,
                    firstName,
                    secondName,
                    goods.receivers.size
                )
            // Both receiver views are toggled on every bind, so a view reused between the single
            // and multi cases never shows both.
            binding.tvReceiverName.setGone()
            binding.tvMultiReceiverName.setVisible()
            binding.tvMultiReceiverName.text = text
        } else {
            // Covers one receiver and an empty list. With no receivers, or an id not in the map,
            // null goes to setDisplayNameWithColor.
            val receiverInfo = goods.receivers.getOrNull(0)?.let {
                userInfoMap[it]
            }
            binding.tvReceiverName.setVisible()
            binding.tvMultiReceiverName.setGone()
            binding.tvReceiverName.setDisplayNameWithColor(receiverInfo)
        }
        binding.ivGift.setImageUrl(goods.previewUrl)
        // The count is per-receiver count times receiver count, e.g. giftCount 2 to 3 receivers
        // shows "6". An empty receiver list shows "0".
        binding.tvGiftCount.text = "${goods.giftCount * goods.receivers.size}"

        // Reassigned on each bind, so a click acts on the most recently bound goods.
        binding.btnGo.setOnClickListener { onHeadlineClick(goods, this@SendBackPackGlobalHeadLine, it) }
    }

    private fun onHeadlineClick(goods: GoodsSendNotify, headline: SendBackPackGlobalHeadLine, view: View) {
        // Nothing happens for a room id of zero or below, or when no headlineOpListener is set.
        if (goods.roomId.toLong() > 0) {
            headline.headlineOpListener?.let {
                val params = bundleOf(
                    "extra_room_id" to goods.roomId,
                    "extra_enter_room_from" to JoinRoomFrom.SEND_GIFT_HEADLINE.from,
                )
                it.onHeadlineRightBtnClick(RoomNotifyType.SendGift, params)
            }
        }
    }

}
