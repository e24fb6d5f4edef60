/*
 * Shows a full-screen activity dialog: an optional background image, plus an SVGA animation loaded
 * from a local file whose text and avatar slots are filled from the ActivityInfo subjects.
 * Router.inject fills bgPath and itemInfo from the arguments. The dialog closes on the close
 * button, after five seconds, or when the SVGA logger reports more than one frame. Back presses
 * are blocked.
 */
package com.lanlatix.weparty.operation.dialog

import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import activity.setVisible
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.UriUtils
import app.util.click.setClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.data.ActivityInfo
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.control.RequestLogger
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import databinding.DialogFullScreenActivityBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.resource.ResourceUtil.getColorByRes
import svga.entity.SvgaInfo
import java.io.File

class ActivityFullScreenDialog : BaseDialogFragment(R.layout.dialog_full_screen_activity) {
    val bind: DialogFullScreenActivityBinding by viewBinding(DialogFullScreenActivityBinding::bind)

    var bgPath: String? = null

    var itemInfo: ActivityInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowAttributes()
        // This sets bgPath and itemInfo from the arguments, so it must come before anything reads
        // those fields.
        Router.inject(this)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        blockBackEvent()
    }

    /**
     * Null subject entries are skipped. A null itemInfo or list gives an empty entity. The avatar
     * slot is left unset when the cached file for the url does not decode to a bitmap.
     */
    private fun getSupplier(itemInfo: ActivityInfo?): SVGADynamicEntity {
        val paint = TextPaint().apply {
            textSize = 32f
            isFakeBoldText = true
            color = getColorByRes(com.lanlatix.weparty.R.color.white)
            textAlign = Paint.Align.CENTER
        }
        return SVGADynamicEntity().apply {
            itemInfo?.subjectInfoList?.forEach { info ->
                info ?: return@forEach
                setDynamicText(info.name, paint, info.nameTag)
                UriUtils.decodeBitmap(getUrlCachePath(info.url))?.let {
                    setDynamicImage(it, info.avatarTag)
                }
            }
        }
    }

    /**
     * Returns without loading when bgPath is null, empty or points to no existing file, leaving
     * only the static background.
     */
    private fun setSvgaTemplate() {
        val path = bgPath
        if (path.isNullOrEmpty()) return
        val file = File(path)
        if (!file.exists()) return
        val logger = object : RequestLogger {
            override fun logFinish(key: String?, info: SvgaInfo?) {
                super.logFinish(key, info)
                val frames = info?.frames ?: 0
                if (frames > 1) {
                    // Posting to the root view runs dismiss on the main thread.
                    bind.root.post {
                        dismiss()
                    }
                }
            }
        }
        // The supplier is passed as a lambda, so the dynamic entity is built only when the loader
        // calls it.
        bind.svgaBg.setFile(file, { getSupplier(itemInfo) }, logger)
    }

    private fun setWindowAttributes() {
        dialog?.window?.apply {
            setType(99)
            val attributes = this.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes.dimAmount = 0f
            this.attributes = attributes
        }
    }

    // Closes the dialog by itself after five seconds
    private fun timeoutDismiss() {
        lifecycleScope.launch {
            delay(5000L)
            // Skips the dismiss when the dialog is already gone or leaving, for example after the
            // close button or the SVGA callback closed it.
            if (isAdded && !isRemoving) {
                dismiss()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // Without itemInfo there is nothing to show, so the dialog closes at once.
        if (itemInfo == null) {
            dismiss()
            return
        }
        bind.btnClose.setClickListener {
            dismiss()
        }
        // imgBg is made visible only when notifyBgUrl is non-null.
        itemInfo?.notifyBgUrl?.let {
            bind.imgBg.setVisible()
            bind.imgBg.setImageUrl(it)
        }
        setSvgaTemplate()
        timeoutDismiss()
    }
}
