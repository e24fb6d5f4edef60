/*
 * Renders the profile header as an inner vertical RecyclerView whose rows are sections (user info,
 * tags and utilities, photo wall, cars, avatar frames, rings, received goods, titles, medals),
 * each drawn by its own registered binder. The outer binder only inflates and binds a holder; the
 * holder builds its adapter once, subscribes to the current user's info, and on each bind submits
 * the header's section list and keeps references to its user-info and photo-wall items. Later
 * user-info emissions are patched into the existing section items in place, and only their
 * positions are notified. Use and take-off clicks on goods go through the store view model, change
 * statuses locally, and for frames ask the hosting profile activity to reload.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.weparty.commonui.recycleview.adapter.multitype.MultiTypeItemBinder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.util.DensityUtil
import com.lanlatix.weparty.profile.ProfileProvider
import com.lanlatix.weparty.profile.tags.UserTagsEditFragment
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.profile.userprofile.view.car.ProfileCarViewBinder
import com.lanlatix.weparty.profile.userprofile.view.frame.ProfileAvatarFrameViewBinder
import com.lanlatix.weparty.profile.userprofile.view.medal.ProfileMedalViewBinder
import com.lanlatix.weparty.profile.userprofile.view.photo.ProfilePhotoWallViewBinder
import com.lanlatix.weparty.profile.userprofile.view.receive.ProfileReceiveGoodViewBinder
import com.lanlatix.weparty.profile.userprofile.view.ring.ProfileRingViewBinder
import com.lanlatix.weparty.profile.viewmodel.ProfileViewModel
import com.lanlatix.weparty.store.StoreProvider
import com.lanlatix.weparty.store.data.GoodUseStatus
import com.lanlatix.weparty.store.data.StoreGoodType
import com.lanlatix.weparty.store.data.UserGoodOpType
import com.lanlatix.weparty.store.viewmodel.StoreViewModel
import com.google.gson.reflect.TypeToken
import profilediff.ProfileItemDiffCallback
import profileitem.AvatarFrameItem
import profileitem.CarItem
import profileitem.FamilyRankGroup
import profileitem.MedalItem
import profileitem.PhotoWallItem
import profileitem.ProfileHeaderItem
import profileitem.ProfileSectionItem
import profileitem.RingItem
import profileitem.SectionTitleItem
import profileitem.UserInfoItem
import profileitem.ViewUtils
import profilelistener.EditTagsListener
import profilelistener.SelfChecker
import profilelistener.UseGoodListener
import resulthandler.handleResult
import profilebinding.ProfileHeaderBinding
import app.common.data.Result2 as ApiResult
import app.ui.decoration.SpaceItemDecoration

/**
 * @Package: com.lanlatix.weparty.profile.userprofile.view
 */
