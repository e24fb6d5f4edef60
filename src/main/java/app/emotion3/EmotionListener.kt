/*
 * Callbacks the emotion item binders use to forward taps on emotion and add entries.
 */
package app.emotion3

import android.view.View
import com.lanlatix.weparty.emotion.data.EmotionInfo

interface EmotionListener {
    fun onEmotionClick(emotion: EmotionInfo)
    fun onEmotionAddClick()
    fun onEmotionLongClick(emotion: EmotionInfo, view: View)
}
