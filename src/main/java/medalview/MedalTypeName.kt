/*
 * Looks up a medal type's tab title in the string resources; the when has a branch per type and no
 * else.
 */
package medalview

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.medal.data.MedalType

/** The medal list tab's name of this type. */
fun MedalType.getMedalTypeName(): String = ResourceUtil.getString(
    when (this) {
        MedalType.OTHER -> R.string.medal_type_achievement
        MedalType.ACTIVITY -> R.string.medal_type_activity
        MedalType.GIFT -> R.string.medal_type_gift
    }
)