class ProfileHeaderViewBinder(
    private val userId: Long,
    private val attachFragment: BaseFragment,
    private val manager: FragmentManager?
) : MultiTypeItemBinder<ProfileHeaderItem, ProfileHeaderViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // The parent is passed only for layout params; the RecyclerView attaches the view itself,
        // so attachToParent must stay false.
        return ViewHolder(ProfileHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProfileHeaderItem) {
        holder.bindItem(item)
    }

    /**
     * Inner so it can read userId, attachFragment and manager, and it implements the three
     * listener interfaces so section binders can be handed this holder and call back into it.
     */
    inner class ViewHolder(binding: ProfileHeaderBinding) :
        BindingViewHolder<ProfileHeaderBinding>(binding), EditTagsListener, UseGoodListener,
        SelfChecker {

        /**
         * Lazy, but first touched in initRecyclerView during init, so every binder is registered
         * before any item is submitted.
         */
        private val listAdapter: MultiTypeListAdapter<ProfileSectionItem> by lazy { MultiTypeListAdapter(ProfileItemDiffCallback()) }
        /**
         * Nullable view models: every use below goes through ?., so a missing view model makes the
         * matching action or observation a silent no-op.
         */
        private val storeViewModel: StoreViewModel? by lazy {
            StoreProvider.viewModel(attachFragment)
        }
        private val profileViewModel: ProfileViewModel? by lazy {
            ProfileProvider.CurrentUser.viewModel(attachFragment.requireActivity())
        }
        /**
         * Both references are set only by bindItem and read by the observer; while they are null
         * the isSameContent check yields null rather than false, so no patching happens.
         */
        private var userInfoItem: UserInfoItem? = null
        private var photoWallItem: PhotoWallItem? = null

        /**
         * Registration must precede observation, because an emission delivered at once would
         * otherwise meet an adapter without binders; until the first bind the adapter has no
         * items, so the patch loops find nothing.
         */
        init {
            initRecyclerView()
            observerViewModel()
        }

        /**
         * The tag editor is shown in the fragment's child manager, which ties the dialog to the
         * attached fragment rather than to the activity.
         */
        override fun onEditTagsClick() {
            UserTagsEditFragment().apply {
                arguments = Bundle().apply {
                    putInt("extra_from", 0)
                }
            }.show(attachFragment.childFragmentManager)
        }

        override fun onUseBtnClick(userGoodInfo: UserGoodInfo) {
            // A good in status UN_UNS is treated as not worn, so clicking it means put on; any
            // other status means take off, e.g. an IN_USE car maps to NO_USE.
            val isUse = userGoodInfo.status == GoodUseStatus.UN_UNS.status
            val doType = if (isUse) UserGoodOpType.USE else UserGoodOpType.NO_USE
            // The request result is observed on the fragment's view lifecycle; handleResult runs
            // for every result, and local changes follow only on success.
            storeViewModel?.updateGoodUse(userGoodInfo.id, doType, userGoodInfo.type)?.observe(attachFragment.viewLifecycleOwner) { result ->
                result.handleResult()
                if (result is ApiResult.Success) {
                    // Decides whether to reload the whole profile: cars are patched locally only,
                    // frames are patched and then reloaded, and any other good type gets neither.
                    val refresh = if (userGoodInfo.type == StoreGoodType.CAR.type) {
                        val updatePositions = mutableListOf<Int>()
                        listAdapter.currentItems.forEachIndexed { index, sectionItem ->
                            if (sectionItem is CarItem) {
                                if (isUse) {
                                    // The previously worn good is reset before the clicked one is
                                    // marked; in the reverse order the IN_USE search could find
                                    // the newly marked good and undo it, leaving nothing worn.
                                    sectionItem.goods?.find { it.status == GoodUseStatus.IN_USE.status }?.status = GoodUseStatus.UN_UNS.status
                                    sectionItem.goods?.find { it.id == userGoodInfo.id }?.status = GoodUseStatus.IN_USE.status
                                } else {
                                    sectionItem.goods?.find { it.id == userGoodInfo.id }?.status = GoodUseStatus.UN_UNS.status
                                }
                                // Every car section position is notified, even when no good in it
                                // matched the id.
                                updatePositions.add(index)
                            }
                        }
                        updatePositions.forEach { position ->
                            listAdapter.notifyItemChanged(position)
                        }
                        false
                    } else if (userGoodInfo.type == StoreGoodType.FRAME.type) {
                        val updatePositions = mutableListOf<Int>()
                        listAdapter.currentItems.forEachIndexed { index, sectionItem ->
                            if (sectionItem is AvatarFrameItem) {
                                if (isUse) {
                                    sectionItem.goods?.find { it.status == GoodUseStatus.IN_USE.status }?.status = GoodUseStatus.UN_UNS.status
                                    sectionItem.goods?.find { it.id == userGoodInfo.id }?.status = GoodUseStatus.IN_USE.status
                                } else {
                                    sectionItem.goods?.find { it.id == userGoodInfo.id }?.status = GoodUseStatus.UN_UNS.status
                                }
                                updatePositions.add(index)
                            }
                        }
                        updatePositions.forEach { position ->
                            listAdapter.notifyItemChanged(position)
                        }
                        true
                    } else {
                        false
                    }
                    // The reload only happens when the host activity is a UserProfileActivity;
                    // otherwise the safe cast gives null and nothing runs.
                    if (refresh) {
                        (attachFragment.activity as? UserProfileActivity)?.refreshProfile()
                    }
                }
            }
        }

        private fun initRecyclerView() {
            listAdapter.register(UserInfoItem::class.java, UserInfoViewBinder())
            // This holder is passed for two of its listener roles, so callbacks from that section
            // land in onEditTagsClick or isUserSelf here.
            listAdapter.register(ViewUtils::class.java, ViewUtilsViewBinder(this, this))
            listAdapter.register(PhotoWallItem::class.java, ProfilePhotoWallViewBinder())
            listAdapter.register(
                CarItem::class.java,
                ProfileCarViewBinder(this, manager)
            )
            listAdapter.register(
                AvatarFrameItem::class.java,
                ProfileAvatarFrameViewBinder(
                    userId,
                    this,
                    manager
                )
            )
            listAdapter.register(
                RingItem::class.java,
                ProfileRingViewBinder(
                    manager
                )
            )
            listAdapter.register(FamilyRankGroup::class.java, ProfileReceiveGoodViewBinder())
            listAdapter.register(SectionTitleItem::class.java, SectionTitleViewBinder())
            listAdapter.register(MedalItem::class.java, ProfileMedalViewBinder(manager))
            // binding.root is the RecyclerView itself; a null itemAnimator means the
            // notifyItemChanged calls above redraw rows without change animations.
            binding.root.apply {
                itemAnimator = null
                // Nested scrolling is off so this list does not scroll on its own inside an outer
                // scrolling container.
                isNestedScrollingEnabled = false
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Sections are separated by a 16dp space.
                addItemDecoration(
                    SpaceItemDecoration(
                        DensityUtil.dp(16f)
                    )
                )
            }
        }

        private fun observerViewModel() {
            profileViewModel?.userInfoData()?.observe(attachFragment.viewLifecycleOwner) {
                if (it is ApiResult.Success) {
                    val userInfo = it.data
                    val newItem = UserInfoItem(userInfo)
                    // Patching runs only when a bound item exists and its content differs;
                    // userInfoItem is not reassigned here, so later emissions are still compared
                    // against the reference taken at bind time.
                    if (userInfoItem?.isSameContent(newItem) == false) {
                        val payload = mutableListOf<Int>()
                        listAdapter.currentItems.forEachIndexed { index, sectionItem ->
                            if (sectionItem is UserInfoItem) {
                                sectionItem.updateInfo(userInfo)
                                payload.add(index)
                            }
                        }
                        payload.forEach { listAdapter.notifyItemChanged(it) }
                    }
                    // photoWall holds a JSON array of URLs, e.g. ["a.jpg","b.jpg"] gives two
                    // entries; a parse exception is logged and, like a null result, falls back to
                    // an empty list.
                    val photos = userInfo.photoWall.let {
                        try {
                            gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
                        } catch (e: Exception) {
                            Log.e("tag_gson", "froJsonErrorNull, e:$e")
                            return@let null
                        }
                    } ?: emptyList()
                    val newPhotoWall = PhotoWallItem(photos, userId)
                    // Same guard as for user info: nothing is patched before a bind has found a
                    // photo-wall section.
                    if (photoWallItem?.isSameContent(newPhotoWall) == false) {
                        val payload = mutableListOf<Int>()
                        listAdapter.currentItems.forEachIndexed { index, sectionItem ->
                            if (sectionItem is PhotoWallItem) {
                                sectionItem.updatePhotos(photos)
                                payload.add(index)
                            }
                        }
                        payload.forEach { listAdapter.notifyItemChanged(it) }
                    }
                }
            }
        }

        fun bindItem(item: ProfileHeaderItem) {
            // References are taken from the submitted list before submitting it; a header without
            // one of these sections leaves its reference null and turns off live patching for it.
            photoWallItem = item.items.find { it is PhotoWallItem } as? PhotoWallItem
            userInfoItem = item.items.find { it is UserInfoItem } as? UserInfoItem
            listAdapter.submitItems(item.items)
        }

        override fun isUserSelf(): Boolean {
            // The profile counts as the user's own when the bound userId equals the current user's
            // id.
            return userId == ProfileProvider.CurrentUser.userId()
        }
    }
}
