/*
 * Shows a progress overlay for a game resource download, and plays a short finish animation before
 * hiding when a download it saw in progress reaches the over-limit state. Owners call
 * updateDownloadState on each progress update. The two flags carry state between calls, so whether
 * the finish animation plays depends on the previous call as well as the current info. A done
 * state seen without an earlier in-progress call just hides the overlay.
 */
package com.lanlatix.weparty.room.game.gamestate

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import app.room.binding.GameDownloadBinding
import app.util.click.setClickListener
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.module.game.data.formatDownloadText
import com.lanlatix.weparty.module.game.data.GameHubItemInfo

class GameDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private val viewBinding = GameDownloadBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 是否正在下载
     */
    private var isDownloading = false

    /**
     * 是否正在播放结束动画
     */
    private var isFinishAnimating = false

    init {
        viewBinding.root.setGone()
        // 空监听，拦截点击
        viewBinding.root.setClickListener {
        }

        // Progress values are read as percentages, so progress 45 fills 45 percent of the bar.
        viewBinding.progressBar.max = 100
    }

    fun updateDownloadState(gameHubItemInfo: GameHubItemInfo?, game: Game) {
        // 不需要下载，或者下载信息不存在，则直接隐藏，这边不播放任何动画
        if (!game.needDownloadResource || gameHubItemInfo == null) {
            viewBinding.root.setGone()
            return
        }
        // 下载未开始，也直接隐藏
        if (!gameHubItemInfo.hasDownloadStarted) {
            viewBinding.root.setGone()
            return
        }
        // 已经下载完成
        if (gameHubItemInfo.isOverLimit) {
            // 之前是下载中状态，则播放结束动画
            if (isDownloading) {
                // Clearing the flag first means a later done-state update takes the else branch
                // instead of restarting the animation.
                isDownloading = false
                viewBinding.root.setVisible()
                playFinishAnimation()
            } else {
                // 播放动画中，则不切换状态
                if (!isFinishAnimating) {
                    viewBinding.root.setGone()
                }
            }
            return
        }

        // 下载中
        isDownloading = true
        // These steps restore the alpha values and icon visibility that playFinishAnimation
        // changed, so a download started after an earlier finish shows the full overlay again.
        viewBinding.root.setVisible()
        viewBinding.root.alpha = 1f
        // 还原svga view状态
        viewBinding.svgaDownload.setVisible()
        viewBinding.svgaDownload.alpha = 1f
        viewBinding.downloadFinish.setGone()

        // 更新下载进度
        viewBinding.progressBar.progress = gameHubItemInfo.progress ?: 0
        // 更新下载状态文字
        if (gameHubItemInfo.finished) {
            // When finished is set but the over-limit state was not reached, the error string is
            // shown instead of progress.
            viewBinding.tvDownload.text = ResourceUtil.getString(R.string.game_download_error)
        } else {
            viewBinding.tvDownload.text = formatDownloadText(
                gameHubItemInfo.progress,
                gameHubItemInfo.downloadedBytes,
                gameHubItemInfo.totalBytes
            )
        }
    }

    /**
     * Only hides the text; nothing in this class shows it again, so it stays hidden for the view's
     * life.
     */
    fun hideDownloadText() {
        viewBinding.tvDownload.setGone()
    }

    /**
     * Timeline: the download animation fades out and the finish icon grows to full size over the
     * first 250 ms; after a 250 ms start delay, the whole root then fades out, ending at 500 ms.
     */
    private fun playFinishAnimation() {
        isFinishAnimating = true
        val rootView = viewBinding.root
        rootView.setVisible()
        rootView.alpha = 1f
        rootView.animate()
            .alpha(0f)
            .setDuration(250)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    isFinishAnimating = false
                    // The root is hidden only while it is still attached, but the flag above is
                    // cleared either way, so later updates are not blocked.
                    if (rootView.isAttachedToWindow) {
                        viewBinding.root.setGone()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .setStartDelay(250)
            .start()

        val svgaView = viewBinding.svgaDownload
        svgaView.alpha = 1f
        svgaView.animate().alpha(0f).setDuration(250).start()

        val finishIconView = viewBinding.downloadFinish
        finishIconView.setVisible()
        // Scale starts at 0, so the icon grows from nothing to full size.
        finishIconView.scaleX = 0f
        finishIconView.scaleY = 0f
        finishIconView.animate().scaleX(1f).scaleY(1f).setDuration(250).start()
    }

    companion object
}
