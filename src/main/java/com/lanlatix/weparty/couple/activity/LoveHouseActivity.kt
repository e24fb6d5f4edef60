package com.lanlatix.weparty.couple.activity

import activity.setGone
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import couple.databinding.LoveHouseActivityBinding
import app.common.data.Result2
import viewmodel.ToastHelper

class LoveHouseActivity : BaseActivity() {

    private val binding by viewBinding(LoveHouseActivityBinding::inflate)
    private val coupleViewModel by viewModels<ICoupleViewModel> { CoupleViewModelFactory() }
    private val themeViewModel by viewModels<IThemeViewModel> { CoupleViewModelFactory() }
    private val loveHouseViewModel by viewModels<ILoveHouseViewModel> { CoupleViewModelFactory() }
    private var partnerUid = 0L

    private val selectImageObserver by lazy {
        object : ImageSelectLauncher(
            activityResultRegistry,
            "SelectImage.LoveHouseHeaderComp"
        ) {
            override fun onResult(
                source: String,
                index: Int,
                path: String?,
                url: String?,
                mediaType: MediaType,
                mediaList: List<MediaInfo>?
            ) {
                // "1" is the key passed by launchImagePick below. Results under any other key are
                // ignored.
                when (source) {
                    "1" -> {
                        uploadHeaderImage(path, url)
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        initObservers()
        initClickListeners()
    }

    fun initObservers() {
        Log.i(TAG, "initObservers")
        coupleViewModel.coupleStatus().observe(this) {
            Log.i(TAG, "coupleStatus inited status:$it")
            // A null status counts as not married, so the screen closes.
            if (it?.isAlreadyMarried == true) {
                coupleViewModel.coupledList().observe(this) { coupledList ->
                    val couple = coupledList.firstOrNull()
                    couple?.let { couple ->
                        //如果是我示爱则另一个就是另一半，否则是我自己
                        val self = coupleViewModel.getUserInfo().uid
                        // The partner is whoever is not the current user. If uid 9 appears in
                        // loveMeUidList of a couple with uid 5, the partner is 5. If the couple's
                        // uid is 9 itself, the partner is the first other uid in the list, e.g.
                        // [9, 7] gives 7. If there is no other uid, the result is 0L.
                        partnerUid = when {
                            couple.loveMeUidList.contains(self) -> {
                                couple.uid
                            }
                            couple.uid == self -> {
                                couple.loveMeUidList.firstOrNull { it != self } ?: 0L
                            }
                            else -> {
                                couple.uid
                            }
                        }
                        getUserInfo(partnerUid) { userInfo ->
                            updateUserInfo(userInfo)
                        }
                    }
                }
            } else {
                finishWithNotice("未结婚无法查看小家")
            }
        }
    }

    private fun initClickListeners() {
        binding.imgAvatar.setOnClickListener {
            openEnlargeAvatarActivity()
        }
        binding.tvNick.setOnClickListener {
            openEnlargeAvatarActivity()
        }
        binding.btnJumpToTheme.setOnClickListener {
            // Ignores a rapid second tap, so the theme screen opens once.
            if (!binding.btnJumpToTheme.isDoubleClick()) {
                openThemeLoveTopic(ThemeSource.THEME_SOURCE_COUPLE_APP)
            }
        }
        binding.tvHeaderImage.setOnClickListener { openPhotoWall() }
        binding.btJumpToAlbum.setOnClickListener { openPhotoWall() }
        binding.ivTag.setOnClickListener { openPhotoWall() }
        binding.tvChooseHeaderImage.setOnClickListener { openSelectHeaderImage() }
        binding.tvRelease.setOnClickListener {
            onRelieveCoupleClick()
        }
        binding.btnDivorce.setOnClickListener {
            // The divorce animation plays only after the server confirms the divorce, never on
            // cancel or failure.
            divorce {
                playProposal {
                    Log.d(TAG, "Divorce Anim Done!")
                }
            }
        }
    }

    private fun onRelieveCoupleClick() {
        AppDialogCompat.Builder(this).create().apply {
            title = "解除姻缘"
            message = "是否确定解除姻缘关系？"
            negateButton("取消")
            positiveButton("确定") {
                it.dismiss()
                // 请求解除姻缘功能
                coupleViewModel.requestRelieveCouple { result ->
                    when (result) {
                        is Result2.Success -> {
                            showReleaseTipDialog()
                            // Re-reads the couple status after the relation is released. If it no
                            // longer reports married, the else branch closes the screen.
                            initObservers()
                        }
                        is Result2.Failure -> {
                            ToastHelper.showFailure(result)
                        }
                    }
                }
            }
        }.show()
    }

    private fun divorce(callback: () -> Unit) {
        AppDialogCompat.Builder(this).create().apply {
            title = "离婚"
            message = "是否确定离婚？"
            negateButton("取消")
            positiveButton("确定") {
                it.dismiss()
                coupleViewModel.requestDivorceCouple { result ->
                    when (result) {
                        is Result2.Success -> {
                            showDivorceSuccessDialog()
                            callback.invoke()
                            binding.root.setBackgroundResource(R.drawable.couple_love_house_bg)
                            // Same re-check after divorce. The background is reset first so the
                            // screen is plain if it stays open.
                            initObservers()
                        }
                        is Result2.Failure -> {
                            ToastHelper.showFailure(result)
                        }
                    }
                }
            }
        }.show()
    }

    private fun playProposal(callback: () -> Unit) {
        binding.animView.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                // View changes from the player callbacks are posted to the UI thread. On failure
                // the view is hidden, but the callback is not run.
                runOnUiThread {
                    binding.animView.setGone()
                }
            }

            override fun onVideoComplete() {
                runOnUiThread {
                    binding.animView.setGone()
                    callback.invoke()
                }
            }

            override fun onVideoDestroy() {
            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoStart() {
            }
        })
        // FIT_XY stretches the video to the view's bounds, ignoring its aspect ratio.
        binding.animView.setScaleType(ScaleType.FIT_XY)
        binding.animView.startPlay(assets, "divorce/divorce_v3.mp4")
    }

    private fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        loveHouseViewModel.requestUserInfo(uid) { result ->
            if (result is Result2.Success) {
                callback.invoke(result.data)
            }
        }
    }

    private fun openPhotoWall() {
        // partnerUid stays 0 until the couple list has been read.
        LoveTopicDetailActivity.open(this, partnerUid)
    }

    private fun openThemeLoveTopic(source: String) {
        Log.i(TAG, "openThemeLoveTopic")
        ThemeLoveTopicActivity.open(this, source)
    }

    private fun openSelectHeaderImage() {
        selectImageObserver.launchImagePick("1")
    }

    private fun uploadHeaderImage(path: String?, url: String?, onSuccess: (() -> Unit)? = null) {
        loveHouseViewModel.requestUpdateHeadImage(path, url) { result ->
            when (result) {
                is Result2.Success -> {
                    // The shown header switches to the picked image only after the server accepts
                    // it.
                    binding.loveHouse.setLocalHeaderImage(path)
                    onSuccess?.invoke()
                }
                is Result2.Failure -> {
                    ToastHelper.showErrorToast(result.error)
                }
            }
        }
    }

    private fun finishWithNotice(notice: String) {
        ToastHelper.showNormalToast(notice)
        finish()
    }

    private fun showReleaseTipDialog() {
        val dialogOf = AppDialogCompat.Builder(this).create()
        dialogOf.apply {
            title = "温馨提示"
            message = "姻缘关系解除成功"
            positiveButton("确定") { this.dismiss() }
        }.show()
    }

    private fun showDivorceSuccessDialog() {
        val dialogOf = AppDialogCompat.Builder(this).create()
        dialogOf.apply {
            title = "离婚成功"
            message = "离婚成功,您已成功解除婚姻关系，开始全新的生活"
            positiveButton("确定") { this.dismiss() }
        }.show()
    }

    private fun updateUserInfo(userInfo: UserInfo) {
        binding.imgAvatar.setImageUri(userInfo.avatarUrl)

        binding.tvNick.apply {
            text = userInfo.nickname
            // The nickname view is hidden when the nickname is empty.
            visibility = if (userInfo.nickname.isEmpty()) View.GONE else View.VISIBLE
        }
        // Uses the head image the view model holds at this moment. Later changes are not picked up
        // here.
        binding.loveHouse.bindToArgs(coupleViewModel.coupleHeadImage().value, userInfo.uid)
        // 结婚时间
        binding.tvLoveTimeValue.text = LoveInfo(userInfo).loveTimeStr

        // 主题加载动画
        themeViewModel.loadNowUseTheme().observe(this) { themeEvent ->
            themeEvent.handleIfNotHandled {
                // A failure leaves the button label as it was.
                when (it) {
                    is Result2.Success -> {
                        // An empty theme name falls back to the invite text.
                        binding.btnJumpToTheme.text = it.data.name.ifEmpty { "邀请ta换婚房" }
                    }
                    is Result2.Failure -> {}
                }
            }
        }
    }

    private fun openEnlargeAvatarActivity() {
        // Opens with the current user's uid, not partnerUid.
        EnlargeAvatarActivity.open(this, coupleViewModel.getUserInfo().uid)
    }

    companion object {
        const val TAG = "LoveHouseActivity"

        fun open(activity: Activity) {
            activity.startActivity(Intent(activity, LoveHouseActivity::class.java))
        }
    }
}
