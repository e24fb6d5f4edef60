/*
 * Shows the top three users and the top three rooms from an AllaLixRankNotify in a full-screen
 * dialog. onCreate calls Router.instance.inject before initViews runs, and rankData is read only
 * in initViews. The same three-slot item layout serves both lists: the user block keeps the
 * avatars as inflated. The room block gives each avatar a 51 dp rounded-square shape with a
 * placeholder and sets a rank frame per slot. The start button opens the "/operation/allaLix"
 * route without dismissing the dialog.
 */
package com.lanlatix.weparty.operation.allalix.fragment

import android.os.Bundle
import activity.intToInt as dp2px
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import app.util.click.setClickListener as click
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.allalix.data.AllaLixRankNotify
import com.facebook.drawee.generic.RoundingParams
import databinding.FragmentSuperRocketRankRewardBinding
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

class AllaLixRankRewardFragment : BaseDialogFragment(R.layout.fragment_super_rocket_rank_reward) {

    val binding by viewBinding { FragmentSuperRocketRankRewardBinding.bind(it) }

    /**
     * Holds the rank payload, which AllaLixRankRewardFragment_IBinder assigns from the
     * "extra_flow_data" argument. While it is null, every slot shows a null name and coins of "0".
     */
    var rankData: AllaLixRankNotify? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initViews so that a rankData taken from the arguments is present when the
        // slots are filled.
        Router.instance.inject(this)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    override fun initViews() {
        super.initViews()

        binding.btnClose.click {
            dismiss()
        }

        binding.btnStart.click {
            // Ignores the click once the fragment has no activity, because the router request is
            // built from one.
            val activity = this.activity ?: return@click
            Router.instance.createRequest(activity, "/operation/allaLix").navigate()
        }

        with(binding.userTopItem) {
            titleTopUser.text = getString(R.string.operation_super_rocket_top_3_user)
            // getOrNull leaves later slots empty when the list is short. With two entries, slot 3
            // gets null, so its avatar URI and name are null and its coins read "0".
            rankData?.userRankInfoList?.getOrNull(0).also {
                avatarTop1.setImageURI(it?.userInfo?.url)
                userName1.text = it?.userInfo?.name
                totalCoins1.text = it?.rankInfo?.coins?.toString() ?: "0"
            }
            rankData?.userRankInfoList?.getOrNull(1).also {
                avatarTop2.setImageURI(it?.userInfo?.url)
                userName2.text = it?.userInfo?.name
                totalCoins2.text = it?.rankInfo?.coins?.toString() ?: "0"
            }
            rankData?.userRankInfoList?.getOrNull(2).also {
                avatarTop3.setImageURI(it?.userInfo?.url)
                userName3.text = it?.userInfo?.name
                totalCoins3.text = it?.rankInfo?.coins?.toString() ?: "0"
            }
        }

        with(binding.roomTopItem) {
            titleTopUser.text = getString(R.string.operation_super_rocket_top_3_room)
            // Before any cover URI is set, each room avatar gets a 51 dp square size and a new
            // hierarchy with 6 dp rounded corners and center crop.
            listOf(avatarTop1, avatarTop2, avatarTop3).forEach {
                with(it) {
                    updateLayoutParams {
                        width = 51.dp2px()
                        height = 51.dp2px()
                    }

                    with(GenericDraweeHierarchyBuilder.newInstance(resources)) {
                        // Assigning a new hierarchy replaces the one inflated from the layout, so
                        // the placeholder is set on the new hierarchy after it is built.
                        hierarchy = this
                            .setRoundingParams(RoundingParams().apply {
                                this.setRoundAsCircle(false)
                                this.setCornersRadius(6.dp2px().toFloat())
                            })
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                            .build()
                        hierarchy.setPlaceholderImage(R.drawable.opt_super_rocket_rank_reward_room_p)
                    }
                }
            }
            // Room slots also set a rank frame image, while the user slots leave the frames as the
            // layout defines them.
            rankData?.talriLixInfoList?.getOrNull(0).also {
                avatarTop1.setImageURI(it?.roomCover)
                userName1.text = it?.roomName
                totalCoins1.text = it?.rankInfo?.coins?.toString() ?: "0"
                frame1.setImageResource(R.drawable.opt_super_rocket_coin_result_rank_1_room_bg)
            }
            rankData?.talriLixInfoList?.getOrNull(1).also {
                avatarTop2.setImageURI(it?.roomCover)
                userName2.text = it?.roomName
                totalCoins2.text = it?.rankInfo?.coins?.toString() ?: "0"
                frame2.setImageResource(R.drawable.opt_super_rocket_coin_result_rank_2_room_bg)
            }
            rankData?.talriLixInfoList?.getOrNull(2).also {
                avatarTop3.setImageURI(it?.roomCover)
                userName3.text = it?.roomName
                totalCoins3.text = it?.rankInfo?.coins?.toString() ?: "0"
                frame3.setImageResource(R.drawable.opt_super_rocket_coin_result_rank_3_room_bg)
            }
        }
    }

    /**
     * No observers are added, so the dialog shows only the data that was present when initViews
     * ran.
     */
    override fun observeViewModel() {
        super.observeViewModel()
    }
}
