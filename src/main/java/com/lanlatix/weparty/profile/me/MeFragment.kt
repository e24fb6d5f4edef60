/*
 * Builds and keeps up to date the "Me" tab: a profile header, plus a vertical list of
 * MeListItemView rows that initViews creates and appends to binding.groupListView in call order.
 * Several rows start hidden and are shown later by observers. loadData first paints the cached
 * ProfileModule.currentUserInfo. observeViewModel subscribes, on viewLifecycleOwner, to skin,
 * follow, level, liked-photo and region LiveData. Each onResume reports a show event and
 * re-requests user info, invite reward, customer service, region change, contributions and
 * visitors. The lateinit row fields, meListItems, inviteRewardItemData and customerInfo are shared
 * between the builder, the observers and the click handlers.
 */
package com.lanlatix.weparty.profile.me

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import activity.intToInt as dp2px
import activity.setGone
import activity.setVisible
import com.lanlatix.frame.dot.HiddenDot
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.follow.dot.followDot
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.message.MessageModule
import com.lanlatix.weparty.module.eldevia.EldeViaModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.data.UserRole
import com.lanlatix.weparty.module.profile.view.OnlineStatus
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.skin.data.SkinColorStyle
import com.lanlatix.weparty.module.visitors.VisitorsModule
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.datasource.local.ProfileLocalService
import com.lanlatix.weparty.profile.stat.MeTabStatEvent
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import com.lanlatix.weparty.profile.widget.AccessoryType
import com.lanlatix.weparty.profile.widget.MeListItemView
import com.lanlatix.weparty.storage.AppPref
import com.lanlatix.weparty.util.SizeFormatter
import com.lanlatix.weparty.widget.skin.getSkinStyleObserveData
import com.lanlatix.weparty.widget.skin.feedbackSkinData
import com.lanlatix.weparty.widget.skin.languageSkinData
import com.lanlatix.weparty.widget.skin.settingSkinData
import com.lanlatix.weparty.widget.skin.topBgSkinData
import app.common.data.Result2
import app.common.data.lazyUnsynchronized
import app.message.model.ImageContents
import profile.binding.CustomerServiceOnlineStatusBinding
import profile.binding.InviteIconBinding
import profile.binding.LevelItemBinding
import profile.binding.ProfileInfoBinding
import profile.binding.RegionChangeBinding
import profile.binding.SvipItemBinding
import profile.binding.VipLevelBinding
import app.follow.api.FollowApi as FollowViewModel
import app.share.model.ShowInviteRebateRes
import level.upgrade.LevelUpgradeSource as LevelViewModel
import level.medal.SvipUtils
import level.medal.bindVipMedal
import app.message.repository.MessageRepository as MessageViewModel
import app.eldevia.ui2.EldeViaViewModel2
import app.util.resource.ResourceUtil
import app.share.link.ShareLinkApi as ShareViewModel
import visitrepository.VisitRepository as VisitorsViewModel
import web.links.WebUrls
import com.lanlatix.weparty.R as AppR

class MeFragment : BaseFragment(R.layout.fragment_me) {

  /**
   * Every header view, and the groupListView container that the rows are appended to, comes from
   * this binding of the fragment_me layout.
   */
  private val binding by viewBinding(ProfileInfoBinding::bind)

  /**
   * A fragment-scoped ViewModel built by ProfileViewModelFactory. It feeds user info, lady
   * privilege, liked photos, kick-out and region-change results to this screen.
   */
  private val profileViewModel by viewModels<ProfileViewModel> { ProfileViewModelFactory() }

  /**
   * Declared nullable and used only through safe calls. A null value means follow counts, follow
   * refresh and the fans red-dot update are skipped.
   */
  private val followViewModel: FollowViewModel? by lazyUnsynchronized {
    FollowModule.createFollowViewModel(
      this
    )
  }

  /**
   * The latest invite data stored by updateInviteRewardEntry. While it is null, the invitation
   * click finds null?.getBigRich() == true false, so it takes the normal-user branch: it opens tab
   * 0 and sets AppPref.inviteRewardNew.
   */
  private var inviteRewardItemData : ShowInviteRebateRes? = null

  /**
   * Filled by getCustomerStatus on success. The customer-service click does nothing while it is
   * still null.
   */
  private var customerInfo: ImageContents? = null

