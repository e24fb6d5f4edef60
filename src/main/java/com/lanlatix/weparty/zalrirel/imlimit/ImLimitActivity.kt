/*
 * Builds a screen where the user controls who may send them messages. Three rows (cp, friend,
 * follow) each open an allow / not-allow dialog, and a list of level choices sets a level limit.
 * Every choice is passed to ImLimitViewModel. The view model's three allow-flag LiveData and its
 * level-item LiveData then update the status texts and the list. initObservers starts the first
 * load through loadImLimit, and the results reach the screen through the observers that
 * initListeners registers.
 */
package com.lanlatix.weparty.zalrirel.imlimit

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.zalrirel.binding.ActivityImLimitBinding
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.zalrirel.R
import com.lanlatix.weparty.zalrirel.imlimit.viewmodel.ImLimitViewModel
import app.network.error.StatusFlag
import app.level.adapter.LevelSelectAdapter
import app.util.resource.ResourceUtil
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class ImLimitActivity : BaseActivity(), LevelSelectAdapter.OnItemClickListener {

    /**
     * Inflated on first access. setContentView in onPreCreate is its first use, so every later
     * binding access gets the same view tree.
     */
    private val binding: ActivityImLimitBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityImLimitBinding.inflate(
        layoutInflater
    ) }

    private val viewModel by viewModels<ImLimitViewModel>()

    private val adapter = MultiTypeAdapter()

    /**
     * LevelSelectAdapter calls this with the chosen level. The loading dialog stays up until the
     * LiveData returned by setLevelLimit emits, and that result is then shown as a toast.
     */
    override fun onItemClick(select: Int) {
        showLoadingDialog()
        viewModel.setLevelLimit(select).observe(this) {
            dismissLoadingDialog()
            ToastHelper.showResult(it)
        }
    }

    /**
     * level is the row index (0 = cp, 1 = friend, 2 = follow) and is passed to setAllowStatus with
     * the chosen flag. An action id that matches neither branch changes nothing.
     */
    private fun showAllowDialog(level: Int) {
        val dialog = CommonTextActionDialog.Builder()
            .addTextResAction(R.id.key_im_limit_allow, R.string.user_protect_im_limit_allow)
            .addTextResAction(R.id.key_im_limit_not_allow, R.string.user_protect_im_limit_not_allow)
            .setListener(object : CommonTextActionDialog.ActionListener {
                override fun onActionSelected(id: Int) {
                    when (id) {
                        R.id.key_im_limit_allow -> {
                            viewModel.setAllowStatus(level, true)
                        }
                        R.id.key_im_limit_not_allow -> {
                            viewModel.setAllowStatus(level, false)
                        }
                    }
                }
            })
            .build()
        dialog.show(supportFragmentManager, "ImLimitAllowDilaog")
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)

        binding.tips1.text = ResourceUtil.getString(R.string.user_protect_im_limit_rule_1)
        // The literal "30" fills the format argument of the second rule text.
        binding.tips2.text = ResourceUtil.getString(R.string.user_protect_im_limit_rule_2, "30")

        // Rows are enabled here so taps reach them;
        // setOnClickListener makes a view clickable but does not enable it.
        binding.cpLayout.isEnabled = true
        binding.friendLayout.isEnabled = true
        binding.followLayout.isEnabled = true
        // These indices must match allowFlag0, allowFlag1 and allowFlag2 observed in
        // initListeners, or a row would show another row's status.
        binding.cpLayout.setOnClickListener {
            showAllowDialog(0)
        }
        binding.friendLayout.setOnClickListener {
            showAllowDialog(1)
        }
        binding.followLayout.setOnClickListener {
            showAllowDialog(2)
        }

        // Items of type StatusFlag are drawn by LevelSelectAdapter, which reports taps back to
        // this activity through onItemClick.
        adapter.register(StatusFlag::class.java, LevelSelectAdapter(this))
        binding.levelList.setAdapter(adapter)
        binding.levelList.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
    }

    override fun initListeners() {
        super.initListeners()

        // A true value shows the allow label and false shows the not-allow label. The friend and
        // follow rows below use the same mapping.
        viewModel.allowFlag0LiveData.observe(this) {
            if (it) {
                binding.cpStatus.text = ResourceUtil.getString(R.string.user_protect_im_limit_allow)
            } else {
                binding.cpStatus.text = ResourceUtil.getString(R.string.user_protect_im_limit_not_allow)
            }
        }

        viewModel.allowFlag1LiveData.observe(this) {
            if (it) {
                binding.friendStatus.text = ResourceUtil.getString(R.string.user_protect_im_limit_allow)
            } else {
                binding.friendStatus.text = ResourceUtil.getString(R.string.user_protect_im_limit_not_allow)
            }
        }

        viewModel.allowFlag2LiveData.observe(this) {
            if (it) {
                binding.followStatus.text = ResourceUtil.getString(R.string.user_protect_im_limit_allow)
            } else {
                binding.followStatus.text = ResourceUtil.getString(R.string.user_protect_im_limit_not_allow)
            }
        }

        viewModel.getLevelItemsLiveData().observe(this) {
            adapter.setItems(it)
            // Every row is redrawn for the new item list.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initObservers() {
        super.initObservers()

        viewModel.loadImLimit()
    }

}
