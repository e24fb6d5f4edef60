/*
 * Shows the level introductions as a full-screen, top-anchored dialog over a dimmed screen. The
 * view model loads the intro items. Each list emitted by its LiveData goes to a multi-type
 * adapter, which binds LevelIntroItemData rows with LevelInfoAdapter. The close button dismisses
 * the dialog.
 */
package com.lanlatix.weparty.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.level.binding.LevelIntroBinding
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.adapter.LevelInfoAdapter
import com.lanlatix.weparty.level.viewmodel.LevelIntroItemData
import com.lanlatix.weparty.level.viewmodel.LevelIntroViewModel

class LevelIntroDialog : BaseDialogFragment(R.layout.dialog_level_intro) {

    override val fgTag: String = "LevelIntroFragment"

    /**
     * Touches outside the dialog do not dismiss it, so the close button is the in-dialog way out.
     */
    override val canceledOnTouchOutside: Boolean
        get() = false

    companion object {
        const val TAG = "LevelIntroFragment"
    }

    private val binding by viewBinding(LevelIntroBinding::bind)

    private val viewModel by viewModels<LevelIntroViewModel>()

    private val introsAdapter = MultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
    }

    private fun resetDialogAttributes() {
        // The window exists once the dialog is created. If it is still null, the early return
        // skips all the sizing and dimming below.
        val window = dialog?.window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = Gravity.TOP
        // The transparent background lets this dim show through; 0.8 darkens the content behind to
        // 80% of full dim.
        attributes.dimAmount = 0.8f
        window.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the layout and dim settings are reapplied each time the dialog
        // becomes visible.
        resetDialogAttributes()
    }

    override fun initViews() {
        // The item class is mapped to its binder here, before any items arrive from the view
        // model.
        introsAdapter.register(LevelIntroItemData::class.java, LevelInfoAdapter())
        binding.rvIntro.apply {
            layoutManager = LinearLayoutManager(this@LevelIntroDialog.context)
            adapter = introsAdapter
        }
        binding.btnClose.setOnClickListener { dismiss() }
    }

    override fun loadData() {
        super.loadData()
        viewModel.loadIntros()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Tying the observer to the view lifecycle stops updates after the view and its binding
        // are destroyed.
        viewModel.intros.observe(viewLifecycleOwner) { items ->
            introsAdapter.setItems(items)
            // Each emission redraws every row rather than diffing against the previous list.
            introsAdapter.notifyDataSetChanged()
        }
    }
}
