package com.lanlatix.weparty.couple.activity

import com.lanlatix.frame.router.RouterBinder

class CoupleWeeklyListActivity_IBinder : RouterBinder {
    override fun bind(`object`: Any) {
        val target = `object` as CoupleWeeklyListActivity
        // Extras passed as strings are parsed and used as the default value
        target.userUid = target.intent?.getLongExtra("extra_uid", target.intent.getStringExtra("extra_uid")?.toLong() ?: target.userUid)?:target.userUid
        target.tabIndex = target.intent?.getIntExtra("extra_index", target.intent.getStringExtra("extra_index")?.toInt() ?: target.tabIndex)?:target.tabIndex
    }
}