  private val shareViewModel: ShareViewModel? by lazyUnsynchronized { ShareModule.getShareHelper(this) }
  /**
   * Built with requireActivity(), which throws IllegalStateException if the fragment is not
   * attached. So the first access must happen while it is attached. The same holds for the level,
   * EldeVia and visitors helpers below.
   */
  private val messageViewModel: MessageViewModel? by lazyUnsynchronized {
    MessageModule.getInputViewModel(requireActivity())
  }
  private val levelViewModel: LevelViewModel? by lazyUnsynchronized {
    LevelModule.observeLevelInfo(
      requireActivity()
    )
  }

  private val eldeViaViewModel: EldeViaViewModel2? by lazyUnsynchronized {
    EldeViaModule.observeEldeVia(
      requireActivity()
    )
  }

  private val visitorsViewModel: VisitorsViewModel? by lazyUnsynchronized {
    VisitorsModule.getVisitorsView(requireActivity())
  }

  /**
   * The accessory bindings are inflated with no parent and attachToRoot false, so their roots can
   * be handed to addCustomAccessory. Observers later update their child views: level, SVIP label,
   * invite icon, VIP medal, online status and region.
   */
  private val levelItemBinding by lazyUnsynchronized {
    LevelItemBinding.inflate(LayoutInflater.from(activity), null, false)
  }

  private val svipItemBinding by lazyUnsynchronized {
    SvipItemBinding.inflate(LayoutInflater.from(activity), null, false)
  }

  private val userInviteIconBinding by lazyUnsynchronized {
    InviteIconBinding.inflate(LayoutInflater.from(activity), null, false)
  }

  private val vipLevelItemBinding by lazyUnsynchronized {
    VipLevelBinding.inflate(
      LayoutInflater.from(activity),
      null,
      false
    )
  }

  private val customerServiceOnlineStatusBinding by lazyUnsynchronized {
    CustomerServiceOnlineStatusBinding.inflate(
      LayoutInflater.from(activity),
      null,
      false
    )
  }

  private val changeRegionItemBinding by lazyUnsynchronized {
    RegionChangeBinding.inflate(
      LayoutInflater.from(activity),
      null,
      false
    )
  }

  /**
   * These rows are assigned only in initViews. Observers and click handlers read them, so touching
   * one before initViews has built it throws UninitializedPropertyAccessException.
   */
  private lateinit var superAdminItem: MeListItemView
  private lateinit var levelItem: MeListItemView
  private lateinit var bigRListItem: MeListItemView
  private lateinit var vipItem: MeListItemView
  private lateinit var storeItem: MeListItemView
  private lateinit var rechargeItem: MeListItemView
  private lateinit var cpHouseItem: MeListItemView
  private lateinit var cpLevelItem: MeListItemView
  private lateinit var backpackItem: MeListItemView
  private lateinit var invitationRewardItem: MeListItemView
  private lateinit var medalItem: MeListItemView
  private lateinit var contributionsItem: MeListItemView
  private lateinit var changeRegionItem: MeListItemView
  private lateinit var customerServiceItem: MeListItemView
  private lateinit var languageItem: MeListItemView
  private lateinit var feedbackItem: MeListItemView
  private lateinit var settingItem: MeListItemView
  private lateinit var sellCoinItem: MeListItemView

  /**
   * Holds every row made by getMeListItemView, in creation order, including the SVIP row that has
   * no field. onSkinStyleChanged recolours every entry.
   */
  private val meListItems: MutableList<MeListItemView> = mutableListOf()

  override fun isLazyInit(): Boolean = true

  override fun isLazyLoad(): Boolean = true

  override fun initViews() {
    // With no activity the method returns before any row is built, and the lateinit fields stay
    // unassigned.
    val context = activity ?: return

    // Adjust margin
    val clUserInfoLayoutParams = binding.clUserInfo.layoutParams as ConstraintLayout.LayoutParams
    // The header's top margin equals the status bar height, so the user info starts just below the
    // status bar.
    clUserInfoLayoutParams.topMargin = DensityUtil.getStatusBarHeight(context)
    binding.clUserInfo.layoutParams = clUserInfoLayoutParams

    // Layout item height
    val itemHeight = 52.dp2px()

    // Reports an AVATAR click event, then opens the profile page for the current uid.
    binding.viewProfileClickArea.setOnClickListener {
      MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
        page.setValue(MeTabStatEvent.Btn.AVATAR)
      }.report()
      Router.createRequest(context, "/userProfile")
        .withLong("extra_uid", ProfileModule.currentUid)
        .start()
    }
    // The fans dot follows followDot(). updateFansRedDot writes to that same dot, so this view
    // reflects it.
    binding.fansDotView.observeDot(viewLifecycleOwner, followDot())

