package com.lanlatix.weparty.party.square

import com.lanlatix.frame.router.ArgumentBinder

class FamilyPartySquareFragment_IBinder: ArgumentBinder {
    override fun inject(target: Any) {
        // Throws ClassCastException for any other target; without arguments, familyId keeps its
        // value.
        val finder = target as FamilyPartySquareFragment
        // A string-typed "family_id" argument is used as the fallback for the long one
        finder.familyId = finder.arguments
            ?.getLong(
                "family_id",
                finder.arguments?.getString("family_id")?.toLongOrNull() ?: finder.familyId
            ) ?: finder.familyId
    }
}
