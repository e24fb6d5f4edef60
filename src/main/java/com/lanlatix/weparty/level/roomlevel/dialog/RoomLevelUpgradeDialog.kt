/*
 * Shows a full-screen popup announcing a room's new level, driven by a RoomLevelUpgradeNotify that
 * onCreate reads from the arguments under "upgrade_notify". initViews uses it to fill the level
 * text, the horizontal reward list, the static and animated medal and the title image. onStart
 * reshapes the window each time the dialog starts, and onResume reports a show event. The claim
 * button opens the room-level web page for the notify's roomId and then dismisses.
 */
package com.lanlatix.weparty.level.roomlevel.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.effect.anim.AnimExtraConfig
import app.level.resource.getRoomMedalDynamicUrl
import app.level.resource.getRoomMedalUrl
import app.level.resource.getUpgradeDialogTitleUrl
import app.ui.decoration.EdgeSpacingDecoration
import app.util.resource.ResourceUtil
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import app.util.click.setClickListener as setContinuousClick
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.level.R
import app.level.binding.MedalRewardBinding as DialogRoomLevelUpgradeBinding
import com.lanlatix.weparty.level.roomlevel.adapter.binder.RoomLevelRewardItemViewBinder
import com.lanlatix.weparty.level.stat.LevelWindowStatEvent
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelRewardItem
import com.lanlatix.weparty.module.level.roomlevel.data.RoomLevelUpgradeNotify
import com.lanlatix.weparty.module.room.RoomModule
import web.links.WebUrls
import ui.dialog.DialogShower

class RoomLevelUpgradeDialog : BaseDialogFragment(R.layout.dialog_room_level_upgrade),
    DialogShower {
    private val binding by viewBinding {
        DialogRoomLevelUpgradeBinding.bind(it)
    }

    private val listAdapter = MultiTypeAdapter()
    /**
     * Stays null until onCreate runs, and stays null if the key is absent. In that case the level
     * text is empty, the rewards are hidden, the medal lookups use level 0 and the claim button
     * does nothing.
     */
    private var notify: RoomLevelUpgradeNotify? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        notify = arguments?.getParcelable("upgrade_notify")
    }

    /**
     * Returns quietly if the dialog or its window is not there yet, so it has effect only once the
     * window exists, as it does by onStart.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val params = window.attributes
        params.gravity = Gravity.TOP
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.dimAmount = 0.8f
        // A transparent window background leaves only the layout's own drawing over the 0.8 dim.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = params
        // 点击外部不可取消
        dialog.setCanceledOnTouchOutside(false)
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun initViews() {
        super.initViews()
        // With no notify, the format argument is an empty string instead of a level number.
        binding.tvUpgrades.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.level_user_level, notify?.curLevel ?: "")
        val rewardItems = notify?.rewardItems

        // 设置奖励列表
        if (!rewardItems.isNullOrEmpty()) {
            // The tip and the list are shown or hidden together, depending only on whether the
            // notify carries at least one reward item.
            binding.tvRewardTip.setVisible()
            binding.rvLevelReward.run {
                setVisible()
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(EdgeSpacingDecoration(14f, 0f, 0f))
                listAdapter.register(RoomLevelRewardItem::class.java, RoomLevelRewardItemViewBinder())
                // Reads notify again rather than using rewardItems; both refer to the same
                // non-empty list here.
                listAdapter.setItems(notify?.rewardItems ?: listOf())
                listAdapter.notifyDataSetChanged()
            }
        } else {
            binding.tvRewardTip.setGone()
            binding.rvLevelReward.setGone()
        }
        // If notify is null the click does nothing and the dialog stays open.
        binding.tvGetIt.setContinuousClick {
            notify?.let {
                // The room id is appended directly to WebUrls.roomLevelUrl, so room id 123 yields
                // that base URL followed by "123".
                val roomId = it.roomId
                // 打开房间等级网页
                val intent = Router.createRequest(
                    requireActivity(),
                    "/web/full_screen"
                ).putExtra(
                    "extra_url",
                    WebUrls.roomLevelUrl + roomId
                )
                intent.start()
                // Dismisses only after the web page request has started.
                dismiss()
            }
        }
        binding.ivClose.setContinuousClick {
            dismiss()
        }
        // The medal URL is looked up for the current level, or level 0 without a notify. An empty
        // result hides both the static image and the animated view. Otherwise both are shown, and
        // the animation loads the dynamic URL for the same level.
        getRoomMedalUrl(notify?.curLevel ?: 0).let {
            if (it.isEmpty()){
                binding.ivMedal.setGone()
                binding.waMedal.setGone()
            }else{
                binding.ivMedal.setVisible()
                binding.waMedal.setVisible()
                binding.ivMedal.setImageUrl(it)
                binding.waMedal.setConfig(
                    AnimExtraConfig(
                        -1
                    )
                )
                binding.waMedal.setFileInnerOf(
                    getRoomMedalDynamicUrl(notify?.curLevel ?: 0)
                )
            }
        }
        binding.nivTitleIc.let { view->
            view.setImageUrl(getUpgradeDialogTitleUrl(),object : NetworkImageView.LoadCallback{
                override fun onSuccess() {
                }

                // If the title image fails to load, the local drawable room_level_upgrade_de is
                // set as the view's background instead.
                override fun onFailure() {
                    view.setBackgroundResource(R.drawable.room_level_upgrade_de)
                }
            })
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a dialog brought back to the foreground reports another show
        // event.
        LevelWindowStatEvent(CommonEventValue.Action.SHOW).run {
            pageElement.setValue(LevelWindowStatEvent.PAGE.LEVEL_WINDOW)
            report()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window attributes are reapplied on each start, which also reasserts that touching
        // outside does not cancel.
        resetDialogAttributes()
        RoomModule.getRoomInfo()
    }

    /**
     * Lets DialogShower callers show this dialog by passing only a FragmentManager.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager)
    }

}
