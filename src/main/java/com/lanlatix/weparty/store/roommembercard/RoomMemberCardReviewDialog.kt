/*
 * Previews a room member card in a full-screen dialog: the current user's avatar and frame, the
 * goods item's border resource and its background resource, plus a use or release button in one
 * scene. onCreate takes goodsInfo from the arguments, and initViews then shows the loading view
 * and fills the avatar, the button, the border and the background from it. The border and
 * background paths each pick the animated view for svga, mp4 or tcmp4 URLs and the image view
 * otherwise. The button sends the change through the activity-scoped StoreViewModel and closes the
 * dialog on success; inUse and scene are not read from the arguments here.
 */
package com.lanlatix.weparty.store.roommembercard

import activity.isMp4
import activity.isSvga
import activity.isTcmp4
import activity.setGone
import activity.setVisible
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.effect.anim.AnimExtraConfig
import app.backpack.BackpackRepository
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import app.common.data.Result2 as Result
import app.common.data.lazyUnsynchronized
import app.store.binding.AnimAvatarBinding
import preview.Previewable
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class RoomMemberCardReviewDialog :
    BaseDialogFragment(com.lanlatix.weparty.store.R.layout.dialog_room_member_review), Previewable {

    private val binding by viewBinding(AnimAvatarBinding::bind)
    var goodsInfo: StoreGoodsInfo? = null
    var inUse: Boolean? = null
    var scene: Int? = null
    private val storeViewModel by activityViewModels<StoreViewModel> { StoreViewModelFactory() }
    /**
     * Nullable and built lazily, so no backpack panel is created until a use or release call
     * succeeds; if createPanel returns null, the refresh is skipped but the dialog still closes.
     */
    internal val backpackViewModel: BackpackRepository? by lazyUnsynchronized { BackpackModule.createPanel(requireActivity()) }
    /**
     * Shared by every animated branch below except the mp4 background, which builds its own config
     * with CENTER_CROP scaling.
     */
    private val config by lazyUnsynchronized { AnimExtraConfig(-1) }

    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            binding.loadingView.setVisible()
        } else {
            binding.loadingView.setGone()
        }
    }

    private fun updateBackground(bgUrl: String?) {
        // A null or empty URL hides both background views and returns before showLoading(false),
        // so on its own it leaves the loading view showing.
        if (bgUrl.isNullOrEmpty()) {
            binding.bgImageView.setGone()
            binding.bgAnimView.setGone()
            return
        }
        // The svga and tcmp4 branches are identical; only mp4 backgrounds get a separate
        // center-cropped config.
        if (bgUrl.isSvga()) {
            binding.bgAnimView.setVisible()
            binding.bgAnimView.setConfig(config)
            binding.bgAnimView.setFileInnerOf(bgUrl)
        } else if (bgUrl.isMp4()) {
            binding.bgAnimView.setVisible()
            binding.bgAnimView.setConfig(AnimExtraConfig(-1, scaleType = ImageView.ScaleType.CENTER_CROP))
            binding.bgAnimView.setFileInnerOf(bgUrl)
        } else if (bgUrl.isTcmp4()) {
            binding.bgAnimView.setVisible()
            binding.bgAnimView.setConfig(config)
            binding.bgAnimView.setFileInnerOf(bgUrl)
        } else {
            binding.bgImageView.setVisible()
            binding.bgImageView.setImageUrl(bgUrl)
        }
        showLoading(false)
    }

    /**
     * Same dispatch as updateBackground, but all three animated formats share the one config, so
     * an mp4 border is not center-cropped.
     */
    private fun updateBorder(urlRes: String?) {
        if (urlRes.isNullOrEmpty()) {
            binding.imageView.setGone()
            binding.animView.setGone()
            return
        }
        if (urlRes.isSvga()) {
            binding.animView.setVisible()
            binding.animView.setConfig(config)
            binding.animView.setFileInnerOf(urlRes)
        } else if (urlRes.isMp4()) {
            binding.animView.setVisible()
            binding.animView.setConfig(config)
            binding.animView.setFileInnerOf(urlRes)
        } else if (urlRes.isTcmp4()) {
            binding.animView.setVisible()
            binding.animView.setConfig(config)
            binding.animView.setFileInnerOf(urlRes)
        } else {
            binding.imageView.setVisible()
            binding.imageView.setImageUrl(urlRes)
        }
        showLoading(false)
    }

    /**
     * The button is shown only when scene equals 1; for scene 2 or null, clUse keeps whatever
     * state the layout gives it.
     */
    private fun updateUseBtn() {
        // 商品ID为0时不显示使用按钮
        if (goodsInfo != null && goodsInfo?.id == 0L) {
            return
        }
        if (scene != null && scene == 1) {
            binding.clUse.setVisible()
            if (inUse == true) {
                binding.clUse.setBackgroundResource(R.drawable.common_stroke_app_color_radius_18)
                binding.useText.text = ResourceUtil.getString(R.string.common_using)
                binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.color_app_main))
            } else {
                binding.clUse.setBackgroundResource(R.drawable.common_app_color_radius_18)
                // Only the "not in use" branch clears the compound drawables, so any icon the
                // layout puts on useText stays while the item is in use.
                binding.useText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.useText.text = ResourceUtil.getString(R.string.common_use)
                binding.useText.setTextColor(ResourceUtil.getColorByRes(R.color.white))
            }
            binding.clUse.setOnClickListener {
                // Toggles: an item in use is released, anything else, including a null inUse, is
                // put to use.
                val opType = if (inUse == true) {
                    UserGoodOpType.NO_USE
                } else {
                    UserGoodOpType.USE
                }
                goodsInfo?.let { item ->
                    storeViewModel.updateUserGood(item.id, opType).observe(viewLifecycleOwner) {
                        if (it is Result.Success) {
                            backpackViewModel?.refreshPackages()
                            dismiss()
                        } else {
                            ToastHelper.showFailure(it)
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        showLoading(true)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
        val currentUserInfo = ProfileModule.getCurrentUserInfo()
        binding.avatarView.setImageUrl(currentUserInfo?.url)
        // Falls back to uid 0 when there is no current user info.
        binding.svgaFrame.showAvatarFrame(currentUserInfo?.uid ?: 0L, false)
        // The button goes first because initViews only reads the fields. Loading hides only once
        // the border or background path reaches showLoading(false) with a non-empty URL.
        updateUseBtn()
        updateBorder(goodsInfo?.resUrl)
        updateBackground(goodsInfo?.extraConfig?.subResourceUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        // initViews reads goodsInfo, so it has to be set here before the views are built. A
        // missing "extra_good_info" argument leaves it null, and then the border and background
        // are hidden and clicks do nothing.
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    /**
     * Fills the screen over a transparent window, with cancel and back turned off, so only the
     * close icon or a successful use or release dismisses the dialog.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        // The Previewable entry point, which shows the dialog under a fixed tag in the given
        // manager.
        show(fragmentManager, "RoomMemberReviewDialog")
    }
}
