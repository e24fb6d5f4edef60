/*
 * Shows a floating "+score" badge for a PK team, pinned top-left for Red and top-right for Blue,
 * and plays it as a two-stage animation through the AnimView2 calls. play fades and scales the
 * badge in, then posts a delayed callback that tells the add-score listener which team scored, and
 * slides the badge down and out before reporting completion. pause and stop cancel the running
 * animation and the pending callback, and stop also hides the badge.
 */
package com.lanlatix.weparty.pk.effect

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.frame.util.postDelayed as postRunnableDelayed
import com.lanlatix.frame.util.removeCallbacks as removeRunnable
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.pk.R
import app.effect.anim.EffectEntity
import app.effect.listener.EffectListener
import app.common.data.lazyUnsynchronized
import app.pk.listener.PkAddScoreListener
import app.pk.score.PkScoreEffectItem
import app.util.resource.ResourceUtil

/**
 * 加分播放的View
 */
@Keep
class AddPKScoreEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AnimView2 {

    /**
     * Although created lazily, the badge is built at construction because init adds it right away.
     */
    private val scoreView by lazyUnsynchronized { AppCompatTextView(context) }

    private var addScoreListener: PkAddScoreListener? = null

    /**
     * Keeps the last posted team callback so pause and stop can withdraw it before it fires.
     */
    private var notifyScoreViewLeaveRunnable: Runnable? = null

    init {
        addView(scoreView, LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(16f))
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        scoreView.setTextColor(ResourceUtil.getColor(com.lanlatix.weparty.R.color.white))
        scoreView.paint.isFakeBoldText = true
        val leftRightMargin = DensityUtil.dp2px(5f)
        scoreView.setPadding(leftRightMargin, 0, leftRightMargin, 0)
        // Starts fully transparent so nothing shows until play runs.
        scoreView.alpha = 0f
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return this.visibility == View.VISIBLE
    }

    override fun pause() {
        scoreView.animate().cancel()
        // Cancelling leaves the badge at whatever alpha, scale and offset it had reached.
        notifyScoreViewLeaveRunnable?.run { removeRunnable(this) }
    }

    override fun play(effect: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any effect that is not a PkScoreEffectItem is rejected with error code 100 and nothing
        // animates.
        val scoreEffect = effect as? PkScoreEffectItem
        if (scoreEffect == null) {
            listener?.onError(100)
            return
        }
        scoreView.visibility = View.VISIBLE
        scoreView.text = "+${scoreEffect.score}"
        // Every animated property is reset because the same badge is reused, and an earlier run
        // may have left it faded, shrunk or shifted.
        scoreView.alpha = 0f
        scoreView.scaleX = 0.80f
        scoreView.scaleY = 0.80f
        scoreView.translationY = 0f
        val layoutParams = scoreView.layoutParams as LayoutParams
        // Any other team keeps the gravity and background left from the previous play.
        when (scoreEffect.team) {
            PKTeam.Red -> {
                layoutParams.gravity = Gravity.TOP or Gravity.START
                scoreView.setBackgroundResource(R.drawable.pk_add_score_red_bg)
            }
            PKTeam.Blue -> {
                layoutParams.gravity = Gravity.TOP or Gravity.END
                scoreView.setBackgroundResource(R.drawable.pk_add_score_blue_bg)
            }
            else -> {}
        }
        scoreView.layoutParams = layoutParams
        scoreView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(200)
            .withEndAction {
                // Fade-in ends at 200 ms; this callback fires 500 ms later, at 700 ms, while the
                // exit animation runs from 400 to 600 ms, so the team is reported 100 ms after the
                // badge has gone.
                notifyScoreViewLeaveRunnable = Runnable {
                    addScoreListener?.onAddScore(scoreEffect.team)
                }.also { postRunnableDelayed(it, 500) }
                // The 36 px drop is in raw pixels, not dp.
                scoreView.animate()
                    .translationY(36f)
                    .alpha(0f)
                    .setDuration(200)
                    .setStartDelay(200)
                    .withEndAction {
                        // Completion is reported about 100 ms before the team callback fires.
                        listener?.onComplete()
                    }
            }.start()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        // Hiding uses GONE, so the view also gives up its layout space.
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun stop() {
        // Hidden here, the badge becomes visible again on the next play.
        scoreView.visibility = View.GONE
        scoreView.animate().cancel()
        notifyScoreViewLeaveRunnable?.run { removeRunnable(this) }
    }

    fun setAddScoreListener(listener: PkAddScoreListener?) {
        addScoreListener = listener
    }

    fun getAddScoreListener(): PkAddScoreListener? = addScoreListener
}
