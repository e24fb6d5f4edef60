package app.wedding.lookup

import com.lanlatix.weparty.room.wedding.data.entranceIconUrls
import com.lanlatix.weparty.room.wedding.data.headlineBgUrls
import com.lanlatix.weparty.room.wedding.data.waveUrls

/**
 * Wedding types count from 1, so type 1 reads index 0. Types 0, negative or past the end fall back
 * to the first entry, which must exist.
 */
object WeddingLookup {

    /**
     * Returns the entrance icon URL for the wedding type, or the first one when the type is out of range.
     *
     * @param type 婚礼类型 Wedding type.
     */
    @JvmStatic
    fun getWeddingOption(type: Int) = entranceIconUrls.getOrNull(type - 1) ?: entranceIconUrls[0]

    /**
     * Returns the headline background URL for the wedding type, or the first one when the type is out of range.
     *
     * @param type 婚礼类型 Wedding type.
     */
    @JvmStatic
    fun getWeddingLabel(type: Int) = headlineBgUrls.getOrNull(type - 1) ?: headlineBgUrls[0]

    /**
     * Returns the wave URL for the wedding type, or the first one when the type is out of range.
     *
     * @param type 婚礼类型 Wedding type.
     */
    @JvmStatic
    fun getWeddingHint(type: Int) = waveUrls.getOrNull(type - 1) ?: waveUrls[0]
}
