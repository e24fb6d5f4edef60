/*
 * Runs a share panel for an invite card. It builds a fixed list of share channels, shows them in a
 * one-row grid, and enables or dims them based on room and invite state. Room-info emissions and
 * ViewModel triggers both call updateShareState, which sets shareEnable on the same ShareItemData
 * objects the adapter renders. A click goes through clickShare: it checks state, then either
 * reuses the cached shareInfo or reshapes the card and fetches new info before performShare copies
 * the link or sends image and text to the share manager. Results arrive in shareCallback, which
 * closes the loading dialog and reports an event.
 */
package com.lanlatix.weparty.operation.invite.comp

import app.reward.adapter.ShareAdapter
import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.InviteTitleBinding
import app.ui.binding.ShareListBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.frame.share.ShareCallback2
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.share.getShareManager
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.commonui.BaseActivity
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.invite.stat.BigSupportEvent
import com.lanlatix.weparty.operation.invite.viewmodel.BigSupportInviteViewModel
import com.lanlatix.weparty.operation.invite.viewmodel.ShareLinkData
import app.common.data.Result2
import app.common.data.lazyUnsynchronized as lazyUnSynchronize
import app.reward.model.ShareItemData
import app.util.resource.ResourceUtil
import room.info.RoomRepository as RoomWidgetRepository
import app.share.link.ShareLinkApi as ShareHelper
import viewmodel.ToastHelper

/**
 * 大R邀请活动 - 分享响应组件
 *
 * 封装所有与ShareItem/分享弹窗/ShareViewModel/BigSupportInviteViewModel相关的逻辑。
 *
 * 职责：
 * 1. 房间状态监听（roomId变化 → 更新分享状态）
 * 2. RecyclerView & 分享渠道列表配置（ShareAdapter + MultiTypeAdapter）
 * 3. 分享点击事件处理（ShareItemClickListener）
 * 4. 分享按钮/卡片可点击状态管理（canShareInvite / updateShareState）
 * 5. 分享流程（performShare → ShareCallback2 回调处理）
 * 6. 分享图片生成（BigSupportInviteViewModel）
 *
 * 分享数据按需获取：
 * - 用户点击分享渠道或复制链接时，若缓存无效，先调用分享接口获取
 *   shareLink、metaImageUrl 和 localImagePath，缓存在 [shareInfo] 中
 *
 * @param lifecycleOwner ViewComponent 的生命周期拥有者
 * @param binding 分享列表View Binding实例
 * @param invitationBinding 邀请卡片View Binding实例
 */
class BigSupportInviteShareComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: ShareListBinding,
    val invitationBinding: InviteTitleBinding,
) : ViewComponent(lifecycleOwner), ShareAdapter.ShareItemClickListener {

    companion object

    private val viewModel by viewModels<BigSupportInviteViewModel>()
    /**
     * Nullable: when no room widget is returned, loadRoomData registers no observer, so roomId
     * stays 0 and every channel stays disabled.
     */
    private val roomAttrViewModel: RoomWidgetRepository? by lazyUnSynchronize { RoomModule.getRoomWidget(viewModelStoreOwner) }
    /**
     * Resolved from the host activity only on first access, which happens in onShareSuccess; a
     * null result just skips the shareTo call.
     */
    private val shareViewModel: ShareHelper? by lazyUnSynchronize {
        ShareModule.getShareHelper(requireHostActivity())
    }

    /**
     * 当前房间ID，用于分享参数传递
     */
    private var roomId: Long = 0L

    /**
     * 缓存的分享信息（按需请求）
     * 当用户点击分享渠道时，若缓存无效先调用接口获取，成功后缓存在此处。
     * 为 null 表示尚未获取或需要重新请求。
     */
    private var shareInfo: ShareLinkData? = null

    /**
     * 可用的分享渠道列表（单一数据源）
     * 包含所有支持的分享渠道，RecyclerView 展示与分享状态更新均由此唯一列表驱动。
     */
    private val shareChannels: List<ShareItemData>

    /**
     * 分享弹窗 RecyclerView Adapter
     */
    val shareAdapter by lazyUnSynchronize { MultiTypeAdapter() }

    /**
     * List order fixes grid order: FB, WHATSAPP, optional VK, the entry with a null channel, then
     * SYSTEM.
     */
    init {
        shareChannels = buildList {
            add(ShareItemData(ShareChannel.FB, false, false))
            add(ShareItemData(ShareChannel.WHATSAPP, false, false))
            // VK is added only when current user info exists and isRURegion returns true; a null
            // user or false leaves four entries.
            ProfileModule.getCurrentUserInfo()?.isRURegion()?.let {
                if (it) {
                    add(ShareItemData(ShareChannel.VK, false, false))
                }
            }
            add(ShareItemData(null, true, false))
            add(ShareItemData(ShareChannel.SYSTEM, false, false))
        }
    }

    // ==================== 房间状态 ====================

    override fun onCreate() {
        // The adapter is attached before loadRoomData assigns items, and observers are registered
        // last so any state update finds the grid ready.
        super.onCreate()
        setupRecyclerView()
        loadRoomData()
        observeViewModel()
    }

    /**
     * 配置分享弹窗 RecyclerView
     */
    private fun setupRecyclerView() {
        // 分享item
        shareAdapter.register(ShareItemData::class.java, ShareAdapter(this))
        binding.rvShare.adapter = shareAdapter
        // Span count equals the channel count, so all entries share one row, e.g. five channels
        // give five spans.
        binding.rvShare.layoutManager = GridLayoutManager(requireHostActivity(), shareChannels.size)
    }

    /**
     * 加载房间数据，监听房间状态，缓存roomId用于分享参数
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun loadRoomData() {
        // Every emission calls updateShareState, even a failed one; a failure keeps the previous
        // roomId, which starts at 0.
        roomAttrViewModel?.getMyRoomInfo()
            ?.observe(this) { result ->
                if (result is Result2.Success) {
                    roomId = result.data.roomId
                }
                updateShareState()
            }

        // The adapter holds this same list instance, so later shareEnable changes on its items
        // show up after a notify without reassigning items.
        shareAdapter.items = shareChannels
        // 初始状态禁用分享
        shareAdapter.notifyDataSetChanged()
    }

    /**
     * 监听 ViewModel 事件
     */
    private fun observeViewModel() {
        // Re-evaluates canShareInvite whenever the ViewModel signals a refresh, so channels enable
        // once invite data arrives.
        viewModel.refreshTrigger.observePending(this) {
            updateShareState()
        }
        // Clearing the cache makes the next click fetch fresh share info through getShareLink.
        viewModel.shareDataTrigger.observePending(this) {
            // 数据刷新时，如果分享信息是从旧数据生成的，需要重新请求
            shareInfo = null
        }
    }

    // ==================== 分享响应 ====================

    /**
     * ShareItemClickListener 回调
     */
    override fun onShareItemClick(channel: ShareChannel?, isCopyLink: Boolean) {
        // Both platform channels and the copy-link entry go through the same checks in clickShare.
        clickShare(channel, isCopyLink)
    }

    /**
     * 检查分享信息是否有效（可直接使用分享）
     * shareLink、metaImageUrl、localImagePath 都有值
     */
    fun isShareInfoValid(info: ShareLinkData?): Boolean {
        // shareLink may be null and is null-checked; metaImageUrl and localImagePath are only
        // checked for emptiness. All three must be non-empty.
        return info != null &&
                !info.shareLink.isNullOrEmpty() &&
                info.metaImageUrl.isNotEmpty() &&
                info.localImagePath.isNotEmpty()
    }

    /**
     * 检查当前是否满足分享条件。
     *
     * 可分享条件：
     * - 房间已创建（roomId > 0）
     * - profileData 已加载（非 null）
     * - inviteCode 已生成（viewModel.shareCode 非 null）
     * - inviteTags 已获取
     * - 剩余包裹数 > 0
     */
    fun canShareInvite(): Boolean {
        // roomId stays 0 until a successful room result arrives, so sharing stays disabled before
        // that.
        if (roomId <= 0) return false
        val info = viewModel.getInfo() ?: return false
        if (info.profileData == null) return false
        // All conditions must hold, e.g. remainingPackageNum 0 returns false even when shareCode
        // and inviteTags are set.
        return viewModel.shareCode != null &&
                viewModel.inviteTags != null &&
                info.remainingPackageNum > 0
    }

    /**
     * 分享按钮/卡片可点击状态更新
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateShareState() {
        val isEnabled = canShareInvite()
        // Only the top share icon is dimmed here; the channel items get their state through
        // shareEnable.
        binding.ivShareTop.alpha = if (isEnabled) 1f else 0.5f
        // Writes to the objects the adapter displays; notifyDataSetChanged makes it rebind them
        // with the new flag.
        shareChannels.forEach { it.shareEnable = isEnabled }
        shareAdapter.notifyDataSetChanged()
    }

    /**
     * 处理分享渠道点击事件
     *
     * 流程（按需请求）：
     * 1. 检查房间是否已创建（roomId > 0），未创建则 Toast 提示
     * 2. 检查剩余包裹数是否 > 0，无可用包裹则 Toast 提示
     * 3. 检查缓存的 shareInfo 是否有效（shareLink/metaImageUrl/localImagePath 均有值）
     *    - 有效 → 直接 performShare
     *    - 无效 → 调整卡片比例后调用 viewModel.getShareLink 请求分享信息
     *      - 请求成功 → 缓存 shareInfo，然后 performShare
     *      - 请求失败 → Toast 提示错误
     *
     * @param channel 分享渠道（null 表示复制链接）
     * @param isCopyLink 是否为复制链接操作
     */
    fun clickShare(channel: ShareChannel?, isCopyLink: Boolean) {
        // 判断拦截条件，判断是否可以分享
        if (roomId <= 0) {
            // clickShare checks only roomId, info and remainingPackageNum; it does not check
            // shareCode or inviteTags as canShareInvite does.
            ToastHelper.showToastRes(R.string.operation_big_support_invite_room_not_created)
            return
        }
        val currentInfo = viewModel.getInfo()
        // No info means a silent return with no toast.
        if (currentInfo == null) {
            return
        }
        if (currentInfo.remainingPackageNum <= 0) {
            ToastHelper.showToastRes(R.string.operation_big_support_invite_no_available_package)
            return
        }

        // 检查缓存的 shareInfo 是否有效
        if (isShareInfoValid(shareInfo)) {
            // 缓存有效，直接进行分享
            performShare(channel, isCopyLink)
            // A valid cache skips the loading dialog and the card reshaping completely.
            return
        }

        // 缓存无效/不存在，先调用分享接口按需请求
        (hostActivity as? BaseActivity)?.showLoadingDialog()
        // 生成分享图前临时调整卡片比例
        invitationBinding.clProfile.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The card is switched to this ratio only while the share image is produced; the
            // result callback sets it back to 5:4.
            dimensionRatio = "600:315"
        }
        invitationBinding.vProfileView.hideAvatarFrame()
        // Deferring by 50 ms lets the 600:315 ratio and the hidden avatar frame reach layout
        // before vProfileView is passed to getShareLink for the share image.
        invitationBinding.clProfile.postDelayed({
            // The result handler restores the avatar frame, the ratio and the loading dialog
            // before it branches, so the card is reset on success and on failure.
            viewModel.getShareLink(
                invitationBinding.vProfileView,
                ProfileModule.getCurrentUid(),
                roomId
            ).observe(this) { result ->
                invitationBinding.vProfileView.showAvatarFrame()
                invitationBinding.clProfile.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "5:4"  //恢复默认值
                }
                (hostActivity as? BaseActivity)?.dismissLoadingDialog()
                // Success caches the data before sharing; any other result only shows a toast and
                // leaves shareInfo unchanged.
                when (result) {
                    is Result2.Success -> {
                        // 缓存 shareInfo，然后进行分享
                        shareInfo = result.data
                        // performShare checks the data again, so fetched info missing a field ends
                        // in the get-link-fail toast, not a share.
                        performShare(channel, isCopyLink)
                    }
                    else -> {
                        // 获取失败提示错误信息
                        ToastHelper.showResult(result)
                    }
                }
            }
        }, 50L)
    }

    /**
     * 执行分享操作（分享信息有效时调用）
     *
     * 根据 shopChannel 和 isCopyLink 参数分发：
     *
     * 1. 复制链接（isCopyLink=true）：
     *    - 调用 ViewUtils.copyToClipboard() 复制 shareInfo.shareLink 到剪贴板
     *    - 成功显示 Toast
     *
     * 2. 分享到平台（shopChannel != null && !isCopyLink）：
     *    - 显示加载框，分享图和 "metaTitle\nshareLink" 文案交给 getShareManager 分享
     *    - 分享结果由 shareCallback 处理
     *
     * 分享信息无效时 Toast 提示获取链接失败。
     */
    private fun performShare(shopChannel: ShareChannel?, isCopyLink: Boolean) {
        // Without a host activity it returns with no toast, so nothing visible happens.
        val activity = hostActivity ?: return
        val data = shareInfo

        // This check repeats the one in clickShare because performShare reads the shareInfo field
        // again.
        if (data == null || !isShareInfoValid(data)) {
            // 分享信息无效，提示错误
            ToastHelper.showToastRes(R.string.operation_big_support_invite_get_link_fail)
            return
        }

        // Copy-link ignores the channel; a null channel that is not copy-link does nothing.
        if (isCopyLink) {
            // 复制链接：直接使用已缓存的 shareLink
            if (ViewUtils.copyToClipboard(data.shareLink, data.shareLink)) {
                // The toast appears only when copyToClipboard returns true.
                ToastHelper.showToastRes(com.lanlatix.weparty.R.string.share_copy_success)
            }
        } else if (shopChannel != null) {
            // 立即分享：使用 getShareManager 拉起分享界面
            (activity as? BaseActivity)?.showLoadingDialog()
            // The loading dialog opened just above is closed by shareCallback in failure, success
            // and dismiss. The text is metaTitle, a newline, then shareLink.
            getShareManager().sharePhotoToChannel(
                activity,
                shopChannel,
                data.localImagePath,
                "${data.metaTitle}\n${data.shareLink}",
                shareCallback,
            )
        }
    }

    /**
     * 分享结果回调处理
     */
    private var shareCallback: ShareCallback2 = object : ShareCallback2 {

        override fun onShareFailed(shareChannel: ShareChannel, errorCode: Int, errorMsg: String?) {
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            // Error code 1 shows the common_no_install string formatted with
            // ShareModule.getShareLink for the channel. A non-blank errorMsg is shown as well, so
            // both toasts can appear.
            if (errorCode == 1) {
                ToastHelper.showToast(ResourceUtil.getString(
                    com.lanlatix.weparty.R.string.common_no_install,
                    ShareModule.getShareLink(shareChannel)
                ))
            }
            if (!errorMsg.isNullOrBlank()) {
                ToastHelper.showToast(errorMsg)
            }
            // 分享失败埋点
            BigSupportEvent(BigSupportEvent.Action.SHARE).apply {
                // The failure event also records errorCode, which the success and cancel events do
                // not carry.
                result.value = BigSupportEvent.SHARE_RESULT.FAIL
                code.value = errorCode
            }.report()
        }

        override fun onShareSuccess(shareChannel: ShareChannel) {
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            // Tells the share helper which channel was used, before the thank-you toast and the
            // success event.
            shareViewModel?.shareTo(shareChannel)
            ToastHelper.showToastRes(com.lanlatix.weparty.R.string.common_thanks_share)
            // 分享成功埋点
            BigSupportEvent(BigSupportEvent.Action.SHARE).apply {
                result.value = BigSupportEvent.SHARE_RESULT.SUCCESS
            }.report()
        }

        // A dismiss closes the loading dialog and is reported as a cancel, separate from failure.
        override fun onDismiss() {
            (hostActivity as? BaseActivity)?.dismissLoadingDialog()
            // 分享取消埋点
            BigSupportEvent(BigSupportEvent.Action.SHARE).apply {
                result.value = BigSupportEvent.SHARE_RESULT.CANCEL
            }.report()
        }
    }

}
