/*
 * Lets the user pick photos from the photo wall in ReportViewModel.userInfo and submit them as a
 * profile-photo report. initViews parses that JSON, fills the choice list with the first photo
 * pre-checked, and seeds the selected URL list with the same photo. A check listener then keeps
 * the URL list and the report button's state in step with the selection.
 */
package com.lanlatix.weparty.zalrirel.report

import androidx.fragment.app.activityViewModels
import app.common.data.AppBaseHolder as AppBase
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.widget.choicelist.ChoiceCheckListener
import com.lanlatix.weparty.commonui.widget.choicelist.ImageChoiceModel
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.zalrirel.R
import app.zalrirel.binding.CommonImageChoiceReportBinding as FragmentSelectReportPhotoBinding
import com.lanlatix.weparty.zalrirel.viewmodel.ReportViewModel
import com.google.gson.reflect.TypeToken

class SelectReportPhotoFragment : BaseFragment(R.layout.fragment_select_report_photo) {

    companion object {

        fun createFragment(): SelectReportPhotoFragment {
            return SelectReportPhotoFragment()
        }

    }

    private val binding by viewBinding(FragmentSelectReportPhotoBinding::bind)

    /**
     * Activity-scoped, so this fragment shares one ReportViewModel instance with its hosting
     * activity.
     */
    private val reportViewModel by activityViewModels<ReportViewModel>()

    private var imageList = arrayListOf<ImageChoiceModel>()

    /**
     * Starts holding the first photo to match its pre-checked item, then is replaced wholesale on
     * each check change.
     */
    private var choiceImageUrlList = arrayListOf<String>()

    override fun initViews() {
        super.initViews()
        imageList.clear()
        reportViewModel.userInfo?.let {
            // Malformed photo wall JSON is logged and treated as no photos
            val photoList: List<String>? = try {
                gson.fromJson(it.photoWall, object : TypeToken<List<String>>() {}.type)
            } catch (e: Exception) {
                AppBase.instance.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            photoList?.firstOrNull()?.let { choiceImageUrlList.add(it) }
            // Each photo's index becomes its id, and only index 0 starts checked; for three
            // photos, ids are 0, 1, 2 with only 0 checked.
            photoList?.forEachIndexed { i, s ->
                imageList.add(ImageChoiceModel(i, s, i == 0))
            }
        }
        binding.rvChoice.setChoiceModelList(imageList)

        binding.rvChoice.onCheckChangeListener = object : ChoiceCheckListener {
            override fun onCheckChanged(chosenModelList: List<ImageChoiceModel>) {
                // Unchecking every photo disables reporting.
                binding.btnReport.isEnabled = chosenModelList.isNotEmpty()
                choiceImageUrlList = chosenModelList.mapTo(ArrayList()) { it.url }
            }
        }

        binding.btnReport.setOnClickListener {
            reportViewModel.selectReason(ReportType.PROFILE_PHOTO, choiceImageUrlList)
        }
    }
}
