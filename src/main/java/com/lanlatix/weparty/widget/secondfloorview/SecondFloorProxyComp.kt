/*
 * Links a SmartRefreshLayout to the SecondFloorViewModel of the nearest enclosing
 * SecondFloorWrapperFragment. onStart wires things only when SecondFloorConfigLoader.load() is
 * non-null and such an ancestor exists. It then swaps in a boundary decider and subscribes to the
 * shown and loading events. onPause and onResume report expansion to the shared view model.
 */
package com.lanlatix.weparty.widget.secondfloorview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider as RefreshDecider

class SecondFloorProxyComp(
    lifecycleOwner: LifecycleOwner,
    private val refreshLayout: SmartRefreshLayout
) : ViewComponent(lifecycleOwner) {

    private var floorViewModel: SecondFloorViewModel? = null

    private var observedOwner: LifecycleOwner? = null

    /**
     * Walks up parentFragment; the view model is scoped to the wrapper fragment, so every
     * component beneath it shares one instance.
     */
    private fun findViewModel(): SecondFloorViewModel? {
        var fg: Fragment? = fragment
        while (fg != null) {
            if (fg is SecondFloorWrapperFragment) {
                return ViewModelProvider(fg).get(SecondFloorViewModel::class.java)
            }
            fg = fg.parentFragment
        }
        return null
    }

    override fun onPause() {
        super.onPause()
        floorViewModel?.setFloorExpanded(false)
    }

    override fun onResume() {
        super.onResume()
        floorViewModel?.setFloorExpanded(true)
    }

    override fun onStart() {
        super.onStart()
        SecondFloorConfigLoader.load() ?: return
        val vm = findViewModel() ?: return
        floorViewModel = vm
        refreshLayout.setScrollBoundaryDecider(object : RefreshDecider() {
            override fun canRefresh(content: View): Boolean {
                floorViewModel?.setFloorEnabled(true)
                // With a second floor present, the pull is handled by it instead of a refresh
                return if (floorViewModel != null) false else super.canRefresh(content)
            }
        })
        // onStart can run many times per view, so observers are added once per view lifecycle
        // owner.
        if (observedOwner === viewLifecycleOwner) return
        observedOwner = viewLifecycleOwner
        floorViewModel?.floorShownLiveData?.observePending(viewLifecycleOwner) {
            refreshLayout.autoRefresh()
        }
        floorViewModel?.floorLoadingLiveData?.observePending(viewLifecycleOwner) {
            if (it) {
                // Loading ends the pending refresh at once and retracts the header.
                refreshLayout.finishRefresh(0)
                refreshLayout.closeHeaderOrFooter()
            }
        }
    }
}
