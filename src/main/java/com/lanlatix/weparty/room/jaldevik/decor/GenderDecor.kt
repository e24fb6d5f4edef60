/*
 * Lets a decor show gender from a raw value and a Gender, either nullable.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import com.lanlatix.weparty.module.profile.data.Gender

interface GenderDecor : DecorMarker {

    fun setUserGender(genderValue: Int?, gender: Gender?)
}
