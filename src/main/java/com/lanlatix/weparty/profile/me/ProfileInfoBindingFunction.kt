/*
 * Singleton callable that turns a root View into a ProfileInfoBinding; invoke delegates to bind,
 * and the arity, owner, name and signature passed to the superclass describe that same method.
 */
package com.lanlatix.weparty.profile.me

import android.view.View
import profile.binding.ProfileInfoBinding
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to ProfileInfoBinding.bind
internal object ProfileInfoBindingFunction : FunctionReferenceImpl(
    1, ProfileInfoBinding::class.java, "bind",
    "bind(Landroid/view/View;)Lprofile/binding/ProfileInfoBinding;", 0
), Function1<View, Any?> {
    
    override fun invoke(p0: View): ProfileInfoBinding {
        return ProfileInfoBinding.bind(p0)
    }
}
