/*
 * Chat message actions with icon and label resources; 0 is not a valid resource id, so REPORT and
 * COPY carry no icon.
 */
package com.lanlatix.weparty.room.chat.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanlatix.weparty.R

enum class MessageOperate(@DrawableRes val iconResId: Int, @StringRes val textResId: Int) {
    REPORT(0, R.string.common_report),
    COPY(0, R.string.common_copy),
    ADD_EMOTION(R.drawable.common_emotion_add_ic, R.string.common_add)
}
