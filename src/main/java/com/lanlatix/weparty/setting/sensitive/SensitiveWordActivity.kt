/*
 * Manages an editable list of sensitive words, capped at MAX_COUNT, together with a toggle for
 * whether the words take effect in IM and a save action. Typed words go through addWord to the
 * view model. The view model answers with a word event that carries the full list plus an optional
 * add or remove index. That event drives the count header, whether input is enabled, and how the
 * RecyclerView is notified. Toast codes, the IM toggle state and the save result each arrive
 * through their own observed stream, and tapping a word chip asks the view model to remove it.
 */
package com.lanlatix.weparty.setting.sensitive

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import activity.setGone
import activity.setVisible
import app.sensitiveword.SensitiveWordAdapter
import app.sensitiveword.SensitiveWordItem
import app.setting.databinding.SensitiveWordBinding
import app.util.resource.ResourceUtil
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.commonui.recycleview.layoutmanager.FlowLayoutManager
import com.lanlatix.weparty.commonui.widget.data.CommonThemeColor
import com.lanlatix.weparty.setting.R
import com.lanlatix.weparty.setting.viewmodel.SensitiveWordViewModel
import statusbar.StatusBarUtil
import viewmodel.ToastHelper

class SensitiveWordActivity : BaseActivity() {
    companion object {
        /**
         * Upper bound on the word list; it feeds the count header, the limit toast and the check
         * that disables input once the list is full.
         */
        const val MAX_COUNT = 10
    }
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SensitiveWordBinding.inflate(layoutInflater) }
    private val viewModel: SensitiveWordViewModel by viewModels()
    private val adapter: MultiTypeAdapter by lazy { MultiTypeAdapter() }
    /**
     * Chip taps only forward the item to the view model; the visible list changes later, when the
     * resulting wordEvent arrives.
     */
    private val itemClickListener = object : SensitiveWordAdapter.OnWordClickListener {
        override fun onWordClick(itemData: SensitiveWordItem) {
            viewModel.removeWord(itemData)
        }
    }

    override fun onPreCreate() {
        StatusBarUtil.setTransparent(this)
        setContentView(binding.root)
        binding.tvAddSensitiveWord.text =
            ResourceUtil.getString(R.string.setting_add_sensitive_word, 0, MAX_COUNT)
        // Registering the binder for SensitiveWordItem lets MultiTypeAdapter map each list item's
        // class to SensitiveWordAdapter when rows are bound.
        adapter.register(SensitiveWordItem::class.java, SensitiveWordAdapter(itemClickListener))
        binding.rvSensitiveWord.adapter = adapter
        // Chips wrap from the start edge with an 8dp gap in both directions instead of forming a
        // single column.
        binding.rvSensitiveWord.layoutManager = FlowLayoutManager(
            RecyclerView.VERTICAL,
            Gravity.START,
            DensityUtil.dpToPx(8f),
            DensityUtil.dpToPx(8f)
        )
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Re-evaluating after every edit keeps the add button enabled only while the field
            // holds text.
            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })
        binding.btnAddWord.setOnClickListener {
            addWord()
        }
        // The watcher fires only on changes, so the initial button state is set explicitly here.
        updateConfirmButton()
        // Tapping the icon toggles the IM-effect flag in the view model; the icon image is updated
        // only from imEffectState.
        binding.ivEffectInIm.setOnClickListener {
            clearWords()
        }
        binding.btnSave.setOnClickListener {
            viewModel.save()
        }
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.loadSensitiveWords()
    }

    override fun observeViewModel() {
        viewModel.wordEvent.observe(this) { event ->
            binding.tvAddSensitiveWord.text =
                ResourceUtil.getString(R.string.setting_add_sensitive_word, event.itemList.size.toString(), MAX_COUNT.toString())
            // For example, 9 words leaves input enabled, while 10 words gives 10 < 10 = false, so
            // the field is disabled and cleared.
            setInputEnabled(event.itemList.size < MAX_COUNT)
            // Items are replaced before notifying, so addIndex and removeIndex refer to positions
            // in the new list.
            adapter.setItems(event.itemList as List<Any>)
            val addIndex = event.addIndex
            val removeIndex = event.removeIndex
            // An add index wins over a remove index; a null or negative index in both falls back
            // to a full refresh.
            when {
                addIndex != null && addIndex >= 0 -> {
                    adapter.notifyItemInserted(addIndex)
                    binding.rvSensitiveWord.smoothScrollToPosition(addIndex)
                }
                removeIndex != null && removeIndex >= 0 -> {
                    adapter.notifyItemRemoved(removeIndex)
                }
                else -> {
                    adapter.notifyDataSetChanged()
                }
            }
            if (event.itemList.isEmpty()) {
                binding.rvSensitiveWord.setGone()
            } else {
                binding.rvSensitiveWord.setVisible()
            }
        }
        // Code 1 shows the limit toast and code 2 the duplicate toast; any other code clears the
        // input field.
        viewModel.toastCode.observe(this) {
            if (it == 1) {
                ToastHelper.showToast(
                    ResourceUtil.getString(
                        R.string.toast_sensitive_word_count_limit,
                        MAX_COUNT.toString()
                    )
                )
            } else if (it == 2) {
                ToastHelper.showToastRes(R.string.toast_sensitive_word_exist)
            } else {
                binding.editText.setText(null)
            }
        }
        viewModel.imEffectState.observe(this) {
            // The non-null assertion throws if the view model posts null.
            if (it!!) {
                binding.ivEffectInIm.setImageResource(com.lanlatix.weparty.R.drawable.common_checked_ic)
            } else {
                binding.ivEffectInIm.setImageResource(com.lanlatix.weparty.R.drawable.common_check_normal_ic)
            }
        }
        // Success closes the screen, while failure keeps it open with the edits intact.
        viewModel.saveResult.observe(this) {
            if (it!!) {
                ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_success)
                finish()
            } else {
                ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_failed)
            }
        }
    }

    private fun addWord() {
        // Trimming is needed because the add button is enabled by untrimmed text, so input of only
        // spaces reaches this point and is rejected as empty.
        val word = binding.editText.text.toString().trim()
        if (word.isEmpty()) {
            ToastHelper.showToastRes(R.string.toast_sensitive_word_is_empty)
            binding.editText.setText(null)
            return
        }
        viewModel.addWord(word)
    }

    private fun clearWords() {
        viewModel.switchEffectInIm()
    }

    private fun updateConfirmButton() {
        val confirmEnable = binding.editText.text.toString().isNotEmpty()
        binding.btnAddWord.apply {
            if (confirmEnable) {
                isEnabled = true
                applyTheme(CommonThemeColor.WHITE.value)
            } else {
                isEnabled = false
                applyTheme(CommonThemeColor.GRAY.value)
            }
        }
    }

    private fun setInputEnabled(enable: Boolean) {
        if (enable) {
            binding.editText.isEnabled = true
        } else {
            binding.editText.isEnabled = false
            // Clearing the text also fires the watcher, which greys out and disables the add
            // button.
            binding.editText.setText(null)
        }
    }
}
