/*
 * Provides a top bar with a back button, a title, an optional subtitle and two optional right
 * icons. It is configured first from XML attributes in init and then through setters. Clicking
 * back runs backCallback when one is set and otherwise finishes the host activity. Setters write
 * straight to the views of the inflated binding, and the transparent and white modes swap the back
 * icon, background and title color together.
 */
package com.lanlatix.weparty.commonui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import activity.findBaseActivity
import viewbinding.CommonTopBarBinding
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * 通用抬头组件，提供包含左边返回按钮和标题的布局，提供动态设置标题和右侧按钮的方法
 */
class CommonTopBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    var binding: CommonTopBarBinding

    /**
     * callback提供该方法，必须处理finish界面逻辑，否则无效；否则会调用默认的finish方法。
     */
    var backCallback: (() -> Unit)? = null

    init {
        binding = CommonTopBarBinding.inflate(LayoutInflater.from(context), this)
        bindListeners()
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonTopBar)
        applyAttributes(array)
        array.recycle()
    }

    private fun applyAttributes(array: TypedArray) {
        val title = array.getString(R.styleable.CommonTopBar_top_bar_title)
        // Without a title attribute, the layout's own title text is kept.
        if (title != null) {
            setTitle(title)
        }
        setBackDrawable(array.getResourceId(R.styleable.CommonTopBar_back_drawable, R.drawable.commonui_back_black_48_ic))
        // The default 0 is ignored by setRightDrawable, so the right icon keeps its layout
        // visibility.
        setRightDrawable(array.getResourceId(R.styleable.CommonTopBar_right_drawable, 0))
        // Read as a resource id and resolved through ResourceUtil, so a literal color value in XML
        // falls back to color_222222.
        setTitleTextColor(array.getResourceId(R.styleable.CommonTopBar_title_color, R.color.color_222222))
        binding.root.setBackgroundResource(array.getResourceId(R.styleable.CommonTopBar_bar_background, R.color.transparent))
    }

    private fun bindListeners() {
        binding.backButton.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        // invoke() returns Unit, never null, so the fallback runs only when no callback is set; a
        // set callback must finish the screen itself.
        backCallback?.invoke() ?: finishHostActivity()
    }

    /**
     * 关闭宿主界面
     */
    fun finishHostActivity() {
        // Does nothing when no host activity is found.
        findBaseActivity()?.finish()
    }

    /**
     * 替换back图标
     */
    fun setBackDrawable(@DrawableRes res: Int) {
        binding.ivBackIcon.setImageResource(res)
    }

    /**
     * 右侧，自定义图标
     */
    fun setRight1Drawable(@DrawableRes res: Int) {
        // Passing 0 does not hide the icon; hideRight1View does that.
        if (res == 0) return
        binding.right1.visibility = View.VISIBLE
        binding.right1.setImageResource(res)
    }

    /**
     * 标题下面的小标题
     */
    val subtitleView: TextView
        get() = binding.subtitle

    /**
     * 右侧，自定义图标
     */
    fun setRightDrawable(@DrawableRes res: Int) {
        // Passing 0 does not hide the icon; hideRightView does that.
        if (res == 0) return
        binding.right.visibility = View.VISIBLE
        binding.right.setImageResource(res)
    }

    /**
     * 标题下面的小标题
     */
    fun setSubtitle(titleStr: String) {
        binding.subtitle.text = titleStr
    }

    /**
     * 设置颜色
     */
    fun setSubtitleTextColor(@ColorRes titleColor: Int) {
        binding.subtitle.setTextColor(ResourceUtil.getColorByRes(titleColor))
    }

    /**
     * 设置字体大小
     */
    fun setSubtitleTextSize(size: Float) {
        // size is in sp.
        binding.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    fun setSubtitleVisible(visible: Boolean) {
        binding.subtitle.visibility = if (visible) VISIBLE else GONE
    }

    fun setTitle(@StringRes titleText: Int) {
        binding.title.setText(titleText)
    }

    fun setTitle(titleStr: String) {
        binding.title.text = titleStr
    }

    /**
     * 设置标题透明度
     */
    fun setTitleAlpha(alpha: Float) {
        binding.title.alpha = alpha
    }

    /**
     * 设置标题字体加粗
     */
    fun setTitleTextBold() {
        binding.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * 设置颜色
     */
    fun setTitleTextColor(@ColorRes titleColor: Int) {
        binding.title.setTextColor(ResourceUtil.getColorByRes(titleColor))
    }

    /**
     * 设置字体大小
     */
    fun setTitleTextSize(size: Float) {
        // size is in sp.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * 透明背景模式
     */
    fun setToTransparentMode() {
        binding.ivBackIcon.setImageResource(R.drawable.commonui_back_white_48_ic)
        binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.transparent))
        // The title color becomes transparent, so the title is hidden but keeps its space;
        // setToWhiteMode restores it.
        binding.title.setTextColor(ResourceUtil.getColorByRes(R.color.transparent))
    }

    /**
     * 白色背景模式
     */
    fun setToWhiteMode() {
        binding.ivBackIcon.setImageResource(R.drawable.commonui_back_black_48_ic)
        binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.white))
        binding.title.setTextColor(ResourceUtil.getColorByRes(R.color.color_222222))
    }

    /**
     * 透明背景
     */
    fun setTransparentBg() {
        // Only the background changes; the back icon and title colors stay as they are.
        binding.root.setBackgroundColor(ResourceUtil.getColorByRes(R.color.transparent))
    }

    val rightView: View
        get() = binding.right
    val right1View: View
        get() = binding.right1

    val titleView: TextView
        get() = binding.title

    fun hideRight1View() {
        binding.right1.visibility = View.GONE
    }

    fun hideRightView() {
        binding.right.visibility = View.GONE
    }
}
