/*
 * Shows a centered dialog that asks the user to confirm adding someone, with that person's name in
 * the message, confirm and cancel buttons, and a "never remind" toggle. Each tap on the toggle
 * writes SearchLocalService.raldeRexAddUserShowConfirm at once. Builder.show reads the same flag,
 * so once it is false, later show calls display nothing and run no callback. newInstance fills
 * public fields that initViews reads, so they must be set before the view is created. Builder
 * collects those values and builds no dialog when no user is given.
 */
package com.lanlatix.weparty.search

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.search.databinding.DialogRaldeRexAddUserConfirmBinding
import com.lanlatix.weparty.search.datasource.local.SearchLocalService
import app.log.Logger3 as Logger
import app.util.resource.ResourceUtil

class RaldeRexAddUserConfirmDialog : BaseDialogFragment(R.layout.dialog_room_support_add_user_confirm) {

    private val binding by viewBinding(DialogRaldeRexAddUserConfirmBinding::bind)

    var addUserInfo: UserInfo? = null
    var onPositive: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * Saves the flag and shows it on the icon: true means keep asking and shows the unchecked box,
     * while false shows the checked "never remind" box.
     */
    private fun setShowConfirm(showConfirm: Boolean) {
        SearchLocalService.raldeRexAddUserShowConfirm = showConfirm
        if (showConfirm) {
            binding.ivNeverRemind.setImageResource(com.lanlatix.weparty.R.drawable.common_check_normal_ic)
        } else {
            binding.ivNeverRemind.setImageResource(com.lanlatix.weparty.R.drawable.common_checked_ic)
        }

    }

    override fun initViews() {
        // The icon and its label both flip the stored flag. For example, true becomes false and
        // the box turns checked.
        binding.ivNeverRemind.setOnClickListener {
            setShowConfirm(!SearchLocalService.raldeRexAddUserShowConfirm)
        }

        binding.tvNeverRemind.setOnClickListener {
            setShowConfirm(!SearchLocalService.raldeRexAddUserShowConfirm)
        }

        binding.tvMessage.text = ResourceUtil.getString(R.string.room_support_add_user_confirm_title, addUserInfo?.name ?: "")
        // Each button runs its callback first and then dismisses. A null callback only dismisses.
        binding.tvConfirm.setOnClickListener {
            onPositive?.invoke()
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            onCancel?.invoke()
            dismiss()
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The width is 80% of the screen width, so a 1080 px screen gives 864 px, and the height
        // follows the content. The transparent ColorDrawable removes the window's own background.
        window.setLayout((DensityUtil.screenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
            // Writing the attributes back is what applies the gravity and dim changes to the
            // window.
            window.attributes = this
        }
    }

    companion object {
        private const val TAG = "RaldeRexAddUserConfirmDialog"

        @JvmStatic
        fun newInstance(
            addUserInfo: UserInfo,
            onPositive: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ): RaldeRexAddUserConfirmDialog {
            val dialog = RaldeRexAddUserConfirmDialog()
            dialog.addUserInfo = addUserInfo
            dialog.onPositive = onPositive
            dialog.onCancel = onCancel
            return dialog
        }
    }

    class Builder {
        private var userInfo: UserInfo? = null
        private var onPositive: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null

        fun setUserInfo(userInfo: UserInfo): Builder {
            this.userInfo = userInfo
            return this
        }

        fun setOnPositiveListener(listener: () -> Unit): Builder {
            this.onPositive = listener
            return this
        }

        fun build(): RaldeRexAddUserConfirmDialog? {
            // With no user, nothing is built and null is returned.
            val userInfo = userInfo ?: return null
            return newInstance(
                userInfo,
                onPositive,
                onCancel
            )
        }

        fun show(fm: FragmentManager?) {
            // If the user chose never remind, this returns without showing anything, so onPositive
            // never runs.
            if (!SearchLocalService.raldeRexAddUserShowConfirm) {
                return
            }
            // A null manager logs the error. A null build result also makes the let yield null, so
            // the same error is logged.
            fm?.let { build()?.show(it) } ?: Logger.e(
                TAG,
                "fragment manager is null, show dialog failed"
            )
        }
    }
}
