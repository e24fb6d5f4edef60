/*
 * Binds one report entry of a help list: reported rooms show a rounded cover and the room name,
 * and reported users show a circular avatar and the user name. Each is followed by the reason text
 * when its reason type is recognised. The action button opens the room or profile screen through
 * Router. The penalize button hands the entry's UserForHelpInfo to the HelpListViewModel of the
 * hosting activity. Button label, background, text colour and penalize visibility all come from
 * the entry's status.
 */
package app.zalrirel.stub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.zalrirel.binding.UserHelpItemBinding
import app.util.resource.ResourceUtil
import activity.findBaseActivity
import activity.setInvisible
import activity.setVisible
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.weparty.module.zalrirel.data.ReportReason
import com.lanlatix.weparty.module.zalrirel.data.UserForHelpInfo
import com.lanlatix.weparty.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.data.JoinRoomFrom
import com.lanlatix.weparty.zalrirel.R
import com.lanlatix.weparty.zalrirel.viewmodel.HelpListViewModel
import com.facebook.drawee.generic.RoundingParams

class HelpDetailItemBinder : MultiTypeItemBinder<HelpDetailItemData, BindingViewHolder<UserHelpItemBinding>>() {

    companion object {
        /**
         * Corner radius for room covers, computed once from 4f through DensityUtil.dp, shared by
         * every bind and converted to Float where it is applied.
         */
        private val cornerRadius = DensityUtil.dp(4f)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<UserHelpItemBinding> {
        val binding = UserHelpItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * Wired to the action button of user entries, not to the avatar view; it opens the reported
     * user's profile.
     */
    private fun onAvatarClick(
        holder: BindingViewHolder<UserHelpItemBinding>,
        item: HelpDetailItemData,
        view: View
    ) {
        val activity = holder.binding.root.findBaseActivity()
        // Without a FragmentActivity host the tap is ignored; the room and penalize handlers use
        // the same guard.
        if (activity !is FragmentActivity) {
            return
        }
        openUserProfile(activity, item.data.reportedUid)
    }

    private fun onRoomClick(
        holder: BindingViewHolder<UserHelpItemBinding>,
        item: HelpDetailItemData,
        view: View
    ) {
        val activity = holder.binding.root.findBaseActivity()
        if (activity !is FragmentActivity) {
            return
        }
        openRoom(activity, item.data.reportedRoomId)
    }

    private fun onPenalizeClick(
        holder: BindingViewHolder<UserHelpItemBinding>,
        item: HelpDetailItemData,
        view: View
    ) {
        val activity = holder.binding.root.findBaseActivity()
        if (activity !is FragmentActivity) {
            return
        }
        penalizeUser(activity, item.data)
    }

    /**
     * ViewModelProvider on the activity returns the instance held in that activity's store and
     * creates it on the first request, so every penalize tap in that activity reaches one
     * HelpListViewModel.
     */
    private fun penalizeUser(owner: ViewModelStoreOwner, info: UserForHelpInfo) {
        ViewModelProvider(owner)[HelpListViewModel::class.java].showPenalizeActionDialog(info)
    }

    private fun openUserProfile(context: Context, uid: Long) {
        // The route and the extra key are plain strings, and the uid travels as a long under
        // extra_uid.
        Router.createRequest(context, "/userProfile")
            .putLong("extra_uid", uid)
            .navigate()
    }

    private fun openRoom(context: Context, roomId: Long) {
        // The room is entered with an EnterRoomInfo that carries the room id and the
        // USER_HELP_LIST join source, passed as a parcelable extra.
        Router.createRequest(context, "/room")
            .putParcelable(
                "extra_enter_room_info",
                EnterRoomInfo(
                    roomId,
                    JoinRoomFrom.USER_HELP_LIST.from
                )
            )
            .navigate()
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<UserHelpItemBinding>,
        item: HelpDetailItemData
    ) {
        // Room and user reports differ in image shape, image source, click target and the name
        // used in the text. Both branches set the circle flag and the action listener, so these
        // follow the current item.
        if (item.data.isReportRoom) {
            holder.binding.reportAvatar.setIsAsCircle(false)
            // Room covers get rounded corners of cornerRadius instead of a circle.
            holder.binding.reportAvatar.hierarchy.roundingParams = RoundingParams().apply {
                setCornersRadius(cornerRadius.toFloat())
            }
            holder.binding.reportAvatar.setImageUrl(item.data.reportedRoomCover)
            holder.binding.action.setOnClickListener { onRoomClick(holder, item, it) }
            // When fromType returns null for an unrecognised type, the shorter user_help_desc
            // string is used and no reason is shown. The first format argument is the room name,
            // or the id as text when the name is null, so room 123 with no name yields "123".
            ReportReason.fromType(item.data.reasonType)?.let { reasonType ->
                holder.binding.reportContent.text = ResourceUtil.getString(
                    R.string.user_help_desc_with_reason,
                    item.data.reportedRoomName
                        ?: item.data.reportedRoomId.toString(),
                    reasonType.reportReasonDesc
                )
            } ?: run {
                holder.binding.reportContent.text = ResourceUtil.getString(
                    R.string.user_help_desc,
                    item.data.reportedRoomName
                        ?: item.data.reportedRoomId.toString()
                )

            }
        } else {
            holder.binding.reportAvatar.setIsAsCircle(true)
            holder.binding.reportAvatar.setImageUrl(item.data.reportedUrl)
            holder.binding.action.setOnClickListener { onAvatarClick(holder, item, it) }
            // Same text rule as for rooms, using reportedName and falling back to reportedUid.
            ReportReason.fromType(item.data.reasonType)?.let { reasonType ->
                holder.binding.reportContent.text = ResourceUtil.getString(
                    R.string.user_help_desc_with_reason,
                    item.data.reportedName
                        ?: item.data.reportedUid.toString(),
                    reasonType.reportReasonDesc
                )
            } ?: run {
                holder.binding.reportContent.text = ResourceUtil.getString(
                    R.string.user_help_desc,
                    item.data.reportedName
                        ?: item.data.reportedUid.toString()
                )

            }
        }
        // Status 0 still awaits action, 2 was left unhandled, every other value counts as done
        when (item.data.status) {
            // Only this pending state shows the penalize button and the white text on the go
            // background.
            0 -> {
                holder.binding.action.text =
                    ResourceUtil.getString(R.string.user_help_action_go)
                holder.binding.action.setBackgroundResource(R.drawable.btn_user_help_go)
                holder.binding.action.setTextColor(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_FFFFFF)
                )
                holder.binding.penalizeAction.setVisible()
            }

            // Unhandled and done share the grey style and the hidden penalize button; only the
            // label differs.
            2 -> {
                holder.binding.action.text =
                    ResourceUtil.getString(R.string.user_help_action_not_handle)
                holder.binding.action.setBackgroundResource(R.drawable.btn_user_help_done)
                holder.binding.action.setTextColor(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCCCCC)
                )
                holder.binding.penalizeAction.setInvisible()
            }

            else -> {
                holder.binding.action.text =
                    ResourceUtil.getString(R.string.user_help_action_done)
                holder.binding.action.setBackgroundResource(R.drawable.btn_user_help_done)
                holder.binding.action.setTextColor(
                    ResourceUtil.getColorByRes(com.lanlatix.weparty.R.color.color_CCCCCC)
                )
                holder.binding.penalizeAction.setInvisible()
            }
        }
        // The penalize listener is attached whatever the status, after its visibility has been
        // set.
        holder.binding.penalizeAction.setOnClickListener { onPenalizeClick(holder, item, it) }
    }


}
