/*
 * Singleton function that binds an already inflated root view to FragmentFamilyDetailBinding; it
 * inflates nothing and needs the view to contain the layout's ids.
 */
package com.lanlatix.weparty.family.detail

import android.view.View
import com.lanlatix.weparty.family.databinding.FragmentFamilyDetailBinding
import kotlin.jvm.functions.Function1

internal object FamilyDetailBindingFactory : Function1<View, FragmentFamilyDetailBinding> {
    override fun invoke(rootView: View): FragmentFamilyDetailBinding {
        return FragmentFamilyDetailBinding.bind(rootView)
    }
}
