/*
 * Full-screen dialog that announces a level upgrade. onCreate reads a LevelUpgradeNotify from the
 * arguments, and initViews uses it for the texts, the optional horizontal reward list and the
 * medal image or animation. A null notify gives empty level text, no reward list and medal lookups
 * for level 0. onStart reapplies the window layout whenever the dialog starts, and onResume
 * reports a show event on every resume. Both buttons dismiss the dialog; the get-it button first
 * routes to the level detail page for the current uid.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.effect.anim.AnimExtraConfig
import com.lanlatix.frame.effect.view.PlayerListener
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import app.util.click.setClickListener as setContinuousClickListener
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.level.adapter.RewardDetailAdapter
import com.lanlatix.weparty.level.stat.LevelWindowStatEvent
import com.lanlatix.weparty.level.data.LevelUpgradeNotify
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import databinding.DialogLevelUpgradeBinding
import ui.dialog.DialogShower
import ext.gone
import ext.visible
import level.medal.LevelMedalUtils
import app.util.resource.ResourceUtil

class LevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_level_upgrade), DialogShower {

    /**
     * The binding is tied to the fragment's view, so code that runs asynchronously must check
     * isViewBindingValid before touching it.
     */
    private val binding by viewBinding(DialogLevelUpgradeBinding::bind)

    /**
     * Stays null if the arguments lack "upgrade_notify"; every read below falls back on that case.
     */
    private var notify: LevelUpgradeNotify? = null
    /**
     * One adapter per fragment; its binder is registered and its items are set only when there are
     * reward items.
     */
    private val listAdapter = MultiTypeAdapter()

    /**
     * Runs from onStart because the dialog window must exist; it returns without changes if the
     * dialog or window is null. The window fills the screen from the top, is transparent with a
     * 0.8 dim behind it, and ignores outside touches.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val attributes = window.attributes.apply {
            gravity = Gravity.TOP
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            dimAmount = 0.8f
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = attributes
        dialog.setCanceledOnTouchOutside(false)
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun initViews() {
        super.initViews()

        binding.tvUpgrades.text =
            ResourceUtil.getString(R.string.level_upgrades_to_level, notify?.curLevel ?: "")

        // isNullOrEmpty is also true when notify itself is null, so a missing notify shows the
        // plain unlock text and no list.
        if (notify?.rewardItems.isNullOrEmpty()) {
            binding.tvRewardTip.text = ResourceUtil.getString(R.string.level_congratulations_to_unlock, notify?.curLevel ?: "")
        } else {
            binding.tvRewardTip.text = ResourceUtil.getString(R.string.level_congratulations_to_unlock_level_gift, notify?.curLevel ?: "")
            binding.rvLevelReward.visible()
            binding.rvLevelReward.apply {
                adapter = listAdapter
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            }
            // RewardDetailData items are drawn by RewardDetailAdapter; the items are then assigned
            // and a full refresh is requested.
            listAdapter.register(RewardDetailData::class.java, RewardDetailAdapter())
            listAdapter.items = notify?.rewardItems ?: emptyList()
            listAdapter.notifyDataSetChanged()
        }

        // If the fragment has no context, the navigation is skipped but the dialog is still
        // dismissed.
        binding.tvGetIt.setContinuousClickListener {
            context?.let {
                Router.instance.createRequest(it, "/levelDetail")
                    .putExtra("extra_uid", ProfileModule.getCurrentUid())
                    .navigate()
            }
            dismiss()
        }

        binding.ivClose.setContinuousClickListener {
            dismiss()
        }

        // Without an animation for this level only the default medal image is shown
        val levelMp4 = LevelMedalUtils.getLevelMedalMp4Path(notify?.curLevel ?: 0)
        if (levelMp4.isEmpty()) {
            binding.wavMedal.gone()
            binding.ivMedal.gone()
            binding.ivMedalDefault.visible()
        } else {
            binding.ivMedalDefault.gone()
            binding.ivMedal.visible()
            binding.wavMedal.visible()
            binding.ivMedal.setImageUrl(LevelMedalUtils.getLevelMedalPngPath(notify?.curLevel ?: 0))
            binding.wavMedal.setConfig(AnimExtraConfig(loop = -1, scaleType = ImageView.ScaleType.FIT_XY, mute = true))
            binding.wavMedal.setListener(object : PlayerListener {
                override fun onPlayStart() {
                    // Playback can start after the view is destroyed, and this guard stops the
                    // callback from touching a released binding.
                    if (!isViewBindingValid) {
                        return
                    }
                    binding.ivMedal.gone()
                }

                override fun onPlayEnd() {}
            })
            binding.wavMedal.loadUrl(levelMp4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment styles must be set before the dialog is created, so this is done in
        // onCreate.
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        // The key must match the one the caller puts into the arguments.
        notify = arguments?.getParcelable("upgrade_notify")
    }

    override fun onResume() {
        super.onResume()
        // Reported on each onResume, so returning to a shown dialog reports another show.
        LevelWindowStatEvent(CommonEventValue.Action.SHOW).apply {
            pageElement.setPage(LevelWindowStatEvent.PAGE.LEVEL_WINDOW)
        }.report()
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * Entry point for DialogShower callers; it delegates to show with the given manager.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }
}
