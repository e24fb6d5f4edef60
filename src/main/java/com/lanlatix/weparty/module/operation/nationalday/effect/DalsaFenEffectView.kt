/*
 * Shows a full-screen overlay that plays one effect animation (an .svga or .mp4 file) above a
 * ranking list, with a mute toggle and a minimize mode that shrinks the overlay into a small,
 * draggable corner window. play() accepts only a DalsaFenEffect and first resets the overlay to
 * full size. It then queues the animation in animView with a wrapping listener that hides the
 * overlay before passing on the end or error, and fills the list from the effect's notify. The
 * mute flag lives in DalsaFenLocalService rather than in the view, so every instance reads and
 * changes the same setting. minimize() and restore() switch which sections are visible and set the
 * root's size and position.
 */
package com.lanlatix.weparty.module.operation.nationalday.effect

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import activity.dp
import activity.setGone as gone
import activity.toPixelFloat
import activity.setVisible as visible
import bindings.ChatTextItemBinding
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.AnimView2
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.weparty.commonui.util.DragTouchListener
import com.lanlatix.weparty.module.operation.datasource.local.DalsaFenLocalService
import app.common.data.lazyUnsynchronized
import app.effect.listener.EffectListener
import app.effect.anim.EffectEntity
import app.room.notify.FlagUserInfo
import app.rank.ui.RankItemAdapter
import statusbar.StatusBarUtil
import app.effect.svga.SVGAEffectEntity
import com.lanlatix.frame.effect.view.WeEffectEntity

class DalsaFenEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), AnimView2 {

    private val binding = ChatTextItemBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = DefaultListAdapter()
    /**
     * Lazy because the dp conversion is needed only when the overlay is first minimized.
     */
    private val minimizedWidth by lazyUnsynchronized { 118.dp }
    private val minimizedHeight by lazyUnsynchronized { 195.dp }

    init {
        // 排行榜
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(FlagUserInfo::class.java, RankItemAdapter())
        binding.recyclerView.adapter = adapter
        // 静音
        binding.muteBtn.setImageResource(if (DalsaFenLocalService.isMuted()) R.drawable.operation_voice_mute_ic else R.drawable.operation_voice_un_mute_ic)
        binding.muteBtn.setOnClickListener {
            // The new state comes from the stored flag, not from a field. It is written back
            // before the icon and animView change, so later effects start with the same mute
            // setting.
            val isMuted = !DalsaFenLocalService.isMuted()
            DalsaFenLocalService.setMuted(isMuted)
            binding.muteBtn.setImageResource(if (isMuted) R.drawable.operation_voice_mute_ic else R.drawable.operation_voice_un_mute_ic)
            binding.animView.setMute(isMuted)
        }
        // 最小化
        binding.minimizeBtn.setOnClickListener { minimize() }
        binding.restoreBtn.setOnClickListener { restore() }

        // Places the top bar 95dp plus the status-bar height below the top, so it sits clear of
        // the status bar.
        binding.normalTopCl.layoutParams = (binding.normalTopCl.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = 95.dp + StatusBarUtil.getStatusBarHeight(AppUtil.getContext())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun minimize() {
        binding.normalTopCl.gone()
        binding.minimizedTopCl.visible()
        binding.rankCl.gone()
        binding.closeBtn.gone()

        binding.root.updateLayoutParams<LayoutParams> {
            width = minimizedWidth
            height = minimizedHeight
        }
        val rtl = DensityUtil.isRtl()
        // In left-to-right layouts the window's right edge ends 8dp from the screen edge. For
        // example, at 3x density on a 1080px-wide screen, x = 1080 − 354 − 24 = 702.
        val targetX = if (rtl) 8f.toPixelFloat() else (DensityUtil.screenWidth() - minimizedWidth - 8.dp).toFloat()
        // The same 3x example on a 2400px-tall screen gives y = 2400 − 585 − 240 = 1575.
        val targetY = (DensityUtil.screenHeight() - minimizedHeight - 80.dp).toFloat() // 80 是底部空出来的空间
        binding.root.animate().x(targetX).y(targetY).setDuration(100).start()
        // restore() sets this back to false. It must be true here so the drag listener receives
        // the touch sequence.
        binding.root.isClickable = true
        binding.root.setOnTouchListener(DragTouchListener(0L))
    }

    fun restore() {
        binding.minimizedTopCl.gone()
        binding.root.updateLayoutParams<LayoutParams> {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.root.animate().x(0f).y(0f).start()
        binding.normalTopCl.visible()
        binding.rankCl.visible()
        binding.closeBtn.visible()
        binding.root.isClickable = false
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility(): Boolean {
        return this.visibility == View.VISIBLE
    }

    override fun pause() {
        binding.animView.pause()
    }

    override fun play(entity: EffectEntity<out AnimView2>?, listener: EffectListener?) {
        // Any entity that is not a DalsaFenEffect is rejected with error code 100, and nothing
        // is shown.
        val entity = entity as? DalsaFenEffect ?: run {
            listener?.onError(100)
            return
        }
        // Any effect may follow one that the user minimized, so each effect starts full-size with
        // every section showing.
        restore()
        binding.root.visibility = View.VISIBLE
        val path = entity.path
        // Hides the overlay before forwarding completion or error, so the caller never sees a
        // finished effect still on screen.
        val callback = object : EffectListener {

            override fun onError(errorCode: Int) {
                binding.root.visibility = View.GONE
                listener?.onError(errorCode)
            }

            override fun onComplete() {
                binding.root.visibility = View.GONE
                listener?.onComplete()
            }
        }
        // A path ending in neither suffix queues nothing, so no callback fires and the overlay
        // stays visible with only the list.
        if (path.endsWith(".svga")) {
            binding.animView.enqueue(SVGAEffectEntity(path, pathType = PathType.FILE, listener = callback))
        } else if (path.endsWith(".mp4")) {
            binding.animView.enqueue(
                WeEffectEntity(
                    path,
                    mute = DalsaFenLocalService.isMuted() || entity.isMuted,
                    width = -1,
                    height = -2,
                    playListener = callback
                )
            )
        }
        val notify = entity.notify
        // Replaces the whole list each time, so no rows from an earlier effect remain.
        adapter.setItems(notify.flagUserInfoList)
        adapter.notifyDataSetChanged()
        // Close and dismiss both stop playback and report completion straight to the caller's
        // listener, not through the wrapping callback.
        binding.closeBtn.setOnClickListener {
            stop()
            listener?.onComplete()
        }
        binding.dismissBtn.setOnClickListener {
            stop()
            listener?.onComplete()
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Hides the overlay before stopping the animation. The list contents and button listeners
     * remain until the next play() replaces them.
     */
    override fun stop() {
        binding.root.visibility = View.GONE
        binding.animView.stop()
    }
}
