/*
 * Sets FamilyAdministratorActivity.familyId from the "family_id" extra, read first as a long, then
 * as a numeric string, otherwise keeping the current value.
 */
package com.lanlatix.weparty.family.administrator

import com.lanlatix.frame.router.ArgumentBinder

class FamilyAdministratorActivity_IBinder : ArgumentBinder {
  override fun bind(target: Any) {
    val t = target as FamilyAdministratorActivity
    t.familyId = t.intent?.getLongExtra("family_id", t.intent.getStringExtra("family_id")?.toLongOrNull() ?: t.familyId) ?: t.familyId
  }
}
