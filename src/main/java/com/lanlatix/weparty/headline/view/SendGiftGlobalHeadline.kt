/*
 * Renders a global headline banner for a gift send. bindData passes the giftSendNotify of
 * SendGift-type notifies to bindHeadline and ignores every other type. bindHeadline fills the
 * sender, receivers, gift icon and total count from the notify's user-info map. It picks the
 * background animation either from the couple ring for cp gifts or from the sender's SVIP config.
 * Cp gifts move the sender avatar, so every non-cp bind restores the avatar bias captured at
 * construction; this matters when one view is bound repeatedly.
 */
package com.lanlatix.weparty.headline.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import activity.applyVerticalGradient
import activity.setGone
import activity.setVisible
import app.level.config.SVipConfig
import app.room.notify.GiftSendNotify
import app.room.notify.GlobalCalveTorNotify
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.ellipsize as cut
import com.lanlatix.weparty.headline.R
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.profile.data.SVIPLevel
import com.lanlatix.weparty.module.profile.view.UserNameTextView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.room.data.JoinRoomFrom
import headline.databinding.SendGiftHeadlineBinding

@SuppressLint("SetTextI18n")
class SendGiftGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    /**
     * Declared before defaultAvatarBias, because that initializer reads the inflated avatar's
     * layout params.
     */
    private val binding = SendGiftHeadlineBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * The avatar's horizontal bias from the layout, kept so a non-cp bind can undo the 0.6 shift.
     * It stays null if the params are not ConstraintLayout params, and then no restore happens.
     */
    private val defaultAvatarBias =
        (binding.ivSenderAvatar.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias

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

    override fun bindData(notify: GlobalCalveTorNotify) {
        // Notifies of other types leave the current content untouched.
        if (notify.broadcastUri != RoomNotifyType.SendGift.uri) return
        bindHeadline(notify.giftSendNotify)
    }

    @SuppressLint("SetTextI18n")
    private fun bindHeadline(gift: GiftSendNotify?) {
        // A null payload leaves the previous content and listener in place.
        gift ?: return
        val userInfoMap = gift.notifyUserInfo
        // 送礼者信息
        val senderInfo = userInfoMap[gift.sender]
        binding.ivSenderAvatar.setImageUrl(senderInfo?.url)
        binding.tvSenderName.setDisplayNameWithColor(senderInfo)

        // 是否svip特效
        val svipLevel = senderInfo?.sVipLevel ?: 0

        // 判断是否为svip
        var svip: SVipConfig? = LevelModule.getLevelInfo(svipLevel)
        val supportSendGiftFrame = svip?.globalSendGiftFrame ?: false

        // Cp gifts skip the SVIP check entirely and take their animation from
        // CoupleModule.getRingName for the gift's cpLevel.
        if (gift.cpType) {
            (binding.ivSenderAvatar.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // The layout params are reassigned after the edit so that the view picks up the
                // new bias.
                horizontalBias = 0.6f
                binding.ivSenderAvatar.layoutParams = this
            }

            // Resets any horizontal flip on the effect view before the ring animation loads.
            binding.effectBg.rotationY = 0f
            val url = CoupleModule.getRingName(gift.cpLevel)
            binding.effectBg.loadAssetPath(url)

        } else {
            // Puts back the bias from construction so a previous cp bind's 0.6 does not persist.
            defaultAvatarBias?.let { bias ->
                (binding.ivSenderAvatar.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    horizontalBias = bias
                    binding.ivSenderAvatar.layoutParams = this
                }
            }

            // Needs SVIP level FIVE or above and the config flag. A sender missing from the map
            // counts as level 0 and gets the default asset.
            if (svipLevel >= SVIPLevel.FIVE.level && supportSendGiftFrame) {
                val url = svip?.globalSendGiftFrameDynamicUrl

                // An empty older url falls back to the bundled SVIP asset. When it is set, the new
                // url wins unless it is null or empty.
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

        }

        // 接收者信息
        if (gift.receivers.size > 1) {
            // Only the first two receivers are named, each passed through cut(8), and the total
            // count follows. Four receivers give two names and 4. Missing map entries give uid 0
            // and an empty name.
            val firstName = UserNameTextView.getDisplayName(
                userInfoMap[gift.receivers[0]]?.uid ?: 0,
                userInfoMap[gift.receivers[0]]?.name ?: ""
            ).cut(8)

            val secondName = UserNameTextView.getDisplayName(
                userInfoMap[gift.receivers[1]]?.uid ?: 0,
                userInfoMap[gift.receivers[1]]?.name ?: ""
            ).cut(8)
            val text =
                ResourceUtil.getString(
                    R.string.headline_send_gift_multi,
                    firstName,
                    secondName,
                    gift.receivers.size
                )
            // The single and multi receiver views are switched on every bind, so a reused view
            // never shows both.
            binding.tvReceiverName.setGone()
            binding.tvMultiReceiverName.setVisible()
            binding.tvMultiReceiverName.text = text
        } else {
            // Handles one receiver and an empty list. With none, or an unmapped id, null is passed
            // to setDisplayNameWithColor.
            val receiverInfo = gift.receivers.getOrNull(0)?.let {
                userInfoMap[it]
            }
            binding.tvReceiverName.setVisible()
            binding.tvMultiReceiverName.setGone()
            binding.tvReceiverName.setDisplayNameWithColor(receiverInfo)
        }
        binding.ivGift.setImageUrl(gift.giftIconUrl)
        // Shows per-receiver count times receiver count, e.g. 5 each to 2 receivers is "10". No
        // receivers gives "0".
        binding.tvGiftCount.text = "${gift.giftCount * gift.receivers.size}"

        // Replaced on every bind, so the click always refers to the latest gift.
        binding.btnGo.setOnClickListener { onHeadlineClick(gift,this@SendGiftGlobalHeadline,it) }

    }

    private fun onHeadlineClick(gift: GiftSendNotify, headline: SendGiftGlobalHeadline, view: View) {
        // Ignored when the room id is not positive or no headlineOpListener is attached.
        if (gift.roomId.toLong() > 0) {
            headline.headlineOpListener?.let {
                val params = bundleOf(
                    "extra_room_id" to gift.roomId,
                    "extra_enter_room_from" to JoinRoomFrom.SEND_GIFT_HEADLINE.from,
                )
                // Passes the room id and the SEND_GIFT_HEADLINE entry source under the SendGift
                // type.
                it.onHeadlineRightBtnClick(RoomNotifyType.SendGift, params)
            }
        }
    }

}
