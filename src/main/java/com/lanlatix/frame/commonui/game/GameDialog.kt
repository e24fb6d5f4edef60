/*
 * A modal game-styled dialog with an optional header, title, message and confirm and cancel
 * buttons. Builder gathers the settings and passes them to newInstance. Texts, flags and resource
 * ids go into the fragment arguments Bundle, while callbacks and custom views are stored in plain
 * instance fields. When the views are ready, initViews reads the Bundle to show, hide and fill
 * each area and to wire the buttons. resetWindowAttributes then sizes and centres the window and
 * applies the cancel settings to the underlying dialog.
 */
package com.lanlatix.frame.commonui.game

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding as fragmentViewBinding
import com.lanlatix.frame.util.DensityUtil
import databinding.LayoutGameDialogBinding
import resource.ResourceUtils
import viewext.hide
import viewext.show

class GameDialog : BaseDialogFragment(R.layout.layout_game_dialog) {

    /**
     * Binds the inflated layout_game_dialog view, so it is only usable once the view exists, as in
     * initViews and the init helpers it calls.
     */
    private val binding by fragmentViewBinding(LayoutGameDialogBinding::bind)

    var onNegative: (() -> Unit)? = null
    var onPositive: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    /**
     * Set only through newInstance; reported by getCancelable and applied to the dialog in
     * resetWindowAttributes.
     */
    private var mCancelable = false
    private var mCanceledOnTouchOutside = false

    /**
     * Custom views are held as fields, not in the arguments Bundle, because a View cannot be put
     * into a Bundle.
     */
    var customTitleView: View? = null
    var customMessageView: View? = null

    var onCancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Returns the flag stored by newInstance rather than any state held by the base class.
     */
    override fun getCancelable(): Boolean {
        return mCancelable
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return mCanceledOnTouchOutside
    }

    /**
     * Header, title and message are filled before the buttons; the buttons read their labels and
     * flags from the same arguments Bundle.
     */
    override fun initViews() {
        super.initViews()

        initHeader()
        initTitleView()
        initMessageView()

        val negativeText = arguments?.getCharSequence(KEY_NEGATIVE_TEXT)
        val showDefaultCancel = arguments?.getBoolean(KEY_SHOW_DEFAULT_CANCEL)
        // The cancel button is hidden only when there is no negative text and the default-cancel
        // flag is explicitly false. If the arguments are missing, the flag is null and the
        // layout's default visibility stays.
        if (negativeText.isNullOrEmpty()) {
            if (showDefaultCancel == false) binding.cancelButton.hide()
        } else {
            binding.cancelButton.show()
            binding.cancelButton.text = negativeText
            binding.cancelButton.isVisible = true
        }
        // The confirm button becomes Large only when it is left on its own. With Builder defaults
        // (no negative text, showDefaultCancel false) the cancel button is hidden and confirm is
        // Large. After setNegativeText("No") both buttons show and confirm is Medium.
        val size = if (negativeText.isNullOrEmpty() && showDefaultCancel == false) {
            GameButton.GameButtonSize.Large
        } else {
            GameButton.GameButtonSize.Medium
        }
        binding.confirmButton.setButtonSize(size)
        val positiveText = arguments?.getCharSequence(KEY_POSITIVE_TEXT)
        val showDefaultConfirm = arguments?.getBoolean(KEY_SHOW_DEFAULT_CONFIRM)
        if (positiveText.isNullOrEmpty()) {
            if (showDefaultConfirm == false) binding.confirmButton.hide()
        } else {
            binding.confirmButton.show()
            binding.confirmButton.text = positiveText
        }
        // Defaults to true both when the key is absent and when there are no arguments. With
        // false, clicks run the callback but leave the dialog open.
        val isDismissAfterClick = arguments?.getBoolean(KEY_IS_DISMISS_AFTER_CLICK, true) ?: true
        // The callback runs before the dismiss, so it still sees the dialog attached.
        binding.confirmButton.setOnClickListener {
            onPositive?.invoke()
            if (isDismissAfterClick) dismissAllowingStateLoss()
        }
        binding.cancelButton.setOnClickListener {
            onNegative?.invoke()
            if (isDismissAfterClick) dismissAllowingStateLoss()
        }
    }

