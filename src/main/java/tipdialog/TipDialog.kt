/*
 * Builder holds the chosen type, icon, word and duration, and build lays out a padded, rounded,
 * dark vertical box with the matching views, then wraps it in a TipDialog. The only timer is one
 * Runnable posted on the main looper by show and removed by dismiss, so it never fires twice or
 * after a dismiss.
 */
package tipdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Small centred tip: a loading spinner (type 1), an icon (type 5) or text alone (any other type),
 * with an optional word below. Except for loading, it closes itself after the duration.
 */
class TipDialog private constructor(context: Context, private val duration: Long) : Dialog(context) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Checks isShowing, so a late run on a dialog that is no longer shown does nothing.
     */
    private val autoDismiss = Runnable { if (isShowing) dismiss() }

    override fun show() {
        super.show()
        if (duration > 0) {
            // Removing first makes a second show restart the countdown instead of queueing a
            // second dismiss.
            handler.removeCallbacks(autoDismiss)
            handler.postDelayed(autoDismiss, duration)
        }
    }

    override fun dismiss() {
        handler.removeCallbacks(autoDismiss)
        // Any exception thrown by the platform dismiss is dropped.
        runCatching { super.dismiss() }
    }

    class Builder(private val context: Context) {
        private var type = 0
        private var icon: Drawable? = null
        private var tipWord: CharSequence? = null
        /**
         * With the defaults, type 0 shows the text alone and duration 0 never posts a timer, so
         * the tip stays until dismissed.
         */
        private var duration = 0L

        fun setType(type: Int) = apply { this.type = type }

        fun setIcon(icon: Drawable?) = apply { this.icon = icon }

        fun setTipWord(tipWord: CharSequence?) = apply { this.tipWord = tipWord }

        fun setDuration(duration: Long) = apply { this.duration = duration }

        fun build(): TipDialog {
            val density = context.resources.displayMetrics.density
            val padding = (20 * density).toInt()
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                background = GradientDrawable().apply {
                    // Black at alpha 0xCC, about 80% opaque.
                    setColor(0xCC000000.toInt())
                    cornerRadius = 12 * density
                }
                when (type) {
                    TYPE_LOADING -> addView(ProgressBar(context))
                    TYPE_ICON -> icon?.let { addView(ImageView(context).apply { setImageDrawable(it) }) }
                }
                tipWord?.takeIf { it.isNotEmpty() }?.let {
                    addView(TextView(context).apply {
                        text = it
                        setTextColor(Color.WHITE)
                        gravity = Gravity.CENTER
                    })
                }
            }
            // A loading tip always gets duration 0, so it stays up until the caller dismisses it.
            return TipDialog(context, if (type == TYPE_LOADING) 0 else duration).apply {
                setContentView(content)
                // A transparent window background leaves only the rounded box visible.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    companion object {
        const val TYPE_LOADING = 1
        const val TYPE_ICON = 5
    }
}
