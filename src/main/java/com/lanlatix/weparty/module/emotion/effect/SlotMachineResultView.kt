/*
 * Displays a number from 0 to 999 as three images, one for each decimal digit, taken from the
 * emotion's result images through EmotionModule.getResultImagePath. showResult first clears all
 * three images. It then hides the view and returns false when the value is out of range or any
 * digit's image path cannot be found. Otherwise it shows the view and loads the three images from
 * local files.
 */
package com.lanlatix.weparty.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.emotion.data.EmotionInfo
import app.room.binding.SlotMachineResultBinding
import java.io.File

class SlotMachineResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = SlotMachineResultBinding.inflate(LayoutInflater.from(context), this)
    suspend fun showResult(emotionInfo: EmotionInfo, value: Int): Boolean {
        // Clearing first means a failed call never leaves digits from an earlier result on screen.
        binding.ivResult1.setImageURI(null as Uri?)
        binding.ivResult2.setImageURI(null as Uri?)
        binding.ivResult3.setImageURI(null as Uri?)
        if (value < 0 || value > 999) {
            visibility = GONE
            return false
        }
        // Splits the value into digits, e.g. 407 gives hundreds 4, tens (407 - 400) / 10 = 0 and
        // ones 7.
        val hundredsPlace = value / 100
        val tensPlace = (value - (hundredsPlace * 100)) / 10
        val onesPlace = value - (hundredsPlace * 100) - (tensPlace * 10)
        // Each digit is shown with the emotion's result image at index digit + 1
        val hundredsPath = EmotionModule.getResultImagePath(emotionInfo, hundredsPlace + 1)
        val tensPath = EmotionModule.getResultImagePath(emotionInfo, tensPlace + 1)
        val onesPath = EmotionModule.getResultImagePath(emotionInfo, onesPlace + 1)
        // All three digits need a path, so a single missing image hides the whole result.
        if (hundredsPath == null || tensPath == null || onesPath == null) {
            visibility = GONE
            return false
        }
        visibility = VISIBLE
        binding.ivResult1.setImageURI(Uri.fromFile(File(hundredsPath)))
        binding.ivResult2.setImageURI(Uri.fromFile(File(tensPath)))
        binding.ivResult3.setImageURI(Uri.fromFile(File(onesPath)))
        return true
    }
}
