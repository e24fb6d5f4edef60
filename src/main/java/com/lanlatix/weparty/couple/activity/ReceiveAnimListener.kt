package com.lanlatix.weparty.couple.activity

import activity.setGone
import activity.setVisible
import app.log.Logger3
import com.lanlatix.weparty.effect.EffectAnimListener
import com.tencent.qgame.animplayer.AnimConfig

/**
 * Every view change is posted through runOnUiThread, so no callback touches views on the thread it
 * was called on.
 */
class ReceiveAnimListener(
    private val activity: InvitationCardActivity
) : EffectAnimListener {
    override fun onVideoStart() {
        Logger3.i("tag_couple", "updateProposedUI playReceiveAni onVideoStart")
        activity.runOnUiThread { onVideoStartUi(activity) }
    }

    override fun onFailed(errorType: Int, errorMsg: String?) {
        Logger3.i("tag_couple", "updateProposedUI playReceiveAni onFailed $errorType $errorMsg")
        activity.runOnUiThread { hideAnimViewOnFailed(activity) }
    }

    override fun onVideoRender(frameIndex: Int, animConfig: AnimConfig?) {
        activity.runOnUiThread { onRenderFrame(frameIndex, activity) }
    }

    override fun onVideoComplete() {
        Logger3.i("tag_couple", "updateProposedUI playReceiveAni onVideoComplete")
        activity.runOnUiThread { hideAnimViewOnComplete(activity) }
    }

    private fun hideAnimViewOnComplete(activity: InvitationCardActivity) {
        activity.binding.animView.setGone()
    }

    private fun hideAnimViewOnFailed(activity: InvitationCardActivity) {
        // Failure hides the animation view just as completion does.
        activity.binding.animView.setGone()
    }

    private fun onRenderFrame(frameIndex: Int, activity: InvitationCardActivity) {
        // Only the render of frame 70 reveals the content; every other frame returns early, so the
        // background stays up until then.
        if (frameIndex != 70) return
        // 隐藏背景图层
        activity.binding.viewReceiveProposalBg.setGone()

        // 这个是查看状态
        val info = activity.coupleUserInfo
        // A null coupleUserInfo passes a null status through.
        activity.updateProposeLabel(info?.status)
        // 设置戒指动图
        activity.binding.ivRing.setUrl(activity.ringInfo?.dynamicPreviewUrl)

        // 展示数据
        activity.binding.scrollview.setVisible()
    }

    /**
     * Start shows the background and hides the scroll view; frame 70 reverses both.
     */
    private fun onVideoStartUi(activity: InvitationCardActivity) {
        activity.dismissLoadingDialog()

        activity.binding.viewReceiveProposalBg.setVisible()
        activity.binding.scrollview.setGone()
    }
}
