/*
 * Shows the search component in a bottom sheet 40% of the screen high, with a title chosen by
 * scene and a back icon that dismisses it. Router injection in onCreate fills scene, tip and
 * addButtonDesc from the fragment arguments. initComponents passes those values to SearchComp
 * without back or selection callbacks, and initViews reads scene to pick the title.
 */
package com.lanlatix.weparty.search

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.search.databinding.DialogSearchBinding
import app.util.resource.ResourceUtil

class SearchDialog : BottomDialogFragment(R.layout.dialog_search) {
    private val binding by viewBinding(DialogSearchBinding::bind)

    var scene: Int = 0

    var tip: String? = null

    // 添加按钮的提示
    var addButtonDesc: String? = null

    /**
     * For example, a 2400 px screen gives a 960 px sheet.
     */
    override val height: Int get() = ((DensityUtil.screenHeight() * 0.4f).toInt())

    override fun initComponents() {
        super.initComponents()
        val searchComp = SearchComp(this, binding.searchLayout, scene, tip, addButtonDesc)
        searchComp.register()
    }

    override fun initViews() {
        super.initViews()
        // Scenes 0 and 3 use common_search and scene 4 uses common_invite. Scenes 1 and 2 and any
        // other value use common_add.
        binding.title.text = when (scene) {
            0 -> {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_search)
            }
            1 -> {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_add)
            }
            2 -> {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_add)
            }
            3 -> {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_search)
            }
            4 -> {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_invite)
            }
            else -> {
                ResourceUtil.getString(com.lanlatix.weparty.R.string.common_add)
            }
        }
        binding.backIv.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }
}
