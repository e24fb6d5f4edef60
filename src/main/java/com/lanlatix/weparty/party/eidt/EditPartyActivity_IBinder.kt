/*
 * Copies the edit type, activity type and status info from the intent extras onto an
 * EditPartyActivity. When the activity has no intent, each field keeps its current value.
 */
package com.lanlatix.weparty.party.eidt

import android.os.Parcelable
import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.module.party.data.PartyActivityStatusInfo

/**
 * Fills the activity's arguments from its intent extras. */
class EditPartyActivity_IBinder : ArgumentBinder {
  public override fun bind(target: Any) {
    val substitute: com.lanlatix.weparty.party.eidt.EditPartyActivity = target as com.lanlatix.weparty.party.eidt.EditPartyActivity
    // A String extra such as "2" makes getIntExtra fall back to its default, which parses to 2.
    // With no usable extra at all, the current editType is kept, or 0 if it is null.
    substitute.editType= if (substitute.getIntent() == null) substitute.editType else substitute.getIntent().getIntExtra("extra_edit_type", substitute.getIntent().getStringExtra("extra_edit_type")?.toIntOrNull() ?: (substitute.editType ?: 0)) as kotlin.Int?
    substitute.activityType= if (substitute.getIntent() == null) substitute.activityType else substitute.getIntent().getIntExtra("extra_activity_type", substitute.getIntent().getStringExtra("extra_activity_type")?.toIntOrNull() ?: (substitute.activityType ?: 0)) as kotlin.Int?
    substitute.statusInfo= if (substitute.getIntent() == null) substitute.statusInfo else substitute.getIntent().getParcelableExtra<Parcelable>("extra_activity_status_info") as? PartyActivityStatusInfo
  }
}
