/*
 * Copies the status info and edit type from the intent extras onto a SelectPartyCoverActivity.
 * Each field keeps its current value when the activity has no intent.
 */
package com.lanlatix.weparty.party.eidt

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo

/**
 * Fills the activity's arguments from its intent extras. */
class SelectPartyCoverActivity_IBinder : ArgumentBinder {
  public override fun bind(target: Any) {
    val substitute: com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity = target as com.lanlatix.weparty.party.eidt.SelectPartyCoverActivity
    // A missing extra or one of another Parcelable type yields null.
    substitute.statusInfo= if (substitute.getIntent() == null) substitute.statusInfo else substitute.getIntent().getParcelableExtra<Parcelable>("extra_activity_status_info") as? PartyActivityStatusInfo
    // A String extra like "3" is parsed and used as the default, giving 3. Otherwise the current
    // editType or 0 is used.
    substitute.editType= if (substitute.getIntent() == null) substitute.editType else substitute.getIntent().getIntExtra("extra_edit_type", substitute.getIntent().getStringExtra("extra_edit_type")?.toIntOrNull() ?: (substitute.editType ?: 0)) as kotlin.Int?
  }
}
