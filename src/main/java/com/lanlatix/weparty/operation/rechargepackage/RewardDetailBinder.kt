/*
 * Renders one reward row of a recharge package list and wires what tapping it does.
 * onCreateViewHolder inflates a RechargePackageItemBinding per row and onBindViewHolder hands each
 * RewardDetailData to the holder's bind. bind first resets the optional views and the click
 * listener, then picks the layout and tap action from rewardResourceType. Tap actions look up the
 * hosting activity from the row view only when tapped, then either route to the full-screen web
 * page or open a preview dialog on that activity's fragment manager. The binder keeps no state of
 * its own; everything a row shows comes from the item passed to bind.
 */
package com.lanlatix.weparty.operation.rechargepackage

import activity.findBaseActivity
import activity.setGone
import activity.setVisible
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RechargePackageItemBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.operation.reward.preview.RewardPreviewDialogFactory
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.operation.R
import web.links.WebUrls

/**
 * The adapter pairs RewardDetailData items with this binder; each row's content and behaviour
 * depend only on the item bound last.
 */
class RewardDetailBinder : MultiTypeItemBinder<RewardDetailData, RewardDetailBinder.RewardDetailViewHolder>() {
    companion object {

    }
    /**
     * Passing parent with attachToParent false gives the row the parent's layout params while
     * leaving attachment to the RecyclerView.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardDetailViewHolder {
        val binding = RechargePackageItemBinding.inflate(inflater, parent, false)
        return RewardDetailViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RewardDetailViewHolder, item: RewardDetailData) {
        holder.bind(item)
    }

    /**
     * Being inner, each holder keeps a reference to its binder; binding comes from
     * BindingViewHolder and is reused across recycles.
     */
    inner class RewardDetailViewHolder(binding: RechargePackageItemBinding) : BindingViewHolder<RechargePackageItemBinding>(binding) {

        /**
         * Rows are recycled, so all optional views are hidden first; otherwise a view shown for an
         * earlier item type would stay visible on this one.
         */
        fun bind(rewardItem: RewardDetailData) {
            with(binding) {
                rewardCountText.setGone()
                previewView.setGone()
                avatarView.setGone()
                numText.setGone()
                // A recycled row may still hold a listener from an SVIP, VIP or preview item, so
                // it is cleared; types without a branch, Gift and EXP stay untappable.
                root.setOnClickListener(null)
                // Image and name are set for every type, before the branch, so even unlisted types
                // show them.
                rewardView.setImageUrl(rewardItem.rewardResourceUrl)
                rewardDescText.setText(rewardItem.getRewardName())
                // Only the listed types get a count or preview. Any other type shows just the
                // image and name.
                when (rewardItem.rewardResourceType) {
                    // Gift and EXP show their count in numText and set no click action of their own.
                    ProductTypeConstant.Gift.type -> {
                        numText.setVisible()
                        numText.setText(rewardItem.getCountDesc())
                    }
                    ProductTypeConstant.EXP.type -> {
                        numText.setVisible()
                        numText.setText(rewardItem.getCountDesc())
                    }
                    ProductTypeConstant.SVIP.type -> {
                        rewardCountText.setVisible()
                        // SVIP formats rewardNum through a string resource instead of using
                        // getCountDesc.
                        rewardCountText.setText(ResourceUtil.getString(
                            R.string.operation_first_recharge_point, rewardItem.rewardNum))
                        previewView.setVisible()
                        previewView.setImageResource(R.drawable.operation_first_recharge_jump_ic)
                        // The listener captures this bind's rewardItem; because bind replaces or
                        // clears it each time, a tap never acts on a previous item.
                        root.setOnClickListener {
                            // findBaseActivity can yield null, for example if the row is detached,
                            // and then the tap does nothing.
                            root.findBaseActivity()?.let {
                                // The full-screen web route receives the page to load through
                                // "extra_url".
                                Router.instance.createRequest(it, "/web/full_screen").putExtra("extra_url", WebUrls.svipUrl).navigate()
                            }
                        }
                    }
                    // All six VIP types share one layout and one page; they differ only in the
                    // buyLevel appended to the URL.
                    ProductTypeConstant.VIP1.type, ProductTypeConstant.VIP2.type, ProductTypeConstant.VIP3.type,
                    ProductTypeConstant.VIP4.type, ProductTypeConstant.VIP5.type, ProductTypeConstant.VIP6.type -> {
                        rewardCountText.setVisible()
                        rewardCountText.setText(rewardItem.getCountDesc())
                        previewView.setVisible()
                        previewView.setImageResource(R.drawable.operation_first_recharge_jump_ic)
                        root.setOnClickListener {
                            root.findBaseActivity()?.let {
                                // A buy level of 0 adds no query, so vipUrl is used as is. A level
                                // of 3 gives vipUrl + "?buyLevel=3".
                                val buyLevel = ProductTypeConstant.getVipLevel(rewardItem.rewardResourceType)
                                Router.instance.createRequest(it, "/web/full_screen").putExtra("extra_url",
                                    WebUrls.vipUrl + (if (buyLevel == 0) "" else "?buyLevel=$buyLevel")).navigate()
                            }
                        }
                    }
                    // Car, AvatarFrame and Theme use the preview icon, while SVIP and VIP use the
                    // jump icon, matching whether the tap previews or navigates.
                    ProductTypeConstant.Car.type -> {
                        rewardCountText.setVisible()
                        rewardCountText.setText(rewardItem.getCountDesc())
                        previewView.setVisible()
                        previewView.setImageResource(R.drawable.operation_first_recharge_preview_ic)
                        root.setOnClickListener {
                            root.findBaseActivity()?.let {
                                // Nothing opens when the reward has no dynamic resource URL.
                                if (rewardItem.dynamicResourceUrl.isEmpty()) return@setOnClickListener
                                // A null instance is tolerated, since dialog?.run then shows
                                // nothing.
                                val dialog = Router.instance.createInstanceByPath("/car_review") as BaseDialogFragment?
                                dialog?.run {
                                    // The StoreGoodsInfo carries only the dynamic URL; its other
                                    // fields keep their constructor defaults.
                                    arguments = Bundle().apply {
                                        putParcelable("extra_good_info", StoreGoodsInfo(dynamicResourceUrl = rewardItem.dynamicResourceUrl))
                                    }
                                    // The dialog is shown on the activity resolved at tap time;
                                    // the tag names the dialog inside that fragment manager.
                                    show(it.supportFragmentManager, "CarPreviewDialog")
                                }
                            }
                        }
                    }
                    // AvatarFrame additionally shows the current user's avatar so the frame can be
                    // previewed around it.
                    ProductTypeConstant.AvatarFrame.type -> {
                        rewardCountText.setVisible()
                        rewardCountText.setText(rewardItem.getCountDesc())
                        previewView.setVisible()
                        previewView.setImageResource(R.drawable.operation_first_recharge_preview_ic)
                        // avatarView stays gone when there is no current user info.
                        ProfileModule.currentUserInfo?.let {
                            avatarView.setVisible()
                            avatarView.setImageUrl(it.url)
                        }
                        root.setOnClickListener {
                            root.findBaseActivity()?.let {
                                // As with Car, an empty dynamic URL means the tap opens nothing,
                                // even though the preview icon is shown.
                                if (rewardItem.dynamicResourceUrl.isEmpty()) return@setOnClickListener
                                // The frame preview dialog receives only the dynamic URL, under
                                // "extra_dynamic_resource_url".
                                val dialog = Router.instance.createInstanceByPath("/operation/frame_preview_dialog") as BaseDialogFragment?
                                dialog?.run {
                                    arguments = Bundle().apply {
                                        putString("extra_dynamic_resource_url", rewardItem.dynamicResourceUrl)
                                    }
                                    show(it.supportFragmentManager, "FramePreviewDialog")
                                }
                            }
                        }
                    }
                    // Theme routes through RewardPreviewDialogFactory instead of the router,
                    // passing type, image and dynamic URL together.
                    ProductTypeConstant.Theme.type -> {
                        rewardCountText.setVisible()
                        rewardCountText.setText(rewardItem.getCountDesc())
                        previewView.setVisible()
                        previewView.setImageResource(R.drawable.operation_first_recharge_preview_ic)
                        root.setOnClickListener {
                            // Here the clicked view, which is root, is used to find the activity,
                            // named activity so it does not shadow the view.
                            it.findBaseActivity()?.let { activity ->
                                if (rewardItem.rewardResourceUrl.isEmpty() && rewardItem.dynamicResourceUrl.isEmpty()) return@setOnClickListener
                                // The factory takes the effect type from the dynamic URL.
                                val dialog = RewardPreviewDialogFactory()
                                    .setRewardType(rewardItem.rewardResourceType)
                                    .setRewardImg(rewardItem.rewardResourceUrl)
                                    .setDynamicResourceUrl(rewardItem.dynamicResourceUrl)
                                    .build()
                                // build may return null, in which case no preview starts.
                                dialog?.startPreview(activity.supportFragmentManager)
                            }
                        }
                    }
                }
            }
        }

    }
}
