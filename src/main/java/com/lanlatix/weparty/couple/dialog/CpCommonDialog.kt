/*
 * A dialog that shows an optional title, body text, a confirm button, an optional cancel button
 * and close icon, and a strip with one or two users' avatars and names. Callers set it up through
 * Builder, whose build hands every setting to the private newInstance. The callbacks and texts go
 * into plain fields, while the user list goes into the arguments Bundle. initViews then reads both
 * to fill in the views and to show or hide them, and resetWindowAttributes makes the window fill
 * the screen with a transparent background and a dim behind it.
 */
package com.lanlatix.weparty.couple.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.aab.util.AabViewUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CPUserInfo
import com.lanlatix.weparty.couple.databinding.DialogCpCommonBinding
import activity.dp
import activity.setGone as gone
import activity.setVisible as visible

class CpCommonDialog : BaseDialogFragment(R.layout.dialog_cp_common) {

    /**
     * Called on a confirm tap just before dismiss; when null, confirm only closes the dialog.
     */
    var onPositive: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var cancelText: CharSequence? = null
    /**
     * When false, tvCancel keeps whatever visibility the layout gives it and gets no click
     * listener, so cancelText and onCancel do nothing.
     */
    var cancel: Boolean = false
    var title: CharSequence? = null
    var confirmText: CharSequence? = null
    var text: CharSequence? = null
    var showCloseIc: Boolean = false

    private val binding by viewBinding(DialogCpCommonBinding::bind)


    override fun initViews() {
        super.initViews()
        binding.apply {
            // A null value leaves the layout's default text in place rather than clearing it.
            title?.let { tvTitle.text = it }
            confirmText?.let { tvConfirm.text = it }
            text?.let { tvContent.text = it }
            if (cancel) {
                tvCancel.visible()
                cancelText?.let { tvCancel.text = it }
                tvCancel.setOnClickListener {
                    onCancel?.invoke()
                    dismiss()
                }
            }

            // Null when the Builder never called setUsers, which sends control to the else branch
            // that hides the strip.
            val userInfoList = arguments?.getParcelableArrayList<CPUserInfo>(KEY_USER_INFO)
            if (userInfoList != null) {
                clUserInfo.visible()
                // A single user shows avatar, name and id; two users show both avatars and names side by side
                if (userInfoList.getOrNull(1) == null) {
                    clUserInfo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = 60.dp
                    }
                    avAvatarLeft.visible()
                    tvName.visible()
                    tvId.visible()
                    avAvatarLeft1.gone()
                    avAvatarRight1.gone()
                    tvName2.gone()
                    tvName1.gone()

                    avAvatarLeft.setImageUrl(userInfoList.getOrNull(0)?.avatarUrl)
                    tvName.text = userInfoList.getOrNull(0)?.name

                    // A missing id falls back to an empty string, so formatString always gets an
                    // argument.
                    tvId.text = AabViewUtil.formatString(R.string.couple_short_id, userInfoList.getOrNull(0)?.id ?: "")
                } else {
                    // Only entries 0 and 1 are read, so a third or later user is never shown.
                    clUserInfo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = 70.dp
                    }
                    avAvatarLeft.gone()
                    tvName.gone()
                    tvId.gone()
                    avAvatarLeft1.visible()
                    avAvatarRight1.visible()
                    tvName2.visible()
                    tvName1.visible()

                    avAvatarLeft1.setImageUrl(userInfoList.getOrNull(0)?.avatarUrl)
                    avAvatarRight1.setImageUrl(userInfoList.getOrNull(1)?.avatarUrl)

                    tvName1.text = userInfoList.getOrNull(0)?.name
                    tvName2.text = userInfoList.getOrNull(1)?.name

                }
            } else {
                clUserInfo.gone()
            }

            // Confirm is always wired, whether or not a cancel button is shown.
            tvConfirm.setOnClickListener {
                onPositive?.invoke()
                dismiss()
            }

            // Set explicitly on every call, unlike tvCancel, which is only ever made visible.
            ivClose.isVisible = showCloseIc
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // With the window at full size and transparent, the layout alone decides where the content
        // sits and how big it is.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val params = window.attributes
        params.dimAmount = 0.7f
        params.gravity = Gravity.CENTER
        // Assigning the attributes back is what makes the window apply the new dim and gravity.
        window.attributes = params
    }


    companion object {

        /**
         * Bundle key for the user list, the only setting passed through arguments.
         */
        private const val KEY_USER_INFO = "key_user_info"

        /**
         * Its only caller here is Builder.build. isCancelable is set on the fragment itself, and
         * that property decides whether back and an outside touch close the dialog.
         */
        @JvmStatic
        private fun newInstance(
            onPositive: (() -> Unit)?,
            onCancel: (() -> Unit)?,
            cancel: Boolean,
            cancelText: CharSequence?,
            cancelable: Boolean,
            title: CharSequence?,
            confirmText: CharSequence?,
            text: CharSequence?,
            userInfoList: ArrayList<CPUserInfo>?,
            showCloseIc: Boolean,
        ): CpCommonDialog {
            val bundle = Bundle().apply {
                // A null list is stored under the key as well, so initViews reads null and hides
                // the strip.
                putParcelableArrayList(KEY_USER_INFO, userInfoList)
            }
            return CpCommonDialog().apply {
                this.onPositive = onPositive
                this.onCancel = onCancel
                this.cancel = cancel
                this.cancelText = cancelText
                isCancelable = cancelable
                this.title = title
                this.confirmText = confirmText
                this.text = text
                arguments = bundle
                this.showCloseIc = showCloseIc
            }
        }
    }

    class Builder{
        private var onPositive: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null
        private var cancel: Boolean = false
        private var cancelText: CharSequence? = null
        /**
         * Defaults to true, so the dialog closes on back unless setCancelable(false) is called.
         */
        private var cancelable: Boolean = true
        private var title: CharSequence? = null
        private var confirmText: CharSequence? = null
        private var text: CharSequence? = null
        private var userInfoList: ArrayList<CPUserInfo>? = null
        private var showCloseIc: Boolean = false

        fun setOnPositive(onPositive: () -> Unit): Builder {
            this.onPositive = onPositive
            return this
        }

        /**
         * Order matters: setCancelText turns this on, and a later setCancel(false) turns it off
         * again while the text is kept.
         */
        fun setCancel(cancel: Boolean): Builder {
            this.cancel = cancel
            return this
        }

        /** A cancel button with this text, running onCancel before it closes the dialog. */
        fun setCancelText(cancelText: CharSequence): Builder {
            this.cancel = true
            this.cancelText = cancelText
            return this
        }

        fun setOnCancel(onCancel: () -> Unit): Builder {
            this.onCancel = onCancel
            return this
        }

        /** Whether back and an outside touch close the dialog. */
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        /** The users shown above the text: one with avatar, name and id, two side by side. */
        fun setUsers(users: ArrayList<CPUserInfo>): Builder {
            this.userInfoList = users
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setText(text: CharSequence): Builder {
            this.text = text
            return this
        }

        fun setConfirmText(confirmText: CharSequence): Builder {
            this.confirmText = confirmText
            return this
        }

        /**
         * No setter here fills showCloseIc, so build passes false: no close icon.
         */
        fun build(): CpCommonDialog {
            return newInstance(onPositive, onCancel, cancel, cancelText, cancelable, title, confirmText, text, userInfoList, showCloseIc)
        }
        /**
         * A null manager skips both building and showing without any error.
         */
        fun show(manager: FragmentManager?) {
            manager?.let {
                build().show(it)
            }
        }
    }
}
