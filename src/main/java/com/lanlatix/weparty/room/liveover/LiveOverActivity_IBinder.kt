package com.lanlatix.weparty.room.liveover

import com.lanlatix.frame.router.ArgumentBinder

public class LiveOverActivity_IBinder() : ArgumentBinder {

	// Extras may arrive as typed values or as strings; the current value is the fallback.
	override fun inject(target:Any) {
	    val activity = target as LiveOverActivity
		// The typed long extra wins, then a parsed string. For example, "123" gives 123, while
		// "abc" keeps the current value.
		activity.ownerUid = if(activity.intent == null) activity.ownerUid else activity.intent.getLongExtra("extra_owner_uid", activity.intent.getStringExtra("extra_owner_uid")?.toLongOrNull() ?: activity.ownerUid)
		// A string extra counts as true only when it reads "true", ignoring case.
		activity.isFollowOwner = if(activity.intent == null) activity.isFollowOwner else activity.intent.getBooleanExtra("extra_is_follow_owner", activity.intent.getStringExtra("extra_is_follow_owner")?.toBoolean() ?: activity.isFollowOwner)
	}
}
