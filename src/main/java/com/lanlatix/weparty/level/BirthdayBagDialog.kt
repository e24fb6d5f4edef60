/*
 * Shows a full-screen birthday reward dialog with a title that carries the user's name, a muted
 * background video that fades into a still image, and a centered grid of gift items. onCreate sets
 * the style and reads msgId and giftList from the arguments, initViews fills the views and starts
 * the video, and onStart sizes the window. Every dismissal passes msgId to
 * levelManager.doReceiveBirthdayBag.
 */
package com.lanlatix.weparty.level

import android.animation.Animator
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import activity.applyAdaptiveGradient
import activity.setInvisible
import activity.setVisible
import app.common.data.LazyUtils
import com.lanlatix.weparty.level.databinding.DialogBirthdayBagBinding
import app.log.Logger3
import app.ui.decoration.GridSpacingDecoration
import app.util.resource.ResourceUtil
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.ext.isFragmentActive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.commonui.recycleview.layoutmanager.CenterGridLayoutManger
import com.lanlatix.weparty.level.adapter.GiftRewardAdapter
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.manager.LevelService
import com.lanlatix.weparty.level.manager.levelManager
import com.lanlatix.weparty.module.profile.ProfileModule

class BirthdayBagDialog : BaseDialogFragment(R.layout.dialog_birthday_bag) {

    companion object {
        private const val GIFT_SPAN = 4
    }

    /**
     * This is null only when the dialog has no arguments. Bundle.getLong returns 0 for a missing
     * key, so a bundle without the id still gives 0 here.
     */
    var msgId: Long? = null

    var giftList: ArrayList<GiftItemData>? = null

    private val myUserInfo by LazyUtils.lazyUnsynchronized {
        ProfileModule.getCurrentUserInfo()
    }

    private val binding by viewBinding(DialogBirthdayBagBinding::bind)
    private var listAdapter = MultiTypeAdapter()

    private fun initData(){
        msgId = arguments?.getLong("key_message_id")
        // This is null when the key is absent, and initViews turns that into an empty grid.
        giftList = arguments?.getParcelableArrayList("key_reward_list")
    }

    private fun playVideoBg() {
        // The video plays only if the cached file for LevelService.birthdayVideoPath resolves to a
        // non-empty path; otherwise nothing is started.
        val filePath = getStorageService().fileStorage.getFile(getUrlCachePath(LevelService.birthdayVideoPath)).use()
        if (!filePath.isNullOrEmpty()) {
            binding.videoBg.setOnPreparedListener {
                try {
                    it.isLooping = false
                    it.start()
                } catch (e: Exception) {
                    Logger3.e("tag_effect_view_video", "play, MediaPlayer start exception:$e")
                    stopPlayVideoBg()
                }
            }
            // A start failure or a player error stops playback and detaches the listeners, so in
            // that case the fade to the still image never runs.
            binding.videoBg.setOnErrorListener { _, what, extra ->
                Logger3.e("tag_effect_view_video", "play error:$what,$extra")
                stopPlayVideoBg()
                false
            }
            binding.videoBg.setOnCompletionListener {
                showVideoBgImg()
            }
            binding.videoBg.setMute(true)
            binding.videoBg.setVideoPath(filePath)
            binding.videoBg.alpha = 1f
            binding.videoBg.setVisible()
        }
    }

    private fun resetDialogAttributes() {
        // onStart calls this after the dialog window exists. It stretches the window to full
        // screen with a transparent background, pins it to the top, and dims what lies behind by
        // 0.7.
        val dialogWindow = dialog?.window ?: return
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogWindow.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        val lp = dialogWindow.attributes
        lp.gravity = Gravity.TOP
        lp.dimAmount = 0.7f
        dialogWindow.attributes = lp

        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun showVideoBgImg() {
        binding.ivVideoBg.setVisible()
        binding.ivVideoBg.alpha = 0f

        // The image fades from 0 to full opacity over 1500 ms while its scale returns to 1. When
        // the animation ends or is cancelled, the video is hidden and stopped.
        binding.ivVideoBg.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1500L)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The animation can finish after the fragment is gone, so binding is touched
                    // only while the fragment is still active.
                    if (!isFragmentActive) {
                        return
                    }
                    binding.videoBg.setInvisible()
                    stopPlayVideoBg()
                }
                override fun onAnimationCancel(animation: Animator) {
                    if (!isFragmentActive) {
                        return
                    }
                    binding.videoBg.setInvisible()
                    stopPlayVideoBg()
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }

    private fun stopPlayVideoBg(){
        // The listeners are cleared after stopping, so later player callbacks no longer reach this
        // dialog.
        binding.videoBg.stopPlayback()
        binding.videoBg.setOnPreparedListener(null)
        binding.videoBg.setOnErrorListener(null)
        binding.videoBg.setOnCompletionListener(null)
    }

    override fun initViews() {
        super.initViews()
        binding.tvTitle.text = ResourceUtil.getString(R.string.level_birthday_bag_title, myUserInfo?.name ?: "")

        binding.tvTitle.applyAdaptiveGradient(
            listOf(
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFD598),
                ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFF3DB)
            ),
            listOf(0f, 1f)
        )
        playVideoBg()

        binding.rvGifts.apply {
            // Each GiftItemData is drawn by GiftRewardAdapter in a centered grid of GIFT_SPAN
            // columns, with 10 dp and 6 dp spacing. The layout animation is scheduled after the
            // items are set, so it plays over them.
            listAdapter.register(GiftItemData::class.java, GiftRewardAdapter())
            adapter = listAdapter
            layoutManager = CenterGridLayoutManger(GIFT_SPAN)
            addItemDecoration(GridSpacingDecoration(GIFT_SPAN, DensityUtil.dpToPx(10f), DensityUtil.dpToPx(6f), false))
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.birthday_bag_gift_anim)
            listAdapter.setItems((giftList?.toList() ?: listOf()))
            listAdapter.notifyDataSetChanged()
            binding.rvGifts.scheduleLayoutAnimation()
        }

        binding.tvGet.setOnClickListener {
            // The backpack route opens only when the fragment is attached to an activity. dismiss
            // runs either way, which also triggers the report in onDismiss.
            activity?.let {
                val req = Router.createRequest(it, "/backpack")
                req.start()
            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before its dialog is created, so the style is set here and
        // not in initViews.
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        initData()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, not only after the get button. Nothing is reported when
        // msgId is null.
        msgId?.let {
            levelManager.doReceiveBirthdayBag(it)
        }
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }
}
