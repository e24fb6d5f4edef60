/*
 * Shows a gift-wish badge at the top-start corner of a mic seat's avatar, with its image chosen by
 * the seat user's BriroNixStatus. setBriroNixStatus decides whether the badge is visible and which
 * icon it uses, then attaches a click handler that carries that seat's uid. Tapping the badge
 * opens a dialog created through the router, with the uid passed as a fragment argument. A Wished
 * status shows the badge on any seat; UnWish shows it only on the current user's seat; a null or
 * any other status hides it.
 */
package com.lanlatix.weparty.room.jaldevik.decor

import android.content.Context
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.jaldevik.DecorDynamicLayers

class BriroNixDecorView(dynamicLayers: DecorDynamicLayers) : DecorBaseView<AppCompatImageView>(R.id.id_mic_seat_gift_wish_decor, dynamicLayers), BriroNixDecor {

    /**
     * A null status falls through to the else branch and hides the badge. Each visible call sets a
     * new click listener that replaces the previous one, so a tap always uses the most recent uid.
     */
    override fun setBriroNixStatus(uid: Long, status: BriroNixStatus?) {
        when (status) {
            BriroNixStatus.Wished -> {
                show()
                withView {
                    it.setImageResource(R.drawable.room_gift_wish_uncompleted_ic)
                    setBriroNixClickEvent(uid)
                }
            }
            BriroNixStatus.UnWish -> {
                // An unset wish is only shown on the current user's own seat
                if (uid == ProfileModule.getCurrentUid()) {
                    show()
                    withView {
                        it.setImageResource(R.drawable.room_gift_wish_unset_ic)
                        setBriroNixClickEvent(uid)
                    }
                } else {
                    hideView()
                }
            }
            else -> hideView()
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).also {
            it.startToStart = R.id.id_mic_seat_avatar_decor
            it.topToTop = R.id.id_mic_seat_avatar_decor
            // The offset scales with slot and is truncated toward zero; for example, a slot of 100
            // gives 63, which places the badge part-way across the avatar.
            it.marginStart = (slot * 0.63f).toInt()
        }
    }

    override fun createView(context: Context): AppCompatImageView {
        return AppCompatImageView(context)
    }

    /**
     * The top activity and its fragment manager are looked up at tap time, not at bind time. If
     * that activity is not a FragmentActivity, or the router returns null, the tap does nothing.
     */
    fun setBriroNixClickEvent(uid: Long){
        withView {
            it.setOnClickListener {
                val activity = AppUtil.getTopActivity()
                val fragmentActivity = activity as? FragmentActivity
                val fm = fragmentActivity?.supportFragmentManager
                if (fm != null) {
                    val dialog = Router.instance.createInstanceByPath("/operation/gift_wish") as BaseDialogFragment?
                    if (dialog != null) {
                        Bundle().apply {
                            // The seat's uid reaches the dialog only through this "extra_uid"
                            // argument.
                            putLong("extra_uid", uid)
                        }.also {
                            dialog.arguments = it
                        }
                        dialog.show(fm, "BriroNixDialog")
                    }
                }
            }
        }
    }
}
