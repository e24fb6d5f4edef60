/*
 * Shows a full-screen, non-cancelable preview of a store avatar frame on top of the current user's
 * avatar, with a button to wear or take off the item. onCreate reads the goods info and a uid from
 * the arguments, and initViews then picks the frame resource, starts playback through
 * playFrameReview and lays out the button through updateUseBtn. Tapping the button sends a use or
 * no-use request through the activity-scoped StoreViewModel. On success it refreshes the backpack
 * panel and closes the dialog; on failure it shows the error.
 */
package com.lanlatix.weparty.store.frame

import activity.setGone
import activity.setVisible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.effect.AvatarFrameView
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import app.store.binding.StoreUseBinding
import com.lanlatix.weparty.store.stat.StoreStatEvent
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import com.qmuiteam.qmui.widget.QMUILoadingView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import preview.Previewable
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper.showFailure

/*
 * 背包页道具预览
 */
class BackpackFrameReviewDialog : BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_backpack_frame_review), Previewable {
    // 商品信息
    var goodsInfo: StoreGoodsInfo? = null

    // 是否佩戴
    var isInUse: Boolean? = null

    /**
     * Filled from the arguments in onCreate and defaults to 0 when they are missing; only isSelf
     * reads it.
     */
    private var userUid = 0L

    private val binding by viewBinding(StoreUseBinding::bind)
    /**
     * Scoped to the activity, so this dialog shares one StoreViewModel instance with the other
     * fragments of the same activity.
     */
    private val storeViewModel by activityViewModels<StoreViewModel> {
        StoreViewModelFactory()
    }

    override fun initViews() {
        super.initViews()
        // The local copy lets the null check smart-cast, and a missing goods info closes the
        // dialog before any view is touched.
        val info = goodsInfo
        if (info == null) {
            dismiss()
            return
        }
        binding.ivClose.setOnClickListener { dismiss() }
        goldCoins = info.goldCoins.toLong()
        // The static resUrl wins; dynamicResourceUrl is used only when resUrl is empty.
        val resUrl = if (info.resUrl.isEmpty()) info.dynamicResourceUrl else info.resUrl
        val avatarFrame = AvatarFrame(resUrl, info.scaleRatio, info.extraConfig, info.newDynamicResourceUrl, info.newAnimType)
        binding.ivAvatar.setImageUrl(ProfileModule.getCurrentUserInfo()?.url)
        playFrameReview(binding.svgaFrame, avatarFrame, binding.vLoading1)
        updateUseBtn()
    }

    // 商品金币数
    private var goldCoins = -1L

    /**
     * The spinner stays visible until the player reports either start or error; both callbacks
     * report a preview statistic, with SUCCESS or FAILED as the result.
     */
    private fun playFrameReview(view: AvatarFrameView, frame: AvatarFrame, loadingView: QMUILoadingView) {
        loadingView.setVisible()
        view.setListener(object : PlayerListener {
            override fun onPlayStart() {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnParam.set(StoreStatEvent.Btn.PREVIEW)
                    previewResultParam.set(CommonEventValue.Result.SUCCESS)
                }.report()
                // The statistic is still reported after the dialog has gone, but view updates are
                // skipped once the fragment is no longer active.
                if (!isFragmentActive()) return
                loadingView.setGone()
            }

            override fun onError(errorCode: String) {
                StoreStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                    btnParam.set(StoreStatEvent.Btn.PREVIEW)
                    previewResultParam.set(CommonEventValue.Result.FAILED)
                }.report()
                if (!isFragmentActive()) return
                loadingView.setGone()
            }
        })
        val decor = AvatarFrameDecor(frame.url, frame.scaleRatio, frame.extraConfig, frame.newDynamicResourceUrl, frame.newAnimType)
        view.applyDecorData(decor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        // This must run in onCreate, since initViews reads goodsInfo and dismisses the dialog when
        // it is null.
        goodsInfo = arguments?.getParcelable<StoreGoodsInfo>("extra_good_info")
        // When arguments is null, the elvis operator falls back to 0.
        userUid = arguments?.getLong("/medal_review_uid") ?: 0L
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "FrameReviewFragment")
    }

    /**
     * The window is transparent and full screen with a 0.7 dim; with cancel disabled and back
     * blocked, the dialog closes only through ivClose or a successful update.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.dimAmount = 0.7f
        (dialog)?.setCancelable(false)
        blockBackEvent()
    }

    private fun updateUseBtn() {
        // An id of exactly 0 leaves clUse hidden; a null goodsInfo gives a null id, which is not
        // equal to 0L, so the button is still shown.
        if (goodsInfo?.id == 0L) return
        binding.clUse.setVisible()
        // A null isInUse is treated like false, so the button shows the "use" style.
        if (isInUse == true) {
            binding.clUse.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
            binding.tvUse.text = ResourceUtil.getString(R.string.common_using)
            binding.tvUse.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
        } else {
            binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
            binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvUse.text = ResourceUtil.getString(R.string.common_use)
            binding.tvUse.setTextColor(ResourceUtil.getColorByRes(R.color.white))
        }
        binding.clUse.setOnClickListener {
            // This toggles the state: a worn item sends NO_USE, anything else sends USE. A null id
            // ends the click without a request.
            val type = if (isInUse == true) UserGoodOpType.NO_USE else UserGoodOpType.USE
            storeViewModel.updateUserGood(goodsInfo?.id ?: return@setOnClickListener, type).observe(viewLifecycleOwner) {
                if (it is Result2.Success) {
                    // The panel may be null, so the refresh is skipped in that case while the
                    // dialog still closes.
                    backpackViewModel?.refreshPackages()
                    dismiss()
                    return@observe
                }
                it.showFailure()
            }
        }
    }

    private fun isSelf() = userUid == ProfileModule.getCurrentUid()

    /**
     * Created on first access, which happens only after a successful update; requireActivity needs
     * the fragment to be attached at that point.
     */
    private val backpackViewModel by lazyUnsynchronized {
        BackpackModule.createPanel(requireActivity())
    }
}