    private fun initHeader() {
        // A value of 0 means no icon was given; in that case the layout's own image is kept.
        val headerIconRes = arguments?.getInt(KEY_HEADER_ICON_RES) ?: 0
        val headerTitle = arguments?.getCharSequence(KEY_HEADER_TITLE)

        // getBoolean without a default gives false for a missing key, so the close button shows by
        // default only when the arguments are null.
        val showTopCloseBtn = arguments?.getBoolean(KEY_SHOW_TOP_CLOSE_BTN) ?: true

        // The header icon and text are shown or hidden together, keyed on the header title alone.
        if (headerTitle.isNullOrEmpty()) {
            binding.headTv.hide()
            binding.headIv.hide()
        } else {
            binding.headTv.show()
            binding.headIv.show()
            binding.headTv.text = headerTitle
            if (headerIconRes != 0) {
                binding.headIv.setImageResource(headerIconRes)
            }
        }

        if (showTopCloseBtn) {
            binding.closeBtn.show()

            binding.closeBtn.setOnClickListener {
                dismissAllowingStateLoss()
            }
        } else {
            binding.closeBtn.hide()
        }
    }

    /**
     * The whole message area is configured only when a text message exists. With an empty message,
     * the image and the custom message view are not attached either.
     */
    private fun initMessageView() {
        arguments?.apply {

            val messageImageUri: Uri? = getParcelable(KEY_MESSAGE_IMAGE_URI)
            val message = getCharSequence(KEY_MESSAGE)
            // A missing key reads as 0; the Builder passes Gravity.CENTER unless changed.
            val messageGravity = getInt(KEY_MESSAGE_GRAVITY)

            if (message.isNullOrEmpty()) {
                return
            }

            binding.messageTv.text = message
            binding.messageTv.gravity = messageGravity
            binding.messageTv.typeface = Typeface.DEFAULT
            binding.messageTv.setLinksClickable(true)
            // LinkMovementMethod makes spans such as URLSpan in the message tappable, and the
            // transparent highlight keeps the tapped link from being tinted.
            binding.messageTv.highlightColor = Color.TRANSPARENT
            binding.messageTv.movementMethod = LinkMovementMethod.getInstance()

            messageImageUri?.run {
                binding.messageIv.setImageURI(this, true)
            }

            customMessageView?.run {
                binding.customMessageFl.removeAllViews()
                binding.customMessageFl.addView(this)
            }
        }
    }

    private fun initTitleView() {
        val title = arguments?.getCharSequence(KEY_TITLE)

        // The title container is hidden only when there is neither a title text nor a custom title
        // view. Either one keeps it visible.
        if (title.isNullOrEmpty() && customTitleView == null) {
            binding.titleCl.hide()
            return
        }

        if (title.isNullOrEmpty()) {
            binding.titleTv.hide()
        } else {
            binding.titleTv.text = title
            (arguments?.getInt(KEY_TITLE_COLOR) ?: 0).takeIf { it != 0 }?.let {
                binding.titleTv.setTextColor(AabViewUtil.getColor(it))
            }
            binding.titleTv.show()
        }

        // run returns Unit here, so the elvis branch runs only when customTitleView is null.
        // removeAllViews stops a repeated initViews from adding the view twice.
        customTitleView?.run {
            binding.customTitleFl.show()
            binding.customTitleFl.removeAllViews()
            binding.customTitleFl.addView(this)
        } ?: binding.customTitleFl.hide()
    }

