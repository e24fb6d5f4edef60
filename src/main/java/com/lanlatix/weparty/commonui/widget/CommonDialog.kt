/*
 * Builds the whole confirm dialog layout in code from the settings a Builder collected. The
 * Builder becomes the dialog's params; onCreateView reads it to add the optional parts top to
 * bottom and then the button row, and resetWindowAttributes sizes the window. The click listeners
 * read params at click time, so they run whatever listeners the Builder holds then. A count-down,
 * when set, belongs to the view and is cancelled in onDestroyView.
 */
package com.lanlatix.weparty.commonui.widget

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor

/**
 * The app's confirm dialog: optional top icon, title, message and custom view, a confirm button in
 * the theme colour and an optional cancel button. Either button closes the dialog after its
 * listener ran. Made with CommonDialog.Builder.
 */
class CommonDialog : BaseDialogFragment() {

    /**
     * A dialog made without build shows the Builder defaults: no title or message and only an OK
     * button.
     */
    private var params = Builder()

    /**
     * Read from params on each access, so these follow whatever the Builder holds.
     */
    override val cancelable: Boolean get() = params.cancelable

    override val canceledOnTouchOutside: Boolean get() = params.canceledOnTouchOutside

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listeners and texts live only in this instance; a dialog restored without them closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Returns the rounded white card; resetWindowAttributes makes the window frame transparent so
     * only the card shows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        // Converts dp to pixels and truncates: at density 2.75, dp(24) is 66 and dp(16) is 44.
        fun dp(value: Int) = (value * density).toInt()
        // Children are added in this order: close mark, header image, top icon, title, message,
        // custom view, divider, buttons.
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(24), dp(20), dp(24), dp(20))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(16).toFloat()
            }
        }
        // The close mark at the top end cancels, as the cancel button does.
        if (params.showCloseButton) {
            root.addView(TextView(context).apply {
                text = "\u00D7"
                textSize = 20f
                setTextColor(Color.GRAY)
                setOnClickListener {
                    // The close mark closes the dialog even when autoDismiss is false.
                    params.onCancel?.invoke()
                    dismissAllowingStateLoss()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        }
        // A header image spans the full width at 120dp tall.
        params.headerImage?.let { url ->
            root.addView(NetworkImageView(context).apply { setImageUrl(url) }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(120)))
        }
        params.topIcon?.let { icon ->
            val size = params.topIconSize
            val image = ImageView(context).apply { setImageResource(icon) }
            // Without a size the icon takes the root's default layout params; the size from
            // setIcon is in pixels, not dp.
            if (size == null) root.addView(image) else root.addView(image, LinearLayout.LayoutParams(size.first, size.second))
        }
        params.title?.let { title ->
            root.addView(TextView(context).apply {
                text = title
                textSize = 18f
                setTypeface(typeface, Typeface.BOLD)
                gravity = Gravity.CENTER
                // titleColor is a colour resource id resolved against the context; black when
                // unset.
                setTextColor(params.titleColor?.let { ContextCompat.getColor(context, it) } ?: Color.BLACK)
                setPadding(0, dp(8), 0, dp(8))
            })
        }
        params.message?.let { message ->
            root.addView(TextView(context).apply {
                text = message
                textSize = 15f
                // Only the message follows contentGravity; the title is always centred.
                gravity = params.contentGravity
                setTextColor(Color.DKGRAY)
                setPadding(0, dp(8), 0, dp(8))
            })
        }
        params.customView?.let { custom ->
            (custom.parent as? ViewGroup)?.removeView(custom)
            root.addView(custom)
        }
        if (params.hasDivider) {
            // The divider is 1 pixel tall at any density.
            root.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply { topMargin = dp(16) })
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, dp(16), 0, 0)
        }
        // An explicit setShowCancel wins; null means it was never set, so setNegativeText alone
        // shows a cancel button that only closes the dialog.
        val showCancel = params.showCancel ?: (params.negativeText != null || params.onCancel != null)
        if (showCancel) {
            buttons.addView(button(params.negativeText ?: context.getString(android.R.string.cancel), Color.LTGRAY, Color.BLACK, dp(22)) {
                // The cancel button and the close mark both run onCancel, so one listener covers
                // both.
                params.onCancel?.invoke()
                if (params.autoDismiss) dismissAllowingStateLoss()
            }, LinearLayout.LayoutParams(0, dp(44), 1f).apply { marginEnd = dp(12) })
        }
        // With no text set, the platform's own OK and Cancel strings are used.
        val positiveText = params.positiveText ?: context.getString(android.R.string.ok)
        // A 22dp radius on a 44dp tall button gives fully rounded ends.
        val confirm = button(positiveText, themeBackground(params.themeColor), Color.WHITE, dp(22)) {
            params.onConfirm?.invoke()
            if (params.autoDismiss) dismissAllowingStateLoss()
        }
        // Both buttons take weight 1 over zero width, so they split the row equally; alone, the
        // confirm button fills it.
        buttons.addView(confirm, LinearLayout.LayoutParams(0, dp(44), 1f))
        // With a count-down the confirm button stays disabled, showing the seconds left, until it
        // ends.
        if (params.countDownMillis > 0) {
            // Disabled at once, before the first tick sets the count label.
            confirm.isEnabled = false
            countDownTimer = object : CountDownTimer(params.countDownMillis, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // The seconds round up: 4300 ms left shows 5s and 999 ms shows 1s.
                    confirm.text = "$positiveText (${(millisUntilFinished + 999) / 1000}s)"
                }

                override fun onFinish() {
                    // The plain text comes back when the count ends.
                    confirm.text = positiveText
                    confirm.isEnabled = true
                }
            }.start()
        }
        // The button row goes last, at full width.
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return root
    }

    /**
     * Set only while a count-down runs; cancelled in onDestroyView so no tick touches the button
     * after the view is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * Buttons are TextViews on a rounded solid background; onClick is their whole click behaviour.
     */
    private fun button(text: CharSequence, background: Int, textColor: Int, radius: Int, onClick: () -> Unit) =
        TextView(requireContext()).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(textColor)
            this.background = GradientDrawable().apply {
                setColor(background)
                cornerRadius = radius.toFloat()
            }
            setOnClickListener { onClick() }
        }

    /**
     * Maps a CommonThemeColor value to the confirm background; RED, the Builder default, and any
     * value not listed take the last branch.
     */
    private fun themeBackground(themeColor: Int): Int = when (themeColor) {
        CommonThemeColor.PINK.value -> 0xFFFF5C93.toInt()
        CommonThemeColor.GREEN.value -> 0xFF2BC48A.toInt()
        CommonThemeColor.GRAY.value -> Color.GRAY
        CommonThemeColor.WHITE.value -> Color.DKGRAY
        else -> 0xFFEC395A.toInt()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is 80 percent of the screen width: 1080 pixels give 864.
        val width = (window.context.resources.displayMetrics.widthPixels * 0.8f).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Collects settings only; build hands this same object to the dialog, so setters called
     * afterwards still change what that dialog reads later.
     */
    class Builder {
        internal var title: CharSequence? = null
        @ColorRes internal var titleColor: Int? = null
        internal var message: CharSequence? = null
        internal var contentGravity: Int = Gravity.CENTER
        @DrawableRes internal var topIcon: Int? = null
        internal var headerImage: String? = null
        internal var customView: View? = null
        internal var themeColor: Int = CommonThemeColor.RED.value
        internal var positiveText: CharSequence? = null
        internal var negativeText: CharSequence? = null
        /**
         * null means not set, so the cancel button then depends on negativeText and onCancel.
         */
        internal var showCancel: Boolean? = null
        internal var onConfirm: (() -> Unit)? = null
        internal var onCancel: (() -> Unit)? = null
        internal var cancelable = true
        internal var canceledOnTouchOutside = true
        /** Whether a button closes the dialog after its callback; without it the callback closes it. */
        internal var autoDismiss = true
        /**
         * 0 or less means no count-down.
         */
        internal var countDownMillis = 0L
        /**
         * Set only by setIcon.
         */
        internal var topIconSize: Pair<Int, Int>? = null
        internal var showCloseButton = false
        internal var hasDivider = false
        internal var onDismiss: (() -> Unit)? = null

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setTitleColor(@ColorRes color: Int) = apply { titleColor = color }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setTopIcon(@DrawableRes icon: Int) = apply { topIcon = icon }

        /** An image loaded from [url] across the dialog's top. */
        fun setHeaderImage(url: String?) = apply { headerImage = url }

        fun customView(view: View?) = apply { customView = view }

        /**
         * The same setting as customView under another name.
         */
        fun setView(view: View?) = customView(view)

        /** A close mark at the top end, which cancels like the cancel button. */
        fun setShowCloseButton(show: Boolean) = apply { showCloseButton = show }

        /** A line between the content and the buttons. */
        fun setHasDivider(has: Boolean) = apply { hasDivider = has }

        /**
         * A CommonThemeColor value; the confirm button takes its colour.
         */
        fun themeColor(color: Int) = apply { themeColor = color }

        fun setPositiveText(text: CharSequence?) = apply { positiveText = text }

        fun setNegativeText(text: CharSequence?) = apply { negativeText = text }

        /**
         * Without it the cancel button shows when a negative text or listener was set.
         */
        fun setShowCancel(show: Boolean) = apply { showCancel = show }

        fun setOnConfirm(listener: (() -> Unit)?) = apply { onConfirm = listener }

        fun setNegativeListener(listener: (() -> Unit)?) = apply { onCancel = listener }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(canceled: Boolean) = apply { canceledOnTouchOutside = canceled }

        // The other names the callers give these settings.
        fun title(title: CharSequence?) = setTitle(title)
        fun titleColor(@ColorRes color: Int) = setTitleColor(color)
        fun message(message: CharSequence?) = setMessage(message)
        fun content(message: CharSequence?) = setMessage(message)
        fun setContent(message: CharSequence?) = setMessage(message)

        fun setContentGravity(gravity: Int) = apply { contentGravity = gravity }
        fun topIcon(@DrawableRes icon: Int) = setTopIcon(icon)

        /** The top icon drawn at width x height pixels. */
        fun setIcon(@DrawableRes icon: Int, width: Int, height: Int) = apply {
            topIcon = icon
            topIconSize = width to height
        }
        fun setThemeColor(color: Int) = themeColor(color)
        fun headerColor(color: Int) = themeColor(color)
        fun positiveText(text: CharSequence?) = setPositiveText(text)
        fun confirmText(text: CharSequence?) = setPositiveText(text)
        fun setConfirmText(text: CharSequence?) = setPositiveText(text)
        fun setPositiveButton(text: CharSequence?) = setPositiveText(text)
        fun negativeText(text: CharSequence?) = setNegativeText(text)
        fun setNegativeButton(text: CharSequence?) = setNegativeText(text)
        fun setCancelText(text: CharSequence?) = setNegativeText(text)
        fun onConfirm(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun onPositive(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun onPositiveClick(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun setOnPositiveClick(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun setPositiveListener(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun positiveClick(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun setPositiveClickListener(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun setConfirmListener(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun setConfirmAction(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun setConfirm(listener: (() -> Unit)?) = setOnConfirm(listener)
        fun setPositiveClick(positiveClick: (() -> Unit)?) = setOnConfirm(positiveClick)
        fun onCancel(listener: (() -> Unit)?) = setNegativeListener(listener)
        fun onNegative(listener: (() -> Unit)?) = setNegativeListener(listener)
        fun onNegativeClick(listener: (() -> Unit)?) = setNegativeListener(listener)
        fun setCancelAction(listener: (() -> Unit)?) = setNegativeListener(listener)
        fun setCancelListener(listener: (() -> Unit)?) = setNegativeListener(listener)
        fun setNegativeClick(negativeClick: (() -> Unit)?) = setNegativeListener(negativeClick)
        fun cancelable(cancelable: Boolean) = setCancelable(cancelable)
        fun canceledOnTouchOutside(canceled: Boolean) = setCanceledOnTouchOutside(canceled)
        fun autoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

        /** The confirm button is enabled only after this many milliseconds. */
        fun countDown(millis: Long) = apply { countDownMillis = millis }

        /** Runs whenever the dialog closes, by a button or otherwise. */
        fun onDismiss(listener: (() -> Unit)?) = apply { onDismiss = listener }

        /**
         * Each build makes a new dialog, and all dialogs built from one Builder share it.
         */
        fun build(): CommonDialog = CommonDialog().also {
            it.params = this
            it.setDismissCallback(onDismiss)
        }

        /**
         * Returns the shown dialog so the caller can close it later.
         */
        fun show(manager: FragmentManager): CommonDialog = build().also { it.show(manager) }
    }
}
