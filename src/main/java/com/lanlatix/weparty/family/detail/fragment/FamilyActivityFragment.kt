/*
 * Hosts the family party square screen for one family. It creates that fragment through the router
 * path and passes familyId on to it. It then places it in its fragment container. familyId itself
 * comes from the "family_id" argument, injected in onCreate.
 */
package com.lanlatix.weparty.family.detail.fragment

import android.os.Bundle
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.BaseFragment
import com.lanlatix.weparty.family.R

class FamilyActivityFragment : BaseFragment(R.layout.fragment_family_activity) {

    var familyId: Long = 0

    override fun initViews() {
        super.initViews()
        // If the router returns no instance for the path, the container is left empty.
        val fragment = Router.instance.createInstanceByPath("/party/family_party_square") as BaseFragment?
        fragment?.let {
            val bundle = Bundle()
            // The child gets its own bundle with the same "family_id" key, so the id reaches it
            // without the child reading this fragment's arguments.
            bundle.putLong("family_id", familyId)
            it.arguments = bundle
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, it).commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.instance.inject(this)
    }

    companion object {
        /**
         * The id is stored under "family_id", the key the argument binder reads back.
         */
        fun newInstance(familyId: Long): FamilyActivityFragment {
            val fragment = FamilyActivityFragment()
            fragment.arguments = Bundle().apply {
                putLong("family_id", familyId)
            }
            return fragment
        }
    }

}
