/*
 * Shows a user's profile as one vertical list of mixed sections and handles the actions those
 * sections report back. initViews registers one view binder per section data class on a shared
 * adapter, and observeViewModel replaces the adapter's list whenever the activity-scoped
 * ProfileViewModel publishes new items. Binders call back into this fragment: tag clicks open the
 * tag editor, the gift wall switch sends a visibility request, and use buttons change a good's use
 * status. userUid must be set before initViews, since several binders receive its value at
 * registration.
 */
package com.lanlatix.weparty.profile.userprofile.profile

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.store.StoreModule
import com.lanlatix.weparty.module.store.data.GoodUseStatus
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.module.store.data.UserGoodOpType
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.decorate.viewmodel.UserDecorViewModel
import com.lanlatix.weparty.profile.tags.UserTagsEditFragment
import com.lanlatix.weparty.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.weparty.profile.userprofile.view.EmptyItemViewBinder
import com.lanlatix.weparty.profile.userprofile.view.ProfileMoreInfoViewBinder
import com.lanlatix.weparty.profile.userprofile.view.ProfileSpaceBinder
import com.lanlatix.weparty.profile.userprofile.view.car.ProfileCarViewBinder
import com.lanlatix.weparty.profile.userprofile.view.frame.ProfileAvatarFrameViewBinder
import com.lanlatix.weparty.profile.userprofile.view.giftwall.ProfileGiftWallViewBinder
import com.lanlatix.weparty.profile.userprofile.view.medal.ProfileMedalViewBinder
import com.lanlatix.weparty.profile.userprofile.view.moment.ProfileMomentViewBinder
import com.lanlatix.weparty.profile.userprofile.view.photo.ProfilePhotoWallViewBinder
import com.lanlatix.weparty.profile.userprofile.view.receive.ProfileReceiveGoodViewBinder
import com.lanlatix.weparty.profile.userprofile.view.tag.UserProfileTagsAdapter
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModelFactory
import app.profile.model.ProfileCarData as CarListData
import app.profile.model.ProfileGiftWallData as GiftWallData2
import app.profile.model.ProfileMedalData as MedalListData
import app.profile.model.ProfileMomentData as MomentItemData
import app.profile.model.ProfilePhotoWallData as PhotoWallData
import app.profile.model.ProfileAvatarFrameData
import app.profile.model.ProfileMoreInfoData
import app.profile.model.ProfileReceiveGoodData
import app.profile.model.ProfileSpaceInfo
import app.profile.model.ProfileTagsData
import app.profile.model.ProfileSectionEmptyData as SectionEmptyData
import app.store.goods.UserGoodInfo2
import app.common.data.Result2
import app.ui.decoration.SpaceItemDecoration
import app.util.resource.ResourceUtil
import viewmodel.ToastHelper
import profile.binding.ProfileListBinding
import profile.diff.ProfileItemDiffCallback
import listener3.TagsClickListener
import listener3.UseButtonClickListener
import listener3.UserSelfChecker

/**
 * Acts as the callback target for the tags, use-button, self-check and gift wall events raised by
 * the registered binders.
 */
