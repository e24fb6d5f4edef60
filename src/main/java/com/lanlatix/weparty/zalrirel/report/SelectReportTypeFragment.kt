/*
 * Builds a single list section of seven report categories and sends the chosen one to the
 * ReportViewModel shared with the host activity. Each row is a QMUI item of the same 52dp height
 * whose click handler reports a fixed ReportType. Most rows call selectReportType; the IM chat row
 * calls reportUserSucceeded, and the photo wall row calls notifySingleReportSuccess only after
 * checking that the user has photos. The section is attached only when the fragment has an
 * activity.
 */
package com.lanlatix.weparty.zalrirel.report

import androidx.fragment.app.activityViewModels
import app.common.data.AppBaseHolder
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.view.viewBinding as viewBindings
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.zalrirel.data.ReportType
import com.lanlatix.weparty.zalrirel.R
import com.lanlatix.weparty.zalrirel.viewmodel.ReportViewModel
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView
import app.zalrirel.binding.ReportTypeBinding
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper

class SelectReportTypeFragment : BaseFragment(R.layout.fragment_select_report_type) {

    /**
     * Scoped to the activity, so the selection reaches the same ReportViewModel instance that the
     * host activity and sibling fragments share.
     */
    private val reportViewModel by activityViewModels<ReportViewModel>()

    private val binding by viewBindings(ReportTypeBinding::bind)


    companion object {
        fun newInstance() : SelectReportTypeFragment {
            return SelectReportTypeFragment()
        }
    }

    /**
     * Creates a row with no icon and no detail text; only the title resource and the shared height
     * vary between rows.
     */
    private fun getCommonListItemView(textId: Int,height:Int): QMUICommonListItemView {
        return binding.reportTypeListView.createItemView(
            null,
            ResourceUtil.getString(textId),null,
            1,
            height
        )
    }

    override fun initViews() {
        super.initViews()
        // Without an attached activity no rows are built and the list stays empty.
        val context = activity ?: return
        // Converted once and reused, so all seven rows share the same pixel height.
        val height = DensityUtil.dp2px(52f)
        val avatarItem = getCommonListItemView(R.string.user_protect_avatar,height)
        val roomCoverItem = getCommonListItemView(R.string.user_protect_room_cover,height)
        val photoWallItem = getCommonListItemView(R.string.user_protect_user_protect_photo,height)
        val personNoteItem = getCommonListItemView(R.string.user_protect_person_note,height)
        val imChatItem = getCommonListItemView(R.string.user_protect_im_chat,height)
        val roomChatItem = getCommonListItemView(R.string.user_protect_room_chat,height)
        val nicknameItem = getCommonListItemView(R.string.user_protect_nickname,height)
        // Rows appear in the order of the addItemView calls below, not the order in which the
        // items were created above.
        QMUIGroupListView.newSection(context)
            .addItemView(roomChatItem) {
                reportViewModel.selectReportType(
                    ReportType.ROOM_CHAT,
                )
            }
            .addItemView(imChatItem) {
                reportViewModel.reportUserSucceeded(ReportType.IM_CHAT)
            }
            .addItemView(avatarItem) {
                reportViewModel.selectReportType(
                    ReportType.AVATAR
                )
            }
            .addItemView(roomCoverItem) {
                reportViewModel.selectReportType(
                    ReportType.ROOM_COVER,
                )
            }
            .addItemView(photoWallItem) {
                // Parses the user's photoWall JSON into a list; a parse failure is logged and
                // treated like having no photos.
                val photos = try {
                    val type = object : TypeToken<List<String?>?>() {}.type
                    getGson().fromJson<List<String?>>(reportViewModel.userInfo?.photoWall, type)
                } catch (e: Exception) {
                    AppBaseHolder.instance.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // A null user, a null photoWall string, or an empty list such as "[]" shows a
                // toast instead of reporting.
                if (!photos.isNullOrEmpty()) {
                    reportViewModel.notifySingleReportSuccess(ReportType.PROFILE_PHOTO)
                } else {
                    ToastHelper.showToastResDuration(R.string.user_protect_photo_wall_empty, 0)
                }
            }
            .addItemView(personNoteItem) {
                reportViewModel.selectReportType(
                    ReportType.PERSONAL_NOTE
                )
            }
            .addItemView(nicknameItem) {
                reportViewModel.selectReportType(
                    ReportType.NICK_NAME
                )
            }
            .setUseTitleViewForSectionSpace(false)
            .setUseDefaultTitleIfNone(false).addTo(binding.reportTypeListView)
    }
}
