/*
 * Shows one world broadcast notice as a card with the sender's name, avatar and message text.
 * Tapping the card opens a detail dialog built from the notice serialized to JSON. Tapping the
 * avatar or nickname opens the sender's profile. All touch handling goes through a lazily built
 * swipe helper, which fires the settable onDismiss callback when a swipe dismisses the card. Call
 * bind for each notice so that the text and click listeners match it.
 */
package com.lanlatix.weparty.room.danmaku.worldbroadcast

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.util.SwipeDismissHelper
import app.room.notify.WorldBroadcastNotify
import app.room.binding.WorldBroadcastBinding

class WorldBroadcastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: WorldBroadcastBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToParent true, so the layout's views become children of this frame
        // before any binding field is used.
        binding = WorldBroadcastBinding.inflate(inflater, this, true)
    }

    /**
     * The helper's lambda reads this property each time a dismiss happens, so assigning it after
     * the helper exists still takes effect.
     */
    var onDismiss: (() -> Unit)? = null

    /**
     * Lazy, so the helper is only constructed on the first intercepted or handled touch event.
     */
    private val swipeDismissHelper by lazy {
        SwipeDismissHelper(
            this, SwipeDismissHelper.SwipeDismissConfig(
                onDismiss = { onDismiss?.invoke() }
            )
        )
    }

    /**
     * 展示详情对话框
     */
    fun showDetailDialog(data: WorldBroadcastNotify) {
        // Nothing is shown if serialization yields null or the top activity is not a
        // FragmentActivity, because the dialog needs its supportFragmentManager.
        val json = data.toJson2() ?: return
        val activity = AppUtil.topActivity() as? FragmentActivity ?: return
        val fragment =
            Router.instance.createInstanceByPath("/world_broadcast/detail_dialog") as BaseDialogFragment?
        fragment?.let {
            it.arguments = Bundle().apply {
                putString(
                    "extra_content_json",
                    json,
                )
            }
            it.show(activity.supportFragmentManager)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bind(data: WorldBroadcastNotify) {
        binding.nickname.text = data.userInfo?.name
        binding.avatar.setImageUrl(data.userInfo?.url)
        binding.message.text = data.content
        // Each bind replaces the previous listeners, so a reused view always acts on the latest
        // notice.
        binding.root.setOnClickListener {
            showDetailDialog(data)
        }
        binding.avatar.setOnClickListener {
            openUserProfile(data.sendUid)

        }
        binding.nickname.setOnClickListener {
            openUserProfile(data.sendUid)
        }
    }

    /**
     * 跳转到指定UID的用户资料页
     * @param uid 目标用户的UID
     */
    fun openUserProfile(uid: Long) {
        Router.instance.createRequest(context, "/userProfile")
            .putLong("extra_uid", uid)
            .navigate()
    }

    /**
     * The helper's return value decides whether this frame takes the gesture away from its
     * clickable children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return swipeDismissHelper.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Delegated entirely, so the frame's own click handling applies only as far as the helper
        // allows.
        return swipeDismissHelper.onTouchEvent(event)
    }
}
