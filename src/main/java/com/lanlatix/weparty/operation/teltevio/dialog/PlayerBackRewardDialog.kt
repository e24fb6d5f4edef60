/*
 * Shows a full-screen reward dialog built from a parcelable list passed in the arguments. onCreate
 * reads the list, and initViews dismisses at once when it is null or empty; otherwise it wires the
 * close and wallet buttons, picks a localized title image and fills a three-column grid through
 * PlayerBackRewardAdapter. onStart then resizes the window and makes its background transparent.
 */
package com.lanlatix.weparty.operation.teltevio.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.session.LocaleManagerHolder
import app.ui.binding.RewardDialogBinding
import app.util.click.setClickListener
import app.util.resource.ResourceUtil
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.operation.luckygameranksettlement.data.PlayerBackRewardItem
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.widget.layoutmanager.CenterGridLayoutManager

class PlayerBackRewardDialog : BaseDialogFragment(R.layout.dialog_player_back_reward) {

    private val binding by viewBinding { RewardDialogBinding.bind(it) }
    private val rewardAdapter = MultiTypeListAdapter<PlayerBackRewardItem>()

    private var playerBackRewardList: ArrayList<PlayerBackRewardItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once in onCreate, so initViews can rely on the field already being set.
        playerBackRewardList = arguments?.getParcelableArrayList<PlayerBackRewardItem>(
            "extra_reward_list"
        )
    }

    override fun initViews() {
        // Nothing is wired when there are no rewards; returning right after dismiss skips the rest
        // of setup.
        if (playerBackRewardList.isNullOrEmpty()) {
            dismiss()
            return
        }

        binding.ivClose.setClickListener {
            dismiss()
        }

        // Opens the wallet with extra_tab 0, then dismisses even when no activity is attached.
        binding.dialogGo.setClickListener {
            activity?.let {
                Router.createRequest(it, "/wallet")
                    .putExtra("extra_tab", 0)
                    .navigate()
            }
            dismiss()
        }

        //dialog title res
        binding.dialogTitle.setImageResource(getRewardTitleRes())

        // reward list
        rewardAdapter.register(PlayerBackRewardItem::class.java, PlayerBackRewardAdapter())
        binding.rewardList.adapter = rewardAdapter
        // Three columns, so six rewards fill two rows.
        binding.rewardList.layoutManager = CenterGridLayoutManager(3)
        playerBackRewardList?.let { rewardAdapter.setItems(it) }
        // The three tip strings are joined with newlines and no newline follows the last one.
        val backRewardTips = StringBuilder()
        backRewardTips.append(ResourceUtil.getString(R.string.dialog_player_back_rewrad_tips_one)).append('\n')
        backRewardTips.append(ResourceUtil.getString(R.string.dialog_player_back_rewrad_tips_two)).append('\n')
        backRewardTips.append(ResourceUtil.getString(R.string.dialog_player_back_rewrad_tips_three))

        binding.backRewardTips.text = backRewardTips.toString()
    }

    /**
     * A null locale holder falls back to EN. Languages without their own drawable, as well as EN
     * itself, use the English title image.
     */
    private fun getRewardTitleRes() = when (LocaleManagerHolder.getInstance()?.language ?: Language.EN) {
            Language.AR -> R.drawable.dialog_back_reward_dialog_title_ar
            Language.BN -> R.drawable.dialog_back_reward_dialog_title_bn
            Language.EN -> R.drawable.dialog_back_reward_dialog_title_en
            Language.HI -> R.drawable.dialog_back_reward_dialog_title_hi
            Language.ID -> R.drawable.dialog_back_reward_dialog_title_id
            Language.MS -> R.drawable.dialog_back_reward_dialog_title_ms
            Language.PT -> R.drawable.dialog_back_reward_dialog_title_pt
            Language.RU -> R.drawable.dialog_back_reward_dialog_title_ru
            Language.TH -> R.drawable.dialog_back_reward_dialog_title_th
            Language.TL -> R.drawable.dialog_back_reward_dialog_title_tl
            Language.TR -> R.drawable.dialog_back_reward_dialog_title_tr
            Language.UR -> R.drawable.dialog_back_reward_dialog_title_ur
            Language.VI -> R.drawable.dialog_back_reward_dialog_title_vi
            else -> R.drawable.dialog_back_reward_dialog_title_en
        }

    /**
     * Window attributes are applied in onStart because the dialog window exists by then.
     */
    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        // Each null check returns quietly, which leaves the window at its default attributes.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(R.style.SignInDialogAnim)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // The transparent background lets the layout draw its own shape over the dim.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        // Dims the content behind the dialog to 70%.
        attributes.dimAmount = 0.7f
        window.attributes = attributes
    }
}