    /**
     * The user callback runs after the base dismissal, for every dismiss path: buttons, close
     * icon, cancel and touch outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
    }

    /**
     * Width is fixed at 305dp, converted to pixels, and height follows the content. The
     * transparent window background leaves the layout's own background visible, and dimAmount 0.7
     * darkens the screen behind.
     */
    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(DensityUtil.dpToPx(305f), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes are edited on the window's copy and then reassigned so the gravity and
        // dim changes take effect.
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.7f
        window.attributes = layoutParams
        // The cancel flags and listener are set here because the dialog object exists by this
        // point. The null-safe calls skip them if it does not.
        dialog?.setCancelable(mCancelable)
        dialog?.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        dialog?.setOnCancelListener(onCancelListener)
    }

    companion object {
        /**
         * Bundle keys shared by newInstance, which writes them, and the init methods, which read
         * them back.
         */
        private const val KEY_HEADER_TITLE = "key_header_title"
        private const val KEY_HEADER_ICON_RES = "header_icon_res"
        private const val KEY_TITLE = "title"
        private const val KEY_TITLE_COLOR = "title_color"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_GRAVITY = "message_gravity"
        private const val KEY_POSITIVE_TEXT = "positive_text"
        private const val KEY_NEGATIVE_TEXT = "negative_text"
        private const val KEY_SHOW_DEFAULT_CANCEL = "show_default_cancel"
        private const val KEY_SHOW_DEFAULT_CONFIRM = "show_default_confirm"
        private const val KEY_IS_DISMISS_AFTER_CLICK = "is_dismiss_after_click"
        private const val KEY_SHOW_TOP_CLOSE_BTN = "key_show_top_close_btn"
        private const val KEY_MESSAGE_IMAGE_URI = "key_message_image_uri"

        @JvmStatic
        fun newInstance(
            headerTitle: CharSequence?,
            @DrawableRes headerIcon: Int,
            showTopCloseButton: Boolean,
            title: CharSequence?,
            @ColorRes titleColorRes: Int,
            customTitleView: View?,
            message: CharSequence?,
            messageGravity: Int,
            messageImageUri: Uri?,
            customMessageView: View?,
            positiveText: CharSequence?,
            onPositive: (() -> Unit)?,
            showDefaultConfirm: Boolean,
            negativeText: CharSequence?,
            onNegative: (() -> Unit)?,
            showDefaultCancel: Boolean,
            cancelable: Boolean,
            onDismiss: (() -> Unit)?,
            canceledOnTouchOutside: Boolean,
            onCancelListener: DialogInterface.OnCancelListener?,
            dismissAfterClick: Boolean,
        ): GameDialog {
            // Fields are set on the new instance directly; only the Bundle part is kept as
            // fragment arguments.
            return GameDialog().apply {
                this.onNegative = onNegative
                this.onPositive = onPositive
                this.onDismiss = onDismiss
                this.onCancelListener = onCancelListener
                this.mCancelable = cancelable
                this.mCanceledOnTouchOutside = canceledOnTouchOutside
                this.customMessageView = customMessageView
                this.customTitleView = customTitleView
                Bundle().also {
                    it.putCharSequence(KEY_HEADER_TITLE, headerTitle)
                    it.putCharSequence(KEY_TITLE, title)
                    it.putCharSequence(KEY_MESSAGE, message)
                    it.putInt(KEY_MESSAGE_GRAVITY, messageGravity)
                    it.putCharSequence(KEY_POSITIVE_TEXT, positiveText)
                    it.putCharSequence(KEY_NEGATIVE_TEXT, negativeText)
                    it.putBoolean(KEY_SHOW_DEFAULT_CONFIRM, showDefaultConfirm)
                    it.putBoolean(KEY_SHOW_DEFAULT_CANCEL, showDefaultCancel)
                    it.putBoolean(KEY_IS_DISMISS_AFTER_CLICK, dismissAfterClick)
                    it.putInt(KEY_HEADER_ICON_RES, headerIcon)
                    it.putInt(KEY_TITLE_COLOR, titleColorRes)
                    it.putBoolean(KEY_SHOW_TOP_CLOSE_BTN, showTopCloseButton)
                    it.putParcelable(KEY_MESSAGE_IMAGE_URI, messageImageUri)
                    arguments = it
                }
            }
        }
    }