    binding.familyEntryIv.setOnClickListener {
      // FamilyModule.familyId is read at click time, not when the listener is set.
      Router.createRequest(context, "/family/home")
        .withLong("family_id", FamilyModule.familyId).start()
    }

    // The rows appear in groupListView in the order of these calls, each itemHeight (52 dp in px)
    // tall. This row starts GONE; updateWithUserInfo shows it only for the SUPER_ADMIN or OFFICIAL
    // role.
    bigRListItem = getMeListItemView(
      context,
      R.drawable.profile_big_r_list_ic,
      R.string.profile_big_r_list,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = bigRListClick(context)
    ).apply {
      visibility = View.GONE
    }


    rechargeItem = getMeListItemView(
      context,
      R.drawable.profile_recharge_ic,
      R.string.profile_recharge_and_wallet,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = rechargeClick(context)
    )

    // Hidden until updateWithUserInfo sees the role SUPER_ADMIN or OFFICIAL.
    superAdminItem = getMeListItemView(context,
      R.drawable.profile_super_admin_ic,
      R.string.profile_super_admin,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = superAdminClick(context)
    ).apply {
      visibility = View.GONE
    }

    // The click picks its tab from inviteRewardItemData. Tab 1 is used when getBigRich() is true;
    // tab 0 is used otherwise, including while no data has arrived.
    invitationRewardItem = getMeListItemView(
      context,
      R.drawable.profile_earn_coin_ic,
      R.string.profile_super_supporter,
      detail = "",
      type = AccessoryType.CUSTOM,
      height = itemHeight,
      onClick = {
        if (inviteRewardItemData?.getBigRich() == true) {
          //true => 大R显示助力页，点击小红点可清除
          ProfileLocalService.showBigSupportInviteNew = false
          // Clearing the persisted flag and the highlight before navigating means that
          // updateUserInviteItem, on the next resume, reads false and keeps the row
          // un-highlighted.
          invitationRewardItem.setHighlighted(false)
          Router
            .createRequest(context, "/operation/inviteReward")
            .withInt("extra_tab", 1)
            .start()
        } else {
          //false => 普通用户显示邀请奖励界面
          AppPref.inviteRewardNew = true
          // Once this is true, updateUserInviteItem hides tvUserInvite for non-big-rich users on
          // later updates.
          Router
            .createRequest(context, "/operation/inviteReward")
            .withInt("extra_tab", 0)
            .start()
        }
      }
    ).apply {
      addCustomAccessory(userInviteIconBinding.root)
    }
    // Stays hidden until getShareInfo succeeds with getShow() true.
    invitationRewardItem.setGone()

    storeItem = getMeListItemView(
      context,
      R.drawable.profile_store_ic,
      R.string.profile_store,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = storeClick(context)
    )

    cpHouseItem = getMeListItemView(
      context,
      R.drawable.profile_cp_house_ic,
      AppR.string.couple_love_house,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = cpHouseClick(context)
    )

    cpLevelItem = getMeListItemView(
      context,
      R.drawable.profile_love_couple_ic,
      AppR.string.couple_cp_level,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = cpLevelClick(context)
    )

    backpackItem = getMeListItemView(
      context,
      R.drawable.profile_backpack_ic,
      R.string.profile_backpack,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = backpackClick(context)
    )

    medalItem = getMeListItemView(
      context,
      R.drawable.profile_medal_ic,
      R.string.profile_medal,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = medalClick(context)
    )

    // The level accessory is set from userInfo.level in updateWithUserInfo, and again by the
    // level-upgrade observer.
    levelItem = getMeListItemView(
      context,
      R.drawable.profile_level_ic,
      R.string.profile_level,
      detail = "",
      type = AccessoryType.CUSTOM,
      height = itemHeight,
      onClick = levelClick(context)
    ).apply {
      addCustomAccessory(levelItemBinding.root)
    }

