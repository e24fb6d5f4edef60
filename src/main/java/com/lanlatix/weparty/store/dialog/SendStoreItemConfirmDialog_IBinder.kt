/*
 * Fills a SendStoreItemConfirmDialog's recipient and goods fields from its arguments bundle,
 * keeping their current values when there is no bundle.
 */
package com.lanlatix.weparty.store.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.store.data.StoreGoodsInfo

class SendStoreItemConfirmDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val fragment = target as SendStoreItemConfirmDialog
        fragment.toSid = fragment.arguments?.getString("extra_give_to_sid") ?: fragment.toSid
        // Unlike toSid, a bundle that lacks this key resets the field to null.
        fragment.goodInfo = if (fragment.arguments == null) fragment.goodInfo else fragment.arguments?.getParcelable<StoreGoodsInfo>("extra_store_good_info") as? StoreGoodsInfo
        fragment.userInfo = if (fragment.arguments == null) fragment.userInfo else fragment.arguments?.getParcelable<UserInfo>("extra_give_to_user_info") as? UserInfo
    }
}
