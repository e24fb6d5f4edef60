/*
 * A FrameLayout gift-effect view that plays a background animation in bgEffectView and shows a
 * vertical list of users over it, with a mute toggle and a close button. The animation source is
 * chosen by the path's suffix: ".svga" gives a NumberUtils source and ".mp4" gives an Mp4Source.
 * play() wraps the caller's callback so the root is hidden before the result is passed on. The
 * mute flag lives in the view, so it carries over from one play to the next.
 */
package com.lanlatix.weparty.operation.nationalday.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import binder.UserInfoItemBinder
import callback.EffectCallback
import com.lanlatix.weparty.commonui.recycleview.adapter.DefaultListAdapter
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.GiftEffectView
import com.lanlatix.weparty.operation.export.R
import databinding.FlagRaisingEffectBinding
import effectdata.ViewUtils
import media.MediaSource
import mp4.Mp4Source
import svga.NumberUtils
import userinfo.UserInfoItem

class DalsaFenEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), GiftEffectView {
    /**
     * Flipped only by the mute button; for MP4 playback it is OR'ed with the data's own mute flag.
     */
    private var muted = false
    private val binding: FlagRaisingEffectBinding = FlagRaisingEffectBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = DefaultListAdapter()

    init {
        binding.rvUser.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.register(UserInfoItem::class.java, UserInfoItemBinder())
        binding.rvUser.adapter = adapter

        // Each tap flips the flag, swaps the icon and pushes the new state to bgEffectView so it
        // applies to the animation already playing.
        binding.ivMute.setOnClickListener {
            muted = !muted
            binding.ivMute.setImageResource(if (muted) {
                R.drawable.operation_voice_mute_ic
            } else {
                R.drawable.operation_voice_un_mute_ic
            })
            binding.bgEffectView.setMute(muted)
        }
    }

    override fun isVisibility(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun setVisibility(visible: Boolean) {
        setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun addToParent(parent: ViewGroup, lp: ViewGroup.LayoutParams) {
        parent.addView(this, lp)
    }

    override fun pause() {
        binding.bgEffectView.pause()
    }

    override fun play(data: MediaSource<out GiftEffectView>, callback: EffectCallback?) {
        // Only ViewUtils data carries the path and user info read below; any other type reports
        // error code 100 and shows nothing.
        if (data !is ViewUtils) {
            callback?.onError(100)
            return
        }
        binding.root.visibility = View.VISIBLE
        // Hides the root on both success and failure before forwarding, so the view never stays up
        // after the animation ends.
        val localCallback = object : EffectCallback {
            override fun onComplete() {
                binding.root.visibility = View.GONE
                callback?.onComplete()
            }

            override fun onError(code: Int) {
                binding.root.visibility = View.GONE
                callback?.onError(code)
            }
        }
        val url = data.path
        // A path ending in neither ".svga" nor ".mp4" starts no animation, but the user list below
        // is still filled.
        if (url.endsWith(".svga")) {
            binding.bgEffectView.play(NumberUtils(
                url,
                PathType.FILE,
                completeCallback = localCallback
            ))
        } else if (url.endsWith(".mp4")) {
            binding.bgEffectView.play(Mp4Source(url, mute = muted || data.mute, width = -1, height = -2, completeCallback = localCallback))
        }
        val userInfo = data.info
        adapter.updateItems(userInfo.userList)
        adapter.notifyDataSetChanged()
        // The listener is replaced on every play, so it reports completion to the callback of the
        // latest call only.
        binding.ivClose.setOnClickListener {
            stop()
            callback?.onComplete()
        }
    }

    /**
     * Hides and stops playback without calling any callback.
     */
    override fun stop() {
        binding.root.visibility = View.GONE
        binding.bgEffectView.stopPlay()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }
}
