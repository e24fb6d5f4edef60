/*
 * Shows a dialog that introduces the room invite bell. It fills a tip row with the current user's
 * avatar and nickname plus the room owner's uid, then pops three layers into view one after
 * another. initViews fills the data, starts the staggered scale-and-fade animations, turns on the
 * title marquee and dismisses the dialog on a tap on the inner root. resetWindowAttributes makes
 * the window full width and 90% of screen height, centered, with a transparent background and a
 * dim behind it.
 */
package com.lanlatix.weparty.room.invite

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import activity.enableMarquee
import androidx.constraintlayout.helper.widget.Layer
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.databinding.DialogNewRoomInviteGuideBinding

/**
 * <p>
 * 房间邀请铃铛引导对话框。
 * </p>
 */
class RoomInviteBellGuideDialogFragment : BaseDialogFragment(R.layout.dialog_new_room_invite_guide) {

    /**
     * Computed once, when the fragment is constructed; for example, a 2000 px screen gives 1800
     * px, which resetWindowAttributes uses as the window height.
     */
    private val dialogHeight = (DensityUtil.getScreenHeight() * 0.9).toInt()

    private val binding by viewBinding(DialogNewRoomInviteGuideBinding::bind)

    private fun initGuideHeadlineData() {
        val currentUserInfo = ProfileModule.getCurrentUserInfo()
        // Falls back to "xxx" for the nickname, an empty avatar url and owner uid 0, so bindInvite
        // always receives non-null strings, with the uid as "0" when unknown.
        val nickname = currentUserInfo?.name ?: "xxx"
        val roomOwner = RoomModule.getOwnerUid() ?: 0L
        binding.tipLayout.bindInvite(roomOwner.toString(), currentUserInfo?.url ?: "", nickname)
    }

    /**
     * Sets the view invisible at zero scale before the animator runs, so during any start delay it
     * stays hidden, then grows to full size while fading in.
     */
    private fun startAnimation(view: View, delay: Long) {
        view.scaleX = 0F
        view.scaleY = 0F
        view.alpha = 0F
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", 0F, 1F),
            ObjectAnimator.ofFloat(view, "scaleY", 0F, 1F),
            ObjectAnimator.ofFloat(view, "alpha", 0F, 1F)
        )
        animatorSet.startDelay = delay
        animatorSet.start()
    }

    override fun initViews() {
        super.initViews()
        initGuideHeadlineData()

        // 开启入场动画
        val layer1: Layer = binding.layer1
        // Delays of 0, 100 and 200 ms make the three layers appear in sequence.
        startAnimation(layer1, 0)
        val layer2: Layer = binding.layer2
        startAnimation(layer2, 100)
        val layer3: Layer = binding.layer3
        startAnimation(layer3, 200)

        binding.innerRoot.setOnClickListener {
            dismiss()
        }

        // 开启跑马灯
        binding.titleTv.enableMarquee()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dialogHeight)
        window.setBackgroundDrawable(ColorDrawable(0))
        // Assigning the modified attributes back to the window is what applies the new gravity and
        // dim amount.
        window.attributes = window.attributes.also {
            it.gravity = Gravity.CENTER
            it.dimAmount = 0.6f
        }
    }
}