    /**
     * Collects dialog settings with defaults: top close button shown, default confirm shown,
     * dismiss after click, centred message and no default cancel. Fields without a setter keep
     * these defaults when build runs.
     */
    class Builder {
        private var headerTitle: CharSequence? = null

        @DrawableRes
        private var headerIconRes: Int = 0
        private var title: CharSequence? = null
        private var customTitleView: View? = null

        @ColorRes
        private var titleColor: Int = 0
        private var message: CharSequence? = null
        private var customMessageView: View? = null
        private var positiveText: CharSequence? = null
        private var onPositive: (() -> Unit)? = null
        private var negativeText: CharSequence? = null
        private var onNegative: (() -> Unit)? = null
        private var showDefaultCancel = false
        private var onDismiss: (() -> Unit)? = null
        private var cancelable = false
        private var canceledOnTouchOutside = false
        private var onCancelListener: DialogInterface.OnCancelListener? = null
        private var showTopCloseButton = true
        private var messageImageUri: Uri? = null
        private var messageGravity = Gravity.CENTER

        private var showDefaultConfirm = true
        private var dismissAfterClick = true

        fun setShowDefaultCancel(show: Boolean): Builder {
            showDefaultCancel = show
            return this
        }

        /**
         * Each call creates a new GameDialog from the current settings. Callbacks and custom views
         * are shared by reference, not copied.
         */
        fun build(): GameDialog {
            return GameDialog.newInstance(
                headerTitle = headerTitle,
                headerIcon = headerIconRes,
                showTopCloseButton = showTopCloseButton,
                title = title,
                titleColorRes = titleColor,
                customTitleView = customTitleView,
                message = message,
                messageGravity = messageGravity,
                messageImageUri = messageImageUri,
                customMessageView = customMessageView,
                positiveText = positiveText,
                onPositive = onPositive,
                showDefaultConfirm = showDefaultConfirm,
                negativeText = negativeText,
                onNegative = onNegative,
                showDefaultCancel = showDefaultCancel,
                cancelable = cancelable,
                onDismiss = onDismiss,
                canceledOnTouchOutside = canceledOnTouchOutside,
                onCancelListener = onCancelListener,
                dismissAfterClick = dismissAfterClick,
            )
        }

        fun setHeaderTitle(headerTitle: CharSequence): Builder {
            this.headerTitle = headerTitle
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setCustomTitleView(view: View?): Builder {
            this.customTitleView = view
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        /**
         * Stores the drawable as a Uri so it can travel in the Bundle; initMessageView shows it
         * only if a message is also set.
         */
        fun setMessageImage(@DrawableRes res: Int): Builder {
            this.messageImageUri = ResourceUtils.getUri(res)
            return this
        }

        fun setPositiveText(positiveText: CharSequence): Builder {
            this.positiveText = positiveText
            return this
        }

        fun setOnPositive(onPositive: () -> Unit): Builder {
            this.onPositive = onPositive
            return this
        }

        fun setNegativeText(negativeText: CharSequence): Builder {
            this.negativeText = negativeText
            return this
        }


        /**
         * Does nothing when the manager is null. Otherwise it builds a fresh dialog and shows it
         * through the base class's single-argument show.
         */
        fun show(manager: FragmentManager?) {
            manager?.let { build().show(it) }
        }

        /**
         * Same as above, but the dialog is shown under the given fragment tag.
         */
        fun show(fragmentManager: FragmentManager?, tag: String) {
            fragmentManager?.let {
                build().show(fragmentManager, tag)
            }
        }

    }
}
