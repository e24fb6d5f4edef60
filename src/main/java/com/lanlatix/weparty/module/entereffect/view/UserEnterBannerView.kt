/*
 * Shows one room-entry banner at a time inside this FrameLayout. showBanner reduces the entry data
 * to a style type, swaps in the banner view for that type when it differs from the one on screen,
 * then hands the data to it. Banner views are built lazily, one per style type, and kept in a map
 * so that switching back to a style reuses the same instance. Detaching from the window empties
 * the map and forgets the current style, so the next showBanner after reattaching builds a fresh
 * view.
 */
package com.lanlatix.weparty.module.entereffect.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.binding.base.ViewProvider
import com.lanlatix.weparty.module.room.data.RoomMemberEnterEffectStyleType
import app.room.enter.RoomUserEnterAttr

/**
 * 进场横幅容器视图：
 * - 控制数据流，确定样式, 并且实现showBanner()
 */
class UserEnterBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 当前样式的 View 实例缓存，避免重复创建 */
    private val styleViewCache = mutableMapOf<RoomMemberEnterEffectStyleType, BindingEnterBanner<ViewProvider>>()

    /**
     * Banner that is currently this container's content; null until the first showBanner and again
     * after detach.
     */
    private var styleView: BindingEnterBanner<out ViewProvider>? = null

    /** 当前正在视觉上使用的样式类型 */
    private var styleType: RoomMemberEnterEffectStyleType? = null

    /**
     * 获取或创建指定样式的 View，并缓存
     */
    @Suppress("UNCHECKED_CAST")
    private fun getOrCreateStyleView(type: RoomMemberEnterEffectStyleType): BindingEnterBanner<ViewProvider> {
        // getOrPut builds a banner only on the first request for a type, and every later request
        // returns the cached instance. The cast is unchecked because each branch has its own
        // concrete binding type.
        return styleViewCache.getOrPut(type) {
            // Any type not listed here, including STYLE_TYPE_DEFAULT, falls through to the SVGA
            // banner.
            when (type) {
                RoomMemberEnterEffectStyleType.STYLE_TYPE_ROOM_MEMBER -> SimpleEnterBanner(context)
                RoomMemberEnterEffectStyleType.STYLE_TYPE_OLD -> EnterEffectBannerPlain(context)
                RoomMemberEnterEffectStyleType.STYLE_TYPE_FRAME -> WaveEnterBanner(context)
                RoomMemberEnterEffectStyleType.STYLE_TYPE_MEDAL -> BaseEnterBanner(context)
                RoomMemberEnterEffectStyleType.STYLE_TYPE_ACTIVITY -> EnterEffectBanner(context)
                else -> SvgaEnterBanner(context)
            } as BindingEnterBanner<ViewProvider>
        }
    }

    /**
     * 根据数据解析出样式类型
     */
    private fun resolveStyleType(userEnterAttr: RoomUserEnterAttr): RoomMemberEnterEffectStyleType {
        val content = userEnterAttr.roomMemberEnterEffect
        // 成员进场文案不为空时使用 ROOM_MEMBER 样式
        val isRoomMember = !content.isNullOrBlank()
        // Whitespace-only text such as "  " counts as absent. If the text is absent and the effect
        // has a non-blank url but a styleType that findByValue does not know, the result is
        // DEFAULT, which getOrCreateStyleView maps to SvgaEnterBanner.
        return if (isRoomMember){
            RoomMemberEnterEffectStyleType.STYLE_TYPE_ROOM_MEMBER
        } else {
            val enterEffect = userEnterAttr?.roomUserInfo?.enterEffect
            // 如果没有进场特效直接返回默认样式
            if (enterEffect == null || enterEffect.url.isBlank()) {
                RoomMemberEnterEffectStyleType.STYLE_TYPE_DEFAULT
            } else {
                RoomMemberEnterEffectStyleType.findByValue(enterEffect.styleType) ?: RoomMemberEnterEffectStyleType.STYLE_TYPE_DEFAULT
            }
        }
    }

    /**
     * 显示进场横幅内容
     */
    fun showBanner(userEnterAttr: RoomUserEnterAttr, content: String) {
        val newType = resolveStyleType(userEnterAttr)
        // The view is swapped only on the first call or on a style change, and removeAllViews
        // keeps a single banner child. Calls with the same style only rebind data.
        if (styleView == null || newType != styleType) {
            removeAllViews()
            val styleView = getOrCreateStyleView(newType).also { this.styleView = it }
            // 如果样式类型变化，需要更换视图
            styleType = newType
            styleView.attachTo(this)
        }
        styleView?.bindData(userEnterAttr, content)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 仅在 View 销毁时清除缓存
        styleViewCache.clear()
        styleView = null
        styleType = null
    }
}
