package com.lanlatix.weparty.module.message.dot

import app.common.data.Result2
import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.weparty.module.family.FamilyModule
import kotlinx.coroutines.launch

class NormalFamilyRequestDot(
    children: ArrayList<Dot> = ArrayList()
) : Dot(children, "NormalFamilyRequestDot") {

    init {
        launch {
            var size = 0
            // A failed fetch leaves size at 0, so the dot is hidden instead of kept from an
            // earlier state.
            val result = FamilyModule.fetchMemberCount()
            if (result is Result2.Success) {
                size += result.data
            }
            show(HiddenDot(size > 0))
        }
    }
}
