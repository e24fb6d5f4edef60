package app.room.cpstar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The empty row of a family list: its picture and, when given, its title.
 */
class PlaceholderItem(
    @DrawableRes res: Int = com.lanlatix.weparty.R.drawable.common_session_list_empty_ic,
    @StringRes val title: Int? = null
) {
    @DrawableRes
    val icon: Int = res
}
