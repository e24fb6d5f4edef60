/*
 * Copies the "extra_store_good_info" parcelable from the dialog's arguments into goodInfo. When
 * there are no arguments, the existing goodInfo is kept; a missing or wrong-typed value gives
 * null.
 */
package com.lanlatix.weparty.store.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.store.data.StoreGoodsInfo

class SendStoreGoodDialog_IBinder : ArgumentBinder
{
    override fun bind(target: Any)
    {
        val fragment = (target as SendStoreGoodDialog)
        fragment.goodInfo = if (fragment.arguments == null)
        {
            fragment.goodInfo

        }
        else
        {
            val bundle = fragment.arguments
            bundle?.getParcelable("extra_store_good_info") as? StoreGoodsInfo
        }
    }
}
