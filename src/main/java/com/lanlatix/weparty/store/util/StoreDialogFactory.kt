/*
 * Builds the preview dialog for one store good. It picks a routing path from the goods type, and
 * for frames also from the scene, then fills the dialog's arguments bundle and returns it only if
 * it implements Previewable. Ring goods get ring-specific arguments. Every other good gets the
 * goods info plus level, sublevel, uid, used-button state and scene, which generated binders such
 * as ThemeReviewDialog_IBinder read back under the same keys. Nothing is shown here; the caller
 * displays the result.
 */
package com.lanlatix.weparty.store.util

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.StoreGoodsInfo
import com.lanlatix.weparty.store.car.CarReviewDialog
import com.lanlatix.weparty.store.frame.BackpackFrameReviewDialog
import com.lanlatix.weparty.store.frame.FrameReviewDialog
import com.lanlatix.weparty.store.homedynamic.HomeDynamicReviewDialog
import com.lanlatix.weparty.store.medal.MedalReviewDialog
import com.lanlatix.weparty.store.momentbackground.MomentReviewDialog
import com.lanlatix.weparty.store.othergoods.OtherGoodsReviewDialog
import com.lanlatix.weparty.store.roommembercard.RoomMemberCardReviewDialog
import com.lanlatix.weparty.store.theme.ThemeReviewDialog
import preview.Previewable

object StoreDialogFactory {

    /**
     * Returns null when the router gives no instance, the instance is not the expected dialog
     * class, or the dialog is not Previewable.
     */
    fun createReviewDialog(
        goodsInfo: StoreGoodsInfo,
        scene: Int = 0,
        level: Int = 0, // 显示等级
        sublevel: Int = 0,
        uid: Long = 0L,
        usedBtnState: Boolean = false,
    ): Previewable? {
        // goodsType is compared with each StoreGoodType's type code in order; any unmatched code
        // falls through to the other-goods dialog.
        val dialog = when(goodsInfo.goodsType){
            StoreGoodType.CAR.type -> {
                Router.instance.createInstanceByPath("/car_review") as? CarReviewDialog
            }
            StoreGoodType.FRAME.type -> {
                // Only scene 1 selects the backpack frame dialog; any other scene, including the
                // default 0, uses the store frame dialog.
                if (scene == 1) {
                    Router.instance.createInstanceByPath("/backpack_frame_review") as? BackpackFrameReviewDialog
                } else {
                    Router.instance.createInstanceByPath("/frame_review") as? FrameReviewDialog
                }
            }
            StoreGoodType.THEME.type -> {
                Router.instance.createInstanceByPath("/theme_review") as? ThemeReviewDialog
            }
            StoreGoodType.RING.type -> {
                // Unlike the other branches this is a hard cast: an instance that is not a
                // DialogFragment throws ClassCastException instead of giving null.
                Router.instance.createInstanceByPath("/couple_ring_view") as DialogFragment?
            }
            StoreGoodType.MOMENT_BACKGROUND.type -> {
                Router.instance.createInstanceByPath("/moment_review") as? MomentReviewDialog
            }
            StoreGoodType.INFORMATION_CARD.type -> {
                Router.instance.createInstanceByPath("/room_card_info_review") as? RoomMemberCardReviewDialog
            }
            StoreGoodType.HOME_DYNAMIC.type ->{
                Router.instance.createInstanceByPath("/home_dynamic_review") as? HomeDynamicReviewDialog
            }
            // Goods type 99 is matched as a literal rather than through StoreGoodType.
            99 ->{
                Router.instance.createInstanceByPath("/medal_review") as? MedalReviewDialog
            }
            else -> {
                Router.instance.createInstanceByPath("/other_goods_info_review") as? OtherGoodsReviewDialog
            }
        }
        dialog?.apply {
            val bundle = Bundle()
            if (goodsInfo.goodsType == StoreGoodType.RING.type) {
                // The ring is passed both on its own and as a one-element list under separate
                // keys.
                val ringInfo = RingInfo.storeGoodsInfoToRingInfo(goodsInfo)
                bundle.putParcelable("RingViewRingInfo", ringInfo)
                bundle.putParcelableArrayList("RingViewRingList", arrayListOf(ringInfo))
            } else {
                bundle.apply {
                    putParcelable("extra_good_info", goodsInfo)
                    // The medal level, sublevel and uid keys are written for every non-ring
                    // dialog, not only the medal review.
                    putInt("/medal_review_level", level)
                    putInt("/medal_review_sublevel", sublevel)
                    putLong("/medal_review_uid", uid)
                    putBoolean("extra_resource_used_btn_statue", usedBtnState)
                    putInt("extra_scene", scene)   // 用来区分是背包还是商店
                }
            }
            // Arguments are attached while the fragment is still unattached, before the caller can
            // add it to a FragmentManager.
            arguments = bundle
        }

        // A routed dialog that does not implement Previewable is dropped here, so the caller gets
        // null even though its arguments were set.
        return dialog as? Previewable
    }
}
