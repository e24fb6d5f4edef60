package com.lanlatix.wepary.music.manager

import com.lanlatix.weparty.music.data.MusicItem

// Sorts by addTime in descending order.
internal val myMusicComparator = Comparator<MusicItem> { o1, o2 ->
    compareValues(o2.addTime, o1.addTime)
}
