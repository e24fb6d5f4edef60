/*
 * Shows the PK winner popup with the MVP's avatar and name and the winning team's members. It
 * closes on the close button or after five seconds. Router.inject in onCreate fills notify before
 * loadData reads it, and both profile observers are bound to the view lifecycle. The delayed
 * dismiss is posted in onCreate and cancelled in onDestroyView.
 */
package com.lanlatix.weparty.pk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.pk.markers.PkTeamMemberData
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.cancelMainRunnable
import com.lanlatix.frame.util.runMainRunnableDelayed
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.pk.data.GaldeToResultNotify
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.pk.R
import com.lanlatix.weparty.pk.databinding.DialogPkWinnerBinding

class GaldeToWinnerDialog : BaseDialogFragment(R.layout.dialog_pk_winner) {
    private val binding: DialogPkWinnerBinding by viewBinding(DialogPkWinnerBinding::bind)
    override val canceledOnTouchOutside = false
    var notify: GaldeToResultNotify? = null
    private val profileViewModel by lazyUnsynchronized {
        ProfileModule.observeDecorState(this)
    }

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        // Without a notify nothing is observed, so the avatar, name and team list keep their
        // layout defaults.
        val notify = this.notify ?: return
        profileViewModel?.observeUserInfo(notify.mvp)?.observe(viewLifecycleOwner) { result ->
            val userInfo = (result as? Result2.Success)?.data
            binding.ivMvpAvatar.setImageUrl(userInfo?.url)
            binding.nameText.text = userInfo?.name
        }
        // A null winningTeam requests an empty set, and toSet drops duplicate uids from the
        // request.
        profileViewModel?.observeUserInfos(notify.winningTeam?.toSet() ?: emptySet(), true)
            ?.observe(viewLifecycleOwner) { result ->
                val data = mutableListOf<PkTeamMemberData>()
                // Loading or failed results leave the team view as it was rather than clearing it.
                if (result is Result2.Success) {
                    val userInfoMap = result.data
                    // Walking winningTeam instead of the map keeps the team's order; uids with no
                    // profile are skipped, and only the uid equal to mvp is flagged.
                    notify.winningTeam?.forEach { uid ->
                        val info = userInfoMap[uid]
                        if (info != null) {
                            data.add(PkTeamMemberData(info, uid == notify.mvp))
                        }
                    }
                    binding.winnerTeamView.setData(data)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before loadData so that notify is already set from the arguments.
        Router.inject(this)
        // Close the dialog automatically after 5 seconds
        runMainRunnableDelayed(dismissRunnable, 5000)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending runnable keeps the delayed dismiss from firing after the view is
        // torn down.
        cancelMainRunnable(dismissRunnable)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // The dialog spans the screen width with height wrapping content. The transparent
        // background lets the layout's own shape show, and 0.7 dims the screen behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = window.attributes.apply {
            gravity = Gravity.CENTER
            dimAmount = 0.7f
        }
    }

    /**
     * One shared instance lets cancelMainRunnable remove exactly the runnable that onCreate
     * posted.
     */
    private val dismissRunnable = Runnable { dismiss() }
}
