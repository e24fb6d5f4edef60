/*
 * Shows a full-screen preview of a store item's home-page animations and, in one scene, a button
 * to start or stop using the item. The dialog reads the item from its arguments in onCreate, then
 * initViews shows a loading view, sets up the use button and starts playback. Playback waits for
 * the current user's profile so the name can be drawn into the frame animation, and the loading
 * view is hidden only when that fetch succeeds. Tapping the button sends a use or stop-use request
 * through the activity-scoped store view model, then refreshes the backpack and closes the dialog
 * on success.
 */
package com.lanlatix.weparty.store.homedynamic

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.backpack.BackpackRepository
import app.common.data.Result2 as DataResource
import app.common.data.LazyUtils
import app.effect.anim.AnimExtraConfig
import app.effect.anim.DynamicAnimImage
import app.effect.anim.DynamicAnimLoader
import app.effect.anim.DynamicAnimText
import app.store.binding.UseAnimBinding
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import kotlinx.coroutines.launch
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.dialogfragment.blockBackEvent
import com.lanlatix.weparty.module.backpack.BackpackModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.store.R
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.lanlatix.weparty.store.viewmodel.StoreViewModelFactory
import preview.Previewable
import viewmodel.ToastHelper

/**
 * 店铺商品 首页动效预览
 */
class HomeDynamicReviewDialog : BaseDialogFragment(R.layout.dialog_home_dynamic_review), Previewable {
    private val binding by viewBinding(UseAnimBinding::bind)

    /**
     * Replaced in onCreate by the "extra_good_info" argument, so a value assigned before the
     * dialog is created is overwritten, with null if the argument is absent.
     */
    var goodsInfo: StoreGoodsInfo? = null
    /**
     * Null is treated as not in use both when styling the button and when choosing the operation
     * on click.
     */
    var isInUse: Boolean? = null
    /**
     * The use button is shown only when this equals 1; any other value, including null, leaves it
     * hidden.
     */
    var scene: Int? = null

    private val storeViewModel: StoreViewModel by activityViewModels {
        StoreViewModelFactory()
    }

    /**
     * Declared nullable, so the refresh after a successful operation is skipped when no panel is
     * returned.
     */
    private val backpackViewModel: BackpackRepository? by LazyUtils.lazyUnsynchronized {
        BackpackModule.createPanel(requireActivity())
    }

    /**
     * Both URLs are optional; an empty or null URL leaves the matching view untouched, while a
     * failed profile fetch plays neither animation and leaves the loading view showing.
     */
    private fun playAnim(enterAnimUrl: String?, cardAnimUrl: String?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The profile fetch runs in the view lifecycle scope, so it ends with the view and the
            // later binding calls never run against a destroyed view.
            val userInfoResult = ProfileModule.fetchUserInfo(ProfileModule.getCurrentUid(), false, null)
            if (userInfoResult is DataResource.Success) {
                showLoading(false)
                if (!cardAnimUrl.isNullOrEmpty()) {
                    // 展示配置的框动效，并替换其中的昵称文本
                    binding.coverBoardAnim.setConfig(
                        AnimExtraConfig(
                            loop = -1,
                            scaleType = ImageView.ScaleType.MATRIX,
                        )
                    )
                    binding.coverBoardAnim.setFileInnerOf(cardAnimUrl, object : DynamicAnimLoader {
                        override fun loadImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
                            // No images are replaced, only the text keyed by KEY_USER_NAME_SVGA.
                            callback(emptyMap())
                        }

                        override fun loadTexts(callback: (Map<String, DynamicAnimText>?) -> Unit) {
                            callback(
                                mapOf(
                                    KEY_USER_NAME_SVGA to DynamicAnimText(
                                        text = userInfoResult.data.name,
                                        colorInt = Color.YELLOW,
                                        fontSizePx = DEFAULT_TEXT_SIZE.toInt(),
                                        fontBold = true,
                                    )
                                )
                            )
                        }
                    })
                }
                // The enter view is made visible only here, so it stays in its layout-defined
                // state when there is no enter URL.
                if (!enterAnimUrl.isNullOrEmpty()) {
                    binding.enterAnim.setVisible()
                    binding.enterAnim.setConfig(
                        AnimExtraConfig(
                            loop = -1,
                            scaleType = ImageView.ScaleType.FIT_XY,
                            mute = true,
                        )
                    )
                    binding.enterAnim.setFileInnerOf(enterAnimUrl)
                }
            }
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            binding.vLoading.setVisible()
        } else binding.vLoading.setGone()
    }

    private fun updateUseBtn() {
        // A non-null item with id 0 returns early, so no button is shown; a null item or any other
        // id falls through to the run block.
        goodsInfo?.takeIf { it.id == 0L }?.let {
            // id 为 0 时不展示按钮
            return
        } ?: run {
            if (scene == 1) {
                binding.clUse.setVisible()
                if (isInUse ?: false) { // 表示当前已在使用中
                    binding.clUse.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_stroke_app_color_radius_18)
                    binding.tvUse.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_using)
                    binding.tvUse.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_app_main))
                } else {
                    binding.clUse.setBackgroundResource(com.lanlatix.weparty.R.drawable.common_app_color_radius_18)
                    // Clears any compound drawables from the text view in the not-in-use style.
                    binding.tvUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.tvUse.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_use)
                    binding.tvUse.setTextColor(ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.white))
                }
                binding.clUse.setOnClickListener {
                    // The operation is read when the button is tapped, so it uses isInUse as it
                    // stands at that moment.
                    val goodOpType = if (isInUse ?: false) {
                        // 已经在使用，下一步就是取消使用
                        UserGoodOpType.NO_USE
                    } else UserGoodOpType.USE // 使用
                    goodsInfo?.apply {
                        // A new observer is attached on each tap, and each request's outcome is
                        // handled on its own.
                        storeViewModel.updateUserGood(id, goodOpType).observe(viewLifecycleOwner) {
                            if (it is DataResource.Success) {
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
    }

    override fun initViews() {
        super.initViews()

        // Loading is shown before playAnim starts, and it is hidden only inside playAnim once the
        // profile fetch succeeds.
        showLoading(true)
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        updateUseBtn()
        // The extra config's sub-resource goes to the enter animation and the item's main resource
        // to the name-bearing frame animation.
        playAnim(goodsInfo?.extraConfig?.subResourceUrl, goodsInfo?.resUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
        goodsInfo = arguments?.getParcelable("extra_good_info")
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        // The window is not cancelable and back presses are blocked, so the dialog closes only
        // through the close button or a successful use operation.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        blockBackEvent()
    }

    override fun startPreview(fragmentManager: FragmentManager) {
        show(fragmentManager, "HomeDynamicReviewDialog")
    }

    companion object {
        /**
         * Passed to the name text as whole pixels, so 20.0f becomes 20.
         */
        private const val DEFAULT_TEXT_SIZE = 20.0f

        // 动效文件中如果包括了这个key对应的值，那么app端会将这个值替换成登录用户的昵称
        private const val KEY_USER_NAME_SVGA = "text1"
    }
}
