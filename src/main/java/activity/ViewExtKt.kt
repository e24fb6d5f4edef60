package activity

import android.view.View
import com.lanlatix.weparty.commonui.BaseActivity

/**
 * The receiver in dp, as pixels.
 */
val Int.dp: Int
    get() = intToInt()

/**
 * The BaseActivity this view is shown in, or null.
 */
fun View.findBaseActivity(): BaseActivity? = baseActivity
