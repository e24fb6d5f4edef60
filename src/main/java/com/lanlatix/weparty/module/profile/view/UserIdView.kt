/*
 * Shows a user's ID in one of three looks and, when the copy option is on, lets a tap copy it.
 * Layout attributes are read once at construction and fix three things: whether a copy icon is
 * used, whether the plain ID gets background padding, and the plain text colour. setUserInfo then
 * picks a branch from the user's string good ID, numeric good ID and level, and switches between
 * the plain text view and an effect view. The same call installs the click handler, so it must be
 * called again whenever the user changes for taps to act on current data.
 */
package com.lanlatix.weparty.module.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.UserIdBinding
import app.util.resource.ResourceUtil
import activity.intToInt
import activity.setGone
import activity.setInvisible
import activity.setVisible
import activity.setVisibleIf
import com.lanlatix.frame.util.ViewUtils.copyToClipboard
import com.lanlatix.frame.util.DensityUtil.dpToPx
import app.util.click.setClickListener
import com.lanlatix.frame.util.ViewUtils.setCompoundDrawableStartRtl
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.util.bindCustomId
import com.lanlatix.weparty.module.profile.util.showCustomId
import viewmodel.ToastHelper

class UserIdView : ConstraintLayout {

    private var showCopyBtn = false
    private var showBg = false
    private var idTextColor = ResourceUtil.getColorByRes(R.color.white)
    /**
     * Property initialisers run after the super constructor and before the constructor body, so
     * the binding is already inflated and attached when readAttributes uses it.
     */
    private val binding = UserIdBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    /**
     * With null attrs the defaults stay: no copy button, no background padding, white ID text. The
     * copy icon visibility and the colour are applied in both cases.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.UserIdView)
            showCopyBtn = typeArray.getBoolean(R.styleable.UserIdView_show_copy_btn, false)
            showBg = typeArray.getBoolean(R.styleable.UserIdView_show_bg, false)
            idTextColor = typeArray.getColor(
                R.styleable.UserIdView_id_text_color,
                ResourceUtil.getColorByRes(R.color.white)
            )
            typeArray.recycle()
        }
        binding.ivCopy.setVisibleIf(showCopyBtn)
        binding.tvId.setTextColor(idTextColor)
    }

    /**
     * Chooses the start drawable of the ID text. A numeric good ID at level 58 or higher gets
     * none, a lower level gets the good-ID copy icon, and anything else gets the plain copy icon.
     * When the copy option is off, or no icon is chosen, nothing is set.
     */
    private fun updateCopyIcon(userInfo: UserInfo, next: (() -> Unit)? = null) {
        if (showCopyBtn) { // 显示copy图标
            val resId = if (userInfo.goodIdInfo != null) {
                if (userInfo.level >= 58) null else R.drawable.profile_good_id_copy_ic
            } else {
                R.drawable.profile_copy_ic
            }
            if (resId != null) {
                setCompoundDrawableStartRtl(binding.tvId, resId)
            }
        }
    }

    /**
     * Stored so later plain-ID renders reuse it; good-ID renders override it with their own
     * colour.
     */
    fun setNormalTextColor(color: Int) {
        idTextColor = color
        binding.tvId.setTextColor(color)
    }
    /**
     * Runs the optional callback first. It then either opens the copy dialog for users with any
     * good ID or copies the short ID straight to the clipboard, showing a toast only when the copy
     * reports success.
     */
    private fun copyUserId(
        userInfo: UserInfo,
        next: (() -> Unit)? = null
    ) {
        next?.invoke()
        if (userInfo.hasGoodId() || userInfo.hasStrGoodInfo()) {
            UserIdCopyDialog.show(
                context,
                userInfo.strGoodIdInfo,
                userInfo.goodIdInfo,
                userInfo.shortId.toString()
            )
        } else {
            if (copyToClipboard(userInfo.shortId.toString(), userInfo.shortId.toString())) {
                ToastHelper.showToastResDuration(R.string.profile_id_copied, 0)
            }
        }
    }

    /**
     * Example: a string good ID with text wins over everything else. Otherwise goodId 1234 at
     * level 30 shows orange text with 24dp start padding, and at level 60 shows the effect view;
     * goodId 0 or no good ID falls to the short-ID look.
     */
    fun setUserInfo(
        userInfo: UserInfo,
        copyClickStat: (() -> Unit)? = null
    ) {
        val strGoodIdInfo = userInfo.strGoodIdInfo
        val goodIdInfo = userInfo.goodIdInfo
        val tvId = binding.tvId
        if (strGoodIdInfo != null && strGoodIdInfo.strGoodId.isNotEmpty()) {
            tvId.setInvisible()
            binding.svgaEffectId.setVisible()
            binding.ivGoodId.setGone()
            showCustomId(binding.svgaEffectId, strGoodIdInfo.strGoodId)
        } else if (goodIdInfo != null && goodIdInfo.goodId != 0) {
            tvId.text = goodIdInfo.goodId.toString()
            if (userInfo.level < 58) {
                tvId.setVisible()
                binding.svgaEffectId.setGone()
                binding.ivGoodId.setVisible()
                tvId.setTextColor(ResourceUtil.getColorByRes(R.color.color_FFFF4B00))
                tvId.setBackgroundResource(R.drawable.label_good_id_bg)
                updateCopyIcon(userInfo, copyClickStat)
                tvId.setPaddingRelative(
                    dpToPx(24f),
                    tvId.paddingTop,
                    tvId.paddingEnd,
                    tvId.paddingBottom
                )
            } else {
                tvId.setInvisible()
                binding.svgaEffectId.setVisible()
                binding.ivGoodId.setGone()
                val layoutParams = binding.svgaEffectId.layoutParams
                // Only the width is changed; the height from the layout is kept.
                layoutParams.width = 76.intToInt()
                binding.svgaEffectId.layoutParams = layoutParams
                bindCustomId(
                    binding.svgaEffectId,
                    goodIdInfo.goodId.toString(),
                    R.color.white,
                    R.color.color_FFFFE34E,
                    R.color.color_7D000000
                )
            }
        } else {
            tvId.setVisible()
            binding.svgaEffectId.setGone()
            binding.ivGoodId.visibility = View.GONE
            tvId.setTextColor(idTextColor)
            tvId.setBackgroundResource(R.drawable.profile_sid_bg)
            updateCopyIcon(userInfo)
            // The background option only shifts the text's start padding; the background drawable
            // above is set in both cases.
            if (showBg) {
                tvId.setPaddingRelative(
                    6.intToInt(),
                    tvId.paddingTop,
                    tvId.paddingEnd,
                    tvId.paddingBottom
                )
            } else {
                tvId.setPaddingRelative(0, tvId.paddingTop, tvId.paddingEnd, tvId.paddingBottom)
            }
            tvId.text = ResourceUtil.getString(R.string.profile_short_id, userInfo.shortId)
        }

        // The handler captures this userInfo, and taps do nothing when the copy option is off.
        binding.root.setClickListener {
            if (showCopyBtn) {
                copyUserId(userInfo, copyClickStat)
            }
        }
    }

    companion object
}