    // No field keeps this row, but getMeListItemView still adds it to meListItems for recolouring.
    // Its label is filled by updateSvipLabel through svipItemBinding.
    getMeListItemView(
      context,
      R.drawable.profile_svip_ic,
      R.string.profile_svip,
      detail = "",
      type = AccessoryType.CUSTOM,
      height = itemHeight,
      onClick = svipItemClick(context)
    ).apply {
      addCustomAccessory(svipItemBinding.root)
    }

    // The click clears the persisted showVipNew flag and the highlight before it opens the VIP
    // page.
    vipItem = getMeListItemView(
      context,
      R.drawable.profile_vip_ic,
      R.string.profile_vip,
      detail = "",
      type = AccessoryType.CUSTOM,
      height = itemHeight,
      onClick = {
        ProfileLocalService.showVipNew = false
        vipItem.setHighlighted(false)
        Router.createRequest(context, "/web/full_screen")
          .withString("extra_url", WebUrls.vipUrl).start()
      }
    ).apply {
      addCustomAccessory(vipLevelItemBinding.root)
    }
    // The highlight is restored from the persisted flag each time the rows are built.
    vipItem.setHighlighted(ProfileLocalService.showVipNew)

    // Hidden until checkIsSignSinger's LiveData emits true. The click sets the flag to false and
    // then highlights from it, so the highlight ends as false.
    contributionsItem = getMeListItemView(
      context,
      R.drawable.profile_contributions_ic,
      R.string.profile_contributions,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = {
        ProfileLocalService.showContributionsNew = false
        contributionsItem.setHighlighted(ProfileLocalService.showContributionsNew)
        Router.createRequest(context, "/eldevia/contributions").start()
      }
    ).apply {
      visibility = View.GONE
    }
    contributionsItem.setHighlighted(ProfileLocalService.showContributionsNew)

    // Two sources write this row's visibility: the kickOutError observer and the
    // checkEnableChangeRegion result in onResume. Whichever emits last decides.
    changeRegionItem = getMeListItemView(
      context,
      R.drawable.profile_change_region_ic,
      R.string.profile_change_region_title,
      detail = "",
      type = AccessoryType.CUSTOM,
      height = itemHeight,
      onClick = changeRegionClick(context)
    ).apply {
      addCustomAccessory(changeRegionItemBinding.root)
      visibility = View.GONE
    }

    // Shown only when getCustomerStatus succeeds. The click opens a session with the stored
    // customerInfo.uid and the COMMON_IM scene.
    customerServiceItem = getMeListItemView(
      context,
      R.drawable.profile_customer_service_ic,
      AppR.string.common_customer_service,
      detail = "",
      type = AccessoryType.CUSTOM,
      height = itemHeight,
      onClick = {
        customerInfo?.let {
          Router.createRequest(context, "/session_list")
            .withLong("extra_to_uid", it.uid)
            .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
            .start()
        }
      }).apply {
        addCustomAccessory(customerServiceOnlineStatusBinding.root)
        visibility = View.GONE
      }

    languageItem = getMeListItemView(
      context,
      R.drawable.profile_language_ic,
      R.string.profile_language,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = languageClick(context)
    )
    // The icon follows the language skin data for as long as the view lifecycle lasts. The
    // feedback and setting icons below do the same with their own skin data.
    languageItem.getItemIconView().observeSkin(viewLifecycleOwner, languageSkinData())

    feedbackItem = getMeListItemView(
      context,
      R.drawable.profile_feedback_ic,
      R.string.profile_feedback,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = feedbackClick(context)
    )
    feedbackItem.getItemIconView().observeSkin(viewLifecycleOwner, feedbackSkinData())

    settingItem = getMeListItemView(
      context,
      R.drawable.profile_setting_ic,
      R.string.profile_settings,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = settingClick(context)
    )
    settingItem.getItemIconView().observeSkin(viewLifecycleOwner, settingSkinData())

    // Hidden until updateWithUserInfo finds currencySeller == true on the cached current user.
    sellCoinItem = getMeListItemView(
      context,
      R.drawable.profile_coin_marchant_ic,
      R.string.profile_coin_marchant,
      detail = "",
      type = AccessoryType.CHEVRON,
      height = itemHeight,
      onClick = sellCoinClick(context)
    ).apply {
      visibility = View.GONE
    }

    // 点赞图片
    binding.clLikePhotoInfo.setOnClickListener {
      // The card is hidden before navigating. The likePhotoInfoLiveData observer shows it again if
      // unreadNum is still above 0.
      binding.clLikePhotoInfo.setGone()
      gotoLikePhotoList()
    }
    binding.ivLadyPrivilegeEntry.setOnClickListener {
      Router.createRequest(context, "/web/full_screen")
        .withString("extra_url", WebUrls.ladyUrl).start()
    }

