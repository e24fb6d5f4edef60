/*
 * Shows a full-screen, half-dimmed wedding invitation card for the couple built from userInfo and
 * the partner profile it fetches. In initViews, the left avatar and the close areas are set up,
 * and a one-shot flower SVGA animation starts; its step callback fades in the action button. In
 * loadData, couple info is requested for userInfo.id through CoupleViewModel. Each successful
 * result fills in the countdown, names, time text, button action and ring preview. userInfo must
 * be assigned before the view is created, because when it is null nothing is fetched. Both
 * callback classes delegate to no-op proxies, so only the methods they override do anything.
 */
package com.lanlatix.weparty.couple.fragment

import activity.setInvisible as inVisible
import activity.setVisible as visible
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AlphaAnimation
import androidx.fragment.app.viewModels
import app.common.data.Result2
import app.util.resource.ResourceUtil
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.ext.isSvgaFile
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.runOnMainThread
import app.util.click.setClickListener as setSafeClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.countdown.CountDownCallback
import com.lanlatix.weparty.couple.countdown.CountDownView
import couple.databinding.ProposeCountdownBinding as DialogCpWeddingInvitationBinding
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModel
import com.lanlatix.weparty.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.weparty.module.couple.data.CPUserInfo
import com.lanlatix.weparty.couple.data.CoupleType
import com.lanlatix.weparty.couple.data.CoupleUserInfo
import com.lanlatix.weparty.couple.data.RingInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.opensource.svgaplayer.SVGACallback
import viewmodel.ToastHelper
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeddingInvitationDialog : BaseDialogFragment(R.layout.dialog_cp_wedding_invitation) {

    private val binding by viewBinding(DialogCpWeddingInvitationBinding::bind)

    private val coupleViewModel by viewModels<CoupleViewModel> {
        CoupleViewModelFactory()
    }

    /**
     * Read for the left avatar and name, for the fetch id and for the current-user check, so it
     * must be set before initViews and loadData run.
     */
    var userInfo: CPUserInfo? = null

    /**
     * Reassigned on every successful fetch, and becomes null when the result has no ring goods.
     */
    var ringInfo: RingInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The attributes are copied, changed and assigned back, because reassigning them makes
            // the window apply the new dimAmount.
            val outParam = attributes
            outParam.dimAmount = 0.5f
            attributes = outParam
        }
    }

    private fun playAni() {
        binding.svAni.run {
            visible()
            loops = 1
            callback = SvgaCallbackImpl(this@WeddingInvitationDialog)
            setAsset("couple_floating_flowers.svga")
        }
    }

    /**
     * A nested rather than inner class, so it holds the dialog through its own field. Every
     * SVGACallback method other than onStep reaches the no-op proxy.
     */
    class SvgaCallbackImpl(
        private val dialog: WeddingInvitationDialog
    ) : SVGACallback by proxyNoOp() {
        override fun onStep(frame: Int, percentage: Double) {
            // Returns when isViewBindingValid reports false, so a late animation step does not
            // touch binding.
            if (!dialog.isViewBindingValid()) return
            runOnMainThread {
                // fade the button in once the animation reaches frame 6
                if (frame == 6) {
                    dialog.binding.tvBtn.run {
                        visible()

                        // Takes the button from fully transparent to fully opaque over 2000 ms.
                        val alpha = AlphaAnimation(0f, 1f).apply {
                            duration = 2000
                        }
                        startAnimation(alpha)
                    }
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        binding.avAvatarLeft.setImageUrl(userInfo?.avatarUrl)
        binding.clickCloseArea.setSafeClickListener { dismiss() }
        binding.clickCloseArea2.setSafeClickListener { dismiss() }

        playAni()
    }

    private fun updateCardView(info: CoupleUserInfo) {
        val weddingTime = info.partyOrWeddingTime()
        // The countdown is shown only for a time still in the future. For a past time, countDown
        // keeps whatever visibility the layout gives it.
        if (weddingTime > System.currentTimeMillis()) {
            binding.countDown.run {
                visible()
                callback = CountDownCallbackImpl(this@WeddingInvitationDialog, this)
                setCountDown(weddingTime)
            }
        }

        binding.avAvatarRight.setImageUrl(info.avatar)
        // Both names are shortened with ellipsize(5). A missing left name becomes an empty string,
        // and the time uses formatTime.
        binding.tvWedding.text = ResourceUtil.getString(
            com.lanlatix.weparty.R.string.couple_invitation_letter_desc,
            userInfo?.name?.ellipsize(5).orEmpty(),
            info.name.ellipsize(5),
            weddingTime.formatTime()
        )

        // If either partner is the current user, they get the invite-friends button. Anyone else
        // gets the bless button.
        if (userInfo?.id == ProfileModule.currentUid || info.uid == ProfileModule.currentUid) {
            // endTime is captured once here. The tips text compares it with the time at binding,
            // and the click handler compares it with the time of each click.
            val endTime = info.partyOrWeddingEndTime()
            binding.tvTips.text = if (endTime < System.currentTimeMillis()) {
                ResourceUtil.getString(R.string.couple_wedding_has_expired)
            } else {
                ResourceUtil.getString(R.string.couple_invite_friends_join_wedding)
            }
            binding.tvBtn.text = ResourceUtil.getString(R.string.couple_invite_friends)
            binding.tvTips.visible()
            binding.tvBtn.setSafeClickListener {
                if (endTime < System.currentTimeMillis()) {
                    ToastHelper.showToast(
                        ResourceUtil.getString(R.string.couple_wedding_has_expired)
                    )
                } else {
                    // If the router returns null for this path, the click does nothing.
                    val dialog = Router.instance.createInstanceByPath("/invite_user") as BaseDialogFragment?
                    dialog?.let {
                        it.arguments = Bundle().apply {
                            putInt("couple_invite_user_type", CoupleType.Friend.type)
                        }
                        it.show(childFragmentManager)
                    }
                }
            }
        } else {
            binding.tvBtn.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.room_wedding_bless_them)
            binding.tvBtn.setSafeClickListener {
                // The end time is recomputed on every click, so an invitation left open past the
                // end shows the expired toast.
                if (info.partyOrWeddingEndTime() < System.currentTimeMillis()) {
                    ToastHelper.showToast(
                        ResourceUtil.getString(R.string.couple_wedding_has_expired)
                    )
                } else {
                    // Opens the love house route with userInfo's id, which may be null.
                    Router.instance.createRequest(requireActivity(), "/love_house")
                        .withParam(
                            "extra_cp_uid",
                            userInfo?.id
                        ).go()
                }
            }
        }
    }

    private fun updateRingView(info: RingInfo) {
        // Only SVGA URLs are loaded into ivRing, and any other preview leaves it unchanged.
        if (info.dynamicPreviewUrl.isSvgaFile()) {
            binding.ivRing.run {
                loops = -1
                setUrl(info.dynamicPreviewUrl)
            }
        }

        // The click handler is bound again on each successful fetch and captures that fetch's ring
        // info.
        binding.ivRingBg.setSafeClickListener {
            val coupleRingDialog =
                Router.instance.createInstanceByPath("/couple_ring_view") as BaseDialogFragment?
            coupleRingDialog?.let {
                it.arguments = Bundle().apply {
                    putParcelable("RingViewRingInfo", info)
                    // The ring view gets the same ring both as its current item and as a
                    // one-element list.
                    putParcelableArrayList("RingViewRingList", arrayListOf(info))
                }
                it.show(childFragmentManager)
            }
        }
    }

    /**
     * The result is observed with viewLifecycleOwner, so updates stop with the view. Anything
     * other than Result2.Success is ignored.
     */
    override fun loadData() {
        super.loadData()
        val viewModel = coupleViewModel
        userInfo?.also {
            viewModel.getCoupleUserInfo(it.id)
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result2.Success -> {
                            updateCardView(result.data)
                            // When ringGoodsInfo is null, ringInfo becomes null and updateRingView
                            // is skipped, leaving the ring views as they were.
                            ringInfo = result.data.ringGoodsInfo?.let { res -> RingInfo.storeGoodsInfoToRingInfo(res) }
                            ringInfo?.also { info -> updateRingView(info) }
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * Only onFinish is overridden, and it hides the countdown root once the count ends while the
     * view binding is still valid.
     */
    class CountDownCallbackImpl(
        private val dialog: WeddingInvitationDialog,
        private val countDownView: CountDownView
    ) : CountDownCallback by proxyNoOp() {
        override fun onFinish() {
            if (!dialog.isViewBindingValid()) return
            countDownView.binding.root.inVisible()
        }
    }

    companion object {
        @SuppressLint("SimpleDateFormat")
        fun Long.formatTime(): String {
            val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
            return formatter.format(Date(this))
        }
    }
}

// Builds an implementation of the interface whose methods all do nothing.
private inline fun <reified T : Any> proxyNoOp(): T {
    // T must be an interface, because Proxy.newProxyInstance only implements interfaces and
    // rejects a class.
    val javaClass = T::class.java
    // Every call on the proxy goes to this handler, which ignores the proxy, the method and the
    // arguments. When used as a delegate, methods that the class overrides run their own code and
    // all the others end here.
    return Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(javaClass),
        InvocationHandler { _, _, _ -> }
    ) as T
}
