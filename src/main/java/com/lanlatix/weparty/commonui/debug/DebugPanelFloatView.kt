/*
 * Draws a floating debug window that starts as a small draggable button and expands into a text
 * panel. A tap on the button calls setPanelExpanded(true), which hides the button, shows the
 * panel, places it through updatePanelLayout and starts updateRunnable; the close button reverses
 * this and returns the button to its saved spot. While the panel is expanded, updateRunnable
 * redraws the text from DebugPanelCenter's providers once a second on the main looper. Every size
 * or position change goes through the shared windowParams and is pushed with
 * windowManager.updateViewLayout.
 */
package com.lanlatix.weparty.commonui.debug

import activity.intToInt
import activity.setGone
import activity.setVisible
import android.annotation.SuppressLint
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.binding2.DebugPanelFloatViewBinding
import app.option.ItemData
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.floatview.view.BaseFloatView

@SuppressLint("ViewConstructor")
class DebugPanelFloatView(baseFloatData: ItemData) : BaseFloatView(baseFloatData) {

    enum class PanelPosition {
        TOP,
        CENTER,
        BOTTOM
    }

    private lateinit var binding: DebugPanelFloatViewBinding
    private lateinit var gestureDetector: GestureDetector
    /**
     * Gates updateRunnable: once this is false, the next run returns without rescheduling, which
     * ends the one-second loop.
     */
    private var expanded = false
    /**
     * Button position captured on expand and restored on collapse; when both are zero there is no
     * saved position, so defaults are used.
     */
    private var savedX = 0
    private var savedY = 0
    private var lastTouchX = 0f
    /**
     * Set by a long press and cleared on UP or CANCEL; while it is true, MOVE events drag the
     * window and taps do not expand.
     */
    private var dragging = false
    private var lastTouchY = 0f
    private var panelPosition = PanelPosition.CENTER

    /**
     * A main-looper handler, so each provider's getContent runs on the main thread as its
     * annotation asks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Builds one block per provider with non-empty content, a title line followed by the text,
     * then reposts itself after 1000 ms; empty content leaves out that provider's title as well.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            if (!expanded) return
            val infoBuilder = StringBuilder()
            for (provider in DebugPanelCenter.getProviders()) {
                val info = provider.getContent()
                if (info.isNotEmpty()) {
                    infoBuilder.append("-------------")
                        .append(provider.title)
                        .append("-----------------\n")
                        .append(info).append("\n")
                }
            }
            binding.tvDebugInfo.text = infoBuilder.toString()
            handler.postDelayed(this, 1000L)
        }
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            // NOT_FOCUSABLE keeps key input with the window below, NOT_TOUCH_MODAL lets touches
            // outside this window pass through, and LAYOUT_NO_LIMITS lets x and y place the window
            // past the screen edges.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            gravity = Gravity.START or Gravity.TOP
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        binding = DebugPanelFloatViewBinding.inflate(LayoutInflater.from(context))
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentView(binding.root)
        // 设置面板固定尺寸
        binding.debugPanel.apply {
            // The panel starts at screen width minus 40.intToInt() by 200.intToInt();
            // updatePanelLayout later resizes it for the chosen position.
            val params = layoutParams
            params.width = DensityUtil.getScreenWidth() - 40.intToInt()
            params.height = 200.intToInt()
            layoutParams = params
        }
        // Starts collapsed, so the first thing shown is the button at its default spot.
        setPanelExpanded(false)
        setupTouchListener()
        
        // 点击关闭按钮折叠回按钮状态
        binding.ivClose.setOnClickListener {
            setPanelExpanded(false)
        }
        
        // 点击定位按钮切换面板位置
        binding.ivPosition.setOnClickListener {
            cyclePanelPosition()
        }
    }

    fun setPanelExpanded(expand: Boolean) {
        expanded = expand
        if (expand) {
            // Read before updatePanelLayout overwrites x and y, so collapsing can bring the button
            // back to where it was dragged.
            savedX = windowParams.x
            savedY = windowParams.y
            binding.debugButton.setGone()
            binding.debugPanel.setVisible()
            
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            
            // 应用当前的位置设置
            updatePanelLayout()
            // Runs the first refresh at once; the runnable then repeats itself while the panel
            // stays expanded.
            handler.post(updateRunnable)
        } else {
            binding.debugButton.setVisible()
            binding.debugPanel.setGone()
            
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Gravity must be reset here because updatePanelLayout switched it to TOP, CENTER or
            // BOTTOM based gravity; without this, the restored x and y would be offsets from the
            // wrong edge.
            windowParams.gravity = Gravity.START or Gravity.TOP
            // 收起后回到上次保存的位置，如果没有则使用默认位置
            if (savedX == 0 && savedY == 0) {
                windowParams.x = 20.intToInt()
                windowParams.y = 100.intToInt()
            } else {
                windowParams.x = this.savedX
                windowParams.y = this.savedY
            }
            // Drops any pending refresh, so no update runs after collapse.
            handler.removeCallbacks(updateRunnable)
        }
        windowManager?.updateViewLayout(this, windowParams)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (expanded) {
            // Removing first keeps a reattach from starting a second one-second chain next to one
            // that is already queued.
            handler.removeCallbacks(updateRunnable)
            handler.post(updateRunnable)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops refreshes while the view is off screen; onAttachedToWindow restarts them if the
        // panel is still expanded.
        handler.removeCallbacks(updateRunnable)
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // A plain tap on the button expands the panel; GestureDetector does not report a tap
            // once a long press has fired.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (!dragging) {
                    setPanelExpanded(true)
                    return true
                }
                return false
            }
            // Starts a drag from the press point and dims the button to show that it can now be
            // moved.
            override fun onLongPress(e: MotionEvent) {
                dragging = true
                lastTouchX = e.rawX
                lastTouchY = e.rawY
                binding.debugButton.alpha = 0.6f
            }
        })
        
        binding.debugButton.setOnTouchListener { v, event ->
            onPanelTouch(v, event)
        }
    }

    private fun onPanelTouch(v: View, event: MotionEvent): Boolean {
        // The detector is fed first, so on UP any tap callback still sees dragging before it is
        // cleared below.
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    // Example: lastTouchX 100.0 and rawX 103.7 give dx 3.7, so x moves by 3 and
                    // lastTouchX becomes 103.0.
                    val dx = event.rawX - lastTouchX
                    val dy = event.rawY - lastTouchY
                    // lastTouch advances only by the whole pixels applied, so fractions carry over
                    // to the next move.
                    windowParams.x += dx.toInt()
                    windowParams.y += dy.toInt()
                    windowManager?.updateViewLayout(this, windowParams)
                    lastTouchX += dx.toInt()
                    lastTouchY += dy.toInt()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    binding.debugButton.alpha = 1.0f
                    dragging = false
                }
            }
        }
        // Consumes every event, so the button keeps receiving MOVE and UP and the detector sees
        // whole gestures.
        return true
    }
    
    /**
     * 循环切换面板位置：顶部 -> 中间 -> 底部 -> 顶部
     */
    fun cyclePanelPosition() {
        panelPosition = when (panelPosition) {
            PanelPosition.TOP -> PanelPosition.CENTER
            PanelPosition.CENTER -> PanelPosition.BOTTOM
            PanelPosition.BOTTOM -> PanelPosition.TOP
        }
        // The new position applies at once, including the window update.
        updatePanelLayout()
    }
    
