/*
 * Shows a centered dialog that lists mic charm PK results, or an empty placeholder when the list
 * is empty. The list comes from the results field when it is set, and otherwise from the
 * activity-scoped MicCharmPKViewModel. initViews wires the adapter to the RecyclerView, loadData
 * picks the source, and showResult switches between the list and the empty view.
 */
package com.lanlatix.weparty.game.miccharmpk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.game.binding.ResultListBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.miccharmpk.viewmodel.MicCharmPKViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import com.lanlatix.weparty.module.game.data.MicCharmPKResult
import obnorix.MicCharmPkResultAdapter
import viewmodel.ToastHelper

class MicCharmPKResultDialog : BaseDialogFragment(R.layout.dialog_mic_charm_pk_result) {

    private val binding by viewBinding(ResultListBinding::bind)

    /**
     * When this is non-null, loadData shows it directly and never subscribes to the ViewModel;
     * when it is null, the dialog follows the ViewModel instead.
     */
    var results: ArrayList<MicCharmPKResult>? = null

    private val adapter by lazyUnsynchronized {
        MultiTypeListAdapter<MicCharmPKResult>()
    }

    /**
     * The ViewModel is scoped to the activity, so this dialog shares one instance with the
     * activity and its other fragments.
     */
    private val micCharmPKViewModel: MicCharmPKViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { GameViewModelFactory() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start; resetDialogAttributes returns early if the dialog or its
        // window is null.
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // The width is 80% of the screen width, e.g. a 1080 px screen gives 864; the height wraps
        // the content.
        val width = (DensityUtil.screenWidth() * 0.8).toInt()
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes.also {
            it.gravity = Gravity.CENTER
            it.dimAmount = 0.7f
        }.also {
            // Assigning the attributes back applies the new gravity and dim amount to the window.
            window.attributes = it
        }
    }

    override fun initViews() {
        super.initViews()
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Rows of type MicCharmPKResult are drawn by MicCharmPkResultAdapter.
        adapter.register(MicCharmPKResult::class.java, MicCharmPkResultAdapter())
        binding.resultList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.resultList.adapter = adapter
    }

    override fun loadData() {
        super.loadData()
        val result = results
        if (result == null) {
            // 未传入结果时，从 ViewModel 观察 PK 结果
            micCharmPKViewModel.charmPkResults().observe(viewLifecycleOwner) {
                showResult(it)
            }
        } else {
            showResult(result)
        }
    }

    private fun showResult(list: ArrayList<MicCharmPKResult>) {
        // An empty list hides the RecyclerView and shows the placeholder, and a non-empty list
        // does the reverse, so only one of the two is visible.
        if (list.isEmpty()) {
            binding.resultList.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyView.showEmpty(com.lanlatix.weparty.R.drawable.common_list_empty_ic, com.lanlatix.weparty.R.string.commonui_list_empty)
        } else {
            binding.resultList.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            adapter.setItems(list)
        }
    }
}
