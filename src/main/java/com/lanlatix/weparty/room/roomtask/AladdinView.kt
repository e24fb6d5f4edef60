/*
 * Full-size task view that shows either a static idle icon or a looping animation file inside its
 * effect layout, plus a coin bonus label. Each call to playEffect switches between those two
 * states, and setCoins works independently of it.
 */
package com.lanlatix.weparty.room.roomtask

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone
import activity.setVisible
import app.room.binding.RoomAladdinBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.module.roomtask.viewmodel.EffectInfo
import com.lanlatix.weparty.room.R
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

// 普通模式
class AladdinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding = RoomAladdinBinding.inflate(LayoutInflater.from(context), this)

    fun playEffect(data: EffectInfo?) {
        if (data == null || data.localPath.isEmpty()) {
            binding.idleIcon.setVisible()
            binding.effectLayout.setGone()
        } else {
            binding.idleIcon.setGone()
            binding.effectLayout.setVisible()
            // Earlier animation views are removed first, so repeated calls do not stack several
            // players in the layout.
            binding.effectLayout.removeAllViews()
            val animView = AnimView(binding.effectLayout.context)
            val params = FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
            binding.effectLayout.addView(animView, params)
            // The effect plays silently and repeats Int.MAX_VALUE times. It is kept on screen
            // after finishing and scaled to fit centered, and all of this is set before startPlay.
            animView.setMute(true)
            animView.setLoop(Int.MAX_VALUE)
            animView.autoDismiss(false)
            animView.setScaleType(ScaleType.FIT_CENTER)
            animView.startPlay(File(data.localPath))
        }
    }

    fun setCoins(coins: Long) {
        // Only positive counts show the label.
        if (coins > 0L) {
            binding.coinText.setVisible()
            binding.coinText.text = ResourceUtil.getString(R.string.room_aladdin_coin_bonus, coins.toString())
        } else {
            binding.coinText.setGone()
        }
    }
}
