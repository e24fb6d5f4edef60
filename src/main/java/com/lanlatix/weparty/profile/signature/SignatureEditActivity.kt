/*
 * Screen where the user draws a signature, previews it twice and uploads it within a daily limit.
 * onPreCreate sets the layout and wires the pad and buttons, and initObservers requests the daily
 * usage. The timesInfo observer shows the count and sets timesEnough. Save checks that flag, then
 * the drawn bitmap held in signatureBitmap, before showing a loading dialog and uploading. The
 * freqInfo observer closes that dialog, then finishes on success or shows the failure.
 */
package com.lanlatix.weparty.profile.signature

import android.graphics.Bitmap
import androidx.activity.viewModels
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.StatInfoFreqRes
import com.lanlatix.weparty.module.profile.view.UserSignaturePadView
import com.lanlatix.weparty.profile.R
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import signaturelistener.OnSignedListener
import statusbar.StatusBarUtil
import ui.ActivityBindingHost
import profile.binding.ActivitySignatureEditBinding
import viewmodel.ToastHelper

public class SignatureEditActivity : BaseActivity(), ActivityBindingHost {
    /**
     * Built on first access, which is setContentView in onPreCreate. NONE skips locking, so it is
     * only touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySignatureEditBinding.inflate(layoutInflater) }
    private val viewModel: SignatureEditViewModel by viewModels()

    /**
     * Set by onSigned and cleared by onSignClear. While null, submitSignature refuses to upload.
     */
    private var signatureBitmap: Bitmap? = null
    private var signatureInfo: StatInfoFreqRes? = null
    /**
     * Starts true, so a save made before timesInfo arrives, or after a null value, passes the
     * limit check.
     */
    private var timesEnough = true

    override fun onPreCreate() {
        super.onPreCreate()
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        // Top padding equal to the status bar height keeps content below the transparent status
        // bar.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        bindBackButton()
        initPadAndBackground()
        bindPaintButtons()
        bindActionButtons()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.freqInfo.observe(this) {
            // Closes the dialog opened in submitSignature for either result.
            dismissLoadingDialog()
            when (it) {
                is Result2.Success -> {
                    ToastHelper.showToastResDuration(R.string.profile_save_success, 0)
                    finish()
                }
                is Result2.Failure -> ToastHelper.showFailure(it)
            }
        }
        viewModel.timesInfo.observe(this) {
            signatureInfo = it
            if (it == null) {
                // A null value clears the text but leaves timesEnough as it was.
                binding.tvTimesDesc.text = ""
            } else {
                // Arguments are limit, used, limit. For example, dayLimitTimes 3 and dayTimes 1
                // give the format 3, 1, 3.
                binding.tvTimesDesc.text = ResourceUtil.getString(
                    R.string.signature_edit_page_times_desc,
                    it.dayLimitTimes,
                    it.dayTimes,
                    it.dayLimitTimes
                )
                // With dayTimes 3 and dayLimitTimes 3 this is false and saving is blocked. With
                // dayTimes 2 it stays true.
                timesEnough = it.dayTimes < it.dayLimitTimes
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        // The result reaches the timesInfo observer, which fills the description text and
        // timesEnough.
        viewModel.fetchTimesInfo()
    }

    private fun initPadAndBackground() {
        // Medium is the starting stroke width and the initially selected button.
        setPaintType(PaintType.MEDIUM)
        // Callbacks not overridden here go to a proxy that ignores them.
        binding.signaturePad.setOnSignedListener(object : OnSignedListener by (Proxy.newProxyInstance(
            OnSignedListener::class.java.classLoader,
            arrayOf(OnSignedListener::class.java),
            IgnoreCallHandler
        ) as OnSignedListener) {
            override fun onSigned() {
                // The same bitmap fills both previews and is the one later uploaded.
                signatureBitmap = binding.signaturePad.getTransparentSignatureBitmap()
                binding.ivPreview1.setImageBitmap(signatureBitmap)
                binding.ivPreview2.setImageBitmap(signatureBitmap)
            }

            override fun onSignClear() {
                signatureBitmap = null
                binding.ivPreview1.setImageBitmap(null)
                binding.ivPreview2.setImageBitmap(null)
            }
        })

        // Null when there is no current user info. It is passed on as is.
        val wealthLevel = ProfileModule.getCurrentUserInfo()?.wealthLevel

        // The second preview's background is set only when a URL is returned. Otherwise it keeps
        // its layout image.
        UserSignaturePadView.getSignatureBgUrl(wealthLevel)?.let { bgUrl ->
            binding.ivPreviewBg2.setImageUrl(bgUrl)
        }
    }

    private fun bindPaintButtons() {
        binding.btnPaintRegular.setOnClickListener {
            setPaintType(PaintType.REGULAR)
        }
        binding.btnPaintMedium.setOnClickListener {
            setPaintType(PaintType.MEDIUM)
        }
        binding.btnPaintBold.setOnClickListener {
            setPaintType(PaintType.BOLD)
        }
    }

    private fun bindBackButton() {
        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    private fun bindActionButtons() {
        binding.btnClear.setOnClickListener {
            binding.signaturePad.clearSignature()
        }
        binding.btnSave.setOnClickListener {
            submitSignature()
        }
    }

    private fun setPaintType(type: PaintType) {
        // Equal min and max widths give one fixed stroke width per type.
        binding.signaturePad.setMinWidth(type.width)
        binding.signaturePad.setMaxWidth(type.width)
        // Exactly one paint button ends up selected.
        binding.btnPaintRegular.isSelected = type == PaintType.REGULAR
        binding.btnPaintMedium.isSelected = type == PaintType.MEDIUM
        binding.btnPaintBold.isSelected = type == PaintType.BOLD
    }

    private fun submitSignature() {
        // The limit check comes first, so an exhausted user sees the limit message even with an
        // empty pad.
        if (!timesEnough) {
            // Falls back to an empty string when signatureInfo is null.
            val limit = signatureInfo?.dayLimitTimes?.toString() ?: ""
            ToastHelper.showToast(ResourceUtil.getString(R.string.signature_edit_times_not_enough, limit))
            return
        }
        val bitmap = signatureBitmap
        if (bitmap == null) {
            ToastHelper.showToastRes(R.string.signature_edit_cannot_empty)
            return
        }
        // The freqInfo observer dismisses this once the upload result arrives.
        showLoadingDialog()
        viewModel.uploadSignature(bitmap)
    }

    /**
     * Stateless handler that does nothing on each call. It backs the listener methods not
     * overridden above.
     */
    private object IgnoreCallHandler : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<out Any>?) {}
    }

    /**
     * width is passed to the pad as both min and max width, for example 12f for BOLD.
     */
    private enum class PaintType(val width: Float) {
        REGULAR(5f),
        MEDIUM(8f),
        BOLD(12f)
    }

    public companion object
}
