/*
 * Lists the message operations, each pairing an optional drawable and string resource, where 0
 * means none, as COPY has no icon.
 */
package com.lanlatix.weparty.message.common.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlatix.weparty.R

enum class MessageOperate(@DrawableRes val iconResId: Int = 0, @StringRes val textResId: Int = 0) {
    COPY(textResId = R.string.common_copy),
    ADD_EMOTION(iconResId = R.drawable.common_emotion_add_ic, textResId = R.string.common_add),
}
