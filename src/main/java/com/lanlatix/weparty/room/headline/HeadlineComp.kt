/*
 * Hosts the headline fragment in a container view that is created on demand, and keeps the
 * fragment's headline-count argument in step with the room's mic mode. onCreate adds the fragment
 * once the container exists, under a fixed tag. It passes a count of 1 in video-room mode, or else
 * the constructor's count when one is given. Each later mic-mode layout change finds the fragment
 * by that tag, replaces its arguments the same way, and pokes it through onNewIntent. The seat
 * view model comes from the host activity's ViewModelStore.
 */
package com.lanlatix.weparty.room.headline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.commonui.layout.DynamicLayers
import com.lanlatix.weparty.commonui.layout.IDynamicView
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.base.BaseRoomComp
import com.lanlatix.weparty.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.common.data.lazyUnsynchronized

class HeadlineComp(
    lifecycleOwner: LifecycleOwner,
    dynamicLayers: DynamicLayers<*, *>,
    val headlineCount: Int? = null,
) : BaseRoomComp(lifecycleOwner) {

    /**
     * The hostActivity!! call throws if the view model is first used while hostActivity is null.
     */
    private val seatViewModel: RoomSeatViewModel by createViewModelLazy(
        RoomSeatViewModel::class,
        { hostActivity!!.viewModelStore },
        { RoomViewModelFactory() }
    )

    /**
     * Created on first access, whether through headlineView or through onCreate.
     */
    val headlineContainer: IDynamicView<FragmentContainerView> by lazyUnsynchronized {
        HeadlineContainerView(dynamicLayers, R.id.id_chat_room_headline_view)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A null pair, or any mode other than video room, falls back to the constructor's count.
        seatViewModel.micModeLayoutLiveData.observe(viewLifecycleOwner, { pair ->
            if (pair?.first == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                updateHeadlineFragment(1)
            } else {
                updateHeadlineFragment(headlineCount)
            }
        })
    }

    private fun updateHeadlineFragment(headlineCount: Int?) {
        val headlineFragment = fragmentManager.findFragmentByTag(TAG_HEADLINE_FRAGMENT)
        // Nothing happens until onCreate has added the fragment under the tag.
        if (headlineFragment != null) {
            val args = Bundle()
            // A null count leaves the bundle empty, so the count extra from an earlier call is
            // dropped.
            headlineCount?.let {
                args.putInt(EXTRA_HEADLINE_COUNT, it)
            }
            headlineFragment.arguments = args
            (headlineFragment as? BaseFragment)?.onNewIntent(null)
        }
    }

    val headlineView: View
        get() = headlineContainer.view

    override fun onCreate() {
        super.onCreate()
        headlineContainer.withView { container ->
            val fragment = Router.createInstanceByPath<Fragment>(PATH_HEADLINE_FRAGMENT)
            // The add is skipped if the router has no fragment for the path or the host is no
            // longer valid.
            if (fragment != null && !isHostInvalid) {
                val args = Bundle()
                if (seatViewModel.micModeLiveData.value == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                    args.putInt(EXTRA_HEADLINE_COUNT, 1)
                } else {
                    headlineCount?.let {
                        args.putInt(EXTRA_HEADLINE_COUNT, it)
                    }
                }
                fragment.arguments = args
                // The tag used here is the one updateHeadlineFragment looks up.
                fragmentManager.beginTransaction().add(container.id, fragment, TAG_HEADLINE_FRAGMENT).commit()
            }
        }
    }

    private companion object {
        const val TAG_HEADLINE_FRAGMENT = "HeadlineFragment"

        const val PATH_HEADLINE_FRAGMENT = "/headline/fragment"

        const val EXTRA_HEADLINE_COUNT = "extra_headline_count"
    }

    private class HeadlineContainerView(
        layers: DynamicLayers<*, *>,
        viewId: Int
    ) : IDynamicView<FragmentContainerView>(layers, viewId)
}
