/*
 * Shows a full-screen dialog for editing the wealth-level signature of one rank item. The text box
 * is prefilled from honorData, and the edited text goes to the activity-scoped RankListViewModel.
 * initViews wires the dialog: cancel dismisses it, save sends the current text and closes only on
 * a Success result, and a text watcher keeps save disabled while the text equals the original. The
 * window does not resize for the keyboard; the root view is padded by the larger of the
 * navigation-bar and keyboard insets instead.
 */
package com.lanlatix.weparty.rank.solmedor.fragment

import android.text.Editable
import android.text.TextWatcher
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.commonui.text.DataBindingSpanHelper
import com.lanlatix.weparty.module.rank.data.RankListItemData
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.viewmodel.RankListViewModel
import com.lanlatix.weparty.rank.databinding.DialogHonorRemarkEditBinding
import app.common.data.Result2 as DataResult
import viewmodel.ToastHelper
import keyboard.KeyboardUtil
import kotlin.math.max

class HonorRemarkEditDialogFragment : BaseDialogFragment(R.layout.dialog_honor_remark_edit) {
    companion object {
        private const val TAG = "HonorRemarkDialogFragment"
        private const val SAVE_BTN_DISABLE_ALPHA = 0.5f
        private const val SAVE_BTN_ENABLE_ALPHA  = 1f
    }

    private val binding by viewBinding(DialogHonorRemarkEditBinding::bind)

    /**
     * Scoped to the host activity, so this dialog shares the same instance with that activity and
     * outlives this dialog.
     */
    private val rankListViewModel by activityViewModels<RankListViewModel>()

    /**
     * Filled from the "extra_honor_data" argument when HonorRemarkEditDialogFragment_IBinder runs.
     * It is read only once, in initViews, so later changes do not update the text box.
     */
    var honorData: RankListItemData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.weparty.R.style.FullScreenDialogTheme)
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Example: a 48 px navigation bar and a 300 px keyboard give 300 px of padding; with
            // the keyboard hidden the IME inset is 0, which gives 48 px.
            val bottom = max(navigationBars.bottom, imeInsets.bottom)
            view.setPadding(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        binding.ivCancel.setOnClickListener { dismiss() }
        val rank = honorData
        val remark = rank?.userInfo?.userWealthLevelInfo?.signature
        binding.ivSave.setOnClickListener {
            val newRemark = binding.editText.text.toString()
            // Only a Success result closes the dialog; any other result just shows its toast and
            // leaves the typed text for another try.
            rankListViewModel.updateWealthRemark(newRemark).observe(viewLifecycleOwner) { result ->
                ToastHelper.showResult(result)
                if(result is DataResult.Success) {
                    dismiss()
                }
            }
        }

        DataBindingSpanHelper.init(binding.editText)
        binding.editText.setText(remark)
        // Save starts disabled because the text was just set to the original remark and the
        // watcher is attached after that, so it has not run yet.
        binding.ivSave.isEnabled = false
        binding.ivSave.alpha = SAVE_BTN_DISABLE_ALPHA
        binding.editText.addTextChangedListener(SignatureTextWatcher(remark, this))
        binding.editText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Opens the keyboard whenever the field gains focus, including from the
                // requestFocus call below.
                KeyboardUtil.showKeyboard(binding.editText, 200)
            }
        }
        binding.editText.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Asks for focus again on each resume; the focus listener shows the keyboard only when
        // focus actually changes.
        binding.editText.requestFocus()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.getAttributes()
        lp.dimAmount = 0.7f
        lp.gravity = Gravity.CENTER
        // bottom padding follows the keyboard through the insets listener instead
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        window.setAttributes(lp)
    }

    class SignatureTextWatcher (private val signature: String?, private val fragment: HonorRemarkEditDialogFragment) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // With remark "hi", typing "hi!" enables save and deleting back to "hi" disables it
            // again. When signature is null, no text equals it, so any edit enables save.
            val same = (editable.toString() == signature)
            fragment.binding.ivSave.isEnabled = !same
            fragment.binding.ivSave.alpha = if (same) SAVE_BTN_DISABLE_ALPHA else SAVE_BTN_ENABLE_ALPHA
        }
    }
}
