/*
 * Shows one picked image full-screen and lets the user accept or reject it, returning the choice
 * to the caller as an activity result. beforeCreate copies the intent extras into fields, and
 * onPreCreate then builds the layout and wires the buttons from them, so that order must hold.
 * Confirm sends source, path and URI back with RESULT_OK, while cancel and back return
 * RESULT_CANCELED with no data. For source "3", a GIF path blocks confirming unless
 * SvipUtils.isSvipSixOrAbove2() is true, and a tip that opens the SVIP web page is shown.
 */
package com.lanlatix.weparty.imageselect.selectpreview

import android.app.Activity
import android.content.Intent
import android.view.View
import activity.isGif
import activity.setVisible
import binding.SelectPreviewBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as setDebounceClick
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.BaseActivity
import kotlin.LazyThreadSafetyMode
import level.medal.SvipUtils
import viewmodel.ToastHelper
import web.links.WebUrls

class SelectPreviewActivity : BaseActivity() {

    companion object

    /**
     * Empty when the extra is missing, and used as the displayed image only when selectImagePath
     * is empty.
     */
    private var selectImageUri: String = ""
    private var source: String = ""
    private var selectImagePath: String = ""
    /**
     * Defaults to true when the intent or the extra is absent; when false, only the back button
     * gets a listener, so the screen can only cancel.
     */
    private var showConfirm: Boolean = true

    private val binding: SelectPreviewBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectPreviewBinding.inflate(layoutInflater)
    }

    override fun beforeCreate() {
        super.beforeCreate()
        selectImageUri = intent?.getStringExtra("select_image_uri").orEmpty()
        source = intent?.getStringExtra("source").orEmpty()
        selectImagePath = intent?.getStringExtra("select_image_path").orEmpty()
        showConfirm = intent?.getBooleanExtra("key_show_confirm", true) ?: true
    }

    override fun onPreCreate() {
        setContentView(binding.root)
        // A non-empty path wins: path "" with uri U shows U, and path P with uri U shows P.
        binding.ivPhoto.setImagePath(selectImagePath.takeIf { it.isNotEmpty() } ?: selectImageUri)

        if (showConfirm) {
            binding.clBottom.setVisible()
            addSvipSkipButton()
            binding.btnConfirm.setOnClickListener { onConfirmClicked(it) }
            binding.btnCancel.setOnClickListener { onCancelClicked(it) }
        }

        binding.btnBack.setOnClickListener { onBackClicked(it) }
    }

    /** 添加 SVIP 跳转按钮 */
    private fun addSvipSkipButton() {
        val isSvip6 = SvipUtils.isSvipSixOrAbove2()
        // This is the same condition checkSvipAndProceed uses, so the hint shows exactly when
        // confirm will be refused.
        if (source == "3"
            && selectImagePath.isGif() && !isSvip6
        ) {
            binding.clSvipSkip.setVisible()
            binding.clSvipSkip.text = getSvipTips() + " " + getString(R.string.imageselect_open_svip_go)
            binding.clSvipSkip.setDebounceClick {
                Router.instance.createRequest(this, "/web/full_screen")
                    .putExtra("extra_url", WebUrls.svipUrl)
                    .navigate()
            }
        }
    }

    /** 校验 SVIP 权限 */
    private fun checkSvipAndProceed(): Boolean {
        val isSvip6 = SvipUtils.isSvipSixOrAbove2()
        if (source == "3"
            && selectImagePath.isGif() && !isSvip6
        ) {
            ToastHelper.showToast(getSvipTips())
            return false
        }
        return true
    }

    /** SVIP 校验提示语 */
    private fun getSvipTips(): String {
        // Returns an empty string for any other source, though both callers here only reach it
        // with source "3".
        return if (source == "3") {
            ResourceUtil.getString(R.string.image_select_open_svip_tips, SvipUtils.getSvipTenLevelHint())
        } else ""
    }

    private fun onConfirmClicked(view: View) {
        // A failed check shows the tip as a toast and leaves the screen open without setting a
        // result.
        if (!checkSvipAndProceed()) return
        val intent = Intent().apply {
            putExtra("source", source)
            putExtra("select_image_path", selectImagePath)
            putExtra("select_image_uri", selectImageUri)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onCancelClicked(view: View) {
        finishWithCancel()
    }

    private fun onBackClicked(view: View) {
        finishWithCancel()
    }

    private fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
