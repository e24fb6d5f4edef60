package com.lanlatix.weparty.profile.me

import android.view.View
import databinding.FragmentMeBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to FragmentMeBinding.bind
internal object ProfileInfoBindingFunction : FunctionReferenceImpl(
    1, FragmentMeBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lcom/lanlatix/weparty/profile/databinding/FragmentMeBinding;", 0
), Function1<View, FragmentMeBinding> {
    
    /**
     * Binds an already inflated view; bind fails if a required child view of the layout is
     * missing.
     */
    override fun invoke(p0: View): FragmentMeBinding {
        return FragmentMeBinding.bind(p0)
    }
}
