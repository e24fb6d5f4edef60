/*
 * Copies router arguments into an IdBuyFragment. goodIdInfo comes from a Parcelable extra and
 * becomes null if that is absent or not a GoodIdInfo. hasCustomizedId comes from a boolean or
 * parsed string extra. Null arguments leave both unchanged.
 */
package com.lanlatix.weparty.store.id

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.store.data.GoodIdInfo

class IdBuyFragment_IBinder: ArgumentBinder {
	override fun bind(target: Any) {
		target as IdBuyFragment
		target.apply {
			goodIdInfo = if (arguments == null) goodIdInfo else arguments?.getParcelable<Parcelable>("extra_good_id_info") as? GoodIdInfo
			hasCustomizedId = arguments?.run { getBoolean("extra_has_customized_id_info", getString("extra_has_customized_id_info")?.toBoolean() ?: hasCustomizedId ?: false) } ?: hasCustomizedId
		}
	}
}
