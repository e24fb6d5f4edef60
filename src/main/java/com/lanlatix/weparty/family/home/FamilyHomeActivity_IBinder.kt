/*
 * Copies four launch extras from the activity's intent into its fields. A missing intent leaves
 * every field unchanged.
 */
package com.lanlatix.weparty.family.home

import android.content.Intent
import com.lanlatix.frame.router.ArgumentBinder

class FamilyHomeActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val theTarget = target as FamilyHomeActivity
        // Each extra is read as a number first. If it is absent, the string form is parsed, and
        // failing that the field keeps its value. For example, "family_id" passed as the string
        // "42" sets 42, while "abc" keeps the old id.
        theTarget.setTargetFamilyId(if (theTarget.intent == null) theTarget.getTargetFamilyId() else theTarget.intent.getLongExtra("family_id", theTarget.intent.getStringExtra("family_id")?.toLongOrNull() ?: theTarget.getTargetFamilyId()))
        theTarget.setSquareFilter(if (theTarget.intent == null) theTarget.getSquareFilter() else theTarget.intent.getIntExtra("family_square_tab_pos", theTarget.intent.getStringExtra("family_square_tab_pos")?.toIntOrNull() ?: theTarget.getSquareFilter()))
        theTarget.setDetailMode(if (theTarget.intent == null) theTarget.getDetailMode() else theTarget.intent.getIntExtra("extra_family_contribute_type", theTarget.intent.getStringExtra("extra_family_contribute_type")?.toIntOrNull() ?: theTarget.getDetailMode()))
        theTarget.setDetailFamilyId(if (theTarget.intent == null) theTarget.getDetailFamilyId() else theTarget.intent.getLongExtra("extra_family_invite_uid", theTarget.intent.getStringExtra("extra_family_invite_uid")?.toLongOrNull() ?: theTarget.getDetailFamilyId()))
    }
}
