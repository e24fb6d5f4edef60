package com.lanlatix.weparty.couple.activity

import ext.gone
import ext.visible
import com.lanlatix.weparty.effect.EffectAnimListener
import com.tencent.qgame.animplayer.AnimConfig

/**
 * Each callback posts its work through runOnUiThread because it changes views.
 */
internal class ReceiveAniListener(private val activity: InvitationCardCpPartyActivity): EffectAnimListener {
    override fun onFailed(errorType: Int, errorMsg: String?) = activity.runOnUiThread { hideAnimViewOnFailed(activity) }

    override fun onVideoComplete() = activity.runOnUiThread { hideAnimView(activity) }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) = activity.runOnUiThread { showReceiveProposal(frameIndex, activity) }

    override fun onVideoStart() = activity.runOnUiThread { startReceiveAnim(activity) }

    private fun hideAnimView(activity: InvitationCardCpPartyActivity) {
        val aniView = activity.binding.animView
        aniView.gone()
    }

    /**
     * A failure hides the view the same way completion does, whatever the error type.
     */
    private fun hideAnimViewOnFailed(activity: InvitationCardCpPartyActivity) {
        val aniView = activity.binding.animView
        aniView.gone()
    }

    private fun showReceiveProposal(frameIndex: Int, activity: InvitationCardCpPartyActivity) {
        // At frame 70 the background is swapped for the card content
        if (frameIndex == 70) {
            activity.binding.viewReceiveProposalBg.gone()
            // Missing user or ring info does not stop the swap: the party status passes as null
            // and the preview URL falls back to an empty string.
            val coupleUserInfo = activity.coupleUserInfo
            activity.updatePartyInfoText(coupleUserInfo?.partyStatus)
            val ringInfo = activity.ringInfo
            val dynamicPreviewUrl = ringInfo?.dynamicPreviewUrl ?: ""
            activity.playPreviewSvga(dynamicPreviewUrl)
            activity.binding.scrollview.visible()
        }
    }

    /**
     * On start the card content is hidden and the background shown; frame 70 reverses both.
     */
    private fun startReceiveAnim(activity: InvitationCardCpPartyActivity) {
        activity.prepareReceiveAnim()
        activity.binding.viewReceiveProposalBg.visible()
        activity.binding.scrollview.gone()
    }
}