    /**
     * 根据当前位置设置更新面板布局
     */
    fun updatePanelLayout() {
        val screenWidth = DensityUtil.getScreenWidth()
        val screenHeight = DensityUtil.getScreenHeight()
        
        // Sets both the panel size and the window gravity with its offsets; the ivPosition
        // rotation shows the position: -90 for top, 0 for center, 180 for bottom.
        when (panelPosition) {
            PanelPosition.TOP -> {
                // 顶部：居中，距离顶部60dp
                binding.debugPanel.apply {
                    val params = layoutParams
                    params.width = screenWidth - 40.intToInt()
                    params.height = 200.intToInt()
                    layoutParams = params
                }
                windowParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                windowParams.x = 0
                // With TOP gravity, y is the gap from the top edge.
                windowParams.y = 60.intToInt()
                binding.ivPosition.rotation = -90f
            }
            PanelPosition.CENTER -> {
                // 中间：居中，全屏显示（留边距）
                binding.debugPanel.apply {
                    val params = layoutParams
                    params.width = screenWidth - 40.intToInt()
                    // Leaves 80.intToInt() of the screen height uncovered, split by CENTER gravity.
                    params.height = screenHeight - 80.intToInt()
                    layoutParams = params
                }
                windowParams.gravity = Gravity.CENTER
                windowParams.x = 0
                windowParams.y = 0
                binding.ivPosition.rotation = 0f
            }
            PanelPosition.BOTTOM -> {
                // 底部：居中，距离底部60dp
                binding.debugPanel.apply {
                    val params = layoutParams
                    params.width = screenWidth - 40.intToInt()
                    params.height = 200.intToInt()
                    layoutParams = params
                }
                windowParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                windowParams.x = 0
                // With BOTTOM gravity, WindowManager measures y up from the bottom edge, so the
                // same 60.intToInt() mirrors the TOP case.
                windowParams.y = 60.intToInt()
                binding.ivPosition.rotation = 180f
            }
        }
        
        // windowParams is only pushed when windowManager is non-null.
        windowManager?.updateViewLayout(this, windowParams)
    }

}
