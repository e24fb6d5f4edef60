/*
 * Shows a signature image inside a ConstraintLayout, with an optional background image picked by
 * wealth level. The onlyShowSignature flag decides the layout. It is read from XML at construction
 * and flipped by the two public setters. setSignatureUrl moves to the signature-only layout.
 * updateWealthLevel moves back to background mode and calls setGone on the whole view when it
 * cannot build a background URL or has no signature to show. Both layout helpers check the flag
 * first, so callers must set the flag before calling them.
 */
package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.binding2.UserSignaturePadBinding
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.R

/**
 * 财富等级签名板容器 View
 *
 * 封装签名板的加载逻辑：根据财富等级计算背景图 URL，加载背景图和签名图，
 * 并管理布局可见性。
 *
 * 布局分两种模式（通过 XML 属性 onlyShowSignature 控制）：
 * - 包含背景模式（onlyShowSignature=false）：背景 + 签名图重叠，签名图布局比例为 0.36
 * - 仅签名模式（onlyShowSignature=true）：签名图占满整个签名板，适用于只有签名图的接口
 */
class UserSignaturePadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = UserSignaturePadBinding.inflateInto(LayoutInflater.from(context), this)

    /** 当前是否处于"仅签名"模式 */
    private var onlyShowSignature: Boolean

    init {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.UserSignaturePadView
        )
        onlyShowSignature = ta.getBoolean(
            R.styleable.UserSignaturePadView_onlyShowSignature, false
        )
        // The TypedArray has to be recycled once the flag is read, so that the platform can reuse
        // it.
        ta.recycle()

        // Only the full layout is applied at start. When the flag is false this call returns at
        // once, and the inflated XML layout stays as it is.
        applyFullSignatureLayout()
    }

    /**
     * 切换到双层背景模式（onlyShowSignature=false）
     * - 背景图可见
     * - 签名图布局比例设为 0.36
     */
    private fun applyCompactSignatureLayout() {
        if (onlyShowSignature) return
        binding.ivBg.setVisible()
        binding.ivSignature.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Gives the signature 36% of the constrained width, so the background stays visible
            // around it.
            matchConstraintPercentWidth = 0.36f
        }
    }

    /**
     * 切换到单层独立模式（onlyShowSignature=true）
     * - 背景图隐藏
     * - 签名图布局比例设为 1
     */
    private fun applyFullSignatureLayout() {
        if (!onlyShowSignature) return
        binding.ivBg.setGone()
        binding.ivSignature.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintPercentWidth = 1f
        }
    }

    private fun loadImages(signatureBgUrl: String?, signatureUrl: String?) {
        // In the shown code loadImages is called only from updateWealthLevel, after the flag is
        // cleared, so this branch runs on each of those calls.
        if (!onlyShowSignature) {
            binding.ivBg.setVisible()
            binding.ivBg.setImageUrl(signatureBgUrl)
        }
        binding.ivSignature.setImageUrl(signatureUrl)
    }

    /**
     * 直接设置签名图 URL（不加载背景图，不管理父容器可见性）
     * 适用于仅需加载签名图的接口
     * @param signatureUrl 预览图 URL
     */
    fun setSignatureUrl(signatureUrl: String?) {
        if (!onlyShowSignature) {
            // The flag must already be true here, because applyFullSignatureLayout returns early
            // while it is false.
            onlyShowSignature = true
            applyFullSignatureLayout()
        }
        binding.ivSignature.setImageUrl(signatureUrl)
    }

    /**
     * 根据财富等级更新签名板背景图和签名图
     * 适用于返回等级 + 签名图的接口
     * @param level 财富等级
     * @param signatureUrl 签名预览图 URL
     * @param forceShow 即使没有签名图也强制显示字段（背景图由等级决定，默认 false）
     */
    fun updateWealthLevel(level: Int, signatureUrl: String?, forceShow: Boolean = false) {
        // 切换回包含背景模式
        if (onlyShowSignature) {
            // The flag must be false before this call, because applyCompactSignatureLayout returns
            // early while it is true.
            onlyShowSignature = false
            applyCompactSignatureLayout()
        }

        val signatureBgUrl = getSignatureBgUrl(level)
        // Level 2 gives a null background URL, so the view is hidden. Level 5 with a null
        // signature is hidden unless forceShow is true; in that case the background loads and the
        // signature image is given null.
        if (signatureBgUrl.isNullOrEmpty() || (signatureUrl.isNullOrEmpty() && !forceShow)) {
            setGone()
            return
        }
        setVisible()
        loadImages(signatureBgUrl, signatureUrl)
    }

    companion object {
        /**
         * 根据财富等级计算签名板背景图 URL
         * @param level 财富等级
         * @return 背景图 URL，level 为空或小于 3 返回 null
         */
        fun getSignatureBgUrl(level: Int?): String? {
            level ?: return null
            if (level < 3) return null
            val baseUrl = getOssService().getFullUrl("/big_img/wealth_honor/signature/")
            // Level 5 yields the OSS base URL followed by signature_bg_wealth_lv5.png. A null
            // level or any level below 3 returns null before the base URL is built.
            return "${baseUrl}signature_bg_wealth_lv${level}.png"
        }
    }
}
