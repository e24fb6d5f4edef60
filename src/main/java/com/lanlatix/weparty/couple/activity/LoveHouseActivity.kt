/*
 * Runs the couple "love house" screen. It attaches header, couple-card, gift-combo and gift-effect
 * components, and these call back into it through CoupleProfileCallback for data, navigation and
 * relationship changes. loadData fetches couple info for coupleUid, keeps it in coupleUserInfo and
 * puts either a couple fragment or an invite fragment into the R.id.fl container, picking the
 * background by status. Several callbacks read coupleUserInfo, which is set only after a
 * successful load, so they must run after it. The background image changes either on a theme
 * choice or when a picked image has finished uploading.
 */
package com.lanlatix.weparty.couple.activity

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.BaseKeyboardActivity
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.comp.GiftComp
import com.lanlatix.weparty.couple.comp.LoveHouseCoupleCardComp
import com.lanlatix.weparty.couple.comp.LoveHouseHeaderComp
import com.lanlatix.weparty.couple.data.loveAtmosphereUrl
import com.lanlatix.weparty.couple.dialog.InviteCPDialogFragment
import com.lanlatix.weparty.couple.fragment.LoveHouseThemePanelFragment
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.couple.viewmodel.LoveHouseThemeViewModel
import com.lanlatix.weparty.couple.viewmodel.LoveHouseViewModel
import com.lanlatix.weparty.imageselect.ImageSelectLauncher
import com.lanlatix.frame.imageselect.model.MediaType
import com.lanlatix.weparty.imageselect.model.MediaInfo
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.couple.data.LoveHouseType
import com.lanlatix.weparty.couple.dialog.CpCommonDialog
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.view.SendGiftComboComp
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as unsafeLazy
import couple.databinding.LoveHouseActivityBinding
import app.couple.adapter.getCoupleTypeName
import java.io.File
import app.couple.callback.CoupleProfileCallback
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil

class LoveHouseActivity : BaseKeyboardActivity(), CoupleProfileCallback {

    /**
     * Inflated on first access. initViews passes its root to setContentView, and the components in
     * initPresenter reuse the same views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoveHouseActivityBinding.inflate(layoutInflater) }
    private val coupleViewModel: CoupleViewModel by viewModels { CoupleViewModelFactory() }
    /**
     * Can be null, and callers use safe calls, so a null value makes fetchUserInfo do nothing.
     */
    private val profileViewModel by unsafeLazy { ProfileModule.observeDecorState(this) }

    private val downloadViewModel: DownloadViewModel by viewModels()
    private val loveHouseViewModel: LoveHouseViewModel by viewModels { CoupleViewModelFactory() }
    private val themeViewModel: LoveHouseThemeViewModel by viewModels { CoupleViewModelFactory() }
    private val giftViewModel by unsafeLazy {
        GiftModule.observeGiftState(this)
    }
    private val walletViewModel by unsafeLazy {
        WalletModule.getWalletView(this)
    }


    /**
     * Public and set from outside the class. initPresenter passes it to the couple card at
     * construction, and loadData sends it in the fetch, so it must be set before either runs.
     */
    var coupleUid: Long = 0

