package com.facebook.imagepipeline.producers

/**
 * There are no default bodies, so an implementer must define all four no-argument methods.
 */
interface o00O0000 {

    fun OooO00o()

    fun OooO0O0()

    fun OooO0OO()

    fun OooO0Oo()
}
