/*
 * Shows a three-digit slot machine result as three digit images, in one of two layouts picked by
 * the notify's shown flag. showResult splits resultIndex into hundreds, tens and ones and asks
 * EmotionModule for an image path for each digit. It hides the view and returns false when the
 * index is out of range or any path is missing.
 */
package com.lanlatix.weparty.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import activity.setGone as gone
import activity.setVisible as show
import app.room.binding.SlotMachineResultBinding
import com.lanlatix.weparty.module.emotion.EmotionModule
import emotion.data.SendEmotionNotify
import java.io.File

class SlotMachineResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = SlotMachineResultBinding.inflate(LayoutInflater.from(context), this)

    suspend fun showResult(emotionNotify: SendEmotionNotify): Boolean {
        // 先清空上一次的图片
        binding.ivResult1.setImageURI(null)
        binding.ivResult2.setImageURI(null)
        binding.ivResult3.setImageURI(null)
        // Only 0..999 fits three digits, so any other value, negative ones included, hides the
        // view before any path lookup.
        if (emotionNotify.resultIndex !in 0..999) {
            visibility = View.GONE
            return false
        }
        // Example: 472 gives 4, then (472 - 400) / 10 = 7, then 72 % 10 = 2.
        val resultIndex1 = emotionNotify.resultIndex / 100
        val resultIndex2 = (emotionNotify.resultIndex - resultIndex1 * 100) / 10
        val resultIndex3 = (emotionNotify.resultIndex - resultIndex1 * 100) % 10
        // Each digit 0..9 is passed on as resultIndex 1..10 in a copy of the notify, so the
        // caller's notify is not changed.
        val file1 = EmotionModule.getResultImagePath(emotionNotify.copy(resultIndex = resultIndex1 + 1))
        val file2 = EmotionModule.getResultImagePath(emotionNotify.copy(resultIndex = resultIndex2 + 1))
        val file3 = EmotionModule.getResultImagePath(emotionNotify.copy(resultIndex = resultIndex3 + 1))
        if (file1 == null || file2 == null || file3 == null) {
            visibility = View.GONE
            return false
        }
        visibility = View.VISIBLE
        // A shown notify uses the lucky-number layout and any other uses the slot-number layout,
        // so exactly one of the two is visible after this call.
        if (emotionNotify.shown) {
            binding.soltNumberCl.gone()
            binding.luckyNumberCl.show()
            // randomEnd 在 0..99 之间时隐藏第一位数字
            emotionNotify.emotionInfo.randomEnd?.let {
                // A null randomEnd falls to the elvis branch and shows the first digit, as does
                // any value outside 0..99.
                if (it in 0..99) {
                    binding.ivLuckyResult1.gone()
                } else {
                    binding.ivLuckyResult1.show()
                }
            } ?: binding.ivLuckyResult1.show()
            binding.ivLuckyResult1.setImageURI(Uri.fromFile(File(file1)))
            binding.ivLuckyResult2.setImageURI(Uri.fromFile(File(file2)))
            binding.ivLuckyResult3.setImageURI(Uri.fromFile(File(file3)))
        } else {
            binding.soltNumberCl.show()
            binding.luckyNumberCl.gone()
            binding.ivResult1.setImageURI(Uri.fromFile(File(file1)))
            binding.ivResult2.setImageURI(Uri.fromFile(File(file2)))
            binding.ivResult3.setImageURI(Uri.fromFile(File(file3)))
        }
        return true
    }
}