    /**
     * Set only when getCoupleUserInfo succeeds. Reading it earlier, as unlockPosition,
     * onEditCoupleClick and showDivorceSuccessDialog do, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coupleUserInfo: CoupleUserInfo

    private var giftComp: GiftComp? = null

    /**
     * Downloads the atmosphere animation at high priority and plays it once a non-empty path
     * arrives. completion is called only from onVideoComplete, so a download with no path or a
     * failed playback never calls it. Each emission with a path installs a fresh listener and
     * restarts playback.
     */
    override fun requestCoupleData(completion: () -> Unit) {
        val liveData = downloadViewModel.downloadResource(loveAtmosphereUrl, TaskPriority.HIGH)
        liveData.observe(this) { file ->
            val filePath = file?.use()
            if (!filePath.isNullOrEmpty()) {
                binding.animView.setAnimListener(object : IAnimListener {
                    override fun onVideoStart() {
                    }

                    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                    }

                    override fun onVideoComplete() {
                        // Posted to the UI thread, so completion runs there whichever thread the
                        // player reports from.
                        runOnUiThread { completion() }
                    }

                    override fun onVideoDestroy() {
                    }

                    override fun onFailed(errorType: Int, errorMsg: String?) {
                    }
                })
                binding.animView.startPlay(File(filePath))
            }
        }
    }

    override fun onCheckCouple(uid: Long) {
        // With no top activity the click is dropped.
        val activity = AppUtil.getTopActivity() ?: return
        Router.createRequest(activity, "/userProfile")
            .withLong("extra_uid", uid)
            .start()
    }

    /**
     * Asks for confirmation, then dissolves the relationship using the loaded coupleUserInfo's uid
     * and intimacyId. Only a Result2.Success shows the success dialog and calls completion. Other
     * results give no feedback.
     */
    override fun unlockPosition(completion: () -> Unit) {
        CpCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(R.string.couple_divorce))
            .setText(ResourceUtil.getString(R.string.couple_divorce_text))
            .setOnPositive {
                val liveData =
                    coupleViewModel.dissolveIntimacy(coupleUserInfo.uid, coupleUserInfo.intimacyId, CoupleType.Couple)
                liveData.observe(this) { result ->
                    if (result is Result2.Success) {
                        showDivorceSuccessDialog()
                        completion()
                    }
                }
            }
            .setCancel(true)
            .show(supportFragmentManager)
    }

    /**
     * completion is called only on success. It is never called when the view model or its LiveData
     * is null, or when the fetch fails.
     */
    override fun fetchUserInfo(completion: (userInfo: UserInfo?) -> Unit) {
        profileViewModel?.getUserInfo(coupleUid)?.observe(this) { result ->
            if (result is Result2.Success) {
                completion(result.data)
            }
        }
    }

    /**
     * The theme panel gets the current level and status as arguments. It needs coupleUserInfo to
     * be loaded.
     */
    override fun onEditCoupleClick() {
        LoveHouseThemePanelFragment().also {
            it.arguments = bundleOf(
                "extra_cp_level" to coupleUserInfo.level,
                "extra_cp_status" to coupleUserInfo.status
            )
            it.show(supportFragmentManager, "LoveHoseThemePanelFragment")
        }
    }

    override fun onMoreClick() {
        // Runs the whole load again, which also replaces the fragment in R.id.fl.
        loadData()
    }

    override fun isUserSelf(): Boolean {
        return isCoupleSelf()
    }

    override fun initPresenter() {
        super.initPresenter()
        // The components receive this activity as their CoupleProfileCallback, so their clicks
        // come back to the overrides above.
        LoveHouseHeaderComp(this, binding.headerLayout, this).attach()
        LoveHouseCoupleCardComp(this, binding.coupleCardLayout, binding.ivLoveHouseBg, this, coupleUid).attach()
        SendGiftComboComp(this, binding.sendGiftComboView).attach()

        // Stored because loadData later points its effects at the intimacy icon.
        this.giftComp = GiftComp(
            this,
            binding.staticGiftEffectView,
            binding.giftEffectView,
            binding.sendGiftNoticeView,
            binding.coupleCardLayout.ivLoveHouseTipBg,
            binding.coupleCardLayout.ivBlessingIc,
            FromScene.SCENE_CP_WALL.scene
        ).also { it.attach() }
    }

    override fun initViews() {
        super.initViews()
        setContentView(binding.root)
        // Keep the top bar below the status bar.
        (binding.headerLayout.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            StatusBarUtil.getStatusBarHeight(this)
        // The launcher follows the activity lifecycle, and its picks are sent to
        // onImageSelectResult.
        lifecycle.addObserver(selectImageObserver)
        // Hides the keyboard before finishing, so it does not stay open over the previous screen.
        binding.headerLayout.topBar.backCallback = {
            ViewUtils.hideKeyboard(binding.root)
            finish()
        }
    }

    override fun beforeCreate() {
        super.beforeCreate()
        Router.inject(this)
    }

    @SuppressLint("CommitTransaction")
    override fun observeViewModel() {
        super.observeViewModel()
        // Only the current user's own lucky-gift notifications open the reward dialog. If the
        // route gives no dialog, clearDownload still runs for them.
        giftViewModel?.luckyLotteryState?.observePending(this) { notify ->
            if (notify.userInfo.uid == ProfileModule.getCurrentUid()) {
                val dialog = Router.createInstanceByPath("/gift/lucky_gift_reward") as BaseDialogFragment?
                dialog?.let {
                    val bundle = Bundle()
                    bundle.putParcelable("extra_lucky_gift_reward", notify)
                    it.arguments = bundle
                    it.show(supportFragmentManager)
                }
                walletViewModel?.clearDownload()
            }
        }

        // A theme chosen in the panel replaces the background image straight away, with no reload.
        themeViewModel.themeSelect.observePending(this) {
            binding.ivLoveHouseBg.setImageUrl(it)
        }
    }

    @SuppressLint("CommitTransaction")
    override fun loadData() {
        super.loadData()
        // On success the couple fragment, effect target and background follow coupleUserInfo. Any
        // other result falls back to the invite fragment and the default background.
        coupleViewModel.getCoupleUserInfo(coupleUid).observe(this) { result ->
            if (result is Result2.Success) {
                coupleUserInfo = result.data
                // A null result from the router skips the fragment swap, but the rest of the
                // success path still runs.
                val fragment = Router.createInstanceByPath("/love_house_have_cp") as BaseFragment?
                fragment?.let {
                    val bundle = Bundle()
                    bundle.putLong("extra_cp_uid", coupleUid)
                    // Two ids are passed: the viewed uid (coupleUid) and the uid inside the loaded
                    // couple info.
                    bundle.putLong("/love_house_cp_uid", coupleUserInfo.uid)
                    bundle.putInt("love_house_status", coupleUserInfo.status)
                    it.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl, it).commit()
                }
                // Gift effects fly to the intimacy icon when the current user is either the loaded
                // couple uid or the viewed coupleUid.
                if (coupleUserInfo.uid == ProfileModule.getCurrentUid() ||
                    isCoupleSelf()
                ) {
                    giftComp?.toView(binding.coupleCardLayout.ivIntimacyValueIc)
                }

                // Only the AfterMarried status gets the second background. Every other status uses
                // the default.
                if (coupleUserInfo.status == LoveHouseType.AfterMarried.status) {
                    binding.root.setBackgroundResource(R.drawable.couple_love_house_bg2)
                } else {
                    binding.root.setBackgroundResource(R.drawable.couple_love_house_bg)
                }

            } else {
                binding.root.setBackgroundResource(R.drawable.couple_love_house_bg)
                // The invite fragment gets its own userUid as its extra_cp_uid argument.
                val fragment = Router.createInstanceByPath("/invite_user") as InviteCPDialogFragment?
                fragment?.let {
                    val bundle = Bundle()
                    bundle.putLong("extra_cp_uid", it.userUid)
                    it.arguments = bundle
                    supportFragmentManager.beginTransaction().replace(R.id.fl, it).commit()
                }
            }
        }
    }

    /**
     * Uses a red confirmation dialog with cancel. On confirm it dissolves the given uid and
     * intimacyId as a Couple relationship, and only success shows the release tip.
     */
    override fun relieveFriend(uid: Long, intimacyId: String) {
        val dialog = CommonDialog.Builder()
            .themeColor(CommonThemeColor.RED.value)
            .content(
                ResourceUtil.getString(
                    R.string.couple_release_relationship,
                    getCoupleTypeName(CoupleType.Couple)
                )
            )
            .setShowCancel(true)
            .negativeText(ResourceUtil.getString(com.lanlatix.weparty.R.string.commonui_cancel))
            .confirmText(ResourceUtil.getString(com.lanlatix.weparty.R.string.common_relieve))
            .onConfirm {
                val liveData = coupleViewModel.dissolveIntimacy(uid, intimacyId, CoupleType.Couple)
                liveData.observe(this) { result ->
                    if (result is Result2.Success) {
                        showReleaseTip()
                    }
                }
            }.build()
        dialog.show(supportFragmentManager)
    }

    private fun showReleaseTip() {
        // A dialog with no cancel button that shows the release message with the couple type name
        // filled in.
        val dialog = CommonDialog.Builder()
            .themeColor(CommonThemeColor.RED.value)
            .content(
                ResourceUtil.getString(
                    R.string.couple_release_tip,
                    getCoupleTypeName(CoupleType.Couple)
                )
            )
            .setShowCancel(false)
            .build()
        dialog.show(supportFragmentManager)
    }

    /**
     * The picked local file (else its uri, else an empty string) is uploaded. The loading dialog closes on any result, and the
     * background changes only on success.
     */
    fun onImageSelectResult(url: String?, savePath: String?, cropPath: String? = null) {
        showLoadingDialog()
        val liveData =
            loveHouseViewModel.requestUploadCover(savePath ?: url ?: "")
        liveData.observe(this) { result ->
            dismissLoadingDialog()
            if (result is Result2.Success) {
                binding.ivLoveHouseBg.setImageUrl(result.data)
            }
        }
    }

    /**
     * Called only after a successful dissolve, so it uses the name from the loaded coupleUserInfo.
     */
    private fun showDivorceSuccessDialog() {
        CpCommonDialog.Builder()
            .setTitle(ResourceUtil.getString(R.string.couple_divorce))
            .setText(ResourceUtil.getString(R.string.couple_divorce_success_text, coupleUserInfo.name))
            .show(supportFragmentManager)
    }

    /**
     * Compares the viewed coupleUid with the logged-in uid, not the uid inside coupleUserInfo.
     */
    private fun isCoupleSelf(): Boolean {
        return coupleUid == ProfileModule.getCurrentUid()
    }

    /**
     * Created on first access when initViews adds it as an observer. The string key names its
     * entry in activityResultRegistry.
     */
    private val selectImageObserver by lazy {
        object : ImageSelectLauncher(activityResultRegistry, "SelectImage.LoveHouseHeaderComp") {
            override fun onResult(
                source: String,
                requestCode: Int,
                path: String?,
                uri: String?,
                mediaType: MediaType,
                medias: List<MediaInfo>?
            ) {
                // The uri is passed as url and the path as savePath, so a local path takes
                // precedence when both exist.
                onImageSelectResult(uri, path)
            }
        }
    }
}
