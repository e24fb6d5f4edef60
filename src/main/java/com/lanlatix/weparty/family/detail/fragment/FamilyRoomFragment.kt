/*
 * Shows a family's rooms by embedding a room list fragment that the router creates from a path.
 * newInstance stores the family id as an argument, onCreate has the router copy it into familyId,
 * and initViews then passes that id on to the child, so injection must run before the views are
 * set up.
 */
package com.lanlatix.weparty.family.detail.fragment

import android.os.Bundle
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.family.R

internal class FamilyRoomFragment : BaseFragment(R.layout.fragment_family_room) {

    var familyId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fill fields from the fragment arguments
        Router.instance.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // When the router returns null, no child is added and the container stays empty.
        val fragment = Router.instance.createInstanceByPath("/room/family_room_list") as BaseFragment?
        if (fragment != null) {
            val data = Bundle().apply { putLong("family_id", familyId) }
            fragment.arguments = data
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }

    companion object {
        fun newInstance(familyId: Long) = FamilyRoomFragment().apply { arguments = Bundle().apply { putLong("family_id", familyId) } }
    }
}