class ProfileFragment : BaseFragment(R.layout.fragment_profile), TagsClickListener, UserSelfChecker,
    UseButtonClickListener, ProfileGiftWallViewBinder.Callback {

    private val binding by viewBinding(ProfileListBinding::bind)

    /**
     * Stays 0 until assigned; isUserSelf, the binders and every reload or update request read it.
     */
    var userUid: Long = 0L

    /**
     * Scoped to the host activity, so other fragments in the same activity share these profile
     * items and requests.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels {
        ProfileViewModelFactory()
    }

    /**
     * Created lazily on first access, which happens in initViews when the binders are registered.
     */
    val profileAdapter by lazy { MultiTypeListAdapter(ProfileItemDiffCallback()) }

    /**
     * Can be null, because it is used through safe calls; when it is null a use-button click does
     * nothing and no toast appears.
     */
    private val storeViewModel by lazy { StoreModule.getStoreViewModel(this) }

    val userDecorViewModel: UserDecorViewModel by activityViewModels { ProfileViewModelFactory() }

    private val userTagsViewModel: UserTagsViewModel by activityViewModels { ProfileViewModelFactory() }

    override fun initViews() {
        super.initViews()
        profileAdapter.register(ProfileMoreInfoData::class.java, ProfileMoreInfoViewBinder())
        profileAdapter.register(ProfileTagsData::class.java, UserProfileTagsAdapter(this, this))
        profileAdapter.register(PhotoWallData::class.java, ProfilePhotoWallViewBinder())
        // Gets the value userUid has at this moment, so a later change to userUid does not reach
        // this binder.
        profileAdapter.register(MomentItemData::class.java, ProfileMomentViewBinder(userUid))
        profileAdapter.register(CarListData::class.java, ProfileCarViewBinder(this, childFragmentManager))
        profileAdapter.register(
            ProfileAvatarFrameData::class.java,
            ProfileAvatarFrameViewBinder(userUid, this,
                childFragmentManager
            )
        )
        profileAdapter.register(MedalListData::class.java, ProfileMedalViewBinder(childFragmentManager))
        profileAdapter.register(ProfileReceiveGoodData::class.java, ProfileReceiveGoodViewBinder())
        profileAdapter.register(GiftWallData2::class.java, ProfileGiftWallViewBinder(this))
        profileAdapter.register(SectionEmptyData::class.java, EmptyItemViewBinder())
        profileAdapter.register(ProfileSpaceInfo::class.java, ProfileSpaceBinder())

        binding.profileRv.run {
            adapter = profileAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Adds 16dp of spacing between list items.
            addItemDecoration(SpaceItemDecoration(DensityUtil.dp(16f)))
        }
    }

    override val isUserSelf: Boolean get() = userUid == ProfileModule.getCurrentUid()

    override fun observeViewModel() {
        super.observeViewModel()

        // Each emission replaces the whole list, and the adapter's diff callback works out which
        // rows changed.
        profileViewModel.profileItemsLiveData.observe(viewLifecycleOwner) {
            profileAdapter.submitList(it)
        }

        // The emitted value is ignored; any tag update triggers a full profile reload for userUid.
        userTagsViewModel.updateLiveData.observe(viewLifecycleOwner) {
            profileViewModel.getUserProfileInfo(userUid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    override fun onSwitchGiftWallVisibleState(visible: Boolean) {
        // Every toggle starts a new request with its own LiveData, which is observed only while
        // the view exists.
        profileViewModel.updateGiftWallVisible(visible).observe(viewLifecycleOwner) {
            if (it is Result2.Success) {
                if (visible) {
                    ToastHelper.showToast(ResourceUtil.getString(R.string.profile_gift_wall_on_tips))
                } else {
                    ToastHelper.showToast(ResourceUtil.getString(R.string.profile_gift_wall_off_tips))
                }
            } else if (it is Result2.Failure) {
                ToastHelper.showResult(it)
                // Revert the local switch state when the request fails
                val index = profileAdapter.currentList2.indexOfFirst { item -> item is GiftWallData2 }
                val giftWall = profileAdapter[index]
                if (giftWall is GiftWallData2) {
                    giftWall.isGiftWallVisible = visible.not()
                    profileAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onTagsClick() {
        val args = Bundle()
        args.putInt("extra_from", 0)
        // Creates the editor through its no-argument constructor and shows it on the child
        // fragment manager, so it is tied to this fragment.
        UserTagsEditFragment::class.java.newInstance().apply {
            arguments = args
        }.show(childFragmentManager)
    }

    override fun onUseBtnClick(userGoodInfo: UserGoodInfo2) {
        // A good whose status is UN_UNS gets a USE request, and any other status gets NO_USE. For
        // example, clicking a car that is IN_USE sends NO_USE.
        val isUse = userGoodInfo.status == GoodUseStatus.UN_UNS.status
        val useStatus = if (isUse) UserGoodOpType.USE else UserGoodOpType.NO_USE
        storeViewModel?.updateUserGoodCount(userGoodInfo.goodsId, useStatus, userGoodInfo.goodsType)
            ?.observe(viewLifecycleOwner) {
                // A result toast is shown for success and failure alike; only success goes on to
                // update local items.
                ToastHelper.showResult(it)
                when (it) {
                    is Result2.Success -> {
                        if (userGoodInfo.goodsType == StoreGoodType.CAR.type) {
                            // Changes the status fields of the cached car lists in place instead
                            // of submitting a new list, and collects the position of each car
                            // section so those rows can be redrawn below.
                            val indices = profileAdapter.getCurrentItems().mapIndexedNotNull { index, item ->
                                if (item is CarListData) {
                                    val carList = item.carList
                                    if (isUse) {
                                        // Clearing the previous IN_USE good before marking the
                                        // clicked one matters. In the other order, a clicked good
                                        // placed earlier in the list would be found first as
                                        // IN_USE and reset to UN_UNS again.
                                        carList?.firstOrNull { good -> good.status == GoodUseStatus.IN_USE.status }?.status =
                                            GoodUseStatus.UN_UNS.status
                                        carList?.firstOrNull { good -> good.goodsId == userGoodInfo.goodsId }?.status =
                                            GoodUseStatus.IN_USE.status
                                    } else {
                                        // Turning a good off only resets the clicked good; no
                                        // other good is marked in use.
                                        carList?.firstOrNull { good -> good.goodsId == userGoodInfo.goodsId }?.status =
                                            GoodUseStatus.UN_UNS.status
                                    }
                                    // Returning the index keeps this car section in the list of
                                    // rows to redraw; other item types map to null and are
                                    // dropped.
                                    index
                                } else null
                            }
                            indices.forEach {
                                profileAdapter.notifyItemChanged(it)
                            }
                        } else if (userGoodInfo.goodsType == StoreGoodType.FRAME.type) {
                            // Updates avatar frame lists in the same way as car lists, clearing
                            // the old frame before marking the new one.
                            val indices = profileAdapter.getCurrentItems().mapIndexedNotNull { index, item ->
                                if (item is ProfileAvatarFrameData) {
                                    val frameList = item.frameList
                                    if (isUse) {
                                        frameList?.firstOrNull { good -> good.status == GoodUseStatus.IN_USE.status }?.status =
                                            GoodUseStatus.UN_UNS.status
                                        frameList?.firstOrNull { good -> good.goodsId == userGoodInfo.goodsId }?.status =
                                            GoodUseStatus.IN_USE.status
                                    } else {
                                        frameList?.firstOrNull { good -> good.goodsId == userGoodInfo.goodsId }?.status =
                                            GoodUseStatus.UN_UNS.status
                                    }
                                    index
                                } else null
                            }
                            indices.forEach {
                                profileAdapter.notifyItemChanged(it)
                            }
                            // For frames, the avatar frame decoration is also fetched again with
                            // the cache off, so the new frame shows beyond this list. Goods of
                            // other types get no local update after success.
                            userDecorViewModel.getDecor(userUid, DecorType.AVATAR_FRAME, cache = false)
                        }
                    }
                    else -> {}
                }
            }
    }
}
