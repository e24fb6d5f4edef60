/*
 * A bottom dialog lets the current user choose tags, grouped by class, up to eight in total, and
 * save them. loadData builds one TagClassLayout per class, and every selection change calls
 * showSelectTags to recount and lock or unlock further choices. confirm sends each class's
 * selected ids and dismisses only on success.
 */
package com.lanlatix.weparty.profile.tags

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.BottomDialogFragment
import com.lanlatix.weparty.commonui.widget.tags.TagsLayout
import com.lanlatix.weparty.commonui.widget.tags.TagsSelectListener
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.tags.view.TagClassLayout
import com.lanlatix.weparty.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import profile.binding.DialogEditTagsBinding
import app.util.resource.ResourceUtil
import app.common.data.Result2
import viewmodel.ToastHelper.showFailure

class UserTagsEditFragment : BottomDialogFragment(R.layout.fragment_user_tags_edit) {

    /**
     * A value of 1 makes the dialog non-cancelable by back or outside touch, hides the close
     * button and shows the edit tip; UserTagsEditFragment_IBinder assigns it from the arguments.
     */
    var from: Int? = 0

    override val cancelable: Boolean
        get() = from != 1

    override val canceledOnTouchOutside: Boolean
        get() = from != 1

    private val binding by viewBinding(DialogEditTagsBinding::bind)

    // Scoped to the host activity
    private val userTagsViewModel by viewModels<UserTagsViewModel>(
        ownerProducer = { requireActivity() }
    ) { ProfileViewModelFactory() }

    /**
     * Holds one layout per loaded tag class; confirm and showSelectTags read only this list, so a
     * layout missing from it is neither counted nor saved.
     */
    private val tagsClassLayouts: MutableList<TagClassLayout> = mutableListOf()

    override fun initViews() {
        super.initViews()

        if (from == 1) {
            binding.closeBtn.visibility = View.GONE
            binding.editTagsTip.visibility = View.VISIBLE
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        binding.confirmBtn.setOnClickListener {
            confirm()
        }
    }

    override fun loadData() {
        super.loadData()
        userTagsViewModel.getUserAllTags(ProfileModule.getCurrentUid()).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                it.data.forEach { labelClass ->
                    val classLayout = TagClassLayout(requireContext())
                    classLayout.setSelectTagsListener(object : TagsSelectListener {
                        override fun onTagsSelected(selectTags: MutableList<TagsLayout.Tag>) {
                            showSelectTags()
                        }
                    })
                    binding.tagsContainer.addView(classLayout)
                    tagsClassLayouts.add(classLayout)
                    classLayout.setUserLabelClass(labelClass)
                }
                // Called once after all classes are added, so the title and limit match the loaded
                // state before any tap.
                showSelectTags()
            } else if (it is Result2.Failure) {
                it.showFailure()
            }
        }
    }

    private fun confirm() {
        // Keyed by class id, so classes with no selection are still sent with an empty list; the
        // !! holds because every layout in the list was given a class in loadData.
        val list = hashMapOf<Long, List<Long>>()
        tagsClassLayouts.forEach {
            list[it.labelClass!!.classId] = it.allSelectLabelIds
        }
        // On failure the dialog stays open so the user can retry.
        userTagsViewModel.setUserTags(list).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                dismiss()
            } else if (it is Result2.Failure) {
                it.showFailure()
            }
        }
    }

    fun showSelectTags() {
        val selectIds = mutableListOf<Any>()
        tagsClassLayouts.forEach {
            selectIds.addAll(it.allSelectLabelIds)
        }
        val count = selectIds.count()
        // With 8 ids selected across all classes every layout refuses new picks; deselecting one
        // gives 7 and re-enables all of them.
        if (count == MAX_TAGS_CAN_SELECT) {
            tagsClassLayouts.forEach {
                it.setCanSelect(false)
            }
        } else {
            tagsClassLayouts.forEach {
                it.setCanSelect(true)
            }
        }
        binding.editTagsTitle.text = ResourceUtil.getString(
            R.string.profile_edit_select_tags,
            count
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops layouts from the destroyed view hierarchy so later counts don't include them.
        tagsClassLayouts.clear()
    }

    companion object {
        private const val MAX_TAGS_CAN_SELECT = 8
    }

}
