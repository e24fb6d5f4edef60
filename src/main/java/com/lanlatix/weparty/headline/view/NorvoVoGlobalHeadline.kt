/*
 * Shows the betting PK headline for notifies whose uri is the betting PK type, using their
 * superPkInfo. updateContent loads both sides' avatars and, by result, either shows the winner's
 * name or hides the title and description on a draw. It then wires the go button and starts a
 * muted looping versus animation plus a background effect, both from bundled assets.
 */
package com.lanlatix.weparty.headline.view

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.lanlatix.weparty.module.norvovo.data.NorvoVoResult
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.NorvoVoNotify
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.tencent.qgame.animplayer.util.ScaleType
import headline.databinding.NorvoVoHeadlineBinding
import app.room.notify.GlobalCalveTorNotify

class NorvoVoGlobalHeadline @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    private val binding = NorvoVoHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindData(notify: GlobalCalveTorNotify) {
        if (notify.broadcastUri == RoomNotifyType.BETTING_PK_NOTIFY.uri) {
            updateContent(notify.superPkInfo)
        }
    }

    private fun updateContent(notify: NorvoVoNotify?) {
        val data = notify ?: return
        binding.ivAvatar1.setImageUrl(data.ownerImg)
        binding.ivAvatar2.setImageUrl(data.otherImg)
        // Any pkResult other than DRAW, OWNER and OTHER leaves the title and description
        // visibility and text as the previous bind set them.
        when (data.pkResult) {
            NorvoVoResult.DRAW -> {
                binding.tvTitle.setGone()
                binding.tvDesc.setGone()
            }
            NorvoVoResult.OWNER -> {
                binding.tvTitle.setVisible()
                binding.tvDesc.setVisible()
                binding.tvTitle.text = data.ownerName
            }
            NorvoVoResult.OTHER -> {
                binding.tvTitle.setVisible()
                binding.tvDesc.setVisible()
                binding.tvTitle.text = data.otherName
            }
            else -> {}
        }
        // The click passes only the notify type, with no bundle.
        binding.btnGo.setOnClickListener {
            headlineOpListener?.onHeadlineRightBtnClick(RoomNotifyType.BETTING_PK_NOTIFY,null)
        }
        binding.animVs.apply {
            setMute(true)
            // Int.MAX_VALUE as the loop count keeps the versus clip repeating; autoDismiss(false)
            // keeps the view from being dismissed when playback ends, and FIT_CENTER scales the
            // clip to fit inside the view without cropping.
            setLoop(Int.MAX_VALUE)
            autoDismiss(false)
            setScaleType(ScaleType.FIT_CENTER)
            startPlay(context.assets, "betting_pk_vs.mp4")
        }
        binding.effectBg.setVisible()
        binding.effectBg.playAsset("headline_betting_pk_bg.tcmp4")
    }
}