    // key_index 0 opens the relationship page on fans, and 1 on following. Each click also reports
    // its own stat button.
    binding.fansClickArea.setOnClickListener {
      MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
        page.setValue(MeTabStatEvent.Btn.FAN)
      }.report()
      Router.createRequest(context, "/relationship")
        .withInt("key_index", 0).start()
    }

    binding.followClickArea.setOnClickListener {
      MeTabStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
        page.setValue(MeTabStatEvent.Btn.FOLLOW)
      }.report()
      Router.createRequest(context, "/relationship")
        .withInt("key_index", 1).start()
    }

    binding.visitorsClickArea.setOnClickListener {
      // Resolves the activity at click time with requireActivity(), unlike the other listeners,
      // which use the captured context.
      Router.createRequest(requireActivity(), "/history_visitors").start()
    }
  }

  /**
   * Paints the cached user first so the header is not empty, then asks for fresh info. The
   * LiveData returned here is not observed; onResume observes its own call.
   */
  override fun loadData() {
    super.loadData()
    val currentUserInfo = ProfileModule.currentUserInfo
    updateWithUserInfo(currentUserInfo)
    profileViewModel.getUidUserInfo(ProfileModule.currentUid, false, null)
  }

  override fun observeViewModel() {
    // The top background follows the top-background skin data.
    binding.ivTopBg.observeSkin(viewLifecycleOwner, topBgSkinData())
    // Each skin entity's colorStyle goes to onSkinStyleChanged, where null is handled the same as
    // LIGHT.
    getSkinStyleObserveData().entities.observe(viewLifecycleOwner) { onSkinStyleChanged(it.colorStyle) }
    followViewModel?.getFollowRelations()?.observe(viewLifecycleOwner) {
      if (it is Result2.Success) {
        val info = it.data
        // Relations carry a uid in first. Counts for any other uid are ignored, so only the
        // current user's numbers reach the header.
        if (info.first == ProfileModule.currentUid) {
          binding.tvFans.text = info.second.fans.toString()
          binding.tvFollowing.text = info.second.follows.toString()
        }
      }
    }

    // On Failure nothing changes, so the fans dot keeps its previous state.
    followViewModel?.isFollowFeatureEnabled()?.observe(viewLifecycleOwner) {
      when (it) {
        is Result2.Success -> {
          updateFansRedDot(it.data)
        }

        is Result2.Failure -> {

        }
      }
    }
    // 女神个人主页入口
    profileViewModel.getLadyPrivilegeLiveData().observe(viewLifecycleOwner) {
      // Any result other than Success hides the entry, as does Success(false).
      if (it is Result2.Success) {
        binding.ivLadyPrivilegeEntry.visibility =
          if (it.data) View.VISIBLE else View.GONE
      } else {
        binding.ivLadyPrivilegeEntry.visibility = View.GONE
      }
    }
    profileViewModel.checkLadyPrivilege()
    levelViewModel?.observeLevelUpgradeNotify()?.observe(viewLifecycleOwner) {
      // Ignores null events and events for other users. The level comes from the cached
      // currentUserInfo when present, and otherwise from the event's curLevel.
      if (it == null || it.uid != ProfileModule.currentUid) return@observe
      val userInfo = ProfileModule.currentUserInfo
      if (userInfo != null) {
        levelItemBinding.viewUserLevel.setLevel(userInfo.level)
      } else {
        levelItemBinding.viewUserLevel.setLevel(it.curLevel)
      }
    }

    levelViewModel?.observeLevelUpgradeEnabled()?.observe(viewLifecycleOwner) {
      // Only true refreshes the SVIP label. false or null leave it as it is.
      if (it == true) {
        updateSvipLabel(ProfileModule.currentUserInfo)
      }
    }
    profileViewModel.likePhotoInfoLiveData.observe(viewLifecycleOwner) {
      // The card and dot are hidden when unreadNum is 0 or below. Otherwise the count is capped
      // for display: 150 shows "+99", 7 shows "+7".
      if (it.unreadNum <= 0) {
        binding.clLikePhotoInfo.setGone()
        binding.likePhotoDotView.setGone()
      } else {
        binding.clLikePhotoInfo.setVisible()
        binding.likePhotoDotView.setVisible()
        binding.tvLikePhotoNum.text = if (it.unreadNum > 99L) "+99" else "+${it.unreadNum}"
      }
    }

    // 更换大区入口
    profileViewModel.kickOutError.observe(viewLifecycleOwner) {
      // true shows the change-region row and false hides it. updateChangeRegion applies the same
      // rule for the other source.
      if (it) {
        changeRegionItem.setVisible()
      } else {
        changeRegionItem.setGone()
      }
    }
  }

  /**
   * Each resume reports a ME_TAB show event, then refreshes every dynamic part of the screen.
   */
  override fun onResume() {
    super.onResume()
    MeTabStatEvent(CommonEventValue.Action.SHOW).apply {
      page.setValue(MeTabStatEvent.Page.ME_TAB)
    }.report()
    // 刷新自己的用户信息
    profileViewModel.getUidUserInfo(ProfileModule.currentUid, false, null)
      .observe(viewLifecycleOwner) {
        // A non-success result becomes null. updateWithUserInfo ignores null, so the header keeps
        // its last values.
        val info = if (it is Result2.Success) it.data else null
        updateWithUserInfo(info)
      }
    // Both follow calls are skipped when followViewModel is null.
    followViewModel?.refreshFollowList()
    followViewModel?.syncFollowState()
    profileViewModel.getLikeYouInfo(ProfileModule.currentUid)
    updateInviteRewardEntry()
    getCustomerStatus()
    // The boolean result goes straight to updateChangeRegion.
    profileViewModel.checkEnableChangeRegion().observe(viewLifecycleOwner) {
      updateChangeRegion(it)
    }
    checkIsSignSinger()
    updateVisitors()
  }

  /**
   * LIGHT and null share dark-grey text and a fully opaque light divider. DARK switches to white
   * or light-grey text, a 0.3-alpha divider, and dark mode on every row.
   */
  private fun onSkinStyleChanged(style: SkinColorStyle?) {
    when (style) {
      SkinColorStyle.LIGHT, null -> {
        binding.tvName.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_333333))
        binding.tvFans.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_333333))
        binding.tvFollowing.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_333333))
        binding.tvVisitors.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_333333))
        binding.userIdView.setNormalTextColor(ResourceUtil.getColorByRes(AppR.color.color_999999))
        binding.tvFansNum.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_FF333333))
        binding.tvFollowingNum.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_333333))
        binding.tvVisitorsNum.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_333333))
        binding.tvLikePhotoNum.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_222222))
        binding.viewFollowingBottomLine.alpha = 1f
        binding.viewFollowingBottomLine.setBackgroundColor(ResourceUtil.getColorByRes(AppR.color.color_F5F5F5))
        // Rows are recoloured through meListItems, so a row that getMeListItemView did not create
        // would keep its colours.
        meListItems.forEach {
          it.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_333333))
          it.setDarkMode(false)
        }
      }

      SkinColorStyle.DARK -> {
        binding.tvName.setTextColor(ResourceUtil.getColorByRes(AppR.color.white))
        binding.tvFans.setTextColor(ResourceUtil.getColorByRes(AppR.color.white))
        binding.tvFollowing.setTextColor(ResourceUtil.getColorByRes(AppR.color.white))
        binding.tvVisitors.setTextColor(ResourceUtil.getColorByRes(AppR.color.white))
        binding.userIdView.setNormalTextColor(ResourceUtil.getColorByRes(AppR.color.color_FFD1D1D1))
        binding.tvFansNum.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_FFD1D1D1))
        binding.tvFollowingNum.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_FFD1D1D1))
        binding.tvVisitorsNum.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_FFD1D1D1))
        binding.tvLikePhotoNum.setTextColor(ResourceUtil.getColorByRes(AppR.color.color_FFD1D1D1))
        binding.viewFollowingBottomLine.alpha = 0.3f
        binding.viewFollowingBottomLine.setBackgroundColor(ResourceUtil.getColorByRes(AppR.color.color_FFD1D1D1))
        meListItems.forEach {
          it.setTextColor(ResourceUtil.getColorByRes(AppR.color.white))
          it.setDarkMode(true)
        }
      }
    }
  }

  private fun updateChangeRegion(isVisible: Boolean) {
    if (isVisible) {
      changeRegionItem.setVisible()
    } else {
      changeRegionItem.setGone()
    }
  }

  /**
   * The flag is wrapped in HiddenDot and shown on followDot(), the same dot that fansDotView
   * observes.
   */
  private fun updateFansRedDot(isFollowFeatureEnabled: Boolean) {
    followDot().show(HiddenDot(isFollowFeatureEnabled))
  }

  private fun updateInviteRewardEntry(){
    // Two decisions are made here: whether the invitation row exists, and how its accessory and
    // highlight look. A null or Failure result changes nothing.
    shareViewModel?.getShareInfo()?.observe(viewLifecycleOwner) { result ->
      //两个显示逻辑：1.是否有这个入口 2.入口是否显示小红点
      when(result) {
        null, is Result2.Failure -> { }
        is Result2.Success -> {
          // A missing inner data object ends the update, keeping the row and the previous
          // inviteRewardItemData as they were.
          result.data.data ?: return@observe
          inviteRewardItemData = result.data.data
          // Auto popup in OperationModule is enabled exactly when the user is big rich.
          OperationModule.setAutoPopupEnabled(result.data.data!!.getBigRich())
          //是否显示入口
          if (result.data.data!!.getShow())
            invitationRewardItem.setVisible()
          else
            invitationRewardItem.setGone()
          //是否显示小红点
          if (invitationRewardItem.visibility == View.VISIBLE)
            updateUserInviteItem(result.data.data!!)

        }
      }
    }
  }

  /**
   * A null user leaves the SVIP label untouched. Otherwise sVipLevel decides what SvipUtils shows
   * in vSVipLevel.
   */
  private fun updateSvipLabel(userInfo: UserInfo?) {
    if (userInfo != null) {
      val level = userInfo.sVipLevel
      SvipUtils.showSvipLabel(level, svipItemBinding.vSVipLevel)
    }
  }

  /**
   * For big-rich users, the highlight follows showBigSupportInviteNew, the big-support icon shows
   * and the text hint hides. For others, the icon hides and tvUserInvite stays visible until a
   * tab-0 click has set AppPref.inviteRewardNew.
   */
  private fun updateUserInviteItem(inviteItemData: ShowInviteRebateRes) {
    inviteItemData.let {
      if (inviteItemData.getBigRich()){
        invitationRewardItem.setHighlighted(ProfileLocalService.showBigSupportInviteNew)
        userInviteIconBinding.clBigSupportInvite.setVisible();

        //关闭提示消息显示
        userInviteIconBinding.tvUserInvite.setGone()

      } else {
        userInviteIconBinding.clBigSupportInvite.setGone()
        if (AppPref.inviteRewardNew) {
          userInviteIconBinding.tvUserInvite.setGone()
        } else {
          userInviteIconBinding.tvUserInvite.setVisible()
        }
      }
    }
  }

  private fun updateVisitors() {
    visitorsViewModel?.visitInfo?.observe(viewLifecycleOwner) {
      when (it) {
        is Result2.Failure -> {}
        is Result2.Success -> {
          // Null data ends the update and keeps the previous count and dot.
          val data = it.data ?: return@observe
          // The count goes through SizeFormatter.formatCount as a Long.
          binding.tvVisitors.text = SizeFormatter.formatCount(data.count.toLong())
          // The dot flag is true only when the server marks showRed and the user is SVIP one or
          // above. showRed true for a non-SVIP user gives false.
          val isSvip = data.showRed && SvipUtils.isSvipOneOrAbove()
          binding.visitorsDotView.applyDot(HiddenDot(isSvip))
        }
      }
    }
  }

  /**
   * A null user leaves everything as it was. Super admin and Big R share one role test, so both
   * rows are visible for SUPER_ADMIN or OFFICIAL and gone for every other role.
   */
  private fun updateWithUserInfo(userInfo: UserInfo?) {
    if (userInfo != null) {
      binding.ivAvatar.setImageUrl(userInfo.url)
      binding.tvName.setNameWithColor(userInfo)
      binding.userIdView.setUserInfo(userInfo)
      levelItemBinding.viewUserLevel.setLevel(userInfo.level)
      val vipMedal = userInfo.vipLevel
      bindVipMedal(vipMedal, vipLevelItemBinding.ivVipLevel)
      updateSvipLabel(userInfo)
      superAdminItem.visibility =
        if (userInfo.role == UserRole.SUPER_ADMIN.role || userInfo.role == UserRole.OFFICIAL.role) View.VISIBLE else View.GONE
      bigRListItem.visibility =
        if (userInfo.role == UserRole.SUPER_ADMIN.role || userInfo.role == UserRole.OFFICIAL.role) View.VISIBLE else View.GONE
      // This reads ProfileModule.currentUserInfo, not the userInfo parameter, so the seller row
      // follows the cached current user.
      sellCoinItem.visibility = if (ProfileModule.currentUserInfo?.currencySeller == true)  View.VISIBLE else View.GONE

    }
  }

  /**
   * Failure hides the customer-service row. Success shows it, stores the contents for the click,
   * and maps the online flag to ONLINE or OFFICIAL status.
   */
  private fun getCustomerStatus() {
    messageViewModel?.imageContents?.observe(viewLifecycleOwner) {
      when (it) {
        is Result2.Failure -> {
          customerServiceItem.visibility = View.GONE
        }

        is Result2.Success -> {
          customerServiceItem.visibility = View.VISIBLE
          customerInfo = it.data
          customerServiceOnlineStatusBinding.onlineStatusView.setOnlineStatus(
            if (it.data.online) OnlineStatus.ONLINE else OnlineStatus.OFFLINE)
        }
      }
    }
  }

  private fun checkIsSignSinger() {
    // Each emission decides contributionsItem's visibility: true shows it, false hides it.
    eldeViaViewModel?.getLoadingLive()?.observe(viewLifecycleOwner) {
      contributionsItem.visibility = if (it) View.VISIBLE else View.GONE
    }
  }
  //region [listener block]
  private fun bigRListClick(context: FragmentActivity): (View) -> Unit = {
    Router.createRequest(context, "/userProfile/LikeList").start()
  }

  /**
   * Each factory turns the activity captured in initViews into the row's click handler. The row
   * calls it with the clicked view.
   */
  private fun rechargeClick(context: FragmentActivity): (View) -> Unit = WalletClick(context)

  private fun superAdminClick(context: FragmentActivity): (View) -> Unit = SuperAdminClick(context)

  private fun storeClick(context: FragmentActivity): (View) -> Unit = StoreClick(context)

  private fun cpHouseClick(context: FragmentActivity): (View) -> Unit = LoveHouseClick(context)

  private fun cpLevelClick(context: FragmentActivity): (View) -> Unit = CouplePrivilegeClick(context)

  private fun backpackClick(context: FragmentActivity): (View) -> Unit = BackpackClick(context)

  private fun medalClick(context: FragmentActivity): (View) -> Unit = MedalClick(context)

  private fun levelClick(context: FragmentActivity): (View) -> Unit = LevelDetailClick(context)

  private fun svipItemClick(context: FragmentActivity): (View) -> Unit = SvipClick(context)

  private fun changeRegionClick(context: FragmentActivity): (View) -> Unit = ChangeRegionClick(context)

  private fun languageClick(context: FragmentActivity): (View) -> Unit = LanguageClick(context)

  private fun feedbackClick(context: FragmentActivity): (View) -> Unit = FeedbackClick(context)

  private fun settingClick(context: FragmentActivity): (View) -> Unit = SettingsClick(context)

  private fun sellCoinClick(context: FragmentActivity): (View) -> Unit = MerchantClick(context)
  //endregion

  private fun getMeListItemView(
    context: Context,
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    detail: String? = null,
    type: AccessoryType,
    height: Int,
    onClick: (View) -> Unit
  ) : MeListItemView {
    // Sets icon, detail, label, accessory and click on a new row before it is attached.
    val meListItemView = MeListItemView(context)
    meListItemView.setImageDrawable(ResourceUtil.getDrawable(iconRes))
    meListItemView.setDetailText(detail)
    meListItemView.setText(ResourceUtil.getString(textRes))
    meListItemView.setAccessoryType(type)
    meListItemView.setOnClickListener { onClick(it) }

    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    // Appends the row with MATCH_PARENT width and the given height, so the order of calls in
    // initViews is the display order.
    binding.groupListView.addView(meListItemView, params)
    // Registering the row here is what lets onSkinStyleChanged recolour it.
    meListItems.add(meListItemView)
    return meListItemView
  }

  private fun gotoLikePhotoList() {
    // Does nothing without an activity. It opens the same LikeList route as the Big R row.
    val context = activity ?: return
    Router.createRequest(context, "/userProfile/LikeList").start()
  }
}
