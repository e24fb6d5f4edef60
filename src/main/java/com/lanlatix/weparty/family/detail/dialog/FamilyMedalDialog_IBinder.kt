/*
 * Copies the parcelable medal stored under "family_medal" into the dialog's familyMedal when
 * arguments exist, and otherwise leaves the field unchanged.
 */
package com.lanlatix.weparty.family.detail.dialog

import com.lanlatix.frame.router.ArgumentBinder
import com.lanlatix.weparty.family.data.FamilyMedal

public class FamilyMedalDialog_IBinder : ArgumentBinder {
    override fun injectArguments(target: Any): Unit {
        val t = target as FamilyMedalDialog
        if (t.arguments == null) {
            t.familyMedal = t.familyMedal
        } else {
            val k0 = "family_medal"
            // If the key is absent, this yields null and clears any medal set earlier.
            val v0 = t.arguments?.getParcelable<FamilyMedal>(k0)
            t.familyMedal = v0
        }
    }
}
