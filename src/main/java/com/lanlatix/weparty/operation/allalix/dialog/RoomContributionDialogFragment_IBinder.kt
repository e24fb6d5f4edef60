/*
 * Copies the dialog's arguments into its fields. A missing date key keeps the current roomDate.
 */
package com.lanlatix.weparty.operation.allalix.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.operation.allalix.data.TalriLixInfo

class RoomContributionDialogFragment_IBinder : ArgumentBinder {
	override fun bind(target: Any) {
		val t = target as RoomContributionDialogFragment
		t.roomDate = t.arguments?.getString("room_rank_date") ?: t.roomDate
		// talriLixInfo keeps its value only when there are no arguments. Otherwise it becomes null
		// if the key is absent or holds another type.
		t.talriLixInfo = if(t.arguments == null) {
			t.talriLixInfo
		} else {
			t.arguments?.getParcelable<Parcelable>("room_rank_info") as? TalriLixInfo
		}
	}

}
