/*
 * Shows a user's avatar frame as an animation on top of WeAnimView. showAvatarFrame needs the view
 * tree's ViewModelStoreOwner and LifecycleOwner, so it either looks them up at once or waits for
 * the first attach. It then asks the profile repository for the user's avatar-frame decor and
 * observes the result for the lifecycle owner. A successful AvatarFrameDecor goes to
 * applyDecorData, which plays it only for the SVGA, MP4 and TC animation types; every other
 * outcome stops playback and hides the view.
 */
package com.lanlatix.weparty.effect

import activity.setGone
import activity.setVisible
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import app.common.data.Result2 as DataResource

class AvatarFrameView(
    context: Context,
    attrs: AttributeSet? = null
) : WeAnimView(context, attrs) {

    /**
     * 显示指定 ID 用户的头像框
     *
     * @param userId 用户 ID
     * @param refresh 是否强制刷新（默认 true）
     */
    fun showAvatarFrame(userId: Long, refresh: Boolean = true) {
        // The view-tree owners can only be reached once the view is attached. If any owner or the
        // repository is missing, the call returns silently and the view keeps its current state.
        if (isAttachedToWindow) {
            // View 已经绑定在窗口上，可以直接获取 ViewModelStoreOwner 和 LifecycleOwner
            val vmOwner = findViewTreeViewModelStoreOwner() ?: return
            val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
            val repo = ProfileModule.observeUserRelation(vmOwner) ?: return
            // The third argument is the inverse of refresh: the default refresh = true passes
            // false, and refresh = false passes true.
            repo.getDecor(userId, DecorType.AVATAR_FRAME, !refresh)
                .observe(lifecycleOwner) { result ->
                    if (!isAttachedToWindow) return@observe
                    when (result) {
                        is DataResource.Success -> {
                            val decor = result.data
                            // A success whose data is not an AvatarFrameDecor, such as null or
                            // another decor class, is handled like a failure.
                            if (decor is AvatarFrameDecor) {
                                setVisible()
                                applyDecorData(decor)
                            } else {
                                stopPlay()
                                setGone()
                            }
                        }
                        is DataResource.Failure -> {
                            stopPlay()
                            setGone()
                        }
                    }
                }
        } else {
            // View 尚未绑定窗口，那可以先挂一个监听：当 View 一旦 attach 后，就去拿 owner
            this.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener is removed before doing any work, so the request is issued only
                    // on the first attach and not again on each later re-attach.
                    this@AvatarFrameView.removeOnAttachStateChangeListener(this)
                    val vmOwner = this@AvatarFrameView.findViewTreeViewModelStoreOwner() ?: return
                    val lifecycleOwner = this@AvatarFrameView.findViewTreeLifecycleOwner() ?: return
                    val repo = ProfileModule.observeUserRelation(vmOwner) ?: return
                    repo.getDecor(userId, DecorType.AVATAR_FRAME, !refresh)
                        .observe(lifecycleOwner) { result ->
                            if (!isAttachedToWindow) return@observe
                            when (result) {
                                is DataResource.Success -> {
                                    val decor = result.data
                                    if (decor is AvatarFrameDecor) {
                                        setVisible()
                                        applyDecorData(decor)
                                    } else {
                                        stopPlay()
                                        setGone()
                                    }
                                }
                                is DataResource.Failure -> {
                                    stopPlay()
                                    setGone()
                                }
                            }
                        }
                }
                override fun onViewDetachedFromWindow(v: View) {
                    // 不用在 detach 时做什么
                }
            })
        }
    }

    /**
     * This can also be called directly. Passing null stops playback and hides the view, the same
     * as the failure path in showAvatarFrame.
     */
    fun applyDecorData(decor: AvatarFrameDecor?) {
        if (decor == null) {
            stopPlay()
            setGone()
            return
        }
        val effect = decor.toEffectAnimation()
        // The decor is first converted to an effect animation, and its animType code is mapped to
        // an EffectAnimType. Any type other than the three listed falls to the else branch.
        val animType = EffectAnimType.fromType(effect.animType)
        when (animType) {
            EffectAnimType.SVGA, EffectAnimType.MP4, EffectAnimType.TC -> {
                setVisible()
                setConfig(AnimExtraConfig(-1, decor.ratio))
                // A null extraConfig means no dynamic provider is passed.
                setFileInnerOf(effect.resourceUrl, decor.extraConfig?.createAnimDynamicProvider())
            }

            else -> {
                stopPlay()
                setGone()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    companion object
}
