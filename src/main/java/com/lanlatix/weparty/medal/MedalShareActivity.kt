/*
 * Shows a share card for one medal with the current user's avatar, name and short id, and lets the
 * user save the card to the album or share it as an uploaded image. medalData must be set before
 * initViews reads it to fill the card and wire the two buttons. Saving first checks storage
 * permission, requests it if missing and offers app settings on denial, then has MedalViewModel
 * render clShareContent. Sharing uploads the card only once, caching its URL in savedImageUrl for
 * later taps. Every share callback closes the loading dialog and reports the outcome with a toast.
 */
package com.lanlatix.weparty.medal

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.DateUtils2
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.medal.viewmodel.MedalViewModel
import com.lanlatix.weparty.module.medal.data.MedalData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.module.share.data.ShareLinkSource
import com.lanlatix.weparty.permission.PermissionUtils
import medal.databinding.ActivityMedalShareBinding
import app.share.callback.ShareCallback
import app.share.ui.ShareBuilder
import resource.toResString as resourceString
import viewmodel.ToastHelper
import statusbar.StatusBarUtil

class MedalShareActivity : BaseActivity() {
    /**
     * Inflated on first access with no locking, so it should only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMedalShareBinding.inflate(layoutInflater)
    }

    private val viewModel: MedalViewModel by viewModels()

    /**
     * Set only after a successful upload and kept for this activity instance, so a second share
     * tap skips rendering and uploading again.
     */
    private var savedImageUrl: String? = null

    /**
     * When null, the card falls back to an empty image URL, level 0, sub-level 0 and no name or
     * date.
     */
    var medalData: MedalData? = null

    override fun initViews() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.topBar.run {
            // The status bar is made transparent above, so the top bar is pushed down by its
            // height to avoid being drawn under it.
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = StatusBarUtil.getStatusBarHeight(this@MedalShareActivity)
            }
        }
        binding.ivMedal.setMedal(
            imageUrl = medalData?.url.orEmpty(),
            level = medalData?.level ?: 0,
            userSubLevel = medalData?.userSubLevel ?: 0
        )
        binding.tvMedalName.text = medalData?.name
        // Only a positive createTime is formatted; null or 0 clears the text, so no epoch-start
        // date is shown.
        medalData?.createTime?.takeIf { it > 0L }?.let {
            binding.tvMedalDesc.text = DateUtils2.formatDateTime(it)
        } ?: kotlin.run {
            binding.tvMedalDesc.text = null
        }
        getUserAvatar()
        binding.tvSaveImg.setOnClickListener { checkPermissionAndSave() }
        binding.tvShareTo.setOnClickListener { onShareClick() }
    }

    private fun getUserAvatar() {
        val userInfo = ProfileModule.getCurrentUserInfo()
        binding.ivAvatar.setImageUrl(userInfo?.url)
        binding.tvUserName.text = userInfo?.name
        binding.tvUserId.text = userInfo?.shortId?.toString()
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    @SuppressLint("CheckResult")
    private fun checkPermissionAndSave() {
        val permissions = getStoragePermissions()
        // Saving goes straight ahead when every permission is already held; otherwise the callback
        // decides between saving and the settings dialog.
        if (PermissionUtils.hasPermissions(this, *permissions)) {
            doSaveImageToAlbum()
        } else {
            PermissionUtils.createRequest(this)
                .permissions(*permissions)
                .callback {
                    if (it) {
                        doSaveImageToAlbum()
                    } else {
                        showPermissionNoGrantedDialog()
                    }
                }
        }
    }

    private fun doSaveImageToAlbum() {
        showLoadingDialog()
        // The result's first value is the success flag; the loading dialog is closed on either
        // outcome before the toast.
        viewModel.saveImageToAlbum(binding.clShareContent).observe(this) {
            dismissLoadingDialog()
            if (it.first) {
                ToastHelper.showToastRes(R.string.toast_medal_share_page_save_img_success)
            } else {
                ToastHelper.showToastRes(R.string.toast_medal_share_fail_retry_again)
            }
        }
    }

    private fun onShareClick() {
        // Reuse the image uploaded by an earlier share
        if (savedImageUrl.isNullOrEmpty()) {
            showLoadingDialog()
            // On success the second value is the uploaded image URL, which is cached before
            // opening the share sheet.
            viewModel.saveImgAndUpload(binding.clShareContent).observe(this) {
                dismissLoadingDialog()
                if (it.first) {
                    savedImageUrl = it.second
                    showShareDialog(it.second)
                } else {
                    ToastHelper.showToastRes(R.string.toast_medal_share_fail_retry_again)
                }
            }
        } else {
            // Reached only when savedImageUrl is non-empty, so orEmpty just satisfies the non-null
            // parameter.
            showShareDialog(savedImageUrl.orEmpty())
        }
    }

    private fun showShareDialog(url: String) {
        // Shared links carry a deeplink built from the "/main" route.
        val deeplink = Uri.parse(Router.buildFullPath("/main")).toString()
        // show() returns a nullable object; when it is null no share sheet is displayed.
        ShareBuilder()
            .setText(R.string.medal_title.resourceString())
            .setUrl(url)
            .setDeeplink(deeplink)
            .setCallback(shareListener)
            .setSource(ShareLinkSource.MedalShare.source)
            .show()
            ?.show(supportFragmentManager)
    }

    private fun showPermissionNoGrantedDialog() {
        // Any dialog still shown under the same tag is removed first, so repeated denials never
        // stack two dialogs.
        supportFragmentManager.findFragmentByTag(TAG_PERMISSION_DIALOG)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        val permissionDialog = CommonDialog.Builder()
            .message(R.string.toast_storage_permission_no_granted.resourceString())
            .onConfirm {
                // Confirming sends the user to the system settings page for this app.
                PermissionUtils.openAppSettings(this)
            }
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .build()
        permissionDialog.show(supportFragmentManager, TAG_PERMISSION_DIALOG)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to the share manager after the default handling.
        getShareManager().onActivityResult(requestCode, resultCode, data)
    }

    private fun getStoragePermissions(): Array<String> {
        // From API 33 (TIRAMISU) image access is asked for with READ_MEDIA_IMAGES; older versions
        // ask for WRITE_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(READ_MEDIA_IMAGES)
        } else {
            arrayOf(
                WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * All three callbacks close the loading dialog.
     */
    private val shareListener = object : ShareCallback {
        override fun onShareSuccess(channel: ShareChannel) {
            dismissLoadingDialog()
            ToastHelper.showToast(com.lanlatix.weparty.R.string.common_thanks_share.resourceString())
        }

        override fun onShareFailed(channel: ShareChannel, code: Int, message: String?) {
            dismissLoadingDialog()
            // 1: the target app is not installed
            if (code == 1) {
                // The message is formatted with the channel's share link; when the code is 1 and a
                // message is also given, two toasts appear.
                ToastHelper.showToast(com.lanlatix.weparty.R.string.common_no_install.resourceString(ShareModule.getShareLink(channel)))
            }
            if (!message.isNullOrBlank()) {
                ToastHelper.showToast(message)
            }
        }

        override fun onDismiss() {
            dismissLoadingDialog()
        }
    }

    companion object {
        private const val TAG_PERMISSION_DIALOG = "storage_permission_dialog"
    }
}
