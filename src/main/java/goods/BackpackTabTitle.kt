package goods

import app.util.resource.ResourceUtil
import com.lanlatix.weparty.R

/**
 * The title of a backpack tab by its type (the types TypeStoreFragment lists and BackpackFragment /
 * BackpackUsingTabFragment filter by): 0 all, 1 cars, 2 frames, 3 themes, 4 entry effects,
 * 5 bubbles, 6 home dynamics, 7 ids, 8 rings, 9 mic voiceprints, 10 moment backgrounds,
 * 11 information cards, anything else the other goods.
 */
fun Int.getTitle(): String = ResourceUtil.getString(
    when (this) {
        0 -> R.string.backpack_all
        1 -> R.string.backpack_cars
        2 -> R.string.backpack_frames
        3 -> R.string.backpack_theme
        4 -> R.string.backpack_enter_effect
        5 -> R.string.backpack_bubble
        6 -> R.string.backpack_home_dynamic
        7 -> R.string.backpack_ID
        8 -> R.string.backpack_ring
        9 -> R.string.backpack_sound_wave
        10 -> R.string.backpack_information_effect
        11 -> R.string.backpack_profile_card
        else -> R.string.backpack_other
    }
)

/** The same title, under the name the goods type popup reads it. */
fun Int.res(): String = getTitle()
